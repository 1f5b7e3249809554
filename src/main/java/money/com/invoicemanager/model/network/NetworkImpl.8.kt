package money.com.invoicemanager.model.network

import android.content.Context
import com.apollographql.apollo3.ApolloClient
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.withContext
import money.com.invoicemanager.LikePostMutation
import money.com.invoicemanager.R
import money.com.invoicemanager.model.network.model.ExceptionModel
import money.com.invoicemanager.model.network.model.response.ResponseCloudInvoiceDetails
import money.com.invoicemanager.model.network.model.response.ResponseUploadImage
import okhttp3.MultipartBody

/**
 * Each call runs on the injected dispatcher and returns any thrown error as Result.failure instead
 * of throwing it.
 */
class NetworkImpl(
    private val context: Context,
    private val apolloClient: ApolloClient,
    private val cache: ICache,
    private val api: ApiService,
    private val invoiceApi: InvoiceApiService,
    private val cloudService: CloudService,
    private val gson: Gson,
    private val dispatcher: CoroutineDispatcher
): Network {

    override suspend fun getMOFCloudInvoiceDetails(
        version: String,
        cardType: String,
        appID: String,
        expTimeStamp: String,
        action: String,
        timeStamp: String,
        barcodeString: String,
        invNum: String,
        invDate: String,
        uuid: String,
        password: String
    ): Result<ResponseCloudInvoiceDetails> = withContext(dispatcher) {
        // The arguments are all Strings passed by position, so swapping two of them still
        // compiles; keep the same order as the parameter list.
        return@withContext try {
            Result.success(
                cache.getInvoiceDetails(
                    version,
                    cardType,
                    appID,
                    expTimeStamp,
                    action,
                    timeStamp,
                    barcodeString,
                    invNum,
                    invDate,
                    uuid,
                    password
                ).unwrapBody(gson)
            )
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }
    override suspend fun uploadImageFile(image: MultipartBody.Part): Result<ResponseUploadImage> = withContext(dispatcher) {
        return@withContext try {
            // The upload target URL comes from a string resource, not from ApiService.
            Result.success(
                api.uploadImage(
                    context.getString(R.string.official_image_server_url),
                    image
                ).unwrapBody(gson)
            )
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    override suspend fun likePost(
        postId: String,
        isLike: Boolean
    ): Result<LikePostMutation.LikePostData> = withContext(dispatcher) {
        return@withContext try {
            // Retries the mutation up to three times before taking the first response
            val response = apolloClient.mutation(
                LikePostMutation(
                    id = postId,
                    isLike = isLike
                )
            ).toFlow().retry(3).first()
            // GraphQL errors in the body don't throw, so retry never repeats them; they only
            // become a failure here.
            if (response.hasErrors()) {
                // Falls back to a fixed message when the error list is empty or the first message
                // is null.
                throw ExceptionModel.InvalidRequestException(
                    response.errors?.firstOrNull()?.message ?: "GraphQL request error."
                )
            }
            // A response with neither errors nor data throws here and is returned as a failure.
            Result.success(response.data!!)
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

}
