/*
 * Empty final class; it holds no configuration values or methods.
 */
package money.com.invoicemanager.feature.prizematcher;

public final class PrizeMatcherConfig {
}
