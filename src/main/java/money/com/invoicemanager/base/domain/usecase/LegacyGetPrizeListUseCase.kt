/*
 * Downloads a prize list for a given period over HTTP on the IO dispatcher and wraps the raw
 * OkHttp response, or any thrown error, in a Result; the URL joins a resolved base, the period and
 * an optional compressed suffix.
 */
package money.com.invoicemanager.base.domain.usecase

import money.com.invoicemanager.MyApplication
import money.com.invoicemanager.base.domain.await
import money.com.invoicemanager.core.network.ServerUrls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class LegacyGetPrizeListUseCase {
    /**
     * Built once on first use and reused for every call on this instance.
     */
    private val sharedOkHttpClient: OkHttpClient by lazy { MyApplication.orCreateHttpClientBuilder.build() }

    suspend fun getCloudPrizeList(
        yyymm_prize: String,
        withCompression: Boolean
    ): Result<Response> = runCatching {
        withContext(Dispatchers.IO) {
            Request.Builder()
                .url(buildPrizeUrl(yyymm_prize, withCompression))
                .get()
                .build().let(sharedOkHttpClient::newCall)
                .await()
        }
    }

    private fun buildPrizeUrl(yyymm_prize: String, withCompression: Boolean): String {
        val withZipString: String = if (withCompression) {
            ".gz"
        } else {
            null
        } ?: ""

        val prize50 = "_per_" + 50
        val cloudProvidedHttp = ServerUrls.resolve("https://prizes.example") + "/prize/prizecloud"

        // With period P and compression on, the result is the resolved base, then
        // /prize/prizecloudP_per_50.gz; without compression the .gz is absent.
        return "$cloudProvidedHttp$yyymm_prize$prize50$withZipString"
    }
}
