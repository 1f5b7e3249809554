/*
 * Describes one prize period and derives from it the cache file names and the HTTP request for
 * that period's cloud prize list.
 */
package money.com.invoicemanager.invoicefetcher

import money.com.invoicemanager.core.network.ServerUrls
import okhttp3.Request

data class InvoicePeriod(val yearMonth: String, val prize: String) {
    /**
     * With yearMonth "A" and prize "B" this is "cloudPrize_A_B", and the SHA-1 and ETag names add
     * their prefix to it.
     */
    val cloudFileName by lazy { "cloudPrize_${yearMonth}_$prize" }
    val cloudFileSha1Name by lazy { "sha1_$cloudFileName" }
    val cloudFileETagName by lazy { "etag_$cloudFileName" }

    fun buildCloudInvoiceRequest(builderBlock: Request.Builder.() -> Unit = {}): Request =
        Request.Builder().apply {
            val fileName = "${yearMonth}_${prize}_per_50"
            url(ServerUrls.resolve("https://prize-cloud.example/prize/prizecloud$fileName"))
            // Runs after url(), so callers can add headers or replace the URL.
            builderBlock()
        }.build()

}
