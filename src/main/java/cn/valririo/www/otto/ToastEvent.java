/*
 * Asks for a toast through the bus, in one of two forms.
 */
package cn.valririo.www.otto;

/**
 * A toast to show: of a type with two data values, or a message.
 */
public class ToastEvent {
    private int type;
    private String message;
    private String data1;
    private String data2;

    /**
     * This form leaves message null. Subscribers can tell it apart from the other form by checking
     * for null.
     */
    public ToastEvent(int type) {
        this.type = type;
    }

    /**
     * This form leaves type at 0, so a type of 0 is not a reliable signal on its own.
     */
    public ToastEvent(String message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public String getData2() {
        return data2;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }
}
