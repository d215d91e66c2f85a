/*
 * Extends the consume reply with one PrepareCouponV2 per code, whose amounts are already totals.
 */
package cn.valririo.www.mo.couponPaySwitch.V2;

import cn.valririo.www.mo.couponPaySwitch.ConsumeCouponResponseDTO;

import java.util.List;

/**
 * The server's answer for a set of third-party coupons: beside the order and the total discount,
 * each code's amounts (totals over its quantity).
 */
public class ThirdPartyConsumeResponseInfo extends ConsumeCouponResponseDTO {
    /**
     * This is null when the reply has no such list, so check it before iterating.
     */
    private List<PrepareCouponV2> consumeInfo;

    public List<PrepareCouponV2> getConsumeInfo() {
        return consumeInfo;
    }

    public void setConsumeInfo(List<PrepareCouponV2> consumeInfo) {
        this.consumeInfo = consumeInfo;
    }
}
