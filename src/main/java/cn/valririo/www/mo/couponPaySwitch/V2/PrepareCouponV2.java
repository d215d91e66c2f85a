/*
 * Holds a coupon code with its amounts. The same type is used at two scales. Where a coupon has
 * been chosen for a sale, the amounts are for one unit. In the server's answer, they are totals
 * over the quantity used.
 */
package cn.valririo.www.mo.couponPaySwitch.V2;

import java.math.BigDecimal;

/**
 * A third-party coupon code and its amounts: for one unit once chosen for a sale, totals in the
 * server's answer.
 */
public class PrepareCouponV2 {
    /**
     * The code ties a chosen coupon to its entry in ThirdPartyConsumeResponseInfo.consumeInfo.
     */
    private String couponCode;
    /**
     * Before multiplying by a quantity, check which side the object came from. A per-unit value of
     * 5.00 with a quantity of 2 would appear in the server's answer as 10.00, and multiplying that
     * again would give 20.00.
     */
    private BigDecimal couponUseAmount;
    private BigDecimal bookAmount;
    private BigDecimal discountAmount;
    private BigDecimal couponCanUseAmount;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public BigDecimal getCouponUseAmount() {
        return couponUseAmount;
    }

    public void setCouponUseAmount(BigDecimal couponUseAmount) {
        this.couponUseAmount = couponUseAmount;
    }

    public BigDecimal getBookAmount() {
        return bookAmount;
    }

    public void setBookAmount(BigDecimal bookAmount) {
        this.bookAmount = bookAmount;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    public BigDecimal getCouponCanUseAmount() {
        return couponCanUseAmount;
    }

    public void setCouponCanUseAmount(BigDecimal couponCanUseAmount) {
        this.couponCanUseAmount = couponCanUseAmount;
    }
}
