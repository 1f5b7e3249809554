/*
 * Retrofit interface for the carrier and invoice endpoints. Each call suspends and returns the
 * whole Response instead of throwing on an error status, so callers must check the status and body
 * themselves.
 */
package money.com.invoicemanager.model.network

import money.com.invoicemanager.model.network.model.request.RequestCarrierRecord
import money.com.invoicemanager.model.network.model.response.ResponseXLabCloudInvoices
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CarrierInvoiceApi {

    /**
     * Sends the record as the request body and returns the response body unparsed.
     */
    @POST("api/v1/Carrier")
    suspend fun registerCarrier(@Body requestCarrierRecord: RequestCarrierRecord): Response<ResponseBody>

    /**
     * Each argument becomes a query parameter, and pageIndex and pageCount select one page of
     * results.
     */
    @GET("api/v1/Invoice")
    suspend fun fetchInvoices(
        @Query("barcode") barcode: String,
        @Query("year") year: Int,
        @Query("month") month: Int,
        @Query("filterPrized") filterPrized: Boolean,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageCount") pageCount: Int
    ): Response<ResponseXLabCloudInvoices>

}
