/*
 * Plain holder of three strings set and read through accessors; none is checked, so any may be
 * null or empty when a ticket header is built from it.
 */
package cn.valririo.www.vo;

/**
 * The store's owner account: its company name, address and phone, printed on tickets.
 */
public class SdkUser {
    private String company;
    private String address;
    private String tel;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
