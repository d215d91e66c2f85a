/*
 * Stand-in for the maker's checkout promotion engine (cn.leapad.valririo.checkout), which is not
 * rebuilt here: a plain stand-in with no promotions of its own.
 */
package cn.leapad.valririo.checkout.domain;

/**
 * The configuration of a discount model: the rule it applies.
 */
public class PromotionRuleConfiguration {
    private PromotionRule promotionRule;

    public PromotionRule getPromotionRule() {
        return promotionRule;
    }

    public void setPromotionRule(PromotionRule promotionRule) {
        this.promotionRule = promotionRule;
    }
}
