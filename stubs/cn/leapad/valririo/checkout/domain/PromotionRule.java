/*
 * Stand-in for the maker's checkout promotion engine (cn.leapad.valririo.checkout), which is not
 * rebuilt here: a plain stand-in with no promotions of its own.
 */
package cn.leapad.valririo.checkout.domain;

public class PromotionRule {
    private Long uid;
    private Long userId;
    private String name;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
