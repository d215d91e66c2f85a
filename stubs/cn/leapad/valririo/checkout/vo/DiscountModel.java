/*
 * Stand-in for the maker's checkout promotion engine (cn.leapad.valririo.checkout), which is not
 * rebuilt here: a plain stand-in with no promotions of its own.
 */
package cn.leapad.valririo.checkout.vo;

import cn.leapad.valririo.checkout.domain.PromotionRuleConfiguration;

public class DiscountModel {
    private final DiscountModelType discountModelType;
    private final PromotionRuleConfiguration promotionRuleConfiguration = new PromotionRuleConfiguration();

    public DiscountModel(DiscountModelType discountModelType) {
        this.discountModelType = discountModelType;
    }

    public PromotionRuleConfiguration getPromotionRuleConfiguration() {
        return promotionRuleConfiguration;
    }
}
