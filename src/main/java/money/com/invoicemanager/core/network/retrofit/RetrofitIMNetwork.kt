/*
 * Implements NetworkApi by mapping each call onto one InvoiceManagerApi Retrofit client, which is
 * built once per instance over the injected OkHttp call factory and decodes responses with the
 * injected Json instance. Most methods only fill in shared request fields. The optional money
 * token goes through bearerHeader, uuid becomes an account token via deriveRequestId, and agent
 * and os strings are built from fixed app and platform names. uploadBehaviorLogs splits its input
 * into one request per opt value, and uploadMemberCards reads the HTTP and body status codes
 * itself instead of returning the response. Between calls, an instance keeps only the built client
 * and a Gson instance.
 */
package money.com.invoicemanager.core.network.retrofit

import android.content.Context
import android.os.Build
import app.util.versionName
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import money.com.invoicemanager.core.model.membercard.MemberCard
import money.com.invoicemanager.core.network.NetworkApi
import money.com.invoicemanager.core.network.model.NetworkBarcodeStatus
import money.com.invoicemanager.core.network.model.NetworkBehaviorLogItem
import money.com.invoicemanager.core.network.model.NetworkBehaviorLogPostBody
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
import money.com.invoicemanager.core.network.model.toNetworkMemberCard
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.HttpException
import money.com.invoicemanager.core.network.ServerUrls
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

