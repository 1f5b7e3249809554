package money.com.invoicemanager.model.network

import android.content.Context
import com.apollographql.apollo3.ApolloClient
import com.google.gson.Gson
import app.inputtypes.PostInputType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.D
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.withContext
import money.com.invoicemanager.CommentOnPostMutation
import money.com.invoicemanager.CreateOrUpdatePostMutation
import money.com.invoicemanager.HideUserMutation
import money.com.invoicemanager.model.network.model.ExceptionModel

class NetworkImpl(
    private val context: Context,
    private val apolloClient: ApolloClient,
    private val cache: CloudInvoiceApi,
    private val api: ShareApi,
    private val cloudService: ReferralInvoiceApi,
    private val gson: Gson,
    private val dispatcher: CoroutineDispatcher,
) :
    CloudApiRepository {


    override suspend fun createOrUpdatePost(postInputType: PostInputType): Result<CreateOrUpdatePostMutation.Data> =
        withContext(dispatcher){
            runCatching {
                // retry(3) re-collects the flow after an exception, so up to four attempts are
                // made before the failure reaches runCatching.
                return@runCatching apolloClient.j(CreateOrUpdatePostMutation(postInputType)).toFlow()
                    .retry(3).D().run {
                        // Only the first GraphQL error message is kept; the fixed text covers an
                        // error list with no message.
                        if (hasErrors()) throw ExceptionModel.InvalidRequestException(errors?.firstOrNull()?.message ?: "GraphQL request error.")
                        // A response with neither errors nor data throws here too, so callers
                        // still receive a failed Result.
                        data!!
                    }
            }
        }

    /**
     * A null hideUser field in the response is reported as success with false.
     */
    override suspend fun hideUser(userId: String): Result<Boolean> =
        runCatching {
            return@runCatching apolloClient.j(HideUserMutation(userId,true)).
            toFlow().retry(3).D().run {
                if (hasErrors()) throw ExceptionModel.InvalidRequestException(errors?.firstOrNull()?.message ?: "GraphQL request error.")
                data!!
            }.hideUser ?: false
        }

    override suspend fun postComment(postId:String,message:String): Result<CommentOnPostMutation.Data> =
        withContext(dispatcher){
            runCatching {
                return@runCatching apolloClient.j(CommentOnPostMutation(postId,message)).toFlow()
                    .retry(3).D().run {
                        if (hasErrors()) throw ExceptionModel.InvalidRequestException(errors?.firstOrNull()?.message ?: "GraphQL request error.")
                        data!!
                    }
            }
        }

}
