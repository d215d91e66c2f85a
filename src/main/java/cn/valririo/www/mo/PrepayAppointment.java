/*
 * Holds what a prepaid appointment needs for its ticket: the products, the discounts and the
 * amount paid in advance. Nothing in this class keeps its fields consistent with one another.
 */
package cn.valririo.www.mo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 预付预约单：商品、折扣明细（JSON 与对象）和预付金额
 */
public class PrepayAppointment {
    /**
     * The list starts empty so callers can add products at once, but setProducts(null) replaces it
     * with null.
     */
    private List<PrepayAppointmentProduct> products = new ArrayList<>();
    /**
     * These are the same discounts held twice, once as JSON text and once as objects. Changing one
     * does not update the other.
     */
    private String discountDetails;
    private List<TicketDiscountDetailDto> discountDetailDTOs;
    /**
     * The field is null until set. Callers must not assume a zero prepay.
     */
    private BigDecimal prepayAount;

    public List<PrepayAppointmentProduct> getProducts() {
        return products;
    }

    public void setProducts(List<PrepayAppointmentProduct> products) {
        this.products = products;
    }

    public String getDiscountDetails() {
        return discountDetails;
    }

    public void setDiscountDetails(String discountDetails) {
        this.discountDetails = discountDetails;
    }

    public List<TicketDiscountDetailDto> getDiscountDetailDTOs() {
        return discountDetailDTOs;
    }

    public void setDiscountDetailDTOs(List<TicketDiscountDetailDto> discountDetailDTOs) {
        this.discountDetailDTOs = discountDetailDTOs;
    }

    public BigDecimal getPrepayAount() {
        return prepayAount;
    }

    public void setPrepayAount(BigDecimal prepayAount) {
        this.prepayAount = prepayAount;
    }
}
