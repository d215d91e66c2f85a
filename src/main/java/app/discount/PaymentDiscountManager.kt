/*
 * Adds pay-method surcharge and discount entries to a checkout discount result and pushes them
 * onto the cart products, the appointment record and the amount due. A DiscountResult comes from
 * the selling data or, when none is stored there, is computed once and cached. recalculatePayments
 * rebuilds the shared composites list by clearing it and handing it to SurchargeComposer for every
 * matched pay method that has a surcharge rule. linkCompositesToItems, calculateRemainingAmount
 * and syncAppointmentDiscounts read that list afterwards and return early or write only stored
 * data while it is empty. The companion functions match pay methods and discount details by
 * surcharge rule uid and user id against PosApp.customerPayMethods.
 */
package app.discount

import android.text.TextUtils

import app.printer.AppConfig
import app.printer.PosApp

import cn.leapad.valririo.checkout.discount.DiscountAnalysor
import cn.leapad.valririo.checkout.discount.DiscountResult
import cn.leapad.valririo.checkout.domain.PromotionRule
import cn.leapad.valririo.checkout.vo.ActivityType
import cn.leapad.valririo.checkout.vo.BasketItem
import cn.leapad.valririo.checkout.vo.CalculateType
import cn.leapad.valririo.checkout.vo.DiscountAnalysis
import cn.leapad.valririo.checkout.vo.DiscountComposite
import cn.leapad.valririo.checkout.vo.DiscountCompositeGroup
import cn.leapad.valririo.checkout.vo.DiscountMode
import cn.leapad.valririo.checkout.vo.DiscountModel
import cn.leapad.valririo.checkout.vo.DiscountModelType
import cn.leapad.valririo.checkout.vo.DiscountType
import cn.leapad.valririo.checkout.vo.NormalBasketItem
import cn.leapad.valririo.checkout.vo.Paymethod
import cn.leapad.valririo.checkout.vo.SubjectType
import cn.valririo.www.mo.Product
import cn.valririo.www.mo.SdkDiscountDetail
import cn.valririo.www.mo.TicketDiscountDetailDto
import cn.valririo.www.util.CollectionUtil
import cn.valririo.www.util.JsonUtil
import cn.valririo.www.vo.SdkCustomerPayMethod

import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList

/**
 * 支付方式折扣管理器
 *
 * <p>负责处理支付方式相关的折扣和附加费计算，包括：</p>
 * <ul>
 *     <li>支付方式附加费计算</li>
 *     <li>计算折扣分析数据</li>
 *     <li>支付方式折扣关联</li>
 *     <li>预约业务折扣处理</li>
 * </ul>
 *
 * @see SurchargeComposer
 */
class PaymentDiscountManager {
    /**
     * 缓存的折扣计算结果
     */
    private var cachedResult: DiscountResult? = null

    /**
     * 折扣组合列表
     */
    private val composites = ArrayList<DiscountComposite>()

