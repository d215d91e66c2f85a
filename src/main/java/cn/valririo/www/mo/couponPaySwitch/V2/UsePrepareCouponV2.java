/*
 * Pairs a chosen coupon, whose amounts are per unit, with how many units are used.
 */
package cn.valririo.www.mo.couponPaySwitch.V2;

/**
 * A coupon chosen for the sale and how many of it are used.
 */
public class UsePrepareCouponV2 {
    private PrepareCouponV2 prepareCoupon;
    /**
     * Multiply the per-unit amounts by this count. The coupon's code and this count are what a
     * ConsumeCodeInfo carries.
     */
    private int qty;

    public PrepareCouponV2 getPrepareCoupon() {
        return prepareCoupon;
    }

    public void setPrepareCoupon(PrepareCouponV2 prepareCoupon) {
        this.prepareCoupon = prepareCoupon;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
