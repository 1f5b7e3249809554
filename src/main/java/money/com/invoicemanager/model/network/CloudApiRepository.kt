/*
 * Declares the suspend calls the app uses for cloud invoice lookups, XLab invoice paging, card
 * info, sharing, and community posts and comments. Every method returns a kotlin Result, which
 * reports success or failure as a value. The two cloud methods and the first two money methods
 * take the same parameters, in the same order, as the matching CloudInvoiceApi and
 * ReferralInvoiceApi calls. The community methods return generated GraphQL data types.
 */
package money.com.invoicemanager.model.network

import app.inputtypes.PostInputType
import money.com.invoicemanager.CommentOnCommentMutation
import money.com.invoicemanager.CommentOnPostMutation
import money.com.invoicemanager.CreateOrUpdatePostMutation
import money.com.invoicemanager.EditCommentMutation
import money.com.invoicemanager.GetBoardQuery
import money.com.invoicemanager.GetCommentQuery
import money.com.invoicemanager.GetMessagesQuery
import money.com.invoicemanager.GetMyBoardQuery
import money.com.invoicemanager.GetPostCommentQuery
import money.com.invoicemanager.GetPostQuery
import money.com.invoicemanager.LikeCommentMutation
import money.com.invoicemanager.LikePostMutation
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
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import java.lang.reflect.Type

interface CloudApiRepository {
    // ========== Cloud Invoice APIs ==========
    suspend fun getCardInfo(barcode: String): Result<List<Any>>
    suspend fun getPostDetail(postId: String): Result<GetPostQuery.GetPostData>

    /**
     * Parameters match CloudInvoiceApi.getCloudInvoiceHeaders one for one; barcodeString and
     * password are the values that interface sends as the cardNo and cardEncrypt form fields.
     */
    suspend fun getCloudInvoiceHeaders(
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
    ): Result<ResponseCloudInvoiceHeaders>

    /**
     * Shares its first seven parameters with the header call, but picks a single invoice by invNum
     * and invDate in place of the date range and winning filter.
     */
    suspend fun getCloudInvoiceDetails(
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
    ): Result<ResponseCloudInvoiceDetails>

    /**
     * Same parameter list as ReferralInvoiceApi.getReferralInvoiceHeaders, whose response type
     * this Result wraps.
     */
    suspend fun getMoneyInvoiceHeaders(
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
    ): Result<ResponseMoneyCloudInvoiceHeaders>

    /**
     * Takes the same parameters, in the same order, as getCloudInvoiceDetails, but wraps the
     * ResponseMoneyCloudInvoiceDetails type that ReferralInvoiceApi returns.
     */
    suspend fun getMoneyInvoiceDetails(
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
    ): Result<ResponseMoneyCloudInvoiceDetails>

    /**
     * Has no expTimeStamp, action or timeStamp. ReferralInvoiceApi.getReferralInvoicesWithDetails
     * also needs agent and os, which a caller here does not supply.
     */
    suspend fun getMoneyInvoiceHeadersWithDetails(
        version: String,
        cardType: String,
        appID: String,
        barcodeString: String,
        startDate: String,
        endDate: String,
        onlyWinningInv: String,
        uuid: String,
        password: String
    ): Result<ResponseMoneyCloudInvoiceHeadersWithDetails>

    // ========== XLab APIs ==========
    suspend fun getXLabInvoices(
        barcode: String,
        year: Int,
        month: Int,
        filterPrized: Boolean,
        pageIndex: Int,
        pageCount: Int
    ): Result<ResponseXLabCloudInvoices>

    // ========== Community APIs ==========
    suspend fun shareInvoice(shareInfo: ShareInfo): Result<ResponseBody>

    /**
     * The Result carries the raw ResponseBody, so any parsing of the reply is left to the caller;
     * bindCarrier below works the same way.
     */
    suspend fun uploadTreeRecord(requestTreeRecord: RequestTreeRecord): Result<ResponseBody>

    suspend fun bindCarrier(requestCarrierRecord: RequestCarrierRecord): Result<ResponseBody>

    /**
     * blockUser, deletePost and hidePost carry only a Boolean in their Result, with no response
     * payload.
     */
    suspend fun blockUser(userId: String): Result<Boolean>

    suspend fun uploadImage(image: MultipartBody.Part): Result<ResponseUploadImage>

    suspend fun createPost(postInputType: PostInputType): Result<CreateOrUpdatePostMutation.Data>

    suspend fun deletePost(postId: String): Result<Boolean>

    /**
     * Likes the post, or takes the like back when isLike is false.
     */
    suspend fun likePost(postId: String, isLike: Boolean): Result<LikePostMutation.LikePostData>

    suspend fun hidePost(postId: String): Result<Boolean>

    /**
     * createComment targets a post by postId, while replyComment targets an existing comment by
     * commentId; both send the message text.
     */
    suspend fun createComment(
        postId: String,
        message: String
    ): Result<CommentOnPostMutation.Data>

    suspend fun replyComment(
        commentId: String,
        message: String
    ): Result<CommentOnCommentMutation.Data>

    /**
     * The paged reads take a count, first, and a nullable after cursor, so a caller can start with
     * no cursor.
     */
    suspend fun getCommentsPage(
        postId: String,
        first: Int,
        after: String?
    ): Result<GetPostCommentQuery.GetPostCommentData>

    suspend fun getCommentList(
        commentId: String,
        first: Int,
        after: String?
    ): Result<GetCommentQuery.Data>

    suspend fun likeComment(
        commentId: String,
        isLike: Boolean
    ): Result<LikeCommentMutation.Data>

    suspend fun editComment(
        commentId: String,
        message: String
    ): Result<EditCommentMutation.Data>

    suspend fun deleteComment(commentId: String): Result<Boolean>

    suspend fun getPostsPage(
        first: Int,
        after: String?
    ): Result<GetBoardQuery.Data>

    suspend fun getFollowers(
        first: Int,
        after: String?
    ): Result<GetMyBoardQuery.Data>

    suspend fun getPostList(
        first: Int,
        after: String?
    ): Result<GetMessagesQuery.Data>

    /**
     * T is erased at runtime, so the caller passes a reflect Type standing for T. The two must
     * describe the same class, because nothing in the signature ties them together.
     */
    suspend fun <T> executeMutation(variable: MutationData, type: Type): Result<T>
}
