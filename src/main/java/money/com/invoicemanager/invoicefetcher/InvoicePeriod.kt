package money.com.invoicemanager.invoicefetcher

import okhttp3.Request

data class InvoicePeriod(val yearMonth: String, val prize: String) {
    /**
     * The SHA-1 and ETag names derive from this, so each yearMonth and prize pair gets its own
     * three names.
     */
    val defaultCloudFileName by lazy { "cloudPrize_${yearMonth}_$prize" }
    val defaultCloudFileSha1Name by lazy { "sha1_$defaultCloudFileName" }
    val defaultCloudFileETagName by lazy { "etag_$defaultCloudFileName" }

    fun buildCloudInvoiceRequest(builderBlock: Request.Builder.() -> Unit = {}): Request =
        Request.Builder().apply {
            val fileName = "${yearMonth}_${prize}_per_50"
            url("https://prize-cloud.example/prize/prizecloud$fileName")
            // This runs after url(), so the caller's block can add headers or replace the URL.
            builderBlock()
        }.build()

}
