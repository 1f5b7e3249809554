package money.com.invoicemanager.model.network

import android.content.Context
import com.apollographql.apollo3.ApolloClient
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.withContext
import money.com.invoicemanager.CommentOnCommentMutation
import money.com.invoicemanager.GetCommentQuery
import money.com.invoicemanager.model.network.model.ExceptionModel
import money.com.invoicemanager.model.network.model.response.ResponseXLabCloudInvoices

/**
 * Backs CloudApiRepository. Each call runs on the injected dispatcher and returns failures inside
 * the Result.
 */
class NetworkImpl(
    private val context: Context,
    private val apolloClient: ApolloClient,
    private val authApi: AuthApi,
    private val userApi: UserApi,
    private val carrierInvoiceApi: CarrierInvoiceApi,
    private val cloudApi: CloudApi,
    private val gson: Gson,
    private val dispatcher: CoroutineDispatcher
) : CloudApiRepository {

    /**
     * A retry collects the flow again and resends the mutation, so the server can receive it up to
     * four times.
     */
    override suspend fun commentOnComment(
        commentId: String,
        message: String,
    ): Result<CommentOnCommentMutation.Data> = withContext(dispatcher) {
        kotlin.runCatching {
            // The GraphQL call is retried up to three times before it fails.
            val response = apolloClient.mutation(
                CommentOnCommentMutation(commentId, message)
            ).toFlow()
                .retry(3)
                .first()

            val errors = response.errors
            // Any GraphQL error fails the whole call, even when partial data came back. The first
            // error's message is used, or a fixed text if it has none.
            if (response.hasErrors()) {
                throw ExceptionModel.InvalidRequestException(
                    errors?.firstOrNull()?.message ?: "GraphQL request error."
                )
            }

            // With no errors but null data, this throws and the Result holds that exception.
            response.data!!
        }
    }

    override suspend fun getInvoices(
        barcode: String,
        year: Int,
        month: Int,
        filterPrized: Boolean,
        pageIndex: Int,
        pageCount: Int,
    ): Result<ResponseXLabCloudInvoices> = withContext(dispatcher) {
        kotlin.runCatching {
            unwrapBody(
                carrierInvoiceApi.fetchInvoices(
                    barcode,
                    year,
                    month,
                    filterPrized,
                    pageIndex,
                    pageCount,
                ),
                gson
            )
        }
    }

    override suspend fun getComment(
        commentId: String,
        first: Int,
        after: String?,
    ): Result<GetCommentQuery.Data> = withContext(dispatcher) {
        // The query constructor takes after before first, unlike this method's parameter order.
        kotlin.runCatching {
            // The GraphQL call is retried up to three times before it fails.
            val response = apolloClient.query(
                GetCommentQuery(commentId, after, first)
            ).toFlow()
                .retry(3)
                .first()

            val errors = response.errors
            if (response.hasErrors()) {
                throw ExceptionModel.InvalidRequestException(
                    errors?.firstOrNull()?.message ?: "GraphQL request error."
                )
            }

            response.data!!
        }
    }

}
