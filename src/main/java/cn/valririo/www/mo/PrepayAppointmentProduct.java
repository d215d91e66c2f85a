/*
 * Links a product uid to the discount details stored for it as raw JSON text.
 */
package cn.valririo.www.mo;

/**
 * 预约单商品：商品UID与其已存的折扣明细（JSON）
 */
public class PrepayAppointmentProduct {
    private Long productUid;
    /**
     * JsonUtil.parseList can turn this text into a list, and gives an empty list for null or empty
     * text.
     */
    private String discountDetails;

    public Long getProductUid() {
        return productUid;
    }

    public void setProductUid(Long productUid) {
        this.productUid = productUid;
    }

    public String getDiscountDetails() {
        return discountDetails;
    }

    public void setDiscountDetails(String discountDetails) {
        this.discountDetails = discountDetails;
    }
}