class RetrofitIMNetwork(
  private val appContext: Context,
  json: Json,
  okhttpCallFactory: Call.Factory
) : NetworkApi {

  /**
   * These are fixed names. Most requests send them suffixed, as "android/<SDK_INT>" and
   * "ebarcode/<versionName>", while getBarcodeStatus, uploadLogPolicy and uploadMemberCards send
   * them bare.
   */
  private val platformName = "android"
  private val appName = "ebarcode"
  /**
   * Only uploadMemberCards uses this, both to serialize the cards and to parse a 205 body; every
   * other response goes through the Json converter.
   */
  private val gson = Gson()

  /**
   * Built once at construction. ServerUrls.resolve receives the default host, and every
   * InvoiceManagerApi response is decoded with the injected Json using the application/json media
   * type.
   */
  private val api = Retrofit.Builder()
    .baseUrl(ServerUrls.resolve("https://www.invoice-api.example"))
    .callFactory(okhttpCallFactory)
    .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
    .build()
    .create(InvoiceManagerApi::class.java)

  override suspend fun getGiftCardMissions(
    moneyToken: String?,
    agent: String,
    os: String,
    barcode: String,
    uuid: String,
    mac: String
  ): NetworkGiftCardMissionResponse {
    // A null token stays null, so authToken is passed as null instead of a formatted value; the
    // other gift card and sync methods follow the same pattern.
    val bearer = moneyToken?.let(::bearerHeader)
    return api.getGiftCardMissions(
      authToken = bearer,
      agent = agent,
      os = os,
      barcode = barcode,
      uuid = uuid,
      mac = mac
    )
  }

  override suspend fun getGiftCardRewardBoard(
    moneyToken: String?,
    agent: String,
    os: String,
    barcode: String,
    uuid: String,
    mac: String
  ): NetworkGiftCardRewardBoardResponse {
    val bearer = moneyToken?.let(::bearerHeader)
    return api.getGiftCardRewardBoard(
      authToken = bearer,
      agent = agent,
      os = os,
      barcode = barcode,
      uuid = uuid,
      mac = mac
    )
  }

  override suspend fun getGiftCardCampaign(
    moneyToken: String?,
    agent: String,
    os: String,
    invPeriod: String,
    barcode: String,
    uuid: String,
    mac: String
  ): NetworkGiftCardCampaignResponse {
    val bearer = moneyToken?.let(::bearerHeader)
    return api.getGiftCardCampaigns(
      authToken = bearer,
      agent = agent,
      os = os,
      invoicePeriod = invPeriod,
      barcode = barcode,
      uuid = uuid,
      mac = mac
    )
  }

  override suspend fun getNearbyGiftCardRewardBoard(
    moneyToken: String?,
    agent: String,
    os: String,
    barcode: String,
    uuid: String,
    mac: String,
    lat: Double,
    lng: Double
  ): NetworkGiftCardRewardBoardResponse {
    val bearer = moneyToken?.let(::bearerHeader)
    return api.getGiftCardRewardBoardByLocation(
      authToken = bearer,
      agent = agent,
      os = os,
      barcode = barcode,
      uuid = uuid,
      mac = mac,
      latitude = lat,
      longitude = lng
    )
  }

  override suspend fun getGiftCardList(
    moneyToken: String?,
    barcode: String,
    agent: String
  ): NetworkGiftCardListResponse {
    val bearer = moneyToken?.let(::bearerHeader)
    return api.getGiftCards(
      authToken = bearer,
      barcode = barcode,
      agent = agent
    )
  }

  override suspend fun getBarcodeStatus(
    moneyToken: String?,
    uuid: String,
    barcode: String
  ): NetworkBarcodeStatus {
    val bearer = moneyToken?.let(::bearerHeader)
    // Unlike the log and task methods, this call sends agent and os without version suffixes.
    return api.getBarcodeStatus(
      authToken = bearer,
      accountToken = deriveRequestId(uuid),
      uuid = uuid,
      agent = appName,
      os = platformName,
      barcode = barcode
    )
  }

  override suspend fun uploadLogInteraction(
    barcode: String,
    uuid: String,
    notificationId: Int,
    interaction: String
  ): NetworkLogInteraction {
    // Agent and os include the app version and Android API level, so os becomes "android/34" on
    // API 34. versionName is read from appContext on every call.
    return api.postEventLog(
      accountToken = deriveRequestId(uuid),
      barcode = barcode,
      uuid = uuid,
      agent = "${appName}/${appContext.versionName()}",
      os = "${platformName}/${Build.VERSION.SDK_INT}",
      noteId = notificationId,
      eventType = interaction
    )
  }

  override suspend fun uploadBehaviorLogs(
    moneyToken: String?,
    behaviorLogs: Array<NetworkBehaviorLogItem>,
    agent: String
  ) {
    // groupBy keeps the order in which each opt first appears. Items with opts A, null, A
    // therefore produce two sequential requests: A with two bodies, then the null group sent under
    // getOptGiftCard(). An empty array sends nothing, and a request that throws stops the
    // remaining groups.
    val bearer = moneyToken?.let(::bearerHeader)
    // One request per opt group.
    behaviorLogs.groupBy { it.opt }.mapValues { (_, item) ->
      item.map(NetworkBehaviorLogItem::toPostBody)
    }.forEach { (opt, items) ->
      val json = Json.encodeToJsonElement(ListSerializer(NetworkBehaviorLogPostBody.serializer()), items)
      // The list is encoded with the default Json instance, not the injected one used by the
      // converter. A null-opt group and a group whose opt already equals getOptGiftCard() are
      // still sent as two separate requests.
      api.postGiftCardBehaviorLog(
        authToken = bearer,
        body = json,
        agent = agent,
        action = opt ?: NetworkBehaviorLogItem.getOptGiftCard()
      )
    }
  }

  override suspend fun uploadLogPolicy(
    barcode: String,
    uuid: String,
    isAgreePrivacyPolicy: Boolean,
    isSubscribeNewsletter: Boolean
  ): NetworkLogPolicy {
    // The two booleans are sent as 1 or 0 flags.
    return api.postPolicyLog(
      accountToken = deriveRequestId(uuid),
      uuid = uuid,
      agent = appName,
      os = platformName,
      barcode = barcode,
      isAgreed = if (isAgreePrivacyPolicy) 1 else 0,
      isSubscribed = if (isSubscribeNewsletter) 1 else 0
    )
  }

  override suspend fun uploadMemberCards(
    moneyToken: String?,
    barcode: String,
    uuid: String,
    memberCards: List<MemberCard>,
    modifyTimeInSec: Long
  ): NetworkMemberCardUploadResult {
    // The TypeToken keeps the generic element type, which Gson cannot recover from an erased List
    // at runtime.
    val type = object : TypeToken<List<NetworkMemberCardUploadResult.LocalUpdateRequirement.NetworkMemberCard>>() {}.type
    val networkMemberCards = memberCards.map { it.toNetworkMemberCard() }
    // The cards travel as a JSON string argument, and modifyTimeInSec is sent below as its decimal
    // text.
    val json = gson.toJson(networkMemberCards, type)
    val bearer = moneyToken?.let(::bearerHeader)
    val response = api.syncMembershipCard(
      authToken = bearer,
      accountToken = deriveRequestId(uuid),
      uuid = uuid,
      agent = appName,
      os = platformName,
      barcode = barcode,
      lastModifiedTime = modifyTimeInSec.toString(),
      syncData = json
    )
    // An HTTP 400 is treated as nothing to do and returns IdleResult; any other unsuccessful
    // status throws HttpException carrying the response.
    if (!response.isSuccessful) {
      return if (response.code() == 400) {
        NetworkMemberCardUploadResult.IdleResult
      } else {
        throw HttpException(response)
      }
    }

    // Among successful statuses only HTTP 200 is handled; for example, an HTTP 201 or 204 fails
    // through error().
    return when (response.code()) {
      200 -> {
        // The body's own "code" field tells the sync outcome.
        val body = response.body()
        // A null body, or a missing or non-primitive code field, fails this cast with an
        // exception. A JSON null or a non-integer primitive such as "ok" gives null here, and
        // require then throws IllegalArgumentException.
        val networkType = (body?.get("code") as JsonPrimitive).intOrNull
        require(networkType != null)
        when (networkType) {
          204 -> NetworkMemberCardUploadResult.UploadedResult
          // For 205, the whole body is turned back into JSON text and parsed by Gson into
          // LocalUpdateRequirement, so its fields must match that class's Gson mapping.
          205 -> gson.fromJson(body.toString(), NetworkMemberCardUploadResult.LocalUpdateRequirement::class.java)
          // A body code of 200 maps to FailedResult, whereas 204 is the uploaded case.
          200 -> NetworkMemberCardUploadResult.FailedResult
          else -> error("Unknown status code: $networkType")
        }
      }
      else -> {
        error("Unknown status code: ${response.code()}")
      }
    }
  }

  override suspend fun getTaskContent(
    barcode: String,
    uuid: String,
    id: Int
  ): NetworkTaskContent {
    return api.getTaskDetail(
      accountToken = deriveRequestId(uuid),
      barcode = barcode,
      uuid = uuid,
      agent = "${appName}/${appContext.versionName()}",
      os = "${platformName}/${Build.VERSION.SDK_INT}",
      taskId = id
    )
  }

  override suspend fun uploadLogBehavior(
    barcode: String,
    uuid: String,
    behavior: String
  ): NetworkLogBehavior {
    return api.postBehaviorLog(
      accountToken = deriveRequestId(uuid),
      barcode = barcode,
      uuid = uuid,
      agent = "${appName}/${appContext.versionName()}",
      os = "${platformName}/${Build.VERSION.SDK_INT}",
      behaviorName = behavior
    )
  }

  override suspend fun uploadInvoice(
    moneyToken: String?,
    aaid: String,
    uuid: String,
    invoiceRawString: String
  ): NetworkInvoiceUploadResponse {
    // Unlike the other methods, this one passes the token as is, without bearerHeader. mac is
    // computed from the raw invoice text through md5Hash and then extractInvoiceKey, so it changes
    // whenever the content changes.
    return api.uploadInvoiceRaw(
      accessToken = moneyToken,
      mac = extractInvoiceKey(md5Hash(invoiceRawString)),
      agent = "${appName}/${appContext.versionName()}",
      os = platformName + "/${Build.VERSION.SDK_INT}",
      adId = aaid,
      uuid = uuid,
      rawData = invoiceRawString
    )
  }

  override suspend fun getNotificationStatus(
    barcode: String,
    uuid: String,
    type: String,
    groupBy: String
  ): NetworkNotificationStatus {
    return api.getEventStatistics(
      accountToken = deriveRequestId(uuid),
      barcode = barcode,
      uuid = uuid,
      agent = "${appName}/${appContext.versionName()}",
      os = "${platformName}/${Build.VERSION.SDK_INT}",
      eventType = type,
      groupBy = groupBy
    )
  }

  override suspend fun getTasks(
    barcode: String,
    uuid: String,
    offset: Int?,
    limit: Int?,
    columns: List<String>,
    isExpired: Int?,
    isParticipate: Int?
  ): NetworkTaskResource {
    // An empty columns list is sent as null instead of an empty string, while ["id", "title"]
    // becomes "id,title". Offset, limit and the filter flags pass through unchanged, null
    // included.
    return api.getTaskList(
      accountToken = deriveRequestId(uuid),
      barcode = barcode,
      uuid = uuid,
      agent = "${appName}/${appContext.versionName()}",
      os = "${platformName}/${Build.VERSION.SDK_INT}",
      offset = offset,
      limit = limit,
      columns = columns.takeIf(List<String>::isNotEmpty)?.joinToString(","),
      isExpired = isExpired,
      isParticipate = isParticipate
    )
  }

  override suspend fun getNotifications(
    barcode: String,
    uuid: String,
    columns: List<String>,
    category: String?,
    offset: Int?,
    limit: Int?
  ): NetworkNotificationResource {
    // columns follows the same rule as in getTasks: an empty list becomes null, otherwise the
    // entries are comma-joined.
    return api.getNotifications(
      accountToken = deriveRequestId(uuid),
      barcode = barcode,
      uuid = uuid,
      agent = "${appName}/${appContext.versionName()}",
      os = "${platformName}/${Build.VERSION.SDK_INT}",
      columns = columns.takeIf(List<String>::isNotEmpty)?.joinToString(","),
      category = category,
      offset = offset,
      limit = limit
    )
  }
}
