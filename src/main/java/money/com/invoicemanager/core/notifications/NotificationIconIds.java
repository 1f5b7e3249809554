/*
 * Holds a single compile-time int constant, so callers get its value inlined.
 */
package money.com.invoicemanager.core.notifications;

public final class NotificationIconIds {
  public static final int iconResId = 2131231175;
}
