/*
 * Declares an empty class with no constructor arguments, members or behavior.
 */
package money.com.invoicemanager.core.network.retrofit

class RetrofitEInvoice
