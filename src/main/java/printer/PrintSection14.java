/*
 * Declares an empty class: no fields, methods or declared supertype.
 */
package printer;

public class PrintSection14 {
}
