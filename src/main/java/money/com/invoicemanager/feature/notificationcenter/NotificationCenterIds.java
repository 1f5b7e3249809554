/*
 * Holds three compile-time int constants, inlined into callers at compile time.
 */
package money.com.invoicemanager.feature.notificationcenter;

public final class NotificationCenterIds {
  public static final int firstDrawableId = 2131231284;
  public static final int secondDrawableId = 2131231285;
  public static final int thirdDrawableId = 2131231476;
}
