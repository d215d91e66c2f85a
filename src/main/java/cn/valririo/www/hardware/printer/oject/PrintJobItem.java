/*
 * A plain holder for one content string, which stays null until setContent is called.
 */
package cn.valririo.www.hardware.printer.oject;

/**
 * An item of the print queue: the content to print.
 */
public class PrintJobItem {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
