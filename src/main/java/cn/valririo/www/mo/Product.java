/*
 * Carries one sale line: the catalogue product, the quantity and batch, and the amounts and
 * discounts worked out for it. The class holds values only. No amount here is derived from
 * another, so a caller that changes quantity or price must also reset the dependent amounts
 * itself. Boxed fields stay null until set, which is distinct from zero.
 */
package cn.valririo.www.mo;

import cn.leapad.valririo.checkout.vo.DiscountType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 销售中的商品：商品资料、数量、批次及结算后的金额与折扣明细
 */
public class Product {
    /**
     * This supplies the product uid and catalogue prices. The originalSellPrice below is a
     * separate copy and is not read from here.
     */
    private SdkProduct sdkProduct;
    /**
     * Quantity is a BigDecimal, so it can hold fractional amounts such as weighed goods of 0.5.
     */
    private BigDecimal quantity;
    private Long batchAddUid;
    private BigDecimal amount;
    private BigDecimal originalSellPrice;
    /**
     * The list starts empty so details can be appended without a null check.
     * setDiscountDetails(null) undoes that.
     */
    private List<SdkDiscountDetail> discountDetails = new ArrayList<>();
    /**
     * Unlike discountDetails, this list starts null, so check it before iterating.
     */
    private List<DiscountType> discountTypes;
    /**
     * This field and promotionDiscount describe one promotion. Both stay null when none has been
     * set.
     */
    private Long promotionUid;
    private BigDecimal promotionDiscount;
    private BigDecimal subTotal;
    private BigDecimal taxFee;
    /**
     * The discounted unit price sits beside the line totals (sellAmount, discountAmount,
     * totalAmount). Nothing here checks that they agree.
     */
    private BigDecimal discountedSellPrice;
    private BigDecimal sellAmount;
    private BigDecimal discountAmount;
    private BigDecimal totalAmount;

    public SdkProduct getSdkProduct() {
        return sdkProduct;
    }

    public void setSdkProduct(SdkProduct sdkProduct) {
        this.sdkProduct = sdkProduct;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public Long getBatchAddUid() {
        return batchAddUid;
    }

    public void setBatchAddUid(Long batchAddUid) {
        this.batchAddUid = batchAddUid;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getOriginalSellPrice() {
        return originalSellPrice;
    }

    public void setOriginalSellPrice(BigDecimal originalSellPrice) {
        this.originalSellPrice = originalSellPrice;
    }

    public List<SdkDiscountDetail> getDiscountDetails() {
        return discountDetails;
    }

    public void setDiscountDetails(List<SdkDiscountDetail> discountDetails) {
        this.discountDetails = discountDetails;
    }

    public List<DiscountType> getDiscountTypes() {
        return discountTypes;
    }

    public void setDiscountTypes(List<DiscountType> discountTypes) {
        this.discountTypes = discountTypes;
    }

    public Long getPromotionUid() {
        return promotionUid;
    }

    public void setPromotionUid(Long promotionUid) {
        this.promotionUid = promotionUid;
    }

    public BigDecimal getPromotionDiscount() {
        return promotionDiscount;
    }

    public void setPromotionDiscount(BigDecimal promotionDiscount) {
        this.promotionDiscount = promotionDiscount;
    }

    public BigDecimal getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(BigDecimal subTotal) {
        this.subTotal = subTotal;
    }

    public BigDecimal getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(BigDecimal taxFee) {
        this.taxFee = taxFee;
    }

    public BigDecimal getDiscountedSellPrice() {
        return discountedSellPrice;
    }

    public void setDiscountedSellPrice(BigDecimal discountedSellPrice) {
        this.discountedSellPrice = discountedSellPrice;
    }

    public BigDecimal getSellAmount() {
        return sellAmount;
    }

    public void setSellAmount(BigDecimal sellAmount) {
        this.sellAmount = sellAmount;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }
}
