/*
 * Holds one compile-time int constant, inlined where it is read.
 */
package money.com.invoicemanager.feature.widget;

public final class WidgetLayoutIds {
  public static final int layoutId = 2131559802;
}
