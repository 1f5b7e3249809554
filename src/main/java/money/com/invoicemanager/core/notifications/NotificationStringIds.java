/*
 * Holds one compile-time int constant; changing it means recompiling the code that reads it.
 */
package money.com.invoicemanager.core.notifications;

public final class NotificationStringIds {
  public static final int channelNameResId = 2132017733;
}
