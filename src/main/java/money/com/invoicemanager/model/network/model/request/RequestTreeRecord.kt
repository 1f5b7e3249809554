/*
 * Declares no fields, so each instance carries no data and equals only itself.
 */
package money.com.invoicemanager.model.network.model.request

class RequestTreeRecord {
}