    /**
     * 支付活动折扣和附加费
     * 需要在计算折扣后调用，只计算附加费等相关优惠活动
     *
     * @param result 折扣计算结果
     * @param salingPlus 当前销售商品列表
     */
    private fun addPaymentComposites(result: DiscountResult, salingPlus: List<Product>) {
        // Only appointment sales get composites here, and work is also skipped when the result has
        // no basket items or the cart is empty. This runs once when the cached result is built,
        // and again from calculateTotalAmount for any result that is not the cached one.
        if (!PosApp.sellingManager.appointmentMode
            || !CollectionUtil.isNotEmpty(result.discountBasketItems)
            || !CollectionUtil.isNotEmpty(salingPlus)) {
            return
        }

        for (discountBasketItem in result.discountBasketItems) {
            for (product in salingPlus) {
                // Each basket item is paired with every cart product of the same product uid, so a
                // uid shared by two products is processed once per product.
                if (discountBasketItem.productUid == product.sdkProduct.uid) {
                    val discountDetails: List<SdkDiscountDetail>
                    // With prepaid appointments the details come from the JSON stored on the
                    // appointment product of the same uid, and null is passed to the parser when
                    // no appointment product matches. Otherwise the cart product's own details are
                    // used.
                    if (AppConfig.prepayAppointmentEnabled) {
                        val selectedProduct = PosApp.sellingManager.sellingData.prepayAppointment.products.firstOrNull { discountBasketItem.productUid == it.productUid }
                        discountDetails = JsonUtil.parseList(selectedProduct?.discountDetails, SdkDiscountDetail::class.java)
                    } else {
                        discountDetails = product.discountDetails
                    }

                    if (!CollectionUtil.isEmpty(discountDetails)) {
                        // Only details whose rule uid and user id equal some configured pay
                        // method's surcharge rule are kept, so ordinary promotion details are
                        // ignored.
                        val matchedDiscounts = filterMatchingDetails(discountDetails)

                        if (CollectionUtil.isNotEmpty(matchedDiscounts)) {
                            for (discountDetail in matchedDiscounts) {
                                // The !! relies on filterMatchingDetails having applied the same
                                // uid and user id test against the same pay method list, so a
                                // method is found for each kept detail.
                                val sdkCustomerPayMethod = findMethodByDiscountDetail(discountDetail)!!
                                discountBasketItem.addDiscountComposite(buildPaymentComposite(discountBasketItem, discountDetail, sdkCustomerPayMethod))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 构建支付折扣组合
     *
     * @param targetBasketItem 折扣标的商品
     * @param discountDetail 折扣详情
     * @param payMethod 支付方式
     * @return 折扣组合
     */
    private fun buildPaymentComposite(
        targetBasketItem: BasketItem,
        discountDetail: SdkDiscountDetail,
        payMethod: SdkCustomerPayMethod
    ): DiscountComposite {
        // Builds a PAYMENT_DISCOUNT group whose promotion rule carries only the uid, user id and
        // name of the pay method's surcharge rule.
        val discountModel = DiscountModel(DiscountModelType.PAYMENT_DISCOUNT)
        val discountCompositeGroup = DiscountCompositeGroup(discountModel)
        val promotionRule = PromotionRule()

        promotionRule.uid = payMethod.surchargePromotionRuleUid.toLong()
        promotionRule.userId = payMethod.surchargePromotionRuleUserId.toLong()
        promotionRule.name = payMethod.surchargePromotionRule.name

        discountCompositeGroup.discountModel.promotionRuleConfiguration.promotionRule = promotionRule

        val discountComposite = DiscountComposite(discountCompositeGroup, targetBasketItem)
        discountComposite.discountType = DiscountType.ENTIRE_DISCOUNT
        discountComposite.subjectType = SubjectType.Sell
        discountComposite.calculateType = CalculateType.Money
        discountComposite.discountMode = DiscountMode.No_Enjoy_Promotion
        discountComposite.quantity = targetBasketItem.quantity
        // Amounts are copied field for field from the detail (rate to discount, amount to
        // discountPrice, total amount to discountMoney, credential amounts likewise), mirroring
        // the mapping collectDiscountDetails uses in the other direction.
        discountComposite.discount = discountDetail.discountRate
        discountComposite.discountPrice = discountDetail.discountAmount
        discountComposite.discountMoney = discountDetail.discountTotalAmount
        discountComposite.credentialPrice = discountDetail.credentialAmount
        discountComposite.credentialMoney = discountDetail.credentialTotalAmount

        return discountComposite
    }

    /**
     * 获取折扣计算结果
     *
     * @return 折扣计算结果
     */
    private val discountResult: DiscountResult
        get() {
            // A result stored in the selling data takes precedence over the cache and is wrapped
            // in a new DiscountResult on every access, so two reads never return the same object;
            // calculateTotalAmount relies on this when it compares against cachedResult by
            // identity.
            val sellingData = PosApp.sellingManager.sellingData
            val result = sellingData.discountResult
            if (result != null) {
                return DiscountResult(result)
            }

            // 使用缓存结果
            if (cachedResult != null) {
                // Nothing in this class resets cachedResult, so once computed it is reused,
                // together with the payment composites already added to it, for as long as the
                // selling data holds no result; clearComposites leaves it in place.
                return cachedResult!!
            }

            val discountCalculator = DiscountCalculator.instance
            // The calculator gets a new LinkedList holding the cart products, so structural
            // changes it makes to that list do not reach sellingData.salingPlus.
            val discountedProducts = LinkedList(sellingData.salingPlus)
            // The cache is filled before payment composites are added, and the object returned
            // below already contains them.
            cachedResult = discountCalculator.calculate(
                discountedProducts,
                sellingData.saleMode,
                sellingData.member,
                false
            )

            // 添加支付方式折扣和附加费
            addPaymentComposites(cachedResult!!, sellingData.salingPlus)
            return cachedResult!!
        }

    /**
     * 收集折扣详情
     *
     * @param productUid 商品UID
     * @param composites 折扣组合列表
     * @return 折扣详情列表
     */
    private fun collectDiscountDetails(
        productUid: Long,
        composites: List<DiscountComposite>
    ): List<SdkDiscountDetail> {
        // Rebuilds SdkDiscountDetail records for one product from the given composites, matching
        // on the basket item's product uid; an empty composites list contributes no entries here.
        val discountDetails = ArrayList<SdkDiscountDetail>()

        if (CollectionUtil.isNotEmpty(composites)) {
            for (composite in composites.filter { it.basketItem.productUid == productUid }) {
                val discountDetail = SdkDiscountDetail()

                discountDetail.discountAmount = composite.discountPrice
                discountDetail.discountTotalAmount = composite.discountMoney
                discountDetail.credentialAmount = composite.credentialPrice
                discountDetail.credentialTotalAmount = composite.credentialMoney
                discountDetail.discountRate = composite.discount
                discountDetail.discountType = composite.discountType.name

                // Rule uid and user id are copied only when present, leaving the detail's defaults
                // otherwise; the user id is narrowed to Int.
                if (composite.promotionRuleUid != null) {
                    discountDetail.discountRuleUid = composite.promotionRuleUid
                }

                if (composite.promotionRuleUserId != null) {
                    discountDetail.promotionRuleUserId = composite.promotionRuleUserId.toInt()
                }

                discountDetail.customerPrivilegeCardItemId = composite.customerPrivilegeCardItemId
                discountDetails.add(discountDetail)
            }
        }

        // 处理预约客户相关折扣详情
        if (PosApp.sellingManager.appointmentMode && AppConfig.prepayAppointmentEnabled) {
            // For prepaid appointments the stored surcharge details of the same product are
            // inserted at the front. Example: composites give [A] and the stored JSON holds a
            // matching [S] and an ordinary promotion [P]; the result is [S, A], because P fails
            // the surcharge rule filter.
            val selectedProduct = PosApp.sellingManager.sellingData.prepayAppointment.products.firstOrNull { productUid == it.productUid }
            val oldDiscountDetails = JsonUtil.parseList<SdkDiscountDetail>(selectedProduct?.discountDetails, SdkDiscountDetail::class.java)

            if (CollectionUtil.isNotEmpty(oldDiscountDetails)) {
                val filteredPayMethodDiscountDetails = filterMatchingDetails(oldDiscountDetails)
                discountDetails.addAll(0, filteredPayMethodDiscountDetails)
            }
        }

        return discountDetails
    }

    /**
     * 将折扣详情附加到商品
     *
     * @param product 商品
     * @param paymentDiscountDetails 支付方式折扣详情
     * @return 折扣详情列表
     */
    private fun attachDiscountDetails(
        product: Product,
        paymentDiscountDetails: List<SdkDiscountDetail>
    ): List<SdkDiscountDetail> {
        // Builds a new list of the product's existing details followed by the payment ones and
        // assigns it back, so each call appends rather than replacing earlier entries; the return
        // value is only the payment part that was passed in.
        val discountDetails = ArrayList<SdkDiscountDetail>()

        if (CollectionUtil.isNotEmpty(product.discountDetails)) {
            discountDetails.addAll(product.discountDetails)
        }

        discountDetails.addAll(paymentDiscountDetails)
        product.discountDetails = discountDetails
        return paymentDiscountDetails
    }

    /**
     * 应用折扣和支付组合到商品上
     *
     * @param basketItem 购物篮项目
     * @param products 商品列表
     * @param compositeGroup 折扣组合组
     */
    private fun applyCompositesToProduct(
        basketItem: BasketItem,
        products: List<Product>,
        compositeGroup: DiscountCompositeGroup?
    ) {
        // The cast throws ClassCastException for any basket item that is not a NormalBasketItem.
        val normalBasketItem = basketItem as NormalBasketItem
        var matchedProduct: Product? = null

        // Matching is by batch uid, not product uid, and the loop does not stop at a hit, so when
        // several products share a batch uid the last one is updated. Products without a batch uid
        // never match.
        for (item in products) {
            val batchAddUid = item.batchAddUid
            if (batchAddUid != null && normalBasketItem.batchUid == batchAddUid) {
                matchedProduct = item
            }
        }

        // Without a matching product or its sdkProduct nothing is changed for this basket item.
        if (matchedProduct == null) {
            return
        }

        val sdkProduct = matchedProduct.sdkProduct ?: return

        // 将活动折扣添加到商品对象
        val discountDetails = collectDiscountDetails(sdkProduct.uid, composites)
        attachDiscountDetails(matchedProduct, discountDetails)

        if (PosApp.sellingManager.appointmentMode) {
            // 预约业务只扣减折扣金额
            var discountPrice = BigDecimal.ZERO
            // Appointment lines keep their other figures and only lose the summed totals of all
            // collected details, including prepended stored ones. Example: amount 100 with totals
            // 3 and 2 becomes 95.
            for (discountDetail in discountDetails) {
                discountPrice = discountPrice.add(discountDetail.discountTotalAmount)
            }

            matchedProduct.amount = matchedProduct.amount.subtract(discountPrice)
        } else {
            // 变更商品信息
            var sellPrice = sdkProduct.originalSellPrice
            if (matchedProduct.originalSellPrice != null) {
                sellPrice = matchedProduct.originalSellPrice
            }

            sdkProduct.sellPrice = normalBasketItem.getTotalOriginalPrice(null, null, SubjectType.Goods)
            // With no master group or rule the promotion uid falls back to 0.
            val ruleUid = compositeGroup?.discountModel?.promotionRuleConfiguration?.promotionRule?.uid ?: 0L
            matchedProduct.discountTypes = normalBasketItem.discountTypes
            matchedProduct.amount = normalBasketItem.getTotalMoney(null, null, null)
            matchedProduct.promotionUid = ruleUid
            matchedProduct.promotionDiscount = normalBasketItem.discount
            matchedProduct.subTotal = normalBasketItem.sellMoneyAfterDiscount
            matchedProduct.taxFee = normalBasketItem.getTotalTaxMoney(null, null, null)

            // ProductUpdater is called between the field updates, with applyItemTotals last, after
            // sellAmount and originalSellPrice have been set.
            ProductUpdater.applyItemDiscount(matchedProduct, normalBasketItem)
            matchedProduct.discountedSellPrice = normalBasketItem.sellPriceAfterDiscount
            matchedProduct.originalSellPrice = sellPrice
            matchedProduct.sellAmount = normalBasketItem.getTotalOriginalMoney(null, null, null)
            ProductUpdater.applyItemTotals(matchedProduct, normalBasketItem)
        }
    }

    /**
     * 重新计算支付方式相关的折扣和附加费
     *
     * @param recalculate 是否重新计算
     */
    fun recalculatePayments(recalculate: Boolean) {
        val sellingData = PosApp.sellingManager.sellingData
        val result = discountResult
        // Composites added by the previous run are removed from every basket item before the list
        // is cleared, because after clear() nothing is left to remove them by; per-method results
        // in the selling data are emptied too.
        result.discountBasketItems.forEach { it.discountComposites.removeAll(composites) }
        composites.clear()
        PosApp.sellingManager.sellingData.paymentDiscountResult.clear()

        // 获取付款方式折扣，可能产生附加费
        var amount = BigDecimal.ZERO
        val payMethods = result.discountContext.paymethods
        val paymethodDiscountMap = HashMap<Paymethod, SdkCustomerPayMethod>()

        // 汇总付款金额并查找对应的支付方式
        for (paymethod in payMethods) {
            // The sum covers every pay method in the context, including those without a configured
            // match; only matched ones go into the map. Example: payments of 60 and 40 give 100.
            amount = amount.add(paymethod.amount)
            val payMethod = PosApp.findPayMethod(paymethod.code)
            if (payMethod != null) {
                paymethodDiscountMap[paymethod] = payMethod
            }
        }

        // HashMap iteration order is unspecified, so the order in which composers run for several
        // methods is not fixed.
        for ((paymethod, sdkCustomerPayMethod) in paymethodDiscountMap) {
            // 对设置了附加费规则的支付方式计算附加费
            if (sdkCustomerPayMethod.surchargePromotionRule != null) {
                // With recalculate set outside appointment mode the surcharge base is the stored
                // selling amount; otherwise it is the summed payment amount, which is passed as
                // the second amount in both cases.
                val orderAmount = if (recalculate && !PosApp.sellingManager.appointmentMode) {
                    sellingData.amount
                } else {
                    amount
                }
                SurchargeComposer(paymethod, sdkCustomerPayMethod, orderAmount, amount, composites).compose(result.discountContext, result)
            }
        }
    }

    /**
     * 同步预约单的折扣明细
     */
    fun syncAppointmentDiscounts() {
        // Only appointment sales have a prepay record to update.
        if (!PosApp.sellingManager.appointmentMode) {
            return
        }

        val result = discountResult
        val prepayAppointment = PosApp.sellingManager.sellingData.prepayAppointment
        val discountTicketDetails = ArrayList<TicketDiscountDetailDto>()

        // Details already stored on the appointment are kept first, and new surcharge details are
        // appended after them.
        if (!TextUtils.isEmpty(prepayAppointment.discountDetails)) {
            val oldTicketDiscountDetailDtos = JsonUtil.parseList(prepayAppointment.discountDetails, TicketDiscountDetailDto::class.java)
            if (CollectionUtil.isNotEmpty(oldTicketDiscountDetailDtos)) {
                discountTicketDetails.addAll(oldTicketDiscountDetailDtos)
            }
        }

        // With no payment composites only the stored details are written back.
        if (CollectionUtil.isEmpty(composites)) {
            prepayAppointment.discountDetailDTOs = discountTicketDetails
            return
        }

        // The full analysis of the result is taken, its surcharge entry is reshaped by
        // appendSurchargeAnalyses, and after conversion every entry whose rule ids do not match a
        // pay method surcharge rule is dropped, so ordinary promotions are not copied onto the
        // appointment.
        val discountAnalysor = DiscountAnalysor(result.discountContext, result)
        val discountAnalysisList = discountAnalysor.analyze()
        appendSurchargeAnalyses(discountAnalysisList)
        val mergedDiscountDetails: MutableList<TicketDiscountDetailDto> = if (CollectionUtil.isNotEmpty(discountAnalysisList)) {
            TicketDiscountDetailDto.discountAnalysisConvert(discountAnalysisList)
        } else {
            ArrayList()
        }

        // Entries to drop are collected first and removed after the loop, so the list is not
        // changed while it is being iterated.
        val needDeleteRecords = ArrayList<TicketDiscountDetailDto>()

        // 只保留附加费支付方式规则对应的折扣明细
        for (discountDetail in mergedDiscountDetails) {
            if (matchesSurchargeRule(discountDetail)) {
                continue
            }
            needDeleteRecords.add(discountDetail)
        }

        if (CollectionUtil.isNotEmpty(needDeleteRecords)) {
            mergedDiscountDetails.removeAll(needDeleteRecords)
        }

        discountTicketDetails.addAll(mergedDiscountDetails)
        prepayAppointment.discountDetailDTOs = discountTicketDetails
    }

    /**
     * 计算付款方式处理完成后，需要支付的总额
     */
    fun calculateRemainingAmount(): BigDecimal? {
        // Returns null when no payment composites exist, leaving sellingData.amount untouched;
        // otherwise it repeats the arithmetic of calculateTotalAmount without adding payment
        // composites first.
        if (CollectionUtil.isEmpty(composites)) {
            return null
        }

        val sellingData = PosApp.sellingManager.sellingData
        val result = discountResult

        // 重新计算总金额，预约业务需扣除预付金额
        var totalAmount = result.totalAmountWithoutPassDiscount

        if (PosApp.sellingManager.appointmentMode) {
            totalAmount = totalAmount.subtract(sellingData.prepayAppointment.prepayAount)
        }

        // 扣除减免金额
        totalAmount = totalAmount.subtract(sellingData.payDeduction)
        // Example: total 120, prepaid 20 and deduction 5 give 95, which is also stored as the
        // selling amount.
        sellingData.amount = totalAmount
        return totalAmount
    }

    /**
     * 计算需要支付的总金额
     *
     * @return 总金额
     */
    fun calculateTotalAmount(): BigDecimal {
        val sellingData = PosApp.sellingManager.sellingData
        // The identity check below skips the cached result, which received payment composites when
        // it was built; a result from the selling data is a new object on each read, so it always
        // receives them here.
        val result = discountResult

        // 添加支付方式折扣和附加费（缓存结果计算时已添加）
        if (result !== cachedResult) addPaymentComposites(result, sellingData.salingPlus)

        // 重新计算总金额，预约业务需扣除预付金额
        var totalAmount = result.totalAmountWithoutPassDiscount

        if (PosApp.sellingManager.appointmentMode) {
            totalAmount = totalAmount.subtract(sellingData.prepayAppointment.prepayAount)
        }

        // 扣除减免金额
        totalAmount = totalAmount.subtract(sellingData.payDeduction)
        // The stored amount is what recalculatePayments uses as the surcharge base when
        // recalculate is set outside appointment mode.
        sellingData.amount = totalAmount
        return totalAmount
    }

    /**
     * 关联支付方式折扣和商品
     *
     * @param salingPlus 购物车商品
     */
    fun linkCompositesToItems(salingPlus: List<Product>) {
        // Does nothing until recalculatePayments has filled the composites list.
        if (CollectionUtil.isEmpty(composites)) {
            return
        }

        val result = discountResult
        for (discountBasketItem in result.discountBasketItems) {
            // Composites are matched to basket items by product uid; each basket item then has its
            // product fields updated whether or not any composite matched it.
            for (composite in composites) {
                if (composite.basketItem.productUid == discountBasketItem.productUid) {
                    // 商品命中附加费组合
                    discountBasketItem.addDiscountComposite(composite)
                }
            }

            applyCompositesToProduct(
                discountBasketItem,
                salingPlus,
                discountBasketItem.masterDiscountCompositeGroup
            )
        }
    }

    /**
     * 清空折扣组合
     */
    fun clearComposites() {
        // Only the composites list is emptied; cachedResult and the per-method results in the
        // selling data stay as they are, and basket items that already hold these composites keep
        // them.
        composites.clear()
    }

    companion object {
        /**
         * 判断是否有对应支付方式折扣
         *
         * @param paymentCode 付款方式编号
         * @return 是否有对应支付方式折扣
         */
        fun hasPayMethodForCode(paymentCode: Int): Boolean {
            // Only pay methods with both surcharge rule ids set count, as findMethodByCode
            // requires.
            return findMethodByCode(paymentCode) != null
        }

        /**
         * 根据支付方式折扣明细查找对应的支付方式
         *
         * @param discountDetail 折扣明细
         * @return 支付方式
         */
        fun findMethodByDiscountDetail(discountDetail: SdkDiscountDetail): SdkCustomerPayMethod? {
            // Returns the first configured method whose surcharge rule uid and user id both equal
            // the detail's; methods lacking either id are skipped.
            for (sdkCustomerPayMethod in PosApp.customerPayMethods) {
                if (sdkCustomerPayMethod.surchargePromotionRuleUid != null && sdkCustomerPayMethod.surchargePromotionRuleUserId != null && discountDetail.discountRuleUid == sdkCustomerPayMethod.surchargePromotionRuleUid && discountDetail.promotionRuleUserId == sdkCustomerPayMethod.surchargePromotionRuleUserId) {
                    return sdkCustomerPayMethod
                }
            }

            return null
        }

        /**
         * 根据支付方式编号查找支付方式
         *
         * @param paymentCode 支付方式编号
         * @return 支付方式
         */
        private fun findMethodByCode(paymentCode: Int): SdkCustomerPayMethod? {
            // A method whose code matches but has no surcharge rule uid or user id is not
            // returned.
            for (sdkCustomerPayMethod in PosApp.customerPayMethods) {
                if (sdkCustomerPayMethod.surchargePromotionRuleUid != null && sdkCustomerPayMethod.surchargePromotionRuleUserId != null && sdkCustomerPayMethod.code != null && sdkCustomerPayMethod.code == paymentCode) {
                    return sdkCustomerPayMethod
                }
            }

            return null
        }

        /**
         * 判断使用的支付方式中是否包含有附加费支付方式
         *
         * @param payMethods 使用的支付方式列表
         * @return 是否包含附加费支付方式
         */
        fun hasSurchargePayMethod(payMethods: List<Paymethod>): Boolean {
            // Tests the surcharge rule object rather than its ids, unlike the other lookups, and
            // stops at the first used method that has one; an empty list gives false.
            if (CollectionUtil.isNotEmpty(payMethods)) {
                for (paymethod in payMethods) {
                    val sdkCustomerPayMethod = PosApp.findPayMethod(paymethod.code)
                    if (sdkCustomerPayMethod?.surchargePromotionRule != null) {
                        return true
                    }
                }
            }

            return false
        }

        /**
         * 过滤符合条件的折扣明细
         *
         * @param discountDetails 所有折扣明细
         * @return 符合条件的折扣明细
         */
        fun filterMatchingDetails(discountDetails: List<SdkDiscountDetail>): ArrayList<SdkDiscountDetail> {
            val matchedDiscounts = ArrayList<SdkDiscountDetail>()
            if (CollectionUtil.isNotEmpty(discountDetails)) {
                // Input order is kept and each detail is added at most once, because the inner
                // loop breaks on the first matching method; a detail repeated in the input stays
                // repeated.
                for (discountDetail in discountDetails) {
                    for (sdkCustomerPayMethod in PosApp.customerPayMethods) {
                        if (sdkCustomerPayMethod.surchargePromotionRuleUid != null && sdkCustomerPayMethod.surchargePromotionRuleUserId != null && sdkCustomerPayMethod.surchargePromotionRuleUid == discountDetail.discountRuleUid && sdkCustomerPayMethod.surchargePromotionRuleUserId == discountDetail.promotionRuleUserId) {
                            matchedDiscounts.add(discountDetail)
                            break
                        }
                    }
                }
            }

            return matchedDiscounts
        }

        /**
         * 判断折扣明细是否匹配附加费支付方式规则
         *
         * @param discountDetail 折扣明细
         * @return 是否匹配
         */
        fun matchesSurchargeRule(discountDetail: TicketDiscountDetailDto): Boolean {
            for (sdkCustomerPayMethod in PosApp.customerPayMethods) {
                // Unlike filterMatchingDetails, the detail's own ids must also be non-null, so a
                // detail without rule ids never matches.
                if (sdkCustomerPayMethod.surchargePromotionRuleUid != null && sdkCustomerPayMethod.surchargePromotionRuleUserId != null && discountDetail.promotionRuleUid != null && discountDetail.promotionRuleUserId != null && sdkCustomerPayMethod.surchargePromotionRuleUid == discountDetail.promotionRuleUid && sdkCustomerPayMethod.surchargePromotionRuleUserId == discountDetail.promotionRuleUserId) {
                    return true
                }
            }

            return false
        }

        /**
         * 处理附加费相关的折扣分析数据
         *
         * @param discountAnalysisList 折扣分析列表
         */
        fun appendSurchargeAnalyses(discountAnalysisList: MutableList<DiscountAnalysis>) {
            val usePayMethods = PosApp.sellingManager.sellingData.payMethods
            // Nothing changes when no pay methods are in use or the analysis list is empty.
            if (CollectionUtil.isEmpty(usePayMethods)) {
                return
            }
            if (CollectionUtil.isNotEmpty(discountAnalysisList)) {
                // 取出附加费折扣分析，先暂存
                var discountIndex = -1
                // The loop keeps the last SURCHARGE_FEE index, so only that one entry is taken out
                // and any earlier ones stay in the list.
                for (i in discountAnalysisList.indices) {
                    if (discountAnalysisList[i].activityType == ActivityType.SURCHARGE_FEE) {
                        discountIndex = i
                    }
                }
                val surchargeDiscount = if (discountIndex >= 0) discountAnalysisList.removeAt(discountIndex) else null

                // 根据实际支付内容，设置附加费、折扣的状态
                for (paymethod in usePayMethods) {
                    // The branch test reads values this loop does not modify, so every iteration
                    // takes the same branch.
                    val paymentDiscountResult = PosApp.sellingManager.sellingData.paymentDiscountResult
                    // Without per-payment results, or when no used method has a surcharge rule,
                    // the single extracted entry is relabelled once, after the first configured
                    // method, instead of building new ones.
                    if (paymentDiscountResult.isEmpty() || !hasSurchargePayMethod(usePayMethods)) {
                        // When no entry was extracted, this branch adds nothing for any method.
                        if (surchargeDiscount != null) {
                            val matchedPayMethod = PosApp.findPayMethod(paymethod.code) ?: continue
                            // A surcharge above zero labels the entry 附加费; a zero, negative or
                            // missing surcharge labels it 折扣.
                            val surchargeText = if (matchedPayMethod.surcharge != null && matchedPayMethod.surcharge.signum() > 0) {
                                "附加费"
                            } else {
                                "折扣"
                            }

                            surchargeDiscount.activityName = matchedPayMethod.displayName + surchargeText
                            // The entry is re-added as PROMOTION_COMBO, so it lands at the end of
                            // the list.
                            surchargeDiscount.activityType = ActivityType.PROMOTION_COMBO
                            discountAnalysisList.add(surchargeDiscount)
                            break
                        }
                    } else {
                        // 按支付方式添加附加费折扣分析
                        for (payUid in paymentDiscountResult.keys) {
                            val sdkCustomerPayMethod = PosApp.findPayMethod(payUid.toInt())
                            if (sdkCustomerPayMethod?.surchargePromotionRule == null || paymethod.code != sdkCustomerPayMethod.code) {
                                continue
                            }

                            val discountAmount = paymentDiscountResult[payUid]
                            // compareTo ignores scale, so both 0 and 0.00 are skipped.
                            if (discountAmount == null || discountAmount.compareTo(BigDecimal.ZERO) == 0) {
                                continue
                            }

                            val discountAnalysis = DiscountAnalysis()
                            discountAnalysis.activityName = sdkCustomerPayMethod.surchargePromotionRule.name
                            discountAnalysis.activityType = ActivityType.PROMOTION_COMBO
                            discountAnalysis.usedTimes = 1
                            discountAnalysis.discountAmount = discountAmount
                            discountAnalysis.ruleUid = sdkCustomerPayMethod.surchargePromotionRuleUid
                            discountAnalysis.ruleUserId = sdkCustomerPayMethod.surchargePromotionRuleUserId
                            discountAnalysisList.add(discountAnalysis)
                        }
                    }
                }
            }
        }
    }
}
