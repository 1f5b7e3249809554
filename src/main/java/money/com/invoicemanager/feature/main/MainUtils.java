/*
 * Empty final class that holds no state and no methods.
 */
package money.com.invoicemanager.feature.main;

public final class MainUtils {
}
