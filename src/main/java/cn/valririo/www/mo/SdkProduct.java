/*
 * Holds a catalogue product's uid, current sell price and original sell price. All three are boxed
 * and stay null until set.
 */
package cn.valririo.www.mo;

import java.math.BigDecimal;

/**
 * 商品资料：uid 与售价
 */
public class SdkProduct {
    private Long uid;
    /**
     * Nothing here relates sellPrice to originalSellPrice. Either one can be set without the
     * other.
     */
    private BigDecimal sellPrice;
    private BigDecimal originalSellPrice;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public BigDecimal getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(BigDecimal sellPrice) {
        this.sellPrice = sellPrice;
    }

    public BigDecimal getOriginalSellPrice() {
        return originalSellPrice;
    }

    public void setOriginalSellPrice(BigDecimal originalSellPrice) {
        this.originalSellPrice = originalSellPrice;
    }
}
