/*
 * Pairs a Bluetooth address with the printer it serves and a protocol flag. The printer uid is
 * primitive, so it is 0 until set.
 */
package cn.valririo.www.mo;

/**
 * A Bluetooth LE device saved for a printer: its address, the uid of the printer it serves and
 * whether it speaks the third protocol version.
 */
public class BleDeviceExt {
    private String address;
    private long targetUid;
    private boolean isVersion3;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public boolean isVersion3() {
        return isVersion3;
    }

    /**
     * The setter is named setVersion3 rather than setIsVersion3, while the getter is isVersion3,
     * so bean-style tools see the property as "version3".
     */
    public void setVersion3(boolean version3) {
        isVersion3 = version3;
    }
}
