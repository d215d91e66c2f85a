/*
 * Stand-in for the maker's checkout promotion engine (cn.leapad.valririo.checkout), which is not
 * rebuilt here: a plain stand-in with no promotions of its own.
 */
package cn.leapad.valririo.checkout.vo;

import cn.leapad.valririo.checkout.domain.PromotionRule;

import java.math.BigDecimal;

/**
 * One rule's discount on one basket item; discountMoney is what the item's money goes down by.
 */
public class DiscountComposite {
    private final DiscountCompositeGroup discountCompositeGroup;
    private final BasketItem basketItem;
    private DiscountType discountType;
    private SubjectType subjectType;
    private CalculateType calculateType;
    private DiscountMode discountMode;
    private BigDecimal quantity;
    private BigDecimal discount;
    private BigDecimal discountPrice;
    private BigDecimal discountMoney;
    private BigDecimal credentialPrice;
    private BigDecimal credentialMoney;

    public DiscountComposite(DiscountCompositeGroup discountCompositeGroup, BasketItem basketItem) {
        this.discountCompositeGroup = discountCompositeGroup;
        this.basketItem = basketItem;
    }

    public DiscountCompositeGroup getDiscountCompositeGroup() {
        return discountCompositeGroup;
    }

    public BasketItem getBasketItem() {
        return basketItem;
    }

    public PromotionRule getPromotionRule() {
        return discountCompositeGroup.getDiscountModel().getPromotionRuleConfiguration().getPromotionRule();
    }

    public Long getPromotionRuleUid() {
        PromotionRule rule = getPromotionRule();
        return rule == null ? null : rule.getUid();
    }

    public Long getPromotionRuleUserId() {
        PromotionRule rule = getPromotionRule();
        return rule == null ? null : rule.getUserId();
    }

    /** The stand-in has no privilege cards. */
    public Long getCustomerPrivilegeCardItemId() {
        return null;
    }

    public DiscountType getDiscountType() {
        return discountType;
    }

    public void setDiscountType(DiscountType discountType) {
        this.discountType = discountType;
    }

    public SubjectType getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(SubjectType subjectType) {
        this.subjectType = subjectType;
    }

    public CalculateType getCalculateType() {
        return calculateType;
    }

    public void setCalculateType(CalculateType calculateType) {
        this.calculateType = calculateType;
    }

    public DiscountMode getDiscountMode() {
        return discountMode;
    }

    public void setDiscountMode(DiscountMode discountMode) {
        this.discountMode = discountMode;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public BigDecimal getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(BigDecimal discountPrice) {
        this.discountPrice = discountPrice;
    }

    public BigDecimal getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(BigDecimal discountMoney) {
        this.discountMoney = discountMoney;
    }

    public BigDecimal getCredentialPrice() {
        return credentialPrice;
    }

    public void setCredentialPrice(BigDecimal credentialPrice) {
        this.credentialPrice = credentialPrice;
    }

    public BigDecimal getCredentialMoney() {
        return credentialMoney;
    }

    public void setCredentialMoney(BigDecimal credentialMoney) {
        this.credentialMoney = credentialMoney;
    }
}
