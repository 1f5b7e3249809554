/*
 * Holds an ad's title, link and optional body text as plain values.
 */
package money.com.invoicemanager.base.domain

data class AdContent(val title: String, val url: String, val content: String?)
