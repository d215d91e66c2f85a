/*
 * Declares an empty public class with no fields or methods.
 */
package section;

public class PrintSection1 {
}
