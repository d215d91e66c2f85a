/*
 * Stand-in for the maker's checkout promotion engine (cn.leapad.valririo.checkout), which is not
 * rebuilt here: a plain stand-in with no promotions of its own.
 */
package cn.leapad.valririo.checkout.discount;

import cn.leapad.valririo.checkout.domain.PromotionRule;
import cn.leapad.valririo.checkout.vo.ActivityType;
import cn.leapad.valririo.checkout.vo.BasketItem;
import cn.leapad.valririo.checkout.vo.DiscountAnalysis;
import cn.leapad.valririo.checkout.vo.DiscountComposite;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Sums a result's composites into one analysis. Every composite of the stand-in is a payment
 * discount, so all are analysed together as one surcharge fee, under the first composite's rule.
 */
public class DiscountAnalysor {
    private final DiscountResult result;

    public DiscountAnalysor(DiscountContext context, DiscountResult result) {
        this.result = result;
    }

    public List<DiscountAnalysis> analyze() {
        List<DiscountAnalysis> analyses = new ArrayList<>();
        DiscountAnalysis analysis = null;
        // A composite held by several items is counted once.
        Set<DiscountComposite> counted = new HashSet<>();
        for (BasketItem item : result.getDiscountBasketItems()) {
            for (DiscountComposite composite : item.getDiscountComposites()) {
                if (!counted.add(composite)) {
                    continue;
                }
                if (analysis == null) {
                    PromotionRule rule = composite.getPromotionRule();
                    analysis = new DiscountAnalysis();
                    analysis.setActivityType(ActivityType.SURCHARGE_FEE);
                    analysis.setActivityName(rule.getName());
                    analysis.setUsedTimes(1);
                    analysis.setDiscountAmount(BigDecimal.ZERO);
                    analysis.setRuleUid(rule.getUid());
                    analysis.setRuleUserId(rule.getUserId().intValue());
                    analyses.add(analysis);
                }
                analysis.setDiscountAmount(analysis.getDiscountAmount().add(composite.getDiscountMoney()));
            }
        }
        return analyses;
    }
}
