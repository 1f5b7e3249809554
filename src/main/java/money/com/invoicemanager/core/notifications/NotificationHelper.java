/*
 * Offers one static setup method, and calling it has no effect.
 */
package money.com.invoicemanager.core.notifications;

public final class NotificationHelper {

  public static void setUpNotifications() {
  }
}
