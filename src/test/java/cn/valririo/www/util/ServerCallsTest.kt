/*
 * Drives the version checker and the coupon helpers against an HTTP server started on a free local
 * port, with ApiUrls.hostUrl pointed at it. Every call is asynchronous: results come back through
 * callbacks posted to the main looper. Tests therefore pump that looper with idleUntil and then
 * read the captured values, the toasts and PosApp.sellingManager. The host URL, channel, coupon
 * cache, coupon store and selling manager are static, so they are put back after every test to
 * keep one test's results out of the next.
 */
package cn.valririo.www.util

import android.app.Activity
import android.os.Looper
import api.ConsumeCouponCache
import api.ThirdPartyCouponStore
import app.printer.AppConfig
import app.printer.PosApp
import app.printer.SellingManager
import cn.valririo.www.http.vo.ApiRespondData
import cn.valririo.www.mo.couponPaySwitch.ConsumeCouponResponseDTO
import cn.valririo.www.mo.couponPaySwitch.V2.ConsumeCodeInfo
import cn.valririo.www.mo.couponPaySwitch.V2.PrepareCouponV2
import cn.valririo.www.mo.couponPaySwitch.V2.ThirdPartyConsumeResponseInfo
import cn.valririo.www.mo.couponPaySwitch.V2.UsePrepareCouponV2
import cn.valririo.www.vo.SdkTicketPayment
import cn.valririo.www.vo.SdkVersion
import com.sun.net.httpserver.HttpServer
import common.ApiUrls
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import posserver.PosServer
import res.ResourceIds
import resources.ResourceUtils
import java.io.File
import java.math.BigDecimal

/**
 * The version check and the third-party coupons, against the POS server stand-in on a free port here.
 */
