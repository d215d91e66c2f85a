/*
 * Declares an empty public class that has no members at all.
 */
package section;

public class PrintSection5 {
}
