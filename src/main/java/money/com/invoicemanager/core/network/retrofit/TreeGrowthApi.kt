/*
 * Declares two Retrofit endpoints that post and fetch growth records under one URL template, with
 * the caller filling in the first path segment.
 */
package money.com.invoicemanager.core.network.retrofit

import money.com.invoicemanager.core.network.model.NetworkTreeGrowthData
import money.com.invoicemanager.core.network.model.NetworkTreeRecordRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TreeGrowthApi {

  /**
   * The leading slash resolves the path from the host root, dropping any path in the base URL.
   * This returns Unit, so any response body is ignored.
   */
  @POST("/{path}/api/v1.1/Member/growth-record")
  suspend fun postGrowthRecord(
    @Path("path") path: String,
    @Body requestTreeRecord: NetworkTreeRecordRequest
  )

  @GET("/{path}/api/v1.1/Member/growth-record")
  suspend fun getGrowthRecords(
    @Path("path") path: String,
    @Query("barcode") barcode: String
  ): List<NetworkTreeGrowthData>
}
