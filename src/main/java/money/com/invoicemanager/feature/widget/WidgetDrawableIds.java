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
   * The names BarcodeBannerWidget asks for. Which raw id each one stood for is not told by the
   * code; they take the first three in declaration order.
   */
  public static final int largeBannerBackground = firstDrawableId;
  public static final int smallBannerBackground = secondDrawableId;
  public static final int bindCarrierIcon = thirdDrawableId;
}
