/*
 * Reports a setting change on the bus: a type, the uid of the item affected, and an integer value.
 * The uid and value are primitive, so they read 0 when the poster leaves them unset.
 */
package cn.valririo.www.otto;

/**
 * A setting of the given type changed for the item of the uid, to the given value.
 */
public class SettingEvent {
    private int type;
    private long uid;
    private int valueInt;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getValueInt() {
        return valueInt;
    }

    public void setValueInt(int valueInt) {
        this.valueInt = valueInt;
    }
}
