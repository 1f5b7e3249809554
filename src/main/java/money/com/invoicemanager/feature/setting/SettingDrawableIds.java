/*
 * Holds three compile-time int constants; any change needs callers recompiled to take effect.
 */
package money.com.invoicemanager.feature.setting;

public final class SettingDrawableIds {
  public static final int firstDrawableId = 2131231273;
  public static final int secondDrawableId = 2131231274;
  public static final int thirdDrawableId = 2131231471;
}
