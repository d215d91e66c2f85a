/*
 * Holds one static list of coupon consume results that is shared by the whole process, so any code
 * can read or replace it.
 */
package api;

import cn.valririo.www.http.vo.ApiRespondData;
import cn.valririo.www.mo.couponPaySwitch.ConsumeCouponResponseDTO;

import java.util.List;

/**
 * The coupon consume results of the current sale, applied to its coupon payment; null when none.
 */
public class ConsumeCouponCache {
    public static List<ApiRespondData<ConsumeCouponResponseDTO>> results;
}
