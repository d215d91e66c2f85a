/*
 * Stand-in for the maker's checkout promotion engine (cn.leapad.valririo.checkout), which is not
 * rebuilt here: a plain stand-in with no promotions of its own.
 */
package cn.leapad.valririo.checkout.discount;

import cn.leapad.valririo.checkout.vo.Paymethod;

import java.util.List;

/**
 * What a calculation ran with: the sale's payments.
 */
public class DiscountContext {
    private final List<Paymethod> paymethods;

    public DiscountContext(List<Paymethod> paymethods) {
        this.paymethods = paymethods;
    }

    public List<Paymethod> getPaymethods() {
        return paymethods;
    }
}
