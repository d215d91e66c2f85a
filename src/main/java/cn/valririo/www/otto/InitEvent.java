/*
 * An event on the bus carrying only a numeric type.
 */
package cn.valririo.www.otto;

/**
 * Something of the given type was initialised.
 */
public class InitEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
