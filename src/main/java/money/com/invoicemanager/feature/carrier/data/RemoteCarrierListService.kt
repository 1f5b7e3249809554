package money.com.invoicemanager.feature.carrier.data

import android.content.Context
import app.invoice.CarrierSingleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import money.com.invoicemanager.bean.CarrierItem
import money.com.invoicemanager.core.network.ServerUrls
import money.com.invoicemanager.helper.CarrierHelper
import money.com.invoicemanager.lib.web.ServerUtils
import money.com.invoicemanager.utils.AppUtils
import org.json.JSONObject
import java.security.MessageDigest

/**
 * Downloads the carriers aggregated to a mobile barcode (POST /api-referral/carrier-aggregate of the
 * Money API). The server answers the list only when it differs from the one whose hashSerial is
 * sent; otherwise the list stored under key_jsonArray_carrier_list stands. A forced refresh sends
 * no serial, so the list always comes back.
 */
class RemoteCarrierListService(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val serverUtils: ServerUtils,
) {
    data class CarrierRequest(
        val cardType: String,
        val cardNo: String?,
        val cardEncrypt: String?,
        val forceRefresh: Boolean,
    )

    /** One step of a fetch: loading first, then success with the carriers, or failure. */
    data class FetchState(
        val isLoading: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false,
        val list: List<CarrierItem> = emptyList(),
        val message: String? = null,
    )

    /** Emits loading, then the result; with needClearData the stored list is dropped first. */
    fun createFetchCarrierListFlow(req: CarrierRequest, needClearData: Boolean): Flow<FetchState> = flow {
        if (needClearData) AppUtils.saveString(context, KEY_SERIAL, "")
        emit(FetchState(isLoading = true))
        emit(fetchCarrierList(req, showProgress = false))
    }.flowOn(ioDispatcher)

    /** Fetches the list; a success also stores it, as CarrierHelper.saveCarrierList does. */
    suspend fun fetchCarrierList(req: CarrierRequest, showProgress: Boolean): FetchState = withContext(ioDispatcher) {
        val timeStamp = (System.currentTimeMillis() / 1000).toString()
        val uuid = AppUtils.getDeviceId(context)
        val serial = if (req.forceRefresh) "" else AppUtils.getStringPref(context, KEY_SERIAL, "").orEmpty()
        val form = hashMapOf<String, String>(
            "action" to "carrierAggregate",
            "appID" to APP_ID,
            "cardEncrypt" to (req.cardEncrypt ?: ""),
            "cardNo" to (req.cardNo ?: ""),
            "cardType" to req.cardType,
            "serial" to serial,
            "timeStamp" to timeStamp,
            "uuid" to uuid,
            "version" to "1.0",
        )
        form["signature"] = md5(form.toSortedMap().values.joinToString(""))
        val response = serverUtils.postHttpCall(ServerUrls.resolve("$BASE_URL/api-referral/carrier-aggregate"), form)
            .getOrElse { return@withContext FetchState(isFailure = true, message = it.message) }
        val body = response.body?.string()
        if (!response.isSuccessful || body == null) return@withContext FetchState(isFailure = true, message = body)
        val json = runCatching { JSONObject(body) }.getOrElse { return@withContext FetchState(isFailure = true) }
        if (json.optInt("code") != 200) return@withContext FetchState(isFailure = true, message = json.optString("msg"))
        val carriers = json.optJSONArray("carriers")
        val list = if (carriers == null) {
            CarrierSingleton.getInstance().loadCarrierList(context)
            CarrierSingleton.getInstance().carrierItems.toList()
        } else {
            (0 until carriers.length()).map { i ->
                val c = carriers.getJSONObject(i)
                CarrierItem().apply {
                    carrierName = c.optString("carrierName")
                    carrierId = c.optString("carrierId2")
                    carrierType = c.optString("carrierType")
                }
            }.let { fetched ->
                // Carriers the user already holds keep the user's order; new ones follow.
                val held = CarrierSingleton.getInstance().carrierItems.toList().map { it.carrierType to it.carrierId }
                fetched.sortedBy { c -> held.indexOf(c.carrierType to c.carrierId).takeIf { it >= 0 } ?: held.size }
            }.also { CarrierHelper.saveCarrierList(context, it) }
        }
        AppUtils.saveString(context, KEY_SERIAL, json.optString("hashSerial"))
        FetchState(isSuccess = true, list = list)
    }

    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private companion object {
        const val BASE_URL = "https://www.service-host.example"
        const val APP_ID = "ebarcode"
        const val KEY_SERIAL = "key_carrier_list_hash_serial"
    }
}
