/*
 * A coupon code with a count. The values are fixed by the constructor, with no setters and no
 * checks.
 */
package cn.valririo.www.mo.couponPaySwitch.V2;

/**
 * One third-party coupon code and how many of it are used, as sent to the server.
 */
public class ConsumeCodeInfo {
    private String couponCode;
    private int qty;

    public ConsumeCodeInfo(String couponCode, int qty) {
        this.couponCode = couponCode;
        // The count is not checked, so zero or negative counts pass through unchanged.
        this.qty = qty;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public int getQty() {
        return qty;
    }
}
