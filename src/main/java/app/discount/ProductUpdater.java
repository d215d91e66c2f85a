/*
 * Copies one basket item's computed money onto its sale product. The two methods write separate
 * fields and read only the item, so they can run in either order.
 */
package app.discount;

import cn.leapad.valririo.checkout.vo.NormalBasketItem;
import cn.valririo.www.mo.Product;

/**
 * 把购物篮商品的折扣和合计写回销售商品
 */
public class ProductUpdater {
    /**
     * 折扣金额：原价金额减去折后金额（附加费为负）
     */
    public static void applyItemDiscount(Product product, NormalBasketItem item) {
        // For example, an original 10.00 and a discounted 8.50 give a discount of 1.50.
        product.setDiscountAmount(item.getTotalOriginalMoney(null, null, null).subtract(item.getTotalMoney(null, null, null)));
    }

    /**
     * 含税合计：折后金额加税额
     */
    public static void applyItemTotals(Product product, NormalBasketItem item) {
        product.setTotalAmount(item.getTotalMoney(null, null, null).add(item.getTotalTaxMoney(null, null, null)));
    }
}
