/*
 * Empty final class with no members or behavior of its own.
 */
package money.com.invoicemanager.base.domain;

public final class DomainPlaceholder {

}
