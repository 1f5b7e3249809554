/*
 * Groups four int constants; because they are compile-time constants, they are inlined wherever
 * they are referenced.
 */
package money.com.invoicemanager.core.ui;

public final class UiStringIds {
  public static final int firstStringId = 2132017737;
  public static final int secondStringId = 2132017813;
  public static final int thirdStringId = 2132017814;
  public static final int fourthStringId = 2132017815;
}
