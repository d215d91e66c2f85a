/*
 * Identifies a cloud printer by its numeric uid, which is 0 until set, and its serial number.
 */
package cn.valririo.www.mo;

/**
 * A cloud printer: its uid and serial number.
 */
public class SdkCloudPrinter {
    private long uid;
    private String sn;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
