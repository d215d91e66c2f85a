/*
 * Carries one payment line of a ticket between the code that settles it and the code that prints
 * or records it; every field is set and read through plain accessors with no checks. The amount is
 * a BigDecimal, so sums of payment lines keep exact decimal cents.
 */
package cn.valririo.www.vo;

import cn.valririo.www.mo.couponPaySwitch.ConsumeCouponResponseDTO;
import cn.valririo.www.mo.couponPaySwitch.V2.ThirdPartyConsumeResponseInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * One payment of a ticket: its pay method, amount and, for a coupon payment, the consumed coupons.
 */
public class SdkTicketPayment {
    private Integer payMethodCode;
    private BigDecimal amount;
    /**
     * Defaults to false and is read through isCoupon() and written through setCoupon(), so nothing
     * ties it to whether either coupon list is filled.
     */
    private boolean isCoupon;
    private String localOrderNo;
    /**
     * Coupons come back in one of two response shapes, each kept in its own list; either list may
     * stay null.
     */
    private List<ConsumeCouponResponseDTO> consumeCoupons;
    private List<ThirdPartyConsumeResponseInfo> consumeCouponV2s;

    public Integer getPayMethodCode() {
        return payMethodCode;
    }

    public void setPayMethodCode(Integer payMethodCode) {
        this.payMethodCode = payMethodCode;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public boolean isCoupon() {
        return isCoupon;
    }

    public void setCoupon(boolean coupon) {
        isCoupon = coupon;
    }

    public String getLocalOrderNo() {
        return localOrderNo;
    }

    public void setLocalOrderNo(String localOrderNo) {
        this.localOrderNo = localOrderNo;
    }

    public List<ConsumeCouponResponseDTO> getConsumeCoupons() {
        return consumeCoupons;
    }

    public void setConsumeCoupons(List<ConsumeCouponResponseDTO> consumeCoupons) {
        this.consumeCoupons = consumeCoupons;
    }

    public List<ThirdPartyConsumeResponseInfo> getConsumeCouponV2s() {
        return consumeCouponV2s;
    }

    public void setConsumeCouponV2s(List<ThirdPartyConsumeResponseInfo> consumeCouponV2s) {
        this.consumeCouponV2s = consumeCouponV2s;
    }
}
