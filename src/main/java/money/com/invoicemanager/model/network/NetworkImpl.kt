package money.com.invoicemanager.model.network

import android.content.Context
import com.apollographql.apollo3.ApolloClient
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.withContext
import money.com.invoicemanager.EditCommentMutation
import money.com.invoicemanager.GetPostQuery
import money.com.invoicemanager.model.network.model.EmptyBodyException
import money.com.invoicemanager.model.network.model.ExceptionModel
import money.com.invoicemanager.model.network.model.response.ResponseMoneyCloudInvoiceDetails
import retrofit2.HttpException
import retrofit2.Response

class NetworkImpl (
		private val context: Context,
		private val apolloClient: ApolloClient,
		private val mofRetrofitService: CloudInvoiceApi,
		private val forumRetrofitService: ShareApi,
		private val xLabInvoiceRetrofitService: CarrierInvoiceApi,
		private val moneyInvoiceRetrofitService: ReferralInvoiceApi,
		private val gson: Gson,
		private val dispatcher: CoroutineDispatcher
) : CloudApiRepository {

	override suspend fun editComment(
			commentId: String,
			message: String
	): Result<EditCommentMutation.Data> {
		return withContext(dispatcher) {
			kotlin.runCatching {
				// retry re-collects the flow after a thrown failure, so this makes up to four
				// attempts in total. A response that merely carries GraphQL errors is not retried.
				val flow = apolloClient.mutation(mutation = EditCommentMutation(commentId, message))
						.toFlow()
						.retry(3)
				val response = flow.first()
				// GraphQL errors come back inside a normal response. Only the first message is
				// kept, with a fixed fallback when it has none.
				if (response.hasErrors()) {
					throw ExceptionModel.InvalidRequestException(
							response.errors?.firstOrNull()?.message ?: "GraphQL request error."
					)
				}
				// With no errors but null data, this throws NullPointerException, which
				// runCatching turns into a failed Result.
				response.data!!
			}
		}
	}

	override suspend fun getMoneyCloudInvoiceDetails(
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
				val response = moneyInvoiceRetrofitService.getMoneyCloudInvoiceDetails(
						version, cardType, appID, expTimeStamp, action, timeStamp, barcodeString,
						invNum, invDate, uuid, password
				)
				response.extractBody(gson)
			}
		}
	}

	// Returns the body of a successful response, otherwise throws an HttpException.
	private fun <T : Response<R>, R : Any> T.extractBody(gson: Gson): R {
		// A 2xx response with no body, such as a 204, fails with EmptyBodyException instead of
		// returning null.
		if (isSuccessful) return requireBody()
		throw HttpException(this)
	}

	private fun <T : Response<R>, R : Any> T.requireBody(): R =
			body() ?: throw EmptyBodyException()

	override suspend fun getPost(postId: String): Result<GetPostQuery.GetPostData> {
		return withContext(dispatcher) {
			kotlin.runCatching {
				// Retry and error handling work the same as in editComment.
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
}
