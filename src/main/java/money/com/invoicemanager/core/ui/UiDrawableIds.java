/*
 * Holds two compile-time int constants, which are inlined wherever they are referenced.
 */
package money.com.invoicemanager.core.ui;

public final class UiDrawableIds {
  public static final int firstDrawableId = 2131231457;
  public static final int secondDrawableId = 2131231474;
}
