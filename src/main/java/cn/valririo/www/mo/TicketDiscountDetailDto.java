/*
 * Carries one discount line printed on a ticket: the rule that gave it, the activity name and the
 * amount. A static converter builds these lines from the checkout library's discount analyses.
 */
package cn.valririo.www.mo;

import cn.leapad.valririo.checkout.vo.DiscountAnalysis;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 小票折扣明细：规则、名称与金额
 */
public class TicketDiscountDetailDto {
    /**
     * Together with promotionRuleUserId, this names the rule, just as discountRuleUid and
     * promotionRuleUserId do in SdkDiscountDetail.
     */
    private Long promotionRuleUid;
    private Integer promotionRuleUserId;
    private String activityName;
    private BigDecimal discountAmount;

    public Long getPromotionRuleUid() {
        return promotionRuleUid;
    }

    public void setPromotionRuleUid(Long promotionRuleUid) {
        this.promotionRuleUid = promotionRuleUid;
    }

    public Integer getPromotionRuleUserId() {
        return promotionRuleUserId;
    }

    public void setPromotionRuleUserId(Integer promotionRuleUserId) {
        this.promotionRuleUserId = promotionRuleUserId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * 折扣分析转为小票折扣明细，每条分析一条
     */
    public static List<TicketDiscountDetailDto> discountAnalysisConvert(List<DiscountAnalysis> discountAnalyses) {
        // The result is always a new list, so callers may change it freely.
        List<TicketDiscountDetailDto> details = new ArrayList<>();
        // A null argument throws a NullPointerException here. An empty list gives an empty result.
        // Output keeps input order, so analyses A and B become details A and B in that order.
        for (DiscountAnalysis analysis : discountAnalyses) {
            TicketDiscountDetailDto detail = new TicketDiscountDetailDto();
            // getRuleUid maps to promotionRuleUid and getRuleUserId to promotionRuleUserId. Nulls
            // are copied through unchanged.
            detail.setPromotionRuleUid(analysis.getRuleUid());
            detail.setPromotionRuleUserId(analysis.getRuleUserId());
            detail.setActivityName(analysis.getActivityName());
            // BigDecimal is immutable, so sharing the same amount object ties the detail to
            // nothing.
            detail.setDiscountAmount(analysis.getDiscountAmount());
            details.add(detail);
        }
        return details;
    }
}
