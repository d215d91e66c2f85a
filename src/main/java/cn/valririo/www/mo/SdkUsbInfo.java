/*
 * Describes an attached USB device by its device path and its vendor and product ids. It defines
 * value equality so that infos can be compared and kept in hash-based sets and maps.
 */
package cn.valririo.www.mo;

import java.util.Objects;

/**
 * A USB device: its path and its vendor and product ids. Two infos are equal when all three are.
 */
public class SdkUsbInfo {
    private String deviceName;
    private int vendorId;
    private int productId;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    @Override
    public boolean equals(Object o) {
        // An instanceof check also rejects null. It admits subclasses, so a subclass instance with
        // the same three fields counts as equal.
        if (!(o instanceof SdkUsbInfo)) {
            return false;
        }
        SdkUsbInfo other = (SdkUsbInfo) o;
        // Objects.equals treats two null device names as equal.
        return vendorId == other.vendorId && productId == other.productId
                && Objects.equals(deviceName, other.deviceName);
    }

    @Override
    public int hashCode() {
        // This hashes the same three fields that equals compares, so equal infos always get the
        // same hash. Keep the two methods in step when adding fields.
        return Objects.hash(deviceName, vendorId, productId);
    }
}
