/*
 * Holds one compile-time int constant, which is inlined into callers.
 */
package money.com.invoicemanager.feature.prizematcher;

public final class PrizeMatcherDrawableIds {
  public static final int drawableId = 2131231167;
}
