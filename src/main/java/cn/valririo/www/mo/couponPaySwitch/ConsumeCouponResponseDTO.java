/*
 * Holds the server's reply to a coupon consumption: the local order number and the total discount.
 * ThirdPartyConsumeResponseInfo extends it with per-code detail.
 */
package cn.valririo.www.mo.couponPaySwitch;

import java.math.BigDecimal;

/**
 * The server's answer to consuming coupons: the order it was booked under and the discount.
 */
public class ConsumeCouponResponseDTO {
    /**
     * This field is null when the reply omits it. It is not treated as zero.
     */
    private BigDecimal totalDiscountAmount;
    private String localOrderNo;

    public BigDecimal getTotalDiscountAmount() {
        return totalDiscountAmount;
    }

    public void setTotalDiscountAmount(BigDecimal totalDiscountAmount) {
        this.totalDiscountAmount = totalDiscountAmount;
    }

    public String getLocalOrderNo() {
        return localOrderNo;
    }

    public void setLocalOrderNo(String localOrderNo) {
        this.localOrderNo = localOrderNo;
    }
}
