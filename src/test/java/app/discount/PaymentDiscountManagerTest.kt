/*
 * Drives PaymentDiscountManager through shared static state. sale() installs the pay methods in
 * PosApp.customerPayMethods and a new sale in PosApp.sellingManager. reset() restores both and
 * turns appointment mode and prepayment off, so no test sees another's setup. The cases check
 * remaining and total amounts, per-product surcharge shares, appointment discount lists and the
 * relabelling of surcharge analyses. The full sale comes to 2 x 30.00 + 15.50 = 75.50.
 */
package app.discount

import app.printer.AppConfig
import app.printer.PosApp
import app.printer.SellingData
import cn.leapad.valririo.checkout.domain.PromotionRule
import cn.leapad.valririo.checkout.vo.ActivityType
import cn.leapad.valririo.checkout.vo.DiscountAnalysis
import cn.leapad.valririo.checkout.vo.Paymethod
import cn.valririo.www.mo.PrepayAppointment
import cn.valririo.www.mo.PrepayAppointmentProduct
import cn.valririo.www.mo.Product
import cn.valririo.www.mo.SdkProduct
import cn.valririo.www.vo.SdkCustomerPayMethod
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/**
 * Checkout with payment-method surcharges: a card (code 3, 2 % surcharge, rule 901 of user 7), a
 * wallet (code 8, -5 %, rule 902 of user 7) and cash (code 1, no rule); products 2 x 30.00 and
 * 1 x 15.50.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentDiscountManagerTest {
    /**
     * These are instance fields, and JUnit makes a new instance per test, so each test starts with
     * a 2 % card.
     */
    private val card = SdkCustomerPayMethod().apply {
        code = 3
        displayName = "银行卡"
        surcharge = BigDecimal("2")
        surchargePromotionRule = PromotionRule().apply { name = "刷卡附加费" }
        surchargePromotionRuleUid = 901L
        surchargePromotionRuleUserId = 7
    }
    private val wallet = SdkCustomerPayMethod().apply {
        code = 8
        surcharge = BigDecimal("-5")
        surchargePromotionRule = PromotionRule().apply { name = "钱包优惠" }
        surchargePromotionRuleUid = 902L
        surchargePromotionRuleUserId = 7
    }
    private val cash = SdkCustomerPayMethod().apply { code = 1; displayName = "现金" }

    private fun product(uid: Long, quantity: String, price: String) = Product().apply {
        sdkProduct = SdkProduct().apply { this.uid = uid; sellPrice = BigDecimal(price) }
        batchAddUid = uid + 1000
        this.quantity = BigDecimal(quantity)
        amount = BigDecimal(price).multiply(BigDecimal(quantity))
    }

    private fun pay(code: Int, amount: String) = Paymethod().apply { this.code = code; this.amount = BigDecimal(amount) }

    /**
     * Replaces the whole sale on each call; with no arguments, the pay list is empty.
     */
    private fun sale(vararg payments: Paymethod): SellingData {
        PosApp.customerPayMethods = arrayListOf(card, cash, wallet)
        val sellingData = SellingData()
        sellingData.salingPlus = arrayListOf(product(101, "2", "30.00"), product(102, "1", "15.50"))
        sellingData.payMethods = payments.toMutableList()
        PosApp.sellingManager.sellingData = sellingData
        return sellingData
    }

    @After
    fun reset() {
        PosApp.sellingManager.sellingData = SellingData()
        PosApp.sellingManager.appointmentMode = false
        PosApp.customerPayMethods = ArrayList()
        AppConfig.prepayAppointmentEnabled = false
    }

    @Test
    fun surchargeOfThePayMethodsUsed() {
        val byCard = sale(pay(3, "75.50"))
        val manager = PaymentDiscountManager().apply { recalculatePayments(false) }
        // 2 % of 75.50 is 1.51, so 77.01 remains to pay. The sale's amount is set to it, and the
        // result is keyed by the card's code 3.
        assertEquals(BigDecimal("77.01"), manager.calculateRemainingAmount())
        assertEquals(BigDecimal("77.01"), byCard.amount)
        assertEquals(mapOf(3L to BigDecimal("1.51")), byCard.paymentDiscountResult)
        // the payment changed to the wallet on the same manager: the card's surcharge is gone
        byCard.payMethods[0] = pay(8, "75.50")
        // Recalculating replaces the card's result: -5 % of 75.50 is -3.775, held at -3.78, which
        // leaves 71.72.
        manager.recalculatePayments(false)
        assertEquals(BigDecimal("71.72"), manager.calculateRemainingAmount())

        // a surcharge rule without a percentage adds nothing
        card.surcharge = null
        sale(pay(3, "75.50"))
        PaymentDiscountManager().apply { recalculatePayments(false) }.let {
            assertEquals(BigDecimal("75.50"), it.calculateRemainingAmount())
        }
        card.surcharge = BigDecimal("2")

        val half = sale(pay(3, "37.75"), pay(1, "37.75"))
        half.payDeduction = BigDecimal("1.00")
        PaymentDiscountManager().apply { recalculatePayments(false) }.let {
            // Only the card's half is charged: 2 % of 37.75 is 0.755, held at 0.76, and 75.50 +
            // 0.76 - 1.00 deduction = 75.26.
            assertEquals(BigDecimal("75.26"), it.calculateRemainingAmount())
        }
        assertEquals(BigDecimal("0.76"), half.paymentDiscountResult[3L])

        val byCash = sale(pay(1, "75.50"))
        byCash.amount = BigDecimal("75.50")
        PaymentDiscountManager().apply { recalculatePayments(false) }.let {
            // The card without a percentage still gave 75.50, but a sale paid only in cash, which
            // has no surcharge rule, gives null and leaves the hand-set amount.
            assertNull(it.calculateRemainingAmount())
        }
        assertEquals(BigDecimal("75.50"), byCash.amount)
    }

    @Test
    fun appointmentTakesOffThePrepaymentAndAddsStoredPayMethodDetails() {
        val sellingData = sale(pay(3, "75.50"))
        PosApp.sellingManager.appointmentMode = true
        AppConfig.prepayAppointmentEnabled = true
        sellingData.prepayAppointment = PrepayAppointment().apply {
            prepayAount = BigDecimal("20")
            products = listOf(PrepayAppointmentProduct().apply {
                productUid = 101L
                discountDetails = """[{"discountRuleUid":901,"promotionRuleUserId":7,"discountTotalAmount":-1.20},
                    {"discountRuleUid":999,"promotionRuleUserId":7,"discountTotalAmount":5}]"""
            })
        }
        // 75.50 less the 20 prepaid is 55.50. The stored -1.20 entry for rule 901 of user 7 adds
        // 1.20 to reach 56.70, and the 999 entry adds nothing.
        assertEquals(BigDecimal("56.70"), PaymentDiscountManager().calculateTotalAmount())
        assertEquals(BigDecimal("56.70"), sellingData.amount)
    }

    @Test
    fun linkingWritesDetailsAndTotalsOntoTheProducts() {
        val (first, second) = sale(pay(3, "75.50")).salingPlus
        // The 1.51 charge is shared by product amount: 60.00 / 75.50 x 1.51 = 1.20 for the first
        // product and 0.31 for the second, each stored as a negative discount.
        PaymentDiscountManager().apply { recalculatePayments(false) }.linkCompositesToItems(listOf(first, second))
        val detail = first.discountDetails.single()
        assertEquals(listOf(901L, 7, BigDecimal("-1.20")), listOf(detail.discountRuleUid, detail.promotionRuleUserId, detail.discountTotalAmount))
        assertEquals(BigDecimal("-0.31"), second.discountDetails.single().discountTotalAmount)
        // For the first product, the 60.00 sell amount plus the 1.20 charge gives 61.20 as amount,
        // subtotal and total, and 61.20 / 2 = 30.60 as the discounted unit price.
        assertEquals(listOf("61.20", "61.20", "60.00", "30.60", "-1.20", "61.20").map(::BigDecimal),
            listOf(first.amount, first.subTotal, first.sellAmount, first.discountedSellPrice, first.discountAmount, first.totalAmount))
        assertEquals(901L, first.promotionUid)

        val (booked) = sale(pay(3, "75.50")).salingPlus
        PosApp.sellingManager.appointmentMode = true
        // In appointment mode, linking still raises the amount to 61.20 but leaves the subtotal
        // unset.
        PaymentDiscountManager().apply { recalculatePayments(false) }.linkCompositesToItems(listOf(booked))
        assertEquals(BigDecimal("61.20"), booked.amount)
        assertNull(booked.subTotal)
    }

    @Test
    fun syncingKeepsStoredDetailsAndAddsTheSurcharge() {
        val sellingData = sale(pay(3, "75.50"))
        PosApp.sellingManager.appointmentMode = true
        sellingData.prepayAppointment = PrepayAppointment().apply {
            prepayAount = BigDecimal.ZERO
            discountDetails = """[{"promotionRuleUid":500,"promotionRuleUserId":7,"discountAmount":3}]"""
        }
        // The stored rule-500 entry is kept first, and the card's charge is appended under rule
        // 901, named after the surcharge rule, with the 1.51 amount.
        PaymentDiscountManager().apply { recalculatePayments(false) }.syncAppointmentDiscounts()
        val details = sellingData.prepayAppointment.discountDetailDTOs
        assertEquals(listOf(500L, 901L), details.map { it.promotionRuleUid })
        assertEquals("刷卡附加费", details[1].activityName)
        assertEquals(BigDecimal("1.51"), details[1].discountAmount)

        // two surcharge methods: one entry each, with its own amount
        sellingData.payMethods = mutableListOf(pay(3, "40.00"), pay(8, "35.50"))
        PaymentDiscountManager().apply { recalculatePayments(false) }.syncAppointmentDiscounts()
        // 40.00 x 2 % = 0.80 and 35.50 x -5 % = -1.775, held at -1.78. Only three entries remain,
        // so the 901 entry from the first sync is not kept.
        assertEquals(listOf(500L to BigDecimal("3"), 901L to BigDecimal("0.80"), 902L to BigDecimal("-1.78")),
            sellingData.prepayAppointment.discountDetailDTOs.map { it.promotionRuleUid to it.discountAmount })
    }

    @Test
    fun surchargeAnalysisIsRelabelledAfterThePayMethod() {
        sale(pay(3, "75.50"))
        val analyses = mutableListOf(DiscountAnalysis().apply { activityType = ActivityType.SURCHARGE_FEE })
        // The call reads the pay methods of the sale installed above: the 2 % card renames the
        // analysis after its display name and retypes it as PROMOTION_COMBO.
        PaymentDiscountManager.appendSurchargeAnalyses(analyses)
        assertEquals("银行卡附加费", analyses.single().activityName)
        assertEquals(ActivityType.PROMOTION_COMBO, analyses.single().activityType)

        card.surcharge = BigDecimal.ZERO
        // Set back because the call above retyped the analysis; with the card's surcharge now
        // zero, the label takes a different suffix.
        analyses.single().activityType = ActivityType.SURCHARGE_FEE
        PaymentDiscountManager.appendSurchargeAnalyses(analyses)
        assertEquals("银行卡折扣", analyses.single().activityName)

        // no pay method used: the analysis stays as it is
        sale()
        analyses.single().activityType = ActivityType.SURCHARGE_FEE
        PaymentDiscountManager.appendSurchargeAnalyses(analyses)
        assertEquals(ActivityType.SURCHARGE_FEE, analyses.single().activityType)

        // several pay methods, one not configured: relabelled once, after the first configured one
        sale(pay(99, "10.00"), pay(3, "40.00"), pay(1, "25.50"))
        // The card's surcharge is still zero, so the zero-rate suffix returns; the analysis kept
        // SURCHARGE_FEE from the empty sale above, so it is relabelled again.
        PaymentDiscountManager.appendSurchargeAnalyses(analyses)
        assertEquals("银行卡折扣", analyses.single().activityName)

        // with per-payment results, the not configured one is passed over
        sale(pay(99, "10.00"), pay(3, "65.50")).paymentDiscountResult[3L] = BigDecimal("1.31")
        analyses.single().activityType = ActivityType.SURCHARGE_FEE
        PaymentDiscountManager.appendSurchargeAnalyses(analyses)
        // The hand-set result, 65.50 x 2 % = 1.31, gives the analysis the surcharge rule's name
        // and that amount rather than a label built from the display name.
        assertEquals(listOf("刷卡附加费" to BigDecimal("1.31")), analyses.map { it.activityName to it.discountAmount })
    }
}
