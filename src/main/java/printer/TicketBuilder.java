/*
 * Measures text in printer columns and wraps it greedily to the line width. It can also centre
 * wrapped lines with leading spaces and draw a full-width dash line. All of these use the column
 * count given at construction.
 */
package printer;

import java.util.ArrayList;

/**
 * Lays text out in the columns of a printer's line: a CJK character takes two columns, others
 * one.
 */
public class TicketBuilder {
    private final int lineWidth;

    /**
     * @param lineWidth the printer's characters per line
     */
    public TicketBuilder(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    private static int columns(char c) {
        // Every char from U+2E80 up counts as two, surrogate halves included, so an emoji made of
        // two chars counts as four.
        return c >= '\u2e80' ? 2 : 1;
    }

    private static int columns(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += columns(text.charAt(i));
        }
        return width;
    }

    /**
     * The text broken into lines that each fit the line width.
     */
    public ArrayList<String> wrapText(String text) {
        ArrayList<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // With width 5, "abc中文" wraps as "abc中" and "文"; the length check lets a char wider
            // than the line sit alone instead of leaving an empty line.
            if (width + columns(c) > lineWidth && line.length() > 0) {
                lines.add(line.toString());
                line.setLength(0);
                width = 0;
            }
            line.append(c);
            width += columns(c);
        }
        // The last line is always added, so empty text gives one empty line.
        lines.add(line.toString());
        return lines;
    }

    /**
     * The text wrapped, each line moved to the middle of the line width.
     */
    public ArrayList<String> centerText(String text) {
        ArrayList<String> lines = new ArrayList<>();
        for (String line : wrapText(text)) {
            StringBuilder padding = new StringBuilder();
            // Width 32 and a 5-column line give 13 spaces; the odd leftover column falls to the
            // right.
            for (int i = (lineWidth - columns(line)) / 2; i > 0; i--) {
                padding.append(' ');
            }
            lines.add(padding + line);
        }
        return lines;
    }

    public String dividerLine() {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < lineWidth; i++) {
            line.append('-');
        }
        return line.toString();
    }
}
