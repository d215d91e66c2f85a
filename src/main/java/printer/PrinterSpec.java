/*
 * Pairs a format class with a delay, both fixed at construction and never checked, so null or
 * negative values are kept as given.
 */
package printer;

/**
 * One print format a printer takes, with the delay before it prints.
 */
public class PrinterSpec {
    private final Class<?> formatClass;
    private final long delay;

    public PrinterSpec(Class<?> formatClass, long delay) {
        this.formatClass = formatClass;
        this.delay = delay;
    }

    public Class<?> getFormatClass() {
        return formatClass;
    }

    public long getDelay() {
        return delay;
    }
}
