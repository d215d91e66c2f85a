/*
 * Describes a payment method synced from the server: its numeric code, its display name and an
 * optional surcharge. The surcharge is a percentage with a promotion rule attached. The rule is
 * held both as an object and as a uid and user-id pair.
 */
package cn.valririo.www.vo;

import cn.leapad.valririo.checkout.domain.PromotionRule;

import java.math.BigDecimal;

/**
 * 同步的支付方式：编号、名称，及附加费百分比与其规则
 */
public class SdkCustomerPayMethod {
    /**
     * All fields are boxed and stay null until set, so a method with no surcharge can leave
     * surcharge null.
     */
    private Integer code;
    private String displayName;
    /**
     * For example, a surcharge of 3 on 100.00 comes to 3.00, which a SdkDiscountDetail would hold
     * as -3.00.
     */
    private BigDecimal surcharge;
    /**
     * Nothing keeps this object in step with the uid and user-id fields below. Setting one does
     * not update the others.
     */
    private PromotionRule surchargePromotionRule;
    /**
     * These two fields form the same rule pair as SdkDiscountDetail's discountRuleUid and
     * promotionRuleUserId.
     */
    private Long surchargePromotionRuleUid;
    private Integer surchargePromotionRuleUserId;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public BigDecimal getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(BigDecimal surcharge) {
        this.surcharge = surcharge;
    }

    public PromotionRule getSurchargePromotionRule() {
        return surchargePromotionRule;
    }

    public void setSurchargePromotionRule(PromotionRule surchargePromotionRule) {
        this.surchargePromotionRule = surchargePromotionRule;
    }

    public Long getSurchargePromotionRuleUid() {
        return surchargePromotionRuleUid;
    }

    public void setSurchargePromotionRuleUid(Long surchargePromotionRuleUid) {
        this.surchargePromotionRuleUid = surchargePromotionRuleUid;
    }

    public Integer getSurchargePromotionRuleUserId() {
        return surchargePromotionRuleUserId;
    }

    public void setSurchargePromotionRuleUserId(Integer surchargePromotionRuleUserId) {
        this.surchargePromotionRuleUserId = surchargePromotionRuleUserId;
    }
}
