/*
 * Declares an empty public class that holds nothing and does nothing.
 */
package section;

public class PrintSection2 {
}
