/*
 * Stand-in for the maker's checkout promotion engine (cn.leapad.valririo.checkout), which is not
 * rebuilt here: a plain stand-in with no promotions of its own.
 */
package cn.leapad.valririo.checkout.vo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A basket line with the composites applied to it, at most one a rule.
 */
public abstract class BasketItem {
    private Long productUid;
    private BigDecimal quantity;
    private final List<DiscountComposite> discountComposites = new ArrayList<>();

    public Long getProductUid() {
        return productUid;
    }

    public void setProductUid(Long productUid) {
        this.productUid = productUid;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public List<DiscountComposite> getDiscountComposites() {
        return discountComposites;
    }

    /**
     * Adds a composite; one for a rule the item already has replaces the old one.
     */
    public void addDiscountComposite(DiscountComposite composite) {
        discountComposites.removeIf(old -> Objects.equals(old.getPromotionRuleUid(), composite.getPromotionRuleUid())
                && Objects.equals(old.getPromotionRuleUserId(), composite.getPromotionRuleUserId()));
        discountComposites.add(composite);
    }

    /**
     * The group of the item's first composite, or null without one.
     */
    public DiscountCompositeGroup getMasterDiscountCompositeGroup() {
        return discountComposites.isEmpty() ? null : discountComposites.get(0).getDiscountCompositeGroup();
    }

    public abstract BigDecimal getTotalMoney(Object context, Object options, SubjectType subjectType);
}
