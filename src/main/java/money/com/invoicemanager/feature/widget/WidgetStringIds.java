/*
 * Exposes a single compile-time int constant, inlined into its callers.
 */
package money.com.invoicemanager.feature.widget;

public final class WidgetStringIds {
  public static final int stringId = 2132017966;
}
