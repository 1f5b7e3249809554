/*
 * Empty final class; it defines nothing to call or read.
 */
package money.com.invoicemanager.core.ui;

public final class UiColors {
}
