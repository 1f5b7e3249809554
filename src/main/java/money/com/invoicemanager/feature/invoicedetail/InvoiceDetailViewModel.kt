/*
 * Turns screen events into a DetailState stream for one invoice period and exposes a delete call.
 * onAction pushes each DetailEvent into a shared flow. uiState reacts only to Initialize events:
 * it reads the user barcode, the stored uuid and the period's gift-card campaigns, then maps every
 * invoice the repository returns into a DetailItem. transformLatest drops the work for an older
 * Initialize once a newer one arrives. stateIn starts at Idle and keeps the upstream running five
 * seconds after the last collector leaves.
 */
package money.com.invoicemanager.feature.invoicedetail

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.common.InvoicePrizeType
import money.com.invoicemanager.core.data.model.EInvoiceJson
import money.com.invoicemanager.core.data.repository.invoice.InvoiceRepository
import money.com.invoicemanager.core.data.repository.cylario.GiftCardRepository
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import org.json.JSONObject
import app.util.computeSignature
import java.time.ZonedDateTime

class InvoiceDetailViewModel(
    giftCardRepository: GiftCardRepository,
    private val invoiceRepository: InvoiceRepository,
    prefsRepository: PrefsRepository,
    userDataRepository: UserDataRepository
) : ViewModel() {
    private val gson: Gson = Gson()
    /**
     * replay = 1 lets uiState, when it restarts collecting, receive the last event again and
     * rebuild its state.
     */
    private val actionStateFlow = MutableSharedFlow<DetailEvent>(replay = 1)

    val uiState: StateFlow<DetailState> = actionStateFlow.filterIsInstance<DetailEvent.Initialize>().transformLatest { onInitialize ->
        val (invoiceNum, period, keyword, carrierId2, carrierType) = onInitialize
        val userResponse = userDataRepository.userData
        // A missing uuid becomes an empty string, which still goes into the query and its
        // signature.
        val uuid = prefsRepository.prefsFlow.value.uuid ?: ""
        val ex = IllegalArgumentException("Unable to find invoice with invoice number: $invoiceNum and period: $period")
        val flow: Flow<DetailState>
        // A null or blank number or period yields Failure without calling any repository.
        if (invoiceNum.isNullOrBlank() || period.isNullOrBlank()) {
            flow = flowOf(DetailState.Failure(ex))
        } else {
            val userUuid = userResponse.barcode
            // A failed campaign lookup falls back to an empty list, so items simply carry no
            // campaign.
            val giftCards = giftCardRepository.getCampaigns(userUuid, period).getOrNull() ?: emptyList()
            val regex = Regex("^[0-9]{4}$")
            // Exceptions from the search flow or from mapping its invoices are emitted as Failure
            // instead of ending uiState.
            flow = invoiceRepository.searchInvoiceDetails(period = period, keyword = keyword, carrierId2 = carrierId2, carrierType = carrierType)
                .map<_, DetailState> { invoices ->
                    val detailItems = invoices.map { invoice ->
                        val invoiceType = when {
                            // Branch order matters: "0000" also matches the four-digit regex, so
                            // Cloud is tested before Printed, and "0000" with a blank carrierId2
                            // ends up as Printed.
                            invoice.randomNum == "****" -> InvoiceType.Traditional
                            invoice.randomNum == "0000" && !invoice.carrierId2.isNullOrBlank() -> InvoiceType.Cloud
                            invoice.randomNum?.matches(regex) == true -> InvoiceType.Printed
                            else -> InvoiceType.Unknown
                        }
                        // Picks the first campaign whose parent nickname equals the seller's and
                        // whose time range contains the current moment, or null.
                        val campaignItem = giftCards.firstOrNull { it.parentNickName == invoice.sellerParentNickName && ZonedDateTime.now() in it.timeRange }
                        // invoiceTime is empty when the JSON is missing, malformed or lacks the
                        // key; a type that is absent or not an integer maps through -1.
                        DetailItem(invoice.id, invoice.money, invoice.date, invoice.invoice, invoice.randomNum, invoice.sellerName, invoice.period, invoice.sellerParentNickName, invoice.buyerBan, runCatching { JSONObject(invoice.eInvoiceJson ?: "").getString("invoiceTime") }.getOrNull() ?: "", parseDetails(invoice.eInvoiceJson), invoice.carrierId2 ?: "", invoiceType, InvoicePrizeType.fromRawValue(invoice.type?.toIntOrNull() ?: -1), campaignItem, buildEncodedQuery(userUuid, uuid))
                    }
                    DetailState.Shown(uuid, invoiceNum, period, detailItems)
                }.catch { emit(DetailState.Failure(it)) }
        }
        emitAll(flow)
    }.stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(5000), initialValue = DetailState.Idle)

    /**
     * Each event is emitted in its own coroutine, so callers need not suspend.
     */
    val onAction: (DetailEvent) -> Unit = {
        viewModelScope.launch {
            actionStateFlow.emit(it)
        }
    }

    /**
     * The mac parameter is the uuid passed through computeSignature.
     */
    private fun buildEncodedQuery(barcode: String?, uuid: String): String = Uri.Builder().appendQueryParameter("barcode", barcode).appendQueryParameter("uuid", uuid).appendQueryParameter("mac", uuid.computeSignature()).build().encodedQuery!!

    /**
     * Returns an empty list when the JSON is null, unparsable, lacks "details" or does not match
     * the Detail type.
     */
    private fun parseDetails(json: String?): List<EInvoiceJson.Detail> = runCatching { gson.fromJson<List<EInvoiceJson.Detail>>(JSONObject(json ?: "").getString("details"), (object : TypeToken<List<EInvoiceJson.Detail>>() {}).type) }.getOrElse { emptyList() }

    /**
     * Reports false both when the repository fails and when it returns null.
     */
    suspend fun deleteInvoice(invoiceNum: String, period: String): Boolean = invoiceRepository.deleteInvoice(invoice = invoiceNum, period = period).getOrNull() ?: false
}
