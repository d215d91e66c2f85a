/*
 * Records one discount or surcharge applied to a sale line. It keeps a per-unit value and a
 * whole-line value for both the discount and the credential amounts, and it names the rule that
 * produced them. A surcharge is stored with a negative sign, so a 0.50 surcharge is held as -0.50.
 * Summing the entries then nets discounts and surcharges together.
 */
package cn.valririo.www.mo;

import java.math.BigDecimal;

/**
 * 商品折扣明细：规则、单价与总额的折扣（附加费为负）
 */
public class SdkDiscountDetail {
    /**
     * This is the per-unit discount. discountTotalAmount is the amount for the whole line, and the
     * two fields are set independently.
     */
    private BigDecimal discountAmount;
    private BigDecimal discountTotalAmount;
    /**
     * These form the same unit and total pair as the discount fields, for the credential amount.
     */
    private BigDecimal credentialAmount;
    private BigDecimal credentialTotalAmount;
    private BigDecimal discountRate;
    /**
     * The type is kept as plain text, while Product keeps its types as the DiscountType enum.
     * Callers must convert between the two forms themselves.
     */
    private String discountType;
    /**
     * The rule is identified by the pair of discountRuleUid and promotionRuleUserId.
     * TicketDiscountDetailDto keeps the same pair as promotionRuleUid and promotionRuleUserId.
     */
    private Long discountRuleUid;
    private Integer promotionRuleUserId;
    private Long customerPrivilegeCardItemId;

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    public BigDecimal getDiscountTotalAmount() {
        return discountTotalAmount;
    }

    public void setDiscountTotalAmount(BigDecimal discountTotalAmount) {
        this.discountTotalAmount = discountTotalAmount;
    }

    public BigDecimal getCredentialAmount() {
        return credentialAmount;
    }

    public void setCredentialAmount(BigDecimal credentialAmount) {
        this.credentialAmount = credentialAmount;
    }

    public BigDecimal getCredentialTotalAmount() {
        return credentialTotalAmount;
    }

    public void setCredentialTotalAmount(BigDecimal credentialTotalAmount) {
        this.credentialTotalAmount = credentialTotalAmount;
    }

    public BigDecimal getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(BigDecimal discountRate) {
        this.discountRate = discountRate;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public Long getDiscountRuleUid() {
        return discountRuleUid;
    }

    public void setDiscountRuleUid(Long discountRuleUid) {
        this.discountRuleUid = discountRuleUid;
    }

    public Integer getPromotionRuleUserId() {
        return promotionRuleUserId;
    }

    public void setPromotionRuleUserId(Integer promotionRuleUserId) {
        this.promotionRuleUserId = promotionRuleUserId;
    }

    public Long getCustomerPrivilegeCardItemId() {
        return customerPrivilegeCardItemId;
    }

    public void setCustomerPrivilegeCardItemId(Long customerPrivilegeCardItemId) {
        this.customerPrivilegeCardItemId = customerPrivilegeCardItemId;
    }
}
