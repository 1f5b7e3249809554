/*
 * Exposes one compile-time int constant, which the compiler inlines into every caller that reads
 * it.
 */
package money.com.invoicemanager.core.designsystem;

public final class DesignSystemIds {
  public static final int themeStyleId = 2131951645;
}
