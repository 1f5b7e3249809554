/*
 * Implements NetworkTreeService over a TreeGrowthApi Retrofit client, built once from the injected
 * call factory with a Gson converter. The debug flag only picks the first path segment of each
 * request, "invoice-test" or "invoice", so both modes share one base URL.
 */
package money.com.invoicemanager.core.network.retrofit

import money.com.invoicemanager.core.network.NetworkTreeService
import money.com.invoicemanager.core.network.model.NetworkTreeRecordRequest
import okhttp3.Call
import money.com.invoicemanager.core.network.ServerUrls
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitTreeNetwork(
  okhttpCallFactory: Call.Factory
) : NetworkTreeService {

  private val api = Retrofit.Builder()
    .baseUrl(ServerUrls.resolve("https://www.growth-api.example"))
    .callFactory(okhttpCallFactory)
    .addConverterFactory(GsonConverterFactory.create())
    .build()
    .create(TreeGrowthApi::class.java)

  override suspend fun uploadRecord(request: NetworkTreeRecordRequest, debug: Boolean) = api.postGrowthRecord(
    path = if (debug) "invoice-test" else "invoice",
    requestTreeRecord = request
  )

  override suspend fun getGrowthData(
    barcode: String,
    debug: Boolean
  ) = api.getGrowthRecords(
    path = if (debug) "invoice-test" else "invoice",
    barcode = barcode
  )
}
