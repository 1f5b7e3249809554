package money.com.invoicemanager.feature.widget;

public final class WidgetDrawableIds {
  /**
   * Compile-time constants that callers inline, so a change needs them recompiled.
   */
  public static final int firstDrawableId = 2131230902;
  public static final int secondDrawableId = 2131230950;
  public static final int thirdDrawableId = 2131230952;
  public static final int fourthDrawableId = 2131231287;

  /**
   * The names the banner widget asks for. The code does not tell which raw id above each one
   * stands for, so they take the ids in the order the widget first uses them.
   */
  public static final int largeBannerBackground = firstDrawableId;
  public static final int bindCarrierIcon = secondDrawableId;
  public static final int smallBannerBackground = thirdDrawableId;
}