@RunWith(RobolectricTestRunner::class)
class ServerCallsTest {
    /**
     * Read when the test instance is built, before startServer changes it, so reset restores the
     * host the test began with.
     */
    private val defaultHost = ApiUrls.hostUrl
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        // Port 0 lets the operating system pick a free port, and the port actually bound is read
        // back from the server address to build the host URL.
        server = PosServer.start(0)
        ApiUrls.hostUrl = "http://127.0.0.1:${server.address.port}/"
    }

    @After
    fun reset() {
        server.stop(0)
        ApiUrls.hostUrl = defaultHost
        AppConfig.channel = "default"
        ConsumeCouponCache.results = null
        ThirdPartyCouponStore.results = ArrayList()
        ThirdPartyCouponStore.pendingCoupons = ArrayList()
        PosApp.sellingManager = SellingManager()
    }

    /** Runs the main looper until [done] or the time is up. */
    private fun idleUntil(millis: Long = 5000, done: () -> Boolean) {
        // The condition is checked before each pass, so one that is already true returns at once.
        // When time runs out the loop just returns and leaves the failure to the caller's
        // assertion. The 10 ms sleep gives HTTP work on other threads time to post its callbacks.
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun checkVersion(channel: String, isPad: Boolean = false): List<SdkVersion> {
        AppConfig.channel = channel
        val found = ArrayList<SdkVersion>()
        // Each version handed to the callback is added to the returned list, which fills only
        // later while the looper is pumped, so an empty list straight after the call does not yet
        // mean there is no update.
        VersionChecker.instance.checkVersion(Robolectric.buildActivity(Activity::class.java).get(), isPad, true) { found.add(it) }
        return found
    }

    private fun toastAfter(count: Int): String? {
        // Waits until more than count toasts have been shown, so count is the number already shown
        // before the action; it then returns the newest text, which is the older latest toast if
        // the wait timed out.
        idleUntil { ShadowToast.shownToastCount() > count }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun versionCheckOffersNewerRelease() {
        // On the default channel as a pad the server offers 1.0.1 and no toast appears, so an
        // update is reported only through the callback.
        val found = checkVersion("default", isPad = true)
        idleUntil { found.isNotEmpty() }
        assertEquals("1.0.1", found.single().number)
        assertEquals(0, ShadowToast.shownToastCount())

        // 1.10.0 is newer than 1.9.0
        val app = RuntimeEnvironment.getApplication()
        // Writing versionName through the package manager shadow changes the version the checker
        // sees as installed, so the next channel's release must compare part by part as numbers to
        // be offered.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.9.0"
        val next = checkVersion("next")
        idleUntil { next.isNotEmpty() }
        assertEquals("1.10.0", next.single().number)
    }

    @Test
    fun versionCheckSaysAlreadyNewest() {
        // The list is empty straight after the call either way; the already-newest toast waited
        // for next is what shows the outcome.
        assertTrue(checkVersion("default").isEmpty())
        assertEquals(ResourceUtils.getString(ResourceIds.version_new_already), toastAfter(0))
    }

    @Test
    fun choosableReleaseReachesOnlyThatVersion() {
        val other = checkVersion("gray")
        // A condition that is never true pumps the looper for the whole second, giving the gray
        // channel time to deliver anything it would offer.
        idleUntil(1000) { false }
        assertTrue(other.isEmpty())
        assertEquals(0, ShadowToast.shownToastCount())
        val chosen = checkVersion("beta")
        idleUntil { chosen.isNotEmpty() }
        assertEquals("1.1.0", chosen.single().number)
    }

    @Test
    fun versionCheckErrorsShowToast() {
        val error = ResourceUtils.getString(ResourceIds.version_new_error)
        // An unknown channel and a stopped server end in the same error toast, and toastAfter(1)
        // waits for the second toast because the first is already counted.
        checkVersion("unknown")
        assertEquals(error, toastAfter(0))
        server.stop(0)
        checkVersion("default")
        assertEquals(error, toastAfter(1))
        assertEquals(2, ShadowToast.shownToastCount())
    }

    /**
     * Only the code and quantity are set, and the calculation fills the amounts into these same
     * PrepareCouponV2 objects, which the tests read back afterwards.
     */
    private fun coupon(code: String, qty: Int) = UsePrepareCouponV2().apply {
        prepareCoupon = PrepareCouponV2().apply { couponCode = code }
        this.qty = qty
    }

    private fun calculate(coupons: List<UsePrepareCouponV2>, sn: String): Pair<Int, String> {
        var answer: Pair<Int, String>? = null
        // The callback stores the code and message as a pair, and answer stays null until it runs,
        // so the !! fails only if no answer came within the wait.
        calculateCoupons(coupons, 3, sn) { code, message -> answer = code to message }
        idleUntil { answer != null }
        return answer!!
    }

    @Test
    fun calculatedCouponsBecomeTheSalesConsumeInfo() {
        val coupons = listOf(coupon("MT1001", 2), coupon("DY2001", 0))
        val success = ResourceUtils.getString(ResourceIds.tuangou_coupon_calculated_success)
        // The result is code 0 with the success text, and DY2001 with quantity 0 is left out of
        // the consume info while its use amount stays zero.
        assertEquals(0 to success, calculate(coupons, ""))
        val info = PosApp.sellingManager.sellingData.thirdPartyConsumeInfo
        assertEquals(listOf("MT1001"), info.consumeInfo.map { it.couponCode })
        assertEquals(BigDecimal("20"), info.totalDiscountAmount)
        // Amounts computed here come back with nine decimal places, and BigDecimal equals compares
        // scale as well as value, so the expected values carry that scale.
        assertEquals(BigDecimal("40.000000000"), coupons[0].prepareCoupon.bookAmount)
        assertEquals(BigDecimal("10.000000000"), coupons[0].prepareCoupon.discountAmount)
        assertEquals(BigDecimal.ZERO, coupons[1].prepareCoupon.couponUseAmount)
        // The selling data is saved to selling_data.json in the files dir, and the saved text
        // contains the new local order number.
        val saved = File(RuntimeEnvironment.getApplication().filesDir, "selling_data.json").readText()
        assertTrue(saved.contains(info.localOrderNo))
    }

    @Test
    fun couponsWithSnJoinThePendingOnes() {
        val pending = coupon("MT1002", 1)
        val chosen = coupon("MT1001", 2)
        // With an SN, the chosen coupon is appended after the coupons already pending and its
        // discount goes to pendingThirdPartyConsumeInfo, while thirdPartyConsumeInfo stays null.
        ThirdPartyCouponStore.pendingCoupons = listOf(pending)
        assertEquals(0, calculate(listOf(chosen), "SN1").first)
        assertEquals(listOf(pending, chosen), ThirdPartyCouponStore.pendingCoupons)
        assertEquals(BigDecimal("50.000000000"), chosen.prepareCoupon.couponUseAmount)
        assertEquals(BigDecimal("100.000000000"), pending.prepareCoupon.couponCanUseAmount)
        // MT1001 at quantity 2 discounted 20 in the test above, so this total of 35 covers both
        // pending coupons, not the chosen one alone.
        assertEquals(BigDecimal("35"), PosApp.sellingManager.sellingData.pendingThirdPartyConsumeInfo.totalDiscountAmount)
        assertNull(PosApp.sellingManager.sellingData.thirdPartyConsumeInfo)
    }

    @Test
    fun couponCalculationFailures() {
        // One unknown code fails the whole calculation with -1 and the server's message, even
        // though MT1001 on its own is valid.
        assertEquals(-1 to "Unknown coupon code: XX9", calculate(listOf(coupon("MT1001", 1), coupon("XX9", 1)), ""))
        server.stop(0)
        val fail = ResourceUtils.getString(ResourceIds.tuangou_coupon_calculated_fail)
        // With no server the message is the generic failed text, and neither failure leaves any
        // consume info behind.
        assertEquals(-1 to fail, calculate(listOf(coupon("MT1001", 1)), ""))
        assertNull(PosApp.sellingManager.sellingData.thirdPartyConsumeInfo)
    }

    private fun payment(isCoupon: Boolean, payMethodCode: Int) = SdkTicketPayment().apply {
        this.isCoupon = isCoupon
        this.payMethodCode = payMethodCode
    }

    /**
     * Builds a cached consume result with only the success flag, order number and total discount
     * set.
     */
    private fun cached(success: Boolean, orderNo: String, discount: String) = ApiRespondData<ConsumeCouponResponseDTO>().apply {
        isSuccess = success
        result = ConsumeCouponResponseDTO().apply {
            localOrderNo = orderNo
            totalDiscountAmount = BigDecimal(discount)
        }
    }

    @Test
    fun couponPaymentTakesTheCachedDiscounts() {
        // Only successful results count: A0 is skipped, and A1 and A2 give 20 + 15 = 35 off 100,
        // leaving 65. The first successful order number becomes the payment's.
        ConsumeCouponCache.results = listOf(cached(false, "A0", "5"), cached(true, "A1", "20"), cached(true, "A2", "15"))
        val paid = payment(true, 3)
        applyCouponPayment(paid, BigDecimal("100"))
        assertEquals(BigDecimal("65"), paid.amount)
        assertEquals("A1", paid.localOrderNo)
        assertEquals(listOf("A1", "A2"), paid.consumeCoupons.map { it.localOrderNo })
        // no result succeeded in either store: nothing comes off
        ConsumeCouponCache.results = listOf(cached(false, "A0", "5"))
        // A failed result in the third-party store is ignored in the same way, so the amount is
        // the full 100 and no order number is set.
        ThirdPartyCouponStore.results.add(ApiRespondData<ThirdPartyConsumeResponseInfo>().apply { isSuccess = false })
        val unpaid = payment(true, 3)
        applyCouponPayment(unpaid, BigDecimal("100"))
        assertEquals(listOf(BigDecimal("100"), null), listOf(unpaid.amount, unpaid.localOrderNo))
        // A payment that is not a coupon payment is left alone, so its amount is never set and
        // stays null.
        val notCoupon = payment(false, 3)
        applyCouponPayment(notCoupon, BigDecimal("100"))
        assertNull(notCoupon.amount)
    }

    @Test
    fun thirdPartyDiscountComesOffOnlyItsPayMethod() {
        var answer: ApiRespondData<ThirdPartyConsumeResponseInfo>? = null
        // The consume result for pay method 3 is fetched from the server and then added to the
        // store; MT1001 at quantity 2 discounts 20.
        ThirdPartyCouponStore.consumeCoupons("3", listOf(ConsumeCodeInfo("MT1001", 2))).onSuccess { answer = it }
        idleUntil { answer != null }
        ThirdPartyCouponStore.results.add(answer!!)
        val deducted = payment(true, 3)
        applyCouponPayment(deducted, BigDecimal("100"))
        // The amount is 100 less the 20 discount, and the payment lists the whole consume result
        // and takes its order number.
        assertEquals(BigDecimal("80"), deducted.amount)
        assertEquals(listOf(answer!!.result), deducted.consumeCouponV2s)
        assertEquals(answer!!.result.localOrderNo, deducted.localOrderNo)
        // Pay method 4 differs from the 3 the coupons were consumed for, so its amount stays at
        // 100.
        val other = payment(true, 4)
        applyCouponPayment(other, BigDecimal("100"))
        assertEquals(BigDecimal("100"), other.amount)
    }
}
