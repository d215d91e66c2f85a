/*
 * Declares an empty public class, without any fields or methods.
 */
package section;

public class PrintSection4 {
}
