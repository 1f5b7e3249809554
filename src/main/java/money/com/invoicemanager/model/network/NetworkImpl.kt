/*
 * Implements CloudApiRepository by sending each request either to an Apollo GraphQL client or to
 * one of four Retrofit services, and returns every outcome as a Result instead of throwing.
 * GraphQL calls all follow one path: build the operation, turn it into a Flow, re-collect it when
 * collection throws, take one response, turn any GraphQL error into
 * ExceptionModel.InvalidRequestException, then return the non-null data. REST calls pass their
 * arguments straight to a service and reduce the Retrofit Response to its body with unwrapBody,
 * which throws HttpException or EmptyBodyException. Most methods run on the injected dispatcher
 * through withContext. Server URLs and the board id are read from Android string resources through
 * the context on each call, and the class keeps no mutable state.
 */
package money.com.invoicemanager.model.network

import android.content.Context
import android.os.Build
import app.inputtypes.PostInputType
import com.apollographql.apollo3.ApolloClient
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.withContext
import money.com.invoicemanager.CommentOnCommentMutation
import money.com.invoicemanager.CommentOnPostMutation
import money.com.invoicemanager.CreateOrUpdatePostMutation
import money.com.invoicemanager.DeleteCommentMutation
import money.com.invoicemanager.DeletePostMutation
import money.com.invoicemanager.EditCommentMutation
import money.com.invoicemanager.GetBoardQuery
import money.com.invoicemanager.GetCommentQuery
import money.com.invoicemanager.GetMessagesQuery
import money.com.invoicemanager.GetMyBoardQuery
import money.com.invoicemanager.GetPostCommentQuery
import money.com.invoicemanager.GetPostQuery
import money.com.invoicemanager.HidePostMutation
import money.com.invoicemanager.HideUserMutation
import money.com.invoicemanager.LikeCommentMutation
import money.com.invoicemanager.LikePostMutation
import money.com.invoicemanager.R
import money.com.invoicemanager.core.network.ServerUrls
import money.com.invoicemanager.model.network.model.EmptyBodyException
import money.com.invoicemanager.model.network.model.ExceptionModel
import money.com.invoicemanager.model.network.model.MutationData
import money.com.invoicemanager.model.network.model.ShareInfo
import money.com.invoicemanager.model.network.model.request.RequestCarrierRecord
import money.com.invoicemanager.model.network.model.request.RequestTreeRecord
import money.com.invoicemanager.model.network.model.response.ResponseCloudInvoiceDetails
import money.com.invoicemanager.model.network.model.response.ResponseCloudInvoiceHeaders
import money.com.invoicemanager.model.network.model.response.ResponseMoneyCloudInvoiceDetails
import money.com.invoicemanager.model.network.model.response.ResponseMoneyCloudInvoiceHeaders
import money.com.invoicemanager.model.network.model.response.ResponseMoneyCloudInvoiceHeadersWithDetails
import money.com.invoicemanager.model.network.model.response.ResponseUploadImage
import money.com.invoicemanager.model.network.model.response.ResponseXLabCloudInvoices
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * The dispatcher defaults to Dispatchers.IO; passing another one, such as a test dispatcher,
 * changes where every withContext block below runs. Each Retrofit service serves its own group of
 * calls: mofRetrofitService the cloud invoice headers and details, moneyInvoiceRetrofitService the
 * referral invoice calls, xLabInvoiceRetrofitService carrier binding and invoice pages, and
 * forumRetrofitService barcode lookup, tree records, image upload, share info and the raw
 * mutation. gson parses the raw mutation reply in executeMutation.
 */
