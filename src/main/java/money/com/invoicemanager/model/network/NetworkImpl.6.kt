package money.com.invoicemanager.model.network

import android.content.Context
import com.apollographql.apollo3.ApolloClient
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.withContext
import money.com.invoicemanager.DeletePostMutation
import money.com.invoicemanager.GetBoardQuery
import money.com.invoicemanager.R
import money.com.invoicemanager.model.network.model.ExceptionModel
import money.com.invoicemanager.model.network.model.response.ResponseCloudInvoiceHeaders

class NetworkImpl(
    private val context: Context,
    private val apolloClient: ApolloClient,
    private val cache: CloudInvoiceApi,
    private val api: ShareApi,
    private val cloudService: ReferralInvoiceApi,
    private val gson: Gson,
    private val dispatcher: CoroutineDispatcher
) : CloudApiRepository {

    override suspend fun getBoard(first: Int, after: String?) = withContext(dispatcher) {
        // Every exception here, including the one thrown below, becomes a failed Result instead of
        // reaching the caller.
        runCatching {
            // retry(3) re-runs the request after a thrown exception, for up to four attempts in
            // all; first() keeps only the first response. GraphQL errors arrive inside a response
            // rather than as an exception, so they are not retried.
            val response = apolloClient
                .query(GetBoardQuery(context.getString(R.string.official_board_id), first, after))
                .toFlow()
                .retry(3)
                .first()

            if (response.hasErrors()) {
                throw ExceptionModel.InvalidRequestException(response.errors?.firstOrNull()?.message ?: "GraphQL request error.")
            }

            // If there are no errors but data is null, this throws, and runCatching turns that
            // into a failed Result.
            response.data!!
        }
    }

    override suspend fun deletePost(postId: String) = withContext(dispatcher) {
        runCatching {
            val response = apolloClient
                .mutation(DeletePostMutation(postId))
                .toFlow()
                .retry(3)
                .first()

            if (response.hasErrors()) {
                throw ExceptionModel.InvalidRequestException(response.errors?.firstOrNull()?.message ?: "GraphQL request error.")
            }

            // A null deletePost field is reported as false, not as a failure.
            response.data!!.deletePost ?: false
        }
    }

    override suspend fun getMOFCloudInvoiceHeaders(
        version: String,
        cardType: String,
        appID: String,
        expTimeStamp: String,
        action: String,
        timeStamp: String,
        barcodeString: String,
        startDate: String,
        endDate: String,
        onlyWinningInv: String,
        uuid: String,
        password: String
    ) = withContext(dispatcher) {
        runCatching {
            cache.getCloudInvoiceHeaders(
                version,
                cardType,
                appID,
                expTimeStamp,
                action,
                timeStamp,
                barcodeString,
                startDate,
                endDate,
                onlyWinningInv,
                uuid,
                password
            ).unwrapBody<ResponseCloudInvoiceHeaders>(gson)
        }
    }

}
