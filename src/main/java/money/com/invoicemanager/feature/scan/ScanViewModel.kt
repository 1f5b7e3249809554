package money.com.invoicemanager.feature.scan

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.content.getSystemService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.invoice2.Invoice
import money.com.invoicemanager.core.common.InvoiceBarcode
import money.com.invoicemanager.core.data.model.EInvoiceJson
import money.com.invoicemanager.core.data.repository.invoice.InvoiceRepository
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.util.InvoiceReportGenerator
import org.json.JSONObject
import app.util.versionName
import java.time.Instant
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters

/**
 * Screen logic for invoice scanning. UI events enter through onEvent, and results leave through
 * uiState, updatePeriodResult and showKeepInvoiceDialog. The helper flows built in the
 * initializers receive this instance, so the internal members here are reachable from them.
 */
class ScanViewModel(
    internal val application: Application,
    internal val invoicePrizeMatcher: InvoiceReportGenerator,
    internal val invoiceRepository: InvoiceRepository,
    private val prefsRepository: PrefsRepository,
) : ViewModel() {

    /**
     * Only isScanning is public, and it is a read-only LiveData view of this same object.
     */
    internal val mutableProcessing = MutableLiveData<Boolean>()
    val isScanning: LiveData<Boolean> = mutableProcessing

    /**
     * getSystemService returns null when the service is unavailable, and isNetworkConnected
     * answers false in that case.
     */
    internal val connectivityManager = application.getSystemService<ConnectivityManager>()
    /**
     * This is private and is read only by parseInvoiceDetails.
     */
    private val gson = Gson()

    /**
     * No replay and no buffer: an event sent while nothing collects is dropped, and emit waits for
     * the collectors to take it.
     */
    private val actionStateFlow = MutableSharedFlow<ScanEvent>()

    // Camera frames pass only while no result is being processed; each passing scan runs its own
    // onEach, and raw values with no barcode in them produce no result. A confirmed period sends
    // the invoice's raw barcode through the same steps again.
    private val scannedBarcodes: Flow<String> = merge(
        ScanViewModelMapNotNull1(
            ScanFinishFilter(actionStateFlow.filterIsInstance<ScanEvent.OnScanFinish>(), this)
                .onEach { invokeOnScanFinish(it) }
        ),
        ScanViewModelMapNotNull2(actionStateFlow.filterIsInstance<ScanEvent.OnPeriodConfirmed>()),
    )

    /**
     * A shown invoice stays on screen only while it is stored: once it is deleted the state falls
     * back to Idle. flatMapLatest drops the watch on the previous result when a new one comes.
     */
    val uiState: StateFlow<ScanResult> = ScanStateFlow(scannedBarcodes, this)
        .flatMapLatest { result -> flow { collectScanResult(this@ScanViewModel, result) } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ScanResult.Idle)

    /**
     * Emits the raw barcode of the invoice whose period was changed, or null when the change
     * failed.
     */
    val updatePeriodResult: Flow<String?> =
        ScanViewModelMap3(actionStateFlow.filterIsInstance<ScanEvent.UpdatePeriod>(), this)

    /**
     * The dialog flag starts as false. Like uiState, it keeps its upstream running for 5 seconds
     * after the last subscriber leaves, so a quick configuration change does not restart the
     * preference read.
     */
    val showKeepInvoiceDialog: StateFlow<Boolean> = IsInvoiceStaleFlow(prefsRepository.prefsFlow, this)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    /**
     * Each call launches its own coroutine, so a caller on the UI thread never suspends. Any
     * waiting for collectors of the unbuffered actionStateFlow happens inside that coroutine.
     */
    val onEvent: (ScanEvent) -> Unit = { event ->
        viewModelScope.launch {
            emitActionEvent(actionStateFlow, event)
        }
    }

    /**
     * On API 23 and above, this returns true only when an active network exists and declares the
     * INTERNET capability; it does not check that the connection is validated. Older versions use
     * the deprecated NetworkInfo.isConnected instead. A null manager or a missing network gives
     * false.
     */
    @Suppress("DEPRECATION")
    internal fun isNetworkConnected(connectivityManager: ConnectivityManager?): Boolean {
        return connectivityManager?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                it.activeNetwork
                    ?.let { network -> it.getNetworkCapabilities(network) }
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            } else {
                it.activeNetworkInfo?.isConnected ?: false
            }
        } ?: false
    }

    /**
     * This is true only on the final day of months 2, 4, 6, 8, 10 and 12. For month 4, only day 30
     * passes, and month 3 never passes. lastDayOfMonth takes the year from the date, so February's
     * last day is found in both leap and common years.
     */
    internal fun isLastDayOfEvenMonthOf(date: LocalDate): Boolean {
        return date.monthValue % 2 == 0 && date.with(TemporalAdjusters.lastDayOfMonth()).isEqual(date)
    }

    /**
     * The zone does not affect the stored value, because the instant is converted to epoch
     * milliseconds.
     */
    fun saveLastScanTime() {
        prefsRepository.setLastRemindKeepTheInvoiceTimeInMillis(ZonedDateTime.now().toInstant().toEpochMilli())
    }

    /**
     * Records the running build's versionName in preferences.
     */
    fun saveAppState() {
        prefsRepository.setAppVersion(application.versionName())
    }

    /**
     * Returns true only when the repository reports success. A failed repository Result becomes
     * false through getOrDefault.
     */
    internal suspend fun upsertInvoiceOf(invoice: Invoice, isInvoiceExist: Boolean): Boolean {
        return if (isInvoiceExist) {
            // The update locates the stored row by the invoice number. A null or blank number
            // therefore returns false without calling the repository.
            val id = invoice.invoice
            if (id.isNullOrBlank()) {
                false
            } else {
                // The update call takes no period, isNew or buyerBan argument. Dates are written
                // with BASIC_ISO_DATE as yyyyMMdd, eight digits with no separators, and null text
                // fields become empty strings.
                invoiceRepository.updateInvoiceDetails(
                    newMoney = invoice.money.orEmpty(),
                    newDate = DateTimeFormatter.BASIC_ISO_DATE.format(invoice.date),
                    newCreateTime = invoice.createTime?.toEpochMilli().toString(),
                    newRemark = invoice.remark.orEmpty(),
                    newType = invoice.type.orEmpty(),
                    newRandomNum = invoice.randomNum.orEmpty(),
                    newEInvoiceJson = invoice.eInvoiceJson.orEmpty(),
                    newSellerName = invoice.sellerName.orEmpty(),
                    newSellerBan = invoice.sellerBan.orEmpty(),
                    newRaw = invoice.raw.orEmpty(),
                    newPoint = invoice.point.orEmpty(),
                    newCarrierId2 = invoice.carrierId2.orEmpty(),
                    newCarrierType = invoice.carrierType.orEmpty(),
                    invoice = id,
                    newSellerParentNickName = invoice.sellerParentNickName.orEmpty(),
                ).getOrDefault(false)
            }
        } else {
            // A new row gets the invoice's period and isNew flag. An empty string stands in for
            // each null text field.
            invoiceRepository.addInvoice(
                money = invoice.money.orEmpty(),
                date = DateTimeFormatter.BASIC_ISO_DATE.format(invoice.date),
                createTime = invoice.createTime?.toEpochMilli().toString(),
                remark = invoice.remark.orEmpty(),
                type = invoice.type.orEmpty(),
                invoice = invoice.invoice.orEmpty(),
                randomNum = invoice.randomNum.orEmpty(),
                eInvoiceJson = invoice.eInvoiceJson.orEmpty(),
                sellerName = invoice.sellerName.orEmpty(),
                period = invoice.period.orEmpty(),
                sellerBan = invoice.sellerBan.orEmpty(),
                raw = invoice.raw.orEmpty(),
                carrierId2 = invoice.carrierId2.orEmpty(),
                carrierType = invoice.carrierType.orEmpty(),
                isNew = invoice.isNew,
                point = invoice.point.orEmpty(),
                sellerParentNickName = invoice.sellerParentNickName.orEmpty(),
            ).getOrDefault(false)
        }
    }

    /**
     * Any failure returns an empty list. This includes a null or empty eInvoiceJson (JSONObject
     * rejects ""), a missing details key, or malformed detail JSON.
     */
    internal fun parseInvoiceDetails(invoice: Invoice): List<EInvoiceJson.Detail> {
        return runCatching {
            // The anonymous TypeToken subclass keeps the List element type at runtime, so Gson
            // builds Detail objects rather than generic maps.
            val type = object : TypeToken<List<EInvoiceJson.Detail>>() {}.type
            val json = JSONObject(invoice.eInvoiceJson ?: "")
            // Android's getString returns the value's JSON text even when details is an array
            // rather than a string, and Gson then parses that text.
            gson.fromJson<List<EInvoiceJson.Detail>>(json.getString("details"), type)
        }.getOrDefault(listOf())
    }

    /**
     * A successful Result holds null when no invoice matches. A repository failure is rethrown by
     * getOrThrow and captured by runCatching as a failed Result.
     */
    private suspend fun getInvoiceFromDatabase(invoiceNum: String, period: String, isPeriodNeedToBeConfirmed: Boolean): Result<Invoice?> {
        return runCatching {
            // This lookup requires both the invoice number and the period to match.
            var invoice = invoiceRepository.findInvoice(invoiceNum, period).getOrThrow()
            // When the period is uncertain, fall back to a lookup by invoice number alone.
            if (isPeriodNeedToBeConfirmed && invoice == null) {
                invoice = invoiceRepository.getInvoice(invoiceNum).getOrThrow()
            }
            invoice
        }
    }

    /**
     * Returns the stored invoice when one is found. Otherwise it builds an unsaved one from the
     * barcode, marked by a null id, isNew true and point "-1". A lookup failure is passed through
     * unchanged.
     */
    internal suspend fun getLocalInvoice(barcode: InvoiceBarcode, invoiceNum: String, period: String, date: LocalDate, isPeriodNeedToBeConfirmed: Boolean): Result<Invoice> {
        return getInvoiceFromDatabase(invoiceNum, period, isPeriodNeedToBeConfirmed).mapCatching {
            // This new invoice takes its amount, random number, seller and buyer identifiers and
            // raw text from the barcode. Its createTime is the moment of this call.
            it ?: Invoice(
                id = null,
                money = barcode.totalAmount.toString(),
                date = date,
                remark = "",
                createTime = Instant.now(),
                type = "",
                invoice = invoiceNum,
                randomNum = barcode.randomNumber,
                eInvoiceJson = "",
                sellerName = null,
                period = period,
                point = "-1",
                sellerBan = barcode.sellerBan,
                raw = barcode.rawString,
                carrierId2 = "",
                carrierType = "",
                sellerParentNickName = "",
                isNew = true,
                buyerBan = barcode.buyerBan,
            )
        }
    }
}
