package money.com.invoicemanager.model.network

import android.content.Context
import android.os.Build
import com.apollographql.apollo3.ApolloClient
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.retry
import money.com.invoicemanager.LikeCommentMutation
import money.com.invoicemanager.R
import money.com.invoicemanager.model.network.model.ExceptionModel
import money.com.invoicemanager.model.network.model.response.ResponseMoneyCloudInvoiceHeadersWithDetails

/**
 * Each call switches to the injected dispatcher and reports errors through Result instead of
 * throwing to the caller.
 */
class NetworkImpl @Inject constructor(
    private val context: Context,
    private val apolloClient: ApolloClient,
    private val cache: CloudInvoiceApi,
    private val api: ShareApi,
    private val cloudService: ReferralInvoiceApi,
    private val gson: Gson,
    private val dispatcher: CoroutineDispatcher
) : CloudApiRepository {

    override suspend fun getMoneyCloudInvoiceHeadersWithDetails(
        version: String,
        cardType: String,
        appID: String,
        barcodeString: String,
        startDate: String,
        endDate: String,
        onlyWinningInv: String,
        uuid: String,
        password: String
    ): Result<ResponseMoneyCloudInvoiceHeadersWithDetails> = withContext(dispatcher) {
        try {
            // The last two arguments identify the client app and the OS level.
            val response = cloudService.getMoneyCloudInvoiceHeadersWithDetails(
                version,
                cardType,
                appID,
                barcodeString,
                startDate,
                endDate,
                onlyWinningInv,
                uuid,
                password,
                "ebarcode/2.069.0",
                "Android/" + Build.VERSION.SDK_INT
            )
            Result.success(response.unwrapBody(gson))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun getTreeRecord(barcode: String): Result<List<Any>> =
        withContext(dispatcher) {
            try {
                // The tree server address comes from a string resource and is passed to
                // queryBarcode as the request URL.
                val url = context.getString(R.string.official_invoice_tree_server_url)
                val response = api.queryBarcode(url, barcode)
                Result.success(response.unwrapBody(gson))
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }

    override suspend fun likeComment(commentId: String, isLike: Boolean): Result<LikeCommentMutation.Data> =
        withContext(dispatcher) {
            try {
                // retry(3) re-collects the mutation flow after an exception up to three more
                // times, so at most four attempts are made before the error reaches the catch
                // block.
                val response = apolloClient.mutation(
                    LikeCommentMutation(
                        commentId,
                        isLike
                    )
                ).toFlow().retry(3).first()
                // A response can carry GraphQL errors without throwing, so any error is turned
                // into a failure that uses the first error's message or a fallback text.
                if (response.hasErrors()) throw ExceptionModel.InvalidRequestException(
                    response.errors?.firstOrNull()?.message ?: "GraphQL request error."
                )
                // If there are no errors but data is null, the !! throws here and the catch below
                // returns it as a failure.
                Result.success(response.data!!)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }

}
