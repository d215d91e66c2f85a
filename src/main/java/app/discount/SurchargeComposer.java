/*
 * Turns one pay method's percentage surcharge into per-item payment-discount composites. The
 * engine's basket items, the caller's composites list and the sale's per-pay-method fee map are
 * all updated in one compose call. buildComposite makes one composite for each basket item.
 */
package app.discount;

import app.printer.PosApp;

import cn.leapad.valririo.checkout.discount.DiscountContext;
import cn.leapad.valririo.checkout.discount.DiscountResult;
import cn.leapad.valririo.checkout.domain.PromotionRule;
import cn.leapad.valririo.checkout.vo.BasketItem;
import cn.leapad.valririo.checkout.vo.CalculateType;
import cn.leapad.valririo.checkout.vo.DiscountComposite;
import cn.leapad.valririo.checkout.vo.DiscountCompositeGroup;
import cn.leapad.valririo.checkout.vo.DiscountMode;
import cn.leapad.valririo.checkout.vo.DiscountModel;
import cn.leapad.valririo.checkout.vo.DiscountModelType;
import cn.leapad.valririo.checkout.vo.DiscountType;
import cn.leapad.valririo.checkout.vo.Paymethod;
import cn.leapad.valririo.checkout.vo.SubjectType;
import cn.valririo.www.vo.SdkCustomerPayMethod;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 一种支付方式的附加费（surcharge 为百分比，负数为折扣，无则为 0）：
 * 附加费 = orderAmount x (paymethod.amount / amount) x surcharge / 100，保留两位、四舍五入；
 * 按购物篮商品金额占比分摊（最后一个商品取余数），作为支付折扣组合加到商品和 composites，
 * 并按支付方式编号记入 paymentDiscountResult。
 */
public class SurchargeComposer {
    private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

    /**
     * paymethod is the engine's entry, which gives the paid amount and the code. payMethod is the
     * synced setting, which gives the surcharge and the promotion rule. Their names differ only in
     * case.
     */
    private final Paymethod paymethod;
    private final SdkCustomerPayMethod payMethod;
    private final BigDecimal orderAmount;
    private final BigDecimal amount;
    /**
     * This is the caller's list, and compose appends one composite to it for each basket item.
     */
    private final List<DiscountComposite> composites;

    public SurchargeComposer(Paymethod paymethod, SdkCustomerPayMethod payMethod, BigDecimal orderAmount,
                             BigDecimal amount, List<DiscountComposite> composites) {
        this.paymethod = paymethod;
        this.payMethod = payMethod;
        this.orderAmount = orderAmount;
        this.amount = amount;
        this.composites = composites;
    }

    public void compose(DiscountContext discountContext, DiscountResult result) {
        // A null surcharge counts as 0, so the fee is 0.00 and every item still gets a zero
        // composite.
        BigDecimal surcharge = payMethod.getSurcharge() == null ? BigDecimal.ZERO : payMethod.getSurcharge();
        // For example, orderAmount 100, paid 50, amount 100 and surcharge 3 give 100 x 50 x 3 /
        // 10000 = 1.50. A zero amount makes divide throw ArithmeticException.
        BigDecimal fee = orderAmount.multiply(paymethod.getAmount()).multiply(surcharge)
                .divide(amount.multiply(HUNDRED), 2, RoundingMode.HALF_UP);
        List<BasketItem> basketItems = result.getDiscountBasketItems();
        // The split divides by this total, not by the sum of the items, so a zero total throws for
        // any basket with two or more items.
        BigDecimal itemsMoney = result.getTotalAmountWithoutPassDiscount();
        BigDecimal rest = fee;
        for (int i = 0; i < basketItems.size(); i++) {
            BasketItem basketItem = basketItems.get(i);
            BigDecimal share = rest;
            // Every item but the last is rounded to two places on its own, and the last item takes
            // whatever is left, so the shares always add up to exactly fee. With items of 30 and
            // 70 out of 100, the shares are 0.45 and then 1.05. A single item gets the whole fee.
            if (i < basketItems.size() - 1) {
                share = fee.multiply(basketItem.getTotalMoney(null, null, null)).divide(itemsMoney, 2, RoundingMode.HALF_UP);
            }
            rest = rest.subtract(share);
            DiscountComposite composite = buildComposite(basketItem, share);
            basketItem.addDiscountComposite(composite);
            composites.add(composite);
        }
        // The fee is keyed by the pay method code as a long, so a second compose for the same code
        // replaces the earlier fee. The fee is recorded even when the basket is empty.
        PosApp.sellingManager.sellingData.getPaymentDiscountResult().put(paymethod.getCode().longValue(), fee);
    }

    /**
     * 同 PaymentDiscountManager.buildPaymentComposite，金额为该商品分摊的附加费（折扣金额为其负数）
     */
    private DiscountComposite buildComposite(BasketItem basketItem, BigDecimal fee) {
        PromotionRule promotionRule = new PromotionRule();
        promotionRule.setUid(payMethod.getSurchargePromotionRuleUid());
        promotionRule.setUserId(payMethod.getSurchargePromotionRuleUserId().longValue());
        promotionRule.setName(payMethod.getSurchargePromotionRule().getName());

        DiscountCompositeGroup discountCompositeGroup = new DiscountCompositeGroup(new DiscountModel(DiscountModelType.PAYMENT_DISCOUNT));
        discountCompositeGroup.getDiscountModel().getPromotionRuleConfiguration().setPromotionRule(promotionRule);

        DiscountComposite discountComposite = new DiscountComposite(discountCompositeGroup, basketItem);
        discountComposite.setDiscountType(DiscountType.ENTIRE_DISCOUNT);
        discountComposite.setSubjectType(SubjectType.Sell);
        discountComposite.setCalculateType(CalculateType.Money);
        discountComposite.setDiscountMode(DiscountMode.No_Enjoy_Promotion);
        discountComposite.setQuantity(basketItem.getQuantity());
        discountComposite.setDiscount(payMethod.getSurcharge());
        // The sign is flipped, so a positive surcharge becomes a negative discount. For example, a
        // share of 0.45 over quantity 2 gives a unit price of -0.225, which HALF_UP rounds away
        // from zero to -0.23. A zero quantity throws.
        discountComposite.setDiscountPrice(fee.negate().divide(basketItem.getQuantity(), 2, RoundingMode.HALF_UP));
        discountComposite.setDiscountMoney(fee.negate());
        return discountComposite;
    }
}
