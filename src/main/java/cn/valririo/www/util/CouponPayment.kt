/*
 * Turns coupon redemption and calculation results into payment and selling state.
 * applyCouponPayment reads the per-request results held by ConsumeCouponCache and
 * ThirdPartyCouponStore, and writes the redeemed coupons, an order number and the amount still to
 * pay onto a ticket payment. calculateCoupons sends the already pending third-party coupons
 * together with the newly selected ones to ThirdPartyCouponStore.consumeCoupons.
 * handleCalculateResult then writes per-unit amounts back onto the coupon objects, updates the
 * store and the selling data, saves it, and reports 0 or -1 through the listener.
 */
package cn.valririo.www.util

import api.ConsumeCouponCache
import api.ThirdPartyCouponStore
import app.printer.PosApp
import cn.valririo.www.http.vo.ApiRespondData
import cn.valririo.www.mo.couponPaySwitch.ConsumeCouponResponseDTO
import cn.valririo.www.mo.couponPaySwitch.V2.ConsumeCodeInfo
import cn.valririo.www.mo.couponPaySwitch.V2.ThirdPartyConsumeResponseInfo
import cn.valririo.www.mo.couponPaySwitch.V2.UsePrepareCouponV2
import cn.valririo.www.vo.SdkTicketPayment
import com.android.volley.VolleyError
import res.ResourceIds
import resources.ResourceUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 优惠券支付相关函数。
 */

/**
 * 根据优惠券核销结果计算并填充到支付对象中。
 *
 * 1. 先处理 `ConsumeCouponCache` 中的核销结果
 * 2. 再处理 `ThirdPartyCouponStore` 中的核销结果
 *
 * @param ticketPayment 要修改的支付对象
 * @param amount 原价
 */
fun applyCouponPayment(ticketPayment: SdkTicketPayment, amount: BigDecimal) {
    // ConsumeCouponCache 中的优惠券
    if (ticketPayment.isCoupon) {
        val cacheList = ConsumeCouponCache.results
        if (cacheList != null && cacheList.isNotEmpty()) {
            val consumeCoupons = ArrayList<ConsumeCouponResponseDTO>(4)
            var couponTotal = BigDecimal.ZERO
            for (cache in cacheList) {
                if (cache.isSuccess) {
                    // Only successful entries are read, and each of them is expected to carry a
                    // result.
                    val item = cache.result!!
                    consumeCoupons.add(item)
                    couponTotal = couponTotal.add(item.totalDiscountAmount)
                }
            }
            ticketPayment.consumeCoupons = consumeCoupons
            // The order number is taken from the first successful result, if any.
            ticketPayment.localOrderNo = consumeCoupons.firstOrNull()?.localOrderNo
            // This subtracts from the original amount. For example, with amount 100 and successful
            // discounts of 20 and 5, the payment becomes 75.
            ticketPayment.amount = amount.subtract(couponTotal)
        }
    }

    // ThirdPartyCouponStore 中的优惠券
    if (ticketPayment.isCoupon && ThirdPartyCouponStore.results.isNotEmpty()) {
        val consumeCoupons = ArrayList<ThirdPartyConsumeResponseInfo>(4)
        var couponTotal = BigDecimal.ZERO
        for (cache in ThirdPartyCouponStore.results) {
            if (cache.isSuccess) {
                val item = cache.result!!
                consumeCoupons.add(item)
                couponTotal = couponTotal.add(item.totalDiscountAmount)
            }
        }
        ticketPayment.consumeCouponV2s = consumeCoupons
        ticketPayment.localOrderNo = consumeCoupons.firstOrNull()?.localOrderNo

        // 根据支付方式决定是否减去优惠券金额
        ticketPayment.amount = if (ThirdPartyCouponStore.deductsAmount(ticketPayment.payMethodCode)) {
            amount.subtract(couponTotal)
        } else {
            amount
        }
    }
}

/**
 * 计算优惠券信息。
 *
 * 结果通过 [listener] 返回：0 计算成功，-1 失败
 */
