/*
 * Declares the suspend remote operations the app uses to send behavior and interaction logs, read
 * notifications and tasks, sync member cards, query barcode and gift-card data, and upload
 * invoices. Every method is suspend, so it must be called from a coroutine or another suspend
 * function. Results come back as network model types, while member cards go up as the domain
 * MemberCard. Most calls identify the client by barcode and uuid, and several also take a
 * moneyToken that may be null.
 */
package money.com.invoicemanager.core.network

import java.security.NoSuchAlgorithmException
import money.com.invoicemanager.core.model.membercard.MemberCard
import money.com.invoicemanager.core.network.model.NetworkBarcodeStatus
import money.com.invoicemanager.core.network.model.NetworkBehaviorLogItem
import money.com.invoicemanager.core.network.model.NetworkGiftCardCampaignResponse
import money.com.invoicemanager.core.network.model.NetworkGiftCardListResponse
import money.com.invoicemanager.core.network.model.NetworkGiftCardMissionResponse
import money.com.invoicemanager.core.network.model.NetworkGiftCardRewardBoardResponse
import money.com.invoicemanager.core.network.model.NetworkInvoiceUploadResponse
import money.com.invoicemanager.core.network.model.NetworkLogBehavior
import money.com.invoicemanager.core.network.model.NetworkLogInteraction
import money.com.invoicemanager.core.network.model.NetworkLogPolicy
import money.com.invoicemanager.core.network.model.NetworkMemberCardUploadResult
import money.com.invoicemanager.core.network.model.NetworkNotificationResource
import money.com.invoicemanager.core.network.model.NetworkNotificationStatus
import money.com.invoicemanager.core.network.model.NetworkTaskContent
import money.com.invoicemanager.core.network.model.NetworkTaskResource

// Remote calls for behavior logs, notifications, tasks, member cards, gift cards and invoices.
interface NetworkApi {

    @Throws(NoSuchAlgorithmException::class)
    suspend fun uploadLogPolicy(
        barcode: String,
        uuid: String,
        isAgreePrivacyPolicy: Boolean,
        isSubscribeNewsletter: Boolean,
    ): NetworkLogPolicy

    /**
     * The interaction is a plain String, and this signature puts no limit on its values.
     */
    @Throws(NoSuchAlgorithmException::class)
    suspend fun uploadLogInteraction(
        barcode: String,
        uuid: String,
        notificationId: Int,
        interaction: String,
    ): NetworkLogInteraction

    @Throws(NoSuchAlgorithmException::class)
    suspend fun uploadLogBehavior(
        barcode: String,
        uuid: String,
        behavior: String,
    ): NetworkLogBehavior

    /**
     * Unlike the other log uploads, this one takes no barcode or uuid and returns Unit, so the
     * caller gets no response body back.
     */
    suspend fun uploadBehaviorLogs(
        moneyToken: String?,
        behaviorLogs: Array<NetworkBehaviorLogItem>,
        agent: String,
    )

    /**
     * Category, offset and limit are nullable, so a caller can pass null for them, while columns
     * must always be given, even as an empty list.
     */
    @Throws(NoSuchAlgorithmException::class)
    suspend fun getNotifications(
        barcode: String,
        uuid: String,
        columns: List<String>,
        category: String?,
        offset: Int?,
        limit: Int?,
    ): NetworkNotificationResource

    @Throws(NoSuchAlgorithmException::class)
    suspend fun getNotificationStatus(
        barcode: String,
        uuid: String,
        type: String,
        groupBy: String,
    ): NetworkNotificationStatus

    /**
     * isExpired and isParticipate are nullable Ints rather than Booleans, so a caller passes
     * numbers or null for them.
     */
    @Throws(NoSuchAlgorithmException::class)
    suspend fun getTasks(
        barcode: String,
        uuid: String,
        offset: Int?,
        limit: Int?,
        columns: List<String>,
        isExpired: Int?,
        isParticipate: Int?,
    ): NetworkTaskResource

    @Throws(NoSuchAlgorithmException::class)
    suspend fun getTaskContent(
        barcode: String,
        uuid: String,
        id: Int,
    ): NetworkTaskContent

    @Throws(NoSuchAlgorithmException::class)
    suspend fun uploadMemberCards(
        moneyToken: String?,
        barcode: String,
        uuid: String,
        memberCards: List<MemberCard>,
        modifyTimeInSec: Long,
    ): NetworkMemberCardUploadResult

    /**
     * The argument order is uuid before barcode, the reverse of most other methods here, so
     * positional calls must follow this order.
     */
    @Throws(NoSuchAlgorithmException::class)
    suspend fun getBarcodeStatus(
        moneyToken: String?,
        uuid: String,
        barcode: String,
    ):NetworkBarcodeStatus

    suspend fun getGiftCardList(
        moneyToken: String?,
        barcode: String,
        agent: String,
    ):NetworkGiftCardListResponse

    suspend fun getGiftCardCampaign(
        moneyToken: String?,
        agent: String,
        os: String,
        invPeriod: String,
        barcode: String,
        uuid: String,
        mac: String,

        ):NetworkGiftCardCampaignResponse

    suspend fun getGiftCardMissions(
        moneyToken: String?,
        agent: String,
        os: String,
        barcode: String,
        uuid: String,
        mac: String,
        ):NetworkGiftCardMissionResponse

    suspend fun getGiftCardRewardBoard(
        moneyToken: String?,
        agent: String,
        os: String,
        barcode: String,
        uuid: String,
        mac: String,

        ):NetworkGiftCardRewardBoardResponse

    /**
     * Takes the same identifiers as getGiftCardRewardBoard plus a latitude and longitude, and
     * returns the same response type.
     */
    suspend fun getNearbyGiftCardRewardBoard(
        moneyToken: String?,
        agent: String,
        os: String,
        barcode: String,
        uuid: String,
        mac: String,
        lat:Double,
        lng:Double
        ):NetworkGiftCardRewardBoardResponse


    /**
     * Passes an aaid where most other calls take a barcode, together with the invoice as one raw
     * string.
     */
    @Throws(NoSuchAlgorithmException::class)
    suspend fun uploadInvoice(
        moneyToken: String?,
        aaid: String,
        uuid: String,
        invoiceRawString: String,
    ): NetworkInvoiceUploadResponse
}
