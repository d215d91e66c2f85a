/*
 * Stand-in for the maker's checkout promotion engine (cn.leapad.valririo.checkout), which is not
 * rebuilt here: a plain stand-in with no promotions of its own.
 */
package cn.leapad.valririo.checkout.vo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * A product line: sell price times quantity, less its composites' discountMoney. The leading
 * arguments of the totals are not used by the stand-in, and it computes no tax.
 */
public class NormalBasketItem extends BasketItem {
    private Long batchUid;
    private BigDecimal sellPrice;

    public Long getBatchUid() {
        return batchUid;
    }

    public void setBatchUid(Long batchUid) {
        this.batchUid = batchUid;
    }

    public void setSellPrice(BigDecimal sellPrice) {
        this.sellPrice = sellPrice;
    }

    public BigDecimal getTotalOriginalPrice(Object context, Object options, SubjectType subjectType) {
        return sellPrice;
    }

    public BigDecimal getTotalOriginalMoney(Object context, Object options, SubjectType subjectType) {
        return sellPrice.multiply(getQuantity());
    }

    @Override
    public BigDecimal getTotalMoney(Object context, Object options, SubjectType subjectType) {
        BigDecimal money = getTotalOriginalMoney(context, options, subjectType);
        for (DiscountComposite composite : getDiscountComposites()) {
            money = money.subtract(composite.getDiscountMoney());
        }
        return money;
    }

    public BigDecimal getTotalTaxMoney(Object context, Object options, SubjectType subjectType) {
        return BigDecimal.ZERO;
    }

    public List<DiscountType> getDiscountTypes() {
        List<DiscountType> discountTypes = new ArrayList<>();
        for (DiscountComposite composite : getDiscountComposites()) {
            if (!discountTypes.contains(composite.getDiscountType())) {
                discountTypes.add(composite.getDiscountType());
            }
        }
        return discountTypes;
    }

    /**
     * The discount of the master composite, or null without one.
     */
    public BigDecimal getDiscount() {
        return getDiscountComposites().isEmpty() ? null : getDiscountComposites().get(0).getDiscount();
    }

    public BigDecimal getSellMoneyAfterDiscount() {
        return getTotalMoney(null, null, null);
    }

    public BigDecimal getSellPriceAfterDiscount() {
        return getTotalMoney(null, null, null).divide(getQuantity(), 2, RoundingMode.HALF_UP);
    }
}
