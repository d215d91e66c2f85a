/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package cn.valririo.www.hardware.printer.oject;

public class PrintFormat6 {
}
