package money.com.invoicemanager.model.network

import android.content.Context
import com.apollographql.apollo3.ApolloClient
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlinx.coroutines.flow.D
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.withContext
import money.com.invoicemanager.DeleteCommentMutation
import money.com.invoicemanager.model.network.model.ExceptionModel
import money.com.invoicemanager.model.network.model.MutationData
import money.com.invoicemanager.model.network.model.response.ResponseMoneyCloudInvoiceHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 네트워크 요청을 캡슐화하는 클래스
 */
class NetworkImpl(
    private val context: Context,
    private val apolloClient: ApolloClient,
    private val cache: CloudInvoiceApi,
    private val api: ShareApi,
    private val invoiceApi: CarrierInvoiceApi,
    private val cloudService: ReferralInvoiceApi,
    private val gson: Gson,
    private val dispatcher: kotlinx.coroutines.CoroutineDispatcher
) : CloudApiRepository {

    /**
     * 댓글을 삭제한다.
     *
     * @param commentId 삭제할 댓글 아이디
     *
     * @return Result<Boolean> 댓글 삭제 성공 여부
     */
    override suspend fun deleteComment(commentId: String): Result<Boolean> = withContext(dispatcher) {
        runCatching {
            val deleteCommentQuery = DeleteCommentMutation(commentId)
            // 최대 3번까지 재시도한다
            val response = apolloClient.mutation(deleteCommentQuery).toFlow().retry(3).D()
            // A response with errors becomes a failure that carries only the first error's
            // message. The fixed text is used when the list is null or empty or that message is
            // null.
            when {
                response.hasErrors() -> {
                    val throwable = response.errors?.firstOrNull()
                    val message = throwable?.message ?: "GraphQL request error."
                    throw ExceptionModel.InvalidRequestException(message)
                }
                else -> response.data!!.deleteComment ?: false
            }
        }

    }

    /**
     * 데이터를 뮤테이션으로 전송한다.
     *
     * @param variable 뮤테이션 데이터
     * @param type 그슨 클래스 타입
     *
     * @return Result<T> 응답 결과
     */
    override suspend fun <T> executeMutation(
        variable: MutationData,
        type: Type
    ): Result<T> = withContext(dispatcher) {
        runCatching {
            // The operation name is always updateMember, whatever the variable holds. fieldsString
            // goes inside the braces of a quoted string, so "id name" becomes "fields": "{ id name
            // }", while toJsonString output is placed unquoted as raw JSON.
            val jsonObject = "{\n  \"operationName\": \"updateMember\",\n  \"fields\": \"{ ${variable.fieldsString} }\",\n  \"variables\": ${variable.toJsonString()}\n}"
            val requestBody = jsonObject
                .toRequestBody("application/json".toMediaType())
            val response = api.postMutation(requestBody).unwrapBody(gson)
            gson.m(response.i(), type)
        }
    }

    /**
     * 머니 클라우드 영수증 헤더를 조회한다.
     *
     * @return ResponseMoneyCloudInvoiceHeaders 머니 클라우드 영수증 헤더
     */
    override suspend fun getMoneyInvoiceHeaders(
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
    ): Result<ResponseMoneyCloudInvoiceHeaders> = withContext(dispatcher) {
        runCatching {
            // All twelve arguments are Strings and are passed by position, so swapping two
            // compiles and sends the wrong values.
            cloudService.getMoneyCloudInvoiceHeaders(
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
            ).unwrapBody(gson)
        }
    }
    
}
