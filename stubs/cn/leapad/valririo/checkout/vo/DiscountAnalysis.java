/*
 * Stand-in for the maker's checkout promotion engine (cn.leapad.valririo.checkout), which is not
 * rebuilt here: a plain stand-in with no promotions of its own.
 */
package cn.leapad.valririo.checkout.vo;

import java.math.BigDecimal;

/**
 * What one rule did to the sale.
 */
public class DiscountAnalysis {
    private ActivityType activityType;
    private String activityName;
    private int usedTimes;
    private BigDecimal discountAmount;
    private Long ruleUid;
    private Integer ruleUserId;

    public ActivityType getActivityType() {
        return activityType;
    }

    public void setActivityType(ActivityType activityType) {
        this.activityType = activityType;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getUsedTimes() {
        return usedTimes;
    }

    public void setUsedTimes(int usedTimes) {
        this.usedTimes = usedTimes;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Long getRuleUid() {
        return ruleUid;
    }

    public void setRuleUid(Long ruleUid) {
        this.ruleUid = ruleUid;
    }

    public Integer getRuleUserId() {
        return ruleUserId;
    }

    public void setRuleUserId(Integer ruleUserId) {
        this.ruleUserId = ruleUserId;
    }
}
