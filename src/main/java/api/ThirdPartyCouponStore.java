/*
 * Sends a coupon calculation for one pay method and returns a ConsumeRequest. That request is both
 * the HTTP callback and a fluent holder for the caller's success and error listeners. The pay code
 * of the latest request is kept in a static field, and deductsAmount compares a payment's code
 * against it. The two result lists are static and shared across the process, so every caller sees
 * and changes the same lists.
 */
package api;

import cn.valririo.www.http.vo.ApiRespondData;
import cn.valririo.www.mo.couponPaySwitch.V2.ConsumeCodeInfo;
import cn.valririo.www.mo.couponPaySwitch.V2.ThirdPartyConsumeResponseInfo;
import cn.valririo.www.mo.couponPaySwitch.V2.UsePrepareCouponV2;

import com.android.volley.Response;

import common.ApiUrls;
import http.HttpCallback;
import http.HttpRequester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The third-party coupons of the current sale: the consume results applied to its coupon payment,
 * the coupons already calculated, and the server's coupon calculation.
 */
public class ThirdPartyCouponStore {
    /**
     * Both lists start empty rather than null and live for the whole process; nothing in this
     * class fills or clears them.
     */
    public static List<ApiRespondData<ThirdPartyConsumeResponseInfo>> results = new ArrayList<>();
    public static List<UsePrepareCouponV2> pendingCoupons = new ArrayList<>();
    /**
     * The pay method the coupons were last calculated for.
     */
    private static String couponPayCode;

    /**
     * The coupons' discount comes off a payment made with the pay method they were calculated for.
     */
    public static boolean deductsAmount(Integer payMethodCode) {
        // The comparison is done on strings, so code 12 matches only when couponPayCode is "12". A
        // null code gives false, and so does a call made before any consumeCoupons call, because
        // couponPayCode is still null then.
        return payMethodCode != null && payMethodCode.toString().equals(couponPayCode);
    }

    /**
     * Asks the server to calculate the coupons for the pay method. Set the handlers on the
     * returned request; the answer comes later on the main thread.
     */
    public static ConsumeRequest consumeCoupons(String payCode, List<ConsumeCodeInfo> codes) {
        // The code is recorded when the request is sent, before any answer arrives, so a failed
        // calculation still changes what deductsAmount matches.
        couponPayCode = payCode;
        // The request body carries only the pay code and the code list, under these two keys.
        Map<String, Object> params = new HashMap<>(4);
        params.put("payMethodCode", payCode);
        params.put("consumeCodeInfos", codes);
        // The same object goes to HttpRequester as the callback and back to the caller for
        // attaching listeners.
        ConsumeRequest request = new ConsumeRequest();
        HttpRequester.request(ApiUrls.url("coupon/calculate/"), null, params, ThirdPartyConsumeResponseInfo.class,
                null, request);
        return request;
    }

    /**
     * One coupon calculation: hands the server's answer to onSuccess, a failed call to onError.
     */
    public static class ConsumeRequest implements HttpCallback {
        private Response.Listener<ApiRespondData<ThirdPartyConsumeResponseInfo>> successListener;
        private Response.ErrorListener errorListener;

        /**
         * Each setter returns this so that handlers can be chained on the returned request, and a
         * second call replaces the earlier listener.
         */
        public ConsumeRequest onSuccess(Response.Listener<ApiRespondData<ThirdPartyConsumeResponseInfo>> listener) {
            successListener = listener;
            return this;
        }

        public ConsumeRequest onError(Response.ErrorListener listener) {
            errorListener = listener;
            return this;
        }

        /**
         * The cast is unchecked because erasure lets any ApiRespondData through. It holds only
         * because consumeCoupons asks for ThirdPartyConsumeResponseInfo.class.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void success(ApiRespondData<?> respondData) {
            successListener.onResponse((ApiRespondData<ThirdPartyConsumeResponseInfo>) respondData);
        }

        @Override
        public void error(ApiRespondData<?> respondData) {
            // Only the VolleyError is passed on, not the rest of the failed response.
            errorListener.onErrorResponse(respondData.getVolleyError());
        }
    }
}
