/*
 * A Gson-friendly bean for the sale in progress. SellingManager serializes it whole,
 * DiscountCalculator reads its pay methods, and SurchargeComposer writes fees into its payment
 * discount map. Getters return the live lists and map, so callers change the sale in place rather
 * than a copy.
 */
package app.printer;

import cn.leapad.valririo.checkout.discount.DiscountResult;
import cn.leapad.valririo.checkout.vo.Paymethod;
import cn.valririo.www.mo.PrepayAppointment;
import cn.valririo.www.mo.Product;
import cn.valririo.www.mo.couponPaySwitch.V2.ThirdPartyConsumeResponseInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 当前销售单：商品、销售模式、会员、金额、支付方式及其附加费、预约单和团购券核销结果。
 * discountResult 不随销售单保存（结算引擎的对象互相引用）。
 */
public class SellingData {
    /**
     * Gson skips transient fields by default, so an object rebuilt from the saved JSON has this
     * field null until it is calculated again.
     */
    private transient DiscountResult discountResult;
    /**
     * The getter returns this same list, so adding to it changes the sale directly, and the setter
     * swaps in a new list.
     */
    private List<Product> salingPlus = new ArrayList<>();
    private int saleMode;
    private String member;
    /**
     * amount has no initializer and stays null until it is set, while payDeduction starts at zero.
     */
    private BigDecimal amount;
    private BigDecimal payDeduction = BigDecimal.ZERO;
    /**
     * DiscountCalculator reads this list to build the engine's DiscountContext.
     */
    private List<Paymethod> payMethods = new ArrayList<>();
    /**
     * Pay method code maps to fee. LinkedHashMap keeps first-insertion order, and a put for an
     * existing code keeps its place. The field is final and has no setter, so it can be changed
     * only through the map that the getter returns.
     */
    private final Map<Long, BigDecimal> paymentDiscountResult = new LinkedHashMap<>();
    private PrepayAppointment prepayAppointment;
    /**
     * The two consume results are held separately, and setting one leaves the other unchanged.
     */
    private ThirdPartyConsumeResponseInfo thirdPartyConsumeInfo;
    private ThirdPartyConsumeResponseInfo pendingThirdPartyConsumeInfo;

    public DiscountResult getDiscountResult() {
        return discountResult;
    }

    public void setDiscountResult(DiscountResult discountResult) {
        this.discountResult = discountResult;
    }

    public List<Product> getSalingPlus() {
        return salingPlus;
    }

    public void setSalingPlus(List<Product> salingPlus) {
        this.salingPlus = salingPlus;
    }

    public int getSaleMode() {
        return saleMode;
    }

    public void setSaleMode(int saleMode) {
        this.saleMode = saleMode;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getPayDeduction() {
        return payDeduction;
    }

    public void setPayDeduction(BigDecimal payDeduction) {
        this.payDeduction = payDeduction;
    }

    public List<Paymethod> getPayMethods() {
        return payMethods;
    }

    public void setPayMethods(List<Paymethod> payMethods) {
        this.payMethods = payMethods;
    }

    public Map<Long, BigDecimal> getPaymentDiscountResult() {
        return paymentDiscountResult;
    }

    public PrepayAppointment getPrepayAppointment() {
        return prepayAppointment;
    }

    public void setPrepayAppointment(PrepayAppointment prepayAppointment) {
        this.prepayAppointment = prepayAppointment;
    }

    public ThirdPartyConsumeResponseInfo getThirdPartyConsumeInfo() {
        return thirdPartyConsumeInfo;
    }

    public void setThirdPartyConsumeInfo(ThirdPartyConsumeResponseInfo thirdPartyConsumeInfo) {
        this.thirdPartyConsumeInfo = thirdPartyConsumeInfo;
    }

    public ThirdPartyConsumeResponseInfo getPendingThirdPartyConsumeInfo() {
        return pendingThirdPartyConsumeInfo;
    }

    public void setPendingThirdPartyConsumeInfo(ThirdPartyConsumeResponseInfo pendingThirdPartyConsumeInfo) {
        this.pendingThirdPartyConsumeInfo = pendingThirdPartyConsumeInfo;
    }
}
