/*
 * Holds an order's sync state as the server reports it: a completion record when one exists, and a
 * dirty flag.
 */
package cn.valririo.www.vo;

/**
 * An order's sync state: its completion record, if any, and whether the local copy is dirty
 * (isDirty not 0).
 */
public class OrderStateResult {
    /**
     * This is null when the order has no completion record.
     */
    private OrderCompleteRecord orderCompleteRecord;
    /**
     * The flag is an int rather than a boolean, so any nonzero value means dirty.
     */
    private int isDirty;

    public OrderCompleteRecord getOrderCompleteRecord() {
        return orderCompleteRecord;
    }

    public void setOrderCompleteRecord(OrderCompleteRecord orderCompleteRecord) {
        this.orderCompleteRecord = orderCompleteRecord;
    }

    public int getIsDirty() {
        return isDirty;
    }

    public void setIsDirty(int isDirty) {
        this.isDirty = isDirty;
    }

    /**
     * The record of the order's completion: its sn and the device that completed it.
     */
    public static class OrderCompleteRecord {
        private String sn;
        /**
         * This is the device number of the till that completed the order, in the same form that
         * PosUtils.getDeviceNumber gives.
         */
        private String deviceNumber;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getDeviceNumber() {
            return deviceNumber;
        }

        public void setDeviceNumber(String deviceNumber) {
            this.deviceNumber = deviceNumber;
        }
    }
}
