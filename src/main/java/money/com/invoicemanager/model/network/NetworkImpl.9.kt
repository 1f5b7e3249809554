package money.com.invoicemanager.model.network

import android.content.Context
import com.apollographql.apollo3.ApolloClient
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.withContext
import money.com.invoicemanager.GetMyBoardQuery
import money.com.invoicemanager.GetPostCommentQuery
import money.com.invoicemanager.R
import money.com.invoicemanager.model.network.model.ExceptionModel
import money.com.invoicemanager.model.network.model.ShareInfo
import okhttp3.ResponseBody

/**
 * Every call runs on dispatcher, IO by default, and returns failures as Result.failure instead of
 * throwing.
 */
class NetworkImpl(
    private val context: Context,
    private val apolloClient: ApolloClient,
    private val cache: CloudInvoiceApi,
    private val forumRetrofitService: ShareApi,
    private val cloudService: ReferralInvoiceApi,
    private val invoiceService: InvoiceService,
    private val gson: Gson,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CloudApiRepository {
    override suspend fun getMyBoard(first: Int, after: String?): Result<GetMyBoardQuery.Data> =
        withContext(dispatcher) {
            return@withContext runCatching {
                val getOfficialBoardId = context.getString(R.string.official_board_id)
                // retry(3) re-runs the query up to three more times if the flow throws; first()
                // keeps only the first response.
                val myBoardResponse = apolloClient.query(
                    GetMyBoardQuery(getOfficialBoardId, first, after)
                ).toFlow().retry(3).first()

                // Check whether the GraphQL response contains any errors
                if (myBoardResponse.hasErrors()) {
                    // GraphQL errors arrive in a normal response, so they become a failure here,
                    // using the first message or a fallback.
                    throw ExceptionModel.InvalidRequestException(myBoardResponse.errors?.firstOrNull()?.message ?: "GraphQL request error.")
                }
                // With no errors but null data, !! throws and runCatching turns that into a
                // failure too.
                myBoardResponse.data!!
            }
        }

    override suspend fun getPostComment(postId: String, first: Int, after: String?): Result<GetPostCommentQuery.Data> =
        withContext(dispatcher) {
            return@withContext runCatching {
                val commentResponse = apolloClient.query(
                    GetPostCommentQuery(postId, after, first)
                ).toFlow().retry(3).first()

                // Check whether the GraphQL response contains any errors
                if (commentResponse.hasErrors()) {
                    throw ExceptionModel.InvalidRequestException(commentResponse.errors?.firstOrNull()?.message ?: "GraphQL request error.")
                }
                commentResponse.data!!
            }
        }

    override suspend fun logShareInfo(shareInfo: ShareInfo): Result<ResponseBody> =
        withContext(dispatcher) {
            return@withContext runCatching {
                // If the unwrapped body is not a ResponseBody, the cast throws and the Result
                // fails.
                forumRetrofitService.logShareInfo(context.getString(R.string.official_log_server_url), shareInfo).unwrapBody(gson)
                    as ResponseBody
            }
        }
}