fun calculateCoupons(
    useCoupons: List<UsePrepareCouponV2>,
    payMethodCode: Int,
    sn: String,
    listener: (returnCode: Int, errMsg: String) -> Unit
) {
    // 已添加的优惠券 + 当前选中的优惠券
    val consumeCodeInfoList = ThirdPartyCouponStore.pendingCoupons.map {
        // Pending coupons are sent again, so the server calculates over the whole set rather than
        // only the new selection.
        ConsumeCodeInfo(it.prepareCoupon.couponCode, it.qty)
    }.toMutableList()
    // Selected coupons with quantity 0 or less are left out of the request.
    consumeCodeInfoList.addAll(useCoupons.filter { it.qty > 0 }.map {
        ConsumeCodeInfo(it.prepareCoupon.couponCode, it.qty)
    })

    ThirdPartyCouponStore.consumeCoupons(payMethodCode.toString(), consumeCodeInfoList)
        .onSuccess { data: ApiRespondData<ThirdPartyConsumeResponseInfo> ->
            handleCalculateResult(consumeCodeInfoList, useCoupons, sn, listener, data)
        }
        .onError { _: VolleyError ->
            listener(-1, ResourceUtils.getString(ResourceIds.tuangou_coupon_calculated_fail))
        }
}

private fun handleCalculateResult(
    consumeCodeInfoList: List<ConsumeCodeInfo>,
    useCoupons: List<UsePrepareCouponV2>,
    sn: String,
    listener: (returnCode: Int, errMsg: String) -> Unit,
    data: ApiRespondData<ThirdPartyConsumeResponseInfo>
) {
    if (!data.isSuccess) {
        listener(-1, data.allErrorMessage)
        return
    }

    val response = data.result
    val sb = StringBuilder(256)

    if (response != null) {
        val calculatedCoupons = ArrayList<UsePrepareCouponV2>(consumeCodeInfoList.size)
        for (info in response.consumeInfo) {
            // Response entries are matched to selected coupons by code, and the first match wins.
            // Entries whose code belongs only to a pending coupon are skipped here.
            val coupon = useCoupons.firstOrNull { it.prepareCoupon.couponCode == info.couponCode }
            if (coupon != null) {
                coupon.prepareCoupon.couponUseAmount = info.couponUseAmount
                val qtyBd = coupon.qty.toBigDecimal()
                // Converts totals to per-unit values with scale 9 and HALF_UP rounding. For
                // example, a bookAmount of 10 with qty 3 gives 3.333333333.
                coupon.prepareCoupon.bookAmount = info.bookAmount.divide(qtyBd, 9, RoundingMode.HALF_UP)
                coupon.prepareCoupon.discountAmount = info.discountAmount.divide(qtyBd, 9, RoundingMode.HALF_UP)
                calculatedCoupons.add(coupon)
            }
        }
        // 未参与计算的优惠券置为 0
        useCoupons.filter { it !in calculatedCoupons }.forEach {
            it.prepareCoupon.couponUseAmount = BigDecimal.ZERO
        }
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
        }
    } else {
        sb.append(data.allErrorMessage)
    }

    if (sb.isEmpty()) {
        // An empty sn stores the response as the current consume info. Otherwise the selection is
        // merged into the pending list and the response is kept as the pending info.
        if (sn.isEmpty()) {
            PosApp.sellingManager.sellingData.thirdPartyConsumeInfo = response
        } else {
            // Builds a copy of the pending list, appends the selection, and then replaces the
            // store's list as a whole.
            val newPending = ArrayList(ThirdPartyCouponStore.pendingCoupons)
            newPending.addAll(useCoupons)
            for (coupon in newPending) {
                val info = response.consumeInfo.firstOrNull { it.couponCode == coupon.prepareCoupon.couponCode }
                if (info != null) {
                    val qtyBd = coupon.qty.toBigDecimal()
                    coupon.prepareCoupon.bookAmount = info.bookAmount.divide(qtyBd, 9, RoundingMode.HALF_UP)
                    coupon.prepareCoupon.discountAmount = info.discountAmount.divide(qtyBd, 9, RoundingMode.HALF_UP)
                    coupon.prepareCoupon.couponUseAmount = info.couponUseAmount.divide(qtyBd, 9, RoundingMode.HALF_UP)
                    coupon.prepareCoupon.couponCanUseAmount = info.couponCanUseAmount.divide(qtyBd, 9, RoundingMode.HALF_UP)
                }
            }
            ThirdPartyCouponStore.pendingCoupons = newPending
            PosApp.sellingManager.sellingData.pendingThirdPartyConsumeInfo = response
        }
        // Persists the selling data on both branches before reporting success.
        PosApp.sellingManager.saveSellingData()
        listener(0, ResourceUtils.getString(ResourceIds.tuangou_coupon_calculated_success))
    } else {
        listener(-1, sb.toString())
    }
}
