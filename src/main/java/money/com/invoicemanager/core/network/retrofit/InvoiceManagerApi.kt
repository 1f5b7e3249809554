/*
 * Declares the Retrofit endpoints for the backend. They cover gift cards and missions, the task
 * center, notifications, barcode status checks, several logging calls, raw invoice upload and
 * membership card sync. Every method is a suspend function, so it must be called from a coroutine.
 * Methods returning a model type get a deserialized body and throw on a non-2xx status, while
 * methods returning Response hand the status back to the caller. Two auth headers recur: X-MONEY
 * takes a nullable token and X-MMONEY a required account token. Most calls also carry agent, os
 * and device identifiers such as uuid, barcode and mac.
 */
package money.com.invoicemanager.core.network.retrofit

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonElement
import money.com.invoicemanager.core.network.model.NetworkBarcodeStatus
import money.com.invoicemanager.core.network.model.NetworkGiftCardCampaignResponse
import money.com.invoicemanager.core.network.model.NetworkGiftCardListResponse
import money.com.invoicemanager.core.network.model.NetworkGiftCardMissionResponse
import money.com.invoicemanager.core.network.model.NetworkGiftCardRewardBoardResponse
import money.com.invoicemanager.core.network.model.NetworkInvoiceUploadResponse
import money.com.invoicemanager.core.network.model.NetworkLogBehavior
import money.com.invoicemanager.core.network.model.NetworkLogInteraction
import money.com.invoicemanager.core.network.model.NetworkLogPolicy
import money.com.invoicemanager.core.network.model.NetworkNotificationResource
import money.com.invoicemanager.core.network.model.NetworkNotificationStatus
import money.com.invoicemanager.core.network.model.NetworkTaskContent
import money.com.invoicemanager.core.network.model.NetworkTaskResource
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface InvoiceManagerApi {

    // ── Gift card ──

    @GET("/gift-card/list")
    suspend fun getGiftCards(
        @Header("X-MONEY") authToken: String?,
        @Query("barcode") barcode: String,
        @Query("agent") agent: String,
    ): NetworkGiftCardListResponse

    @POST("/gift-card-mission/list")
    @FormUrlEncoded
    suspend fun getGiftCardMissions(
        @Header("X-MONEY") authToken: String?,
        @Query("agent") agent: String,
        @Query("os") os: String,
        @Field("barcode") barcode: String,
        @Field("uuid") uuid: String,
        @Field("mac") mac: String,
    ): NetworkGiftCardMissionResponse

    /**
     * Posts to the same path as getGiftCardRewardBoardByLocation but sends only barcode, uuid and
     * mac, with no coordinates.
     */
    @POST("/gift-card-mission/list-for-home")
    @FormUrlEncoded
    suspend fun getGiftCardRewardBoard(
        @Header("X-MONEY") authToken: String?,
        @Query("agent") agent: String,
        @Query("os") os: String,
        @Field("barcode") barcode: String,
        @Field("uuid") uuid: String,
        @Field("mac") mac: String,
    ): NetworkGiftCardRewardBoardResponse

    /**
     * The invoice period travels in the query string next to agent and os, while the device
     * identifiers go in the form body.
     */
    @POST("/gift-card-mission/get-campaign-list")
    @FormUrlEncoded
    suspend fun getGiftCardCampaigns(
        @Header("X-MONEY") authToken: String?,
        @Query("agent") agent: String,
        @Query("os") os: String,
        @Query("inv_period") invoicePeriod: String,
        @Field("barcode") barcode: String,
        @Field("uuid") uuid: String,
        @Field("mac") mac: String,
    ): NetworkGiftCardCampaignResponse

    /**
     * Same endpoint as getGiftCardRewardBoard with lat and lng added as form fields. The Doubles
     * are written as their text form, so 25.03 is sent as "25.03".
     */
    @POST("/gift-card-mission/list-for-home")
    @FormUrlEncoded
    suspend fun getGiftCardRewardBoardByLocation(
        @Header("X-MONEY") authToken: String?,
        @Query("agent") agent: String,
        @Query("os") os: String,
        @Field("barcode") barcode: String,
        @Field("uuid") uuid: String,
        @Field("mac") mac: String,
        @Field("lat") latitude: Double,
        @Field("lng") longitude: Double,
    ): NetworkGiftCardRewardBoardResponse

    /**
     * The fixed Content-Type header marks the body as JSON, and the JsonElement is encoded by
     * whatever converter the Retrofit instance registers. Because it returns Response, a non-2xx
     * status does not throw, so callers must check isSuccessful themselves.
     */
    @Headers("Content-Type: application/json")
    @POST("/gift-card/behavior-log")
    suspend fun postGiftCardBehaviorLog(
        @Header("X-MONEY") authToken: String?,
        @Body body: JsonElement,
        @Query("agent") agent: String,
        @Query("opt") action: String,
    ): Response<JsonElement>

    // ── Task center ──

    @GET("/task-center/list")
    suspend fun getTaskList(
        @Header("X-MMONEY") accountToken: String,
        @Query("barcode") barcode: String,
        @Query("uuid") uuid: String,
        @Query("agent") agent: String,
        @Query("os") os: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("columns") columns: String?,
        @Query("is_expired") isExpired: Int?,
        @Query("is_participate") isParticipate: Int?,
    ): NetworkTaskResource

    /**
     * Fetches a single task by its numeric id, sent as the id query parameter. Unlike the list
     * call, it needs no paging or filter arguments.
     */
    @GET("/task-center/detail")
    suspend fun getTaskDetail(
        @Header("X-MMONEY") accountToken: String,
        @Query("barcode") barcode: String,
        @Query("uuid") uuid: String,
        @Query("agent") agent: String,
        @Query("os") os: String,
        @Query("id") taskId: Int,
    ): NetworkTaskContent

    // ── Notifications ──

    @GET("/notify-center/notification")
    suspend fun getNotifications(
        @Header("X-MMONEY") accountToken: String,
        @Query("barcode") barcode: String,
        @Query("uuid") uuid: String,
        @Query("agent") agent: String,
        @Query("os") os: String,
        @Query("columns") columns: String?,
        @Query("category") category: String?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
    ): NetworkNotificationResource

    // ── Barcode ──

    @POST("/api-referral/barcode-status-checking")
    @FormUrlEncoded
    suspend fun getBarcodeStatus(
        @Header("X-MONEY") authToken: String?,
        @Header("X-MMONEY") accountToken: String,
        @Query("uuid") uuid: String,
        @Query("agent") agent: String,
        @Query("os") os: String,
        @Field("barcode") barcode: String,
    ): NetworkBarcodeStatus

    // ── Logging ──

    @POST("/behavior/log")
    @FormUrlEncoded
    suspend fun postBehaviorLog(
        @Header("X-MMONEY") accountToken: String,
        @Query("barcode") barcode: String,
        @Query("uuid") uuid: String,
        @Query("agent") agent: String,
        @Query("os") os: String,
        @Field("behavior_name") behaviorName: String,
    ): NetworkLogBehavior

    /**
     * Both type and group_by are required, non-null strings, so each is always present in the
     * query.
     */
    @GET("/notify-center/event-statistic")
    suspend fun getEventStatistics(
        @Header("X-MMONEY") accountToken: String,
        @Query("barcode") barcode: String,
        @Query("uuid") uuid: String,
        @Query("agent") agent: String,
        @Query("os") os: String,
        @Query("type") eventType: String,
        @Query("group_by") groupBy: String,
    ): NetworkNotificationStatus

    /**
     * Records one event against a notification: noteId is sent as decimal text in the note_id
     * field, and the event name goes in the event field.
     */
    @POST("/notify-center/event-log")
    @FormUrlEncoded
    suspend fun postEventLog(
        @Header("X-MMONEY") accountToken: String,
        @Query("barcode") barcode: String,
        @Query("uuid") uuid: String,
        @Query("agent") agent: String,
        @Query("os") os: String,
        @Field("note_id") noteId: Int,
        @Field("event") eventType: String,
    ): NetworkLogInteraction

    /**
     * isAgreed and isSubscribed are Ints sent as decimal form text, so 1 becomes "1". Here barcode
     * goes in the body rather than the query.
     */
    @POST("/money-common-api/policy-log")
    @FormUrlEncoded
    suspend fun postPolicyLog(
        @Header("X-MMONEY") accountToken: String,
        @Query("uuid") uuid: String,
        @Query("agent") agent: String,
        @Query("os") os: String,
        @Field("barcode") barcode: String,
        @Field("is_agreed") isAgreed: Int,
        @Field("is_subscribed") isSubscribed: Int,
    ): NetworkLogPolicy

    // ── Invoice upload ──

    @POST("/a/invraw")
    @FormUrlEncoded
    suspend fun uploadInvoiceRaw(
        @Query("access_token") accessToken: String?,
        @Query("mac") mac: String,
        @Field("agent") agent: String,
        @Field("os") os: String,
        @Field("aaid") adId: String,
        @Field("uuid") uuid: String,
        @Field("raw") rawData: String,
    ): NetworkInvoiceUploadResponse

    // ── Membership card ──

    @POST("/membership-card/sync")
    @FormUrlEncoded
    suspend fun syncMembershipCard(
        @Header("X-MONEY") authToken: String?,
        @Header("X-MMONEY") accountToken: String,
        @Query("uuid") uuid: String,
        @Query("agent") agent: String,
        @Query("os") os: String,
        @Field("barcode") barcode: String,
        @Field("last_modified_time") lastModifiedTime: String,
        @Field("sync_data") syncData: String,
    ): Response<JsonObject>
}