class NetworkImpl (
		private val context: Context,
		private val apolloClient: ApolloClient,
		private val mofRetrofitService: CloudInvoiceApi,
		private val forumRetrofitService: ShareApi,
		private val xLabInvoiceRetrofitService: CarrierInvoiceApi,
		private val moneyInvoiceRetrofitService: ReferralInvoiceApi,
		private val gson: Gson,
		private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CloudApiRepository {

	/**
	 * Sends EditCommentMutation with the comment id and new text and returns its data; a network
	 * exception, a GraphQL error or missing data all end in a failed Result.
	 */
	override suspend fun editComment(
			commentId: String,
			message: String
	): Result<EditCommentMutation.Data> {
		return withContext(dispatcher) {
			kotlin.runCatching {
				// retry(3) re-collects the flow whenever collecting it throws, so one call can
				// make up to four attempts in total before the last exception escapes to
				// runCatching.
				val flow = apolloClient.mutation(mutation = EditCommentMutation(commentId, message))
						.toFlow()
						.retry(3)
				// first() takes the first emitted response and cancels the flow after it.
				val response = flow.first()
				// A non-empty error list counts as failure even when data also came back; only the
				// first error's message is kept, and the fixed text is used when that message is
				// missing.
				if (response.hasErrors()) {
					throw ExceptionModel.InvalidRequestException(
							response.errors?.firstOrNull()?.message ?: "GraphQL request error."
					)
				}
				// If the server sent neither errors nor data, this throws NullPointerException,
				// which runCatching turns into a failure.
				response.data!!
			}
		}
	}

	/**
	 * Passes all eleven string arguments to moneyInvoiceRetrofitService in the same order they
	 * arrive; nothing is checked or converted here.
	 */
	override suspend fun getMoneyInvoiceDetails(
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
	): Result<ResponseMoneyCloudInvoiceDetails> {
		return withContext(dispatcher) {
			kotlin.runCatching {
				val response = moneyInvoiceRetrofitService.getReferralInvoiceDetails(
						version, cardType, appID, expTimeStamp, action, timeStamp, barcodeString,
						invNum, invDate, uuid, password
				)
				// A status outside 200 to 299 becomes HttpException and an empty successful body
				// becomes EmptyBodyException, both returned as failures.
				response.unwrapBody(gson)
			}
		}
	}

	// Returns the body of a successful response, otherwise throws an HttpException.
	private fun <T : Response<R>, R : Any> T.unwrapBody(gson: Gson): R {
		// Retrofit treats codes 200 to 299 as successful; for example a 404 skips the body and
		// throws HttpException holding this response, so the failure still carries the status
		// code.
		if (isSuccessful) return requireBody()
		throw HttpException(this)
	}

	/**
	 * R is bound to Any so the returned body is non-null; a successful response without a body,
	 * such as a 204, ends in EmptyBodyException.
	 */
	private fun <T : Response<R>, R : Any> T.requireBody(): R =
			body() ?: throw EmptyBodyException()

	/**
	 * Loads one post by id through GetPostQuery, with the same retry and error handling as
	 * editComment.
	 */
	override suspend fun getPostDetail(postId: String): Result<GetPostQuery.GetPostData> {
		return withContext(dispatcher) {
			kotlin.runCatching {
				val flow = apolloClient.query(query = GetPostQuery(postId))
						.toFlow()
						.retry(3)
				val response = flow.first()
				if (response.hasErrors()) {
					throw ExceptionModel.InvalidRequestException(
							response.errors?.firstOrNull()?.message ?: "GraphQL request error."
					)
				}
				response.data!!
			}
		}
	}

    /**
     * Unlike getMoneyInvoiceDetails it takes no expTimeStamp, action or timeStamp and appends two
     * fixed client values; the try/catch yields the same Result shape as runCatching.
     */
    override suspend fun getMoneyInvoiceHeadersWithDetails(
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
            val response = moneyInvoiceRetrofitService.getReferralInvoicesWithDetails(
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

    /**
     * Looks up a barcode through forumRetrofitService at a URL taken from a string resource and
     * passed through ServerUrls.resolve; the body comes back as a list of untyped elements.
     */
    override suspend fun getCardInfo(barcode: String): Result<List<Any>> =
        withContext(dispatcher) {
            try {
                // A missing resource makes getString throw, which the catch returns as a failure
                // like any network error.
                val url = ServerUrls.resolve(context.getString(R.string.official_invoice_tree_server_url))
                val response = forumRetrofitService.queryBarcode(url, barcode)
                Result.success(response.unwrapBody(gson))
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }

    /**
     * Passes commentId and isLike to LikeCommentMutation as given and returns the raw mutation
     * data.
     */
    override suspend fun likeComment(commentId: String, isLike: Boolean): Result<LikeCommentMutation.Data> =
        withContext(dispatcher) {
            try {
                val response = apolloClient.mutation(
                    LikeCommentMutation(
                        commentId,
                        isLike
                    )
                ).toFlow().retry(3).first()
                if (response.hasErrors()) throw ExceptionModel.InvalidRequestException(
                    response.errors?.firstOrNull()?.message ?: "GraphQL request error."
                )
                Result.success(response.data!!)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }

    /**
     * Sends CommentOnCommentMutation with the parent comment id and the reply text.
     */
    override suspend fun replyComment(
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

            // errors is the same list hasErrors tests; it is held only to build the exception
            // message.
            val errors = response.errors
            if (response.hasErrors()) {
                throw ExceptionModel.InvalidRequestException(
                    errors?.firstOrNull()?.message ?: "GraphQL request error."
                )
            }

            response.data!!
        }
    }

    /**
     * Requests one page of invoices; year, month, filterPrized, pageIndex and pageCount reach
     * xLabInvoiceRetrofitService unchanged, so their valid ranges are whatever that service
     * accepts.
     */
    override suspend fun getXLabInvoices(
        barcode: String,
        year: Int,
        month: Int,
        filterPrized: Boolean,
        pageIndex: Int,
        pageCount: Int,
    ): Result<ResponseXLabCloudInvoices> = withContext(dispatcher) {
        kotlin.runCatching {
            xLabInvoiceRetrofitService.fetchInvoices(
                    barcode,
                    year,
                    month,
                    filterPrized,
                    pageIndex,
                    pageCount,
                ).unwrapBody(gson)
        }
    }

    override suspend fun getCommentList(
        commentId: String,
        first: Int,
        after: String?,
    ): Result<GetCommentQuery.Data> = withContext(dispatcher) {
        // A null cursor is sent as an empty string, so the first page goes out with after set to
        // "". GetCommentQuery takes commentId, after, first in that order, which differs from
        // GetMessagesQuery's first, after.
        kotlin.runCatching {
            // The GraphQL call is retried up to three times before it fails.
            val response = apolloClient.query(
                GetCommentQuery(commentId, after ?: "", first)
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
            val response = apolloClient.mutation(deleteCommentQuery).toFlow().retry(3).first()
            // The Boolean is true only when there are no errors and deleteComment is true; a null
            // deleteComment field becomes false rather than a failure.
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
        // The returned Result type is chosen by the caller's T; type must describe the same class,
        // because the compiler cannot check that T and type agree.
        runCatching {
            // The request JSON is built as text: operationName is fixed to updateMember,
            // fieldsString is wrapped in braces inside a quoted string, so "id name" gives "{ id
            // name }", and toJsonString() is inserted as-is as the variables value.
            val jsonObject = "{\n  \"operationName\": \"updateMember\",\n  \"fields\": \"{ ${variable.fieldsString} }\",\n  \"variables\": ${variable.toJsonString()}\n}"
            val requestBody = jsonObject
                .toRequestBody("application/json".toMediaType())
            // string() then reads the whole body as text and closes it, so the body can be read
            // only once.
            val response = forumRetrofitService.postMutation(requestBody).unwrapBody(gson)
            // Gson needs the explicit Type because T is erased at runtime; JSON that does not fit
            // type makes fromJson throw, which runCatching returns as a failure.
            gson.fromJson<T>(response.string(), type)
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
        // Same twelve-argument pass-through as getCloudInvoiceHeaders, but sent to
        // moneyInvoiceRetrofitService.
        runCatching {
            moneyInvoiceRetrofitService.getReferralInvoiceHeaders(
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
    

    /**
     * Requests first messages after the cursor; a null cursor is sent as an empty string.
     */
    override suspend fun getPostList(first: Int, after: String?): Result<GetMessagesQuery.Data> =
        withContext(dispatcher) {
            try {
                // single() waits for the flow to complete and throws if it emits no response or
                // more than one, and the catch returns that as a failure.
                val response = apolloClient.query(GetMessagesQuery(first, after ?: "")).toFlow().retry(3).single()
                if (!response.hasErrors()) {
                    Result.success(response.data!!)
                } else {
                    val msg = response.errors?.firstOrNull()?.message ?: "GraphQL request error."
                    throw ExceptionModel.InvalidRequestException(msg)
                }
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }

    /**
     * The return type is inferred as Result<ResponseBody> from the cast below.
     */
    override suspend fun bindCarrier(requestCarrierRecord: RequestCarrierRecord) =
        withContext(dispatcher) {
            try {
                val response = xLabInvoiceRetrofitService.registerCarrier(requestCarrierRecord)
                // A body of any other type fails this cast with ClassCastException, which the
                // catch returns as a failure.
                Result.success(response.unwrapBody(gson) as ResponseBody)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }

    /**
     * Always sends true as the second mutation argument and returns the hidePost field, with null
     * read as false; single() makes zero or several responses a failure.
     */
    override suspend fun hidePost(postId: String) = withContext(dispatcher) {
        try {
            val response = apolloClient.mutation(HidePostMutation(postId, true)).toFlow().retry(3).single()
            if (!response.hasErrors()) {
                Result.success(response.data!!.hidePost ?: false)
            } else {
                val msg = response.errors?.firstOrNull()?.message ?: "GraphQL request error."
                throw ExceptionModel.InvalidRequestException(msg)
            }
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Uses the same string-resource URL as getCardInfo but posts requestTreeRecord to it.
     */
    override suspend fun uploadTreeRecord(requestTreeRecord: RequestTreeRecord): Result<ResponseBody> = withContext(dispatcher) {
        try {
            val url = ServerUrls.resolve(context.getString(R.string.official_invoice_tree_server_url))
            val response = forumRetrofitService.postTreeRecord(url, requestTreeRecord)
            // Like bindCarrier, the cast makes any non-ResponseBody body a ClassCastException
            // inside the catch.
            Result.success(response.unwrapBody(gson) as ResponseBody)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * The board id comes from a string resource, so every page request targets that one configured
     * board; a null cursor is sent as "".
     */
    override suspend fun getPostsPage(first: Int, after: String?) = withContext(dispatcher) {
        runCatching {
            val response = apolloClient
                .query(GetBoardQuery(context.getString(R.string.official_board_id), first, after ?: ""))
                .toFlow()
                .retry(3)
                .first()

            if (response.hasErrors()) {
                throw ExceptionModel.InvalidRequestException(response.errors?.firstOrNull()?.message ?: "GraphQL request error.")
            }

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

            // As in deleteComment, a null deletePost field becomes false instead of a failure.
            response.data!!.deletePost ?: false
        }
    }

    /**
     * The Result type is inferred from the body type of mofRetrofitService.getCloudInvoiceHeaders.
     */
    override suspend fun getCloudInvoiceHeaders(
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
            mofRetrofitService.getCloudInvoiceHeaders(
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

    override suspend fun createPost(postInputType: PostInputType): Result<CreateOrUpdatePostMutation.Data> =
        withContext(dispatcher){
            runCatching {
                // Inside run, this is the Apollo response, so hasErrors, errors and data refer to
                // it; return@runCatching only makes the block's value explicit.
                return@runCatching apolloClient.mutation(CreateOrUpdatePostMutation(postInputType)).toFlow()
                    .retry(3).first().run {
                        if (hasErrors()) throw ExceptionModel.InvalidRequestException(errors?.firstOrNull()?.message ?: "GraphQL request error.")
                        data!!
                    }
            }
        }

    /**
     * Sends HideUserMutation with userId and true, then reduces the data to hideUser, with null
     * read as false. There is no withContext here, so this call runs on the caller's dispatcher.
     */
    override suspend fun blockUser(userId: String): Result<Boolean> =
        runCatching {
            return@runCatching apolloClient.mutation(HideUserMutation(userId,true)).
            toFlow().retry(3).first().run {
                if (hasErrors()) throw ExceptionModel.InvalidRequestException(errors?.firstOrNull()?.message ?: "GraphQL request error.")
                data!!
            }.hideUser ?: false
        }

    /**
     * Same shape as createPost, sending postId and message to CommentOnPostMutation.
     */
    override suspend fun createComment(postId:String,message:String): Result<CommentOnPostMutation.Data> =
        withContext(dispatcher){
            runCatching {
                return@runCatching apolloClient.mutation(CommentOnPostMutation(postId,message)).toFlow()
                    .retry(3).first().run {
                        if (hasErrors()) throw ExceptionModel.InvalidRequestException(errors?.firstOrNull()?.message ?: "GraphQL request error.")
                        data!!
                    }
            }
        }

    /**
     * Same eleven parameters as getMoneyInvoiceDetails, but sent to mofRetrofitService and
     * returned as ResponseCloudInvoiceDetails.
     */
    override suspend fun getCloudInvoiceDetails(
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
        return@withContext try {
            Result.success(
                mofRetrofitService.getCloudInvoiceDetails(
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
    /**
     * image is sent as the single multipart part; a non-2xx status or empty body is returned as a
     * failure.
     */
    override suspend fun uploadImage(image: MultipartBody.Part): Result<ResponseUploadImage> = withContext(dispatcher) {
        return@withContext try {
            // The upload target URL comes from a string resource, not from ShareApi.
            Result.success(
                forumRetrofitService.uploadImage(
                    ServerUrls.resolve(context.getString(R.string.official_image_server_url)),
                    image
                ).unwrapBody(gson)
            )
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    /**
     * Named arguments keep postId and isLike from being swapped in LikePostMutation.
     */
    override suspend fun likePost(
        postId: String,
        isLike: Boolean
    ): Result<LikePostMutation.LikePostData> = withContext(dispatcher) {
        return@withContext try {
            // Retries the mutation up to three times before taking the first response
            val response = apolloClient.mutation(
                LikePostMutation(
                    postId = postId,
                    isLike = isLike
                )
            ).toFlow().retry(3).first()
            if (response.hasErrors()) {
                throw ExceptionModel.InvalidRequestException(
                    response.errors?.firstOrNull()?.message ?: "GraphQL request error."
                )
            }
            Result.success(response.data!!)
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    override suspend fun getFollowers(first: Int, after: String?): Result<GetMyBoardQuery.Data> =
        withContext(dispatcher) {
            return@withContext runCatching {
                // The board id is read from resources on every call, so a change in the resource
                // applies to the next request.
                val getOfficialBoardId = context.getString(R.string.official_board_id)
                // Passes first and the cursor, with null sent as "", together with that board id.
                val myBoardResponse = apolloClient.query(
                    GetMyBoardQuery(getOfficialBoardId, first, after ?: "")
                ).toFlow().retry(3).first()

                // Check whether the GraphQL response contains any errors
                if (myBoardResponse.hasErrors()) {
                    throw ExceptionModel.InvalidRequestException(myBoardResponse.errors?.firstOrNull()?.message ?: "GraphQL request error.")
                }
                myBoardResponse.data!!
            }
        }

    /**
     * GetPostCommentQuery takes postId, after, first, the same order as GetCommentQuery.
     */
    override suspend fun getCommentsPage(postId: String, first: Int, after: String?): Result<GetPostCommentQuery.GetPostCommentData> =
        withContext(dispatcher) {
            return@withContext runCatching {
                val commentResponse = apolloClient.query(
                    GetPostCommentQuery(postId, after ?: "", first)
                ).toFlow().retry(3).first()

                // Check whether the GraphQL response contains any errors
                if (commentResponse.hasErrors()) {
                    throw ExceptionModel.InvalidRequestException(commentResponse.errors?.firstOrNull()?.message ?: "GraphQL request error.")
                }
                commentResponse.data!!
            }
        }

    override suspend fun shareInvoice(shareInfo: ShareInfo): Result<ResponseBody> =
        withContext(dispatcher) {
            return@withContext runCatching {
                // Posts shareInfo to the log server URL from a string resource; a body that is not
                // a ResponseBody fails the cast inside runCatching.
                forumRetrofitService.postShareInfo(ServerUrls.resolve(context.getString(R.string.official_log_server_url)), shareInfo).unwrapBody(gson)
                    as ResponseBody
            }
        }
}
