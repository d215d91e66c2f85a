/*
 * Plain fields with unchecked getters and setters; the ids and sort value are primitives, so unset
 * ones read 0, while an unset quantity reads null.
 */
package cn.leapad.valririo.sync.entity;

import java.math.BigDecimal;

/**
 * Stand-in for the sync SDK's entity: one substitute item of a case product, with the fields
 * CaseProductItemExtDao reads from its table.
 */
public class SyncCaseProductItemExt {
    private long uid;
    private long caseProductItemUid;
    private long substituteProductUid;
    private long substituteProductUnitUid;
    private BigDecimal substituteProductQuantity;
    private int sortValue;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getCaseProductItemUid() {
        return caseProductItemUid;
    }

    public void setCaseProductItemUid(long caseProductItemUid) {
        this.caseProductItemUid = caseProductItemUid;
    }

    public long getSubstituteProductUid() {
        return substituteProductUid;
    }

    public void setSubstituteProductUid(long substituteProductUid) {
        this.substituteProductUid = substituteProductUid;
    }

    public long getSubstituteProductUnitUid() {
        return substituteProductUnitUid;
    }

    public void setSubstituteProductUnitUid(long substituteProductUnitUid) {
        this.substituteProductUnitUid = substituteProductUnitUid;
    }

    public BigDecimal getSubstituteProductQuantity() {
        return substituteProductQuantity;
    }

    public void setSubstituteProductQuantity(BigDecimal substituteProductQuantity) {
        this.substituteProductQuantity = substituteProductQuantity;
    }

    public int getSortValue() {
        return sortValue;
    }

    public void setSortValue(int sortValue) {
        this.sortValue = sortValue;
    }
}
