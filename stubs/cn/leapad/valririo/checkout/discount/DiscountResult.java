/*
 * Stand-in for the maker's checkout promotion engine (cn.leapad.valririo.checkout), which is not
 * rebuilt here: a plain stand-in with no promotions of its own.
 */
package cn.leapad.valririo.checkout.discount;

import cn.leapad.valririo.checkout.vo.BasketItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The basket items of a calculation; the sale's total is the sum of their money.
 */
public class DiscountResult {
    private final DiscountContext discountContext;
    private final List<BasketItem> discountBasketItems;

    public DiscountResult(DiscountContext discountContext, List<BasketItem> discountBasketItems) {
        this.discountContext = discountContext;
        this.discountBasketItems = discountBasketItems;
    }

    /**
     * A copy in its own list that shares the basket items (and their composites) of the other.
     */
    public DiscountResult(DiscountResult other) {
        this(other.discountContext, new ArrayList<>(other.discountBasketItems));
    }

    public DiscountContext getDiscountContext() {
        return discountContext;
    }

    public List<BasketItem> getDiscountBasketItems() {
        return discountBasketItems;
    }

    public BigDecimal getTotalAmountWithoutPassDiscount() {
        BigDecimal total = BigDecimal.ZERO;
        for (BasketItem item : discountBasketItems) {
            total = total.add(item.getTotalMoney(null, null, null));
        }
        return total;
    }
}
