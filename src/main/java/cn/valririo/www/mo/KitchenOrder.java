package cn.valririo.www.mo;

/**
 * The kitchen order, a print format the spec lists name.
 */
public class KitchenOrder {
}
