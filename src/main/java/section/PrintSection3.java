/*
 * An empty public class, with no fields, methods or behavior.
 */
package section;

public class PrintSection3 {
}
