/*
 * Describes one job queued for a USB printer: the target device path, the text to print and a
 * numeric state. The id and state are primitive, so they are 0 until set.
 */
package cn.valririo.www.mo;

/**
 * A print job sent to a USB printer: the row id, the device path, the content and its state.
 */
public class SdkPrinterJob {
    private long id;
    /**
     * Compare this with the path UsbUtil.getDevicePath returns, which is the same value SdkUsbInfo
     * keeps as deviceName.
     */
    private String devicePath;
    private String content;
    private int state;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDevicePath() {
        return devicePath;
    }

    public void setDevicePath(String devicePath) {
        this.devicePath = devicePath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
