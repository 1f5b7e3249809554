package money.com.invoicemanager.model.network

import android.content.Context
import com.apollographql.apollo3.ApolloClient
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.withContext
import money.com.invoicemanager.GetMessagesQuery
import money.com.invoicemanager.HidePostMutation
import money.com.invoicemanager.R
import money.com.invoicemanager.model.network.model.ExceptionModel
import money.com.invoicemanager.model.network.model.request.RequestCarrierRecord
import money.com.invoicemanager.model.network.model.request.RequestTreeRecord
import okhttp3.ResponseBody

class NetworkImpl(
    private val context: Context,
    private val apolloClient: ApolloClient,
    private val cache: InvoiceRepository,
    private val api: ShareApi,
    private val cloudService: CloudApi,
    private val gson: Gson,
    private val dispatcher: CoroutineDispatcher
) : CloudApiRepository {
    override suspend fun getMessages(first: Int, after: String?): Result<GetMessagesQuery.Data> =
        withContext(dispatcher) {
            try {
                // retry(3) re-runs the query up to three more times after an exception, and
                // single() throws unless exactly one response arrives; both cases end in the catch
                // below.
                val response = apolloClient.query(GetMessagesQuery(first, after)).toFlow().retry(3).single()
                if (!response.hasErrors()) {
                    Result.success(response.data!!)
                } else {
                    // Only the first error's message is kept, with generic text when the error
                    // list is null or empty.
                    val msg = response.errors?.firstOrNull()?.message ?: "GraphQL request error."
                    // Thrown inside the try, so it comes back as Result.failure instead of
                    // escaping.
                    throw ExceptionModel.InvalidRequestException(msg)
                }
            } catch (e: Throwable) {
                // Every failure, including exhausted retries, is returned as a value, so callers
                // never need try/catch.
                Result.failure(e)
            }
        }

    override suspend fun recordCarrier(requestCarrierRecord: RequestCarrierRecord) =
        withContext(dispatcher) {
            try {
                val response = xLabInvoiceRetrofitService.registerCarrier(requestCarrierRecord)
                Result.success(response.unwrapBody(gson) as ResponseBody)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }

    override suspend fun hidePost(postId: String) = withContext(dispatcher) {
        try {
            val response = apolloClient.mutation(HidePostMutation(postId, true)).toFlow().retry(3).single()
            if (!response.hasErrors()) {
                // A null hidePost field is reported as false.
                Result.success(response.data!!.hidePost ?: false)
            } else {
                val msg = response.errors?.firstOrNull()?.message ?: "GraphQL request error."
                throw ExceptionModel.InvalidRequestException(msg)
            }
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun postTreeRecord(requestTreeRecord: RequestTreeRecord): Result<ResponseBody> = withContext(dispatcher) {
        try {
            // The URL is read from resources on each call and passed to the API.
            val url = context.getString(R.string.official_invoice_tree_server_url)
            val response = api.postTreeRecord(url, requestTreeRecord)
            Result.success(response.unwrapBody(gson) as ResponseBody)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
