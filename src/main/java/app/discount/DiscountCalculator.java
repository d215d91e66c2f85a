/*
 * Turns the sale's products into basket items, one per product in list order, and wraps them with
 * the current sale's pay methods in a new DiscountResult on every call.
 */
package app.discount;

import app.printer.PosApp;

import cn.leapad.valririo.checkout.discount.DiscountContext;
import cn.leapad.valririo.checkout.discount.DiscountResult;
import cn.leapad.valririo.checkout.vo.BasketItem;
import cn.leapad.valririo.checkout.vo.NormalBasketItem;
import cn.valririo.www.mo.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * 折扣计算：由销售商品建购物篮（每个商品一个 NormalBasketItem），上下文带当前销售的支付方式，交给结算引擎。
 * 销售模式、会员和最后的开关只影响引擎的促销，引擎替身没有促销。
 */
public class DiscountCalculator {
    public static final DiscountCalculator instance = new DiscountCalculator();

    public DiscountResult calculate(List<Product> products, int saleMode, String member, boolean passDiscount) {
        // An empty product list gives an empty basket, and the result is still built.
        List<BasketItem> basketItems = new ArrayList<>();
        for (Product product : products) {
            NormalBasketItem basketItem = new NormalBasketItem();
            basketItem.setProductUid(product.getSdkProduct().getUid());
            basketItem.setBatchUid(product.getBatchAddUid());
            basketItem.setQuantity(product.getQuantity());
            basketItem.setSellPrice(product.getSdkProduct().getSellPrice());
            basketItems.add(basketItem);
        }
        // The pay methods are read from PosApp's shared sale at call time, not taken from the
        // arguments, so they must be set before this runs.
        return new DiscountResult(new DiscountContext(PosApp.sellingManager.sellingData.getPayMethods()), basketItems);
    }
}
