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
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import model.Invoice
import money.com.invoicemanager.core.common.InvoiceBarcode
import money.com.invoicemanager.core.data.model.EInvoiceJson
import money.com.invoicemanager.core.data.repository.invoice.InvoiceRepository
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.util.InvoiceReportGenerator
import org.json.JSONObject
import util.versionName
import java.time.Instant
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters

class ScanViewModel(
    private val application: Application,
    private val invoicePrizeMatcher: InvoiceReportGenerator,
    private val invoiceRepository: InvoiceRepository,
    private val prefsRepository: PrefsRepository,
) : ViewModel() {

    private val mutableProcessing = MutableLiveData<Boolean>()
    val processing: LiveData<Boolean> = mutableProcessing

    /**
     * The lambda reads connectivityManager only while it is being collected, which is after
     * construction has finished.
     */
    private val isSubmitAvailable: Flow<Boolean> = prefsRepository.preferences.map { prefs ->
        prefs.isLoggedIn && isNetworkConnected(connectivityManager)
    }

    private val connectivityManager = application.getSystemService<ConnectivityManager>()
    private val gson = Gson()

    val scanState: StateFlow<ScanResult>
    val scanMessages: Flow<String>
    val canSubmit: StateFlow<Boolean>
    val actionHandler: (ScanEvent) -> Unit

    init {
        val actionStateFlow = MutableSharedFlow<ScanEvent>()

        // Camera frames repeat quickly. Only the last frame in a 300 ms quiet window is kept, and
        // a value equal to the one just before it is dropped. Scans that arrive while a result is
        // still being processed are skipped. Raw values that fail to parse produce no result.
        val scannedBarcodes = actionStateFlow.filterIsInstance<ScanEvent.Scan>()
            .debounce(300L)
            .distinctUntilChangedBy { it.rawValue }
            .filter { mutableProcessing.value != true }
            .onEach { yield() }
            .mapNotNull { InvoiceBarcode.parse(it.rawValue) }

        // Manual entries skip the debounce, duplicate and busy checks. A null barcode is dropped.
        val enteredBarcodes = actionStateFlow.filterIsInstance<ScanEvent.ManualInput>()
            .mapNotNull { it.barcode }

        // Network state is sampled once per barcode, when it arrives, not when the result is
        // shown. flatMapLatest cancels an unfinished lookup as soon as the next barcode comes in.
        scanState = merge(scannedBarcodes, enteredBarcodes)
            .map { barcode -> barcode to isNetworkConnected(connectivityManager) }
            .flatMapLatest { (barcode, isConnected) ->
                flow {
                    mutableProcessing.postValue(true)
                    val date = barcode.date
                    // Only on the last day of an even month is the period treated as uncertain,
                    // which allows the lookup by invoice number alone.
                    val state = getLocalInvoice(
                        barcode,
                        barcode.invoiceNumber,
                        barcode.period,
                        date,
                        isLastDayOfEvenMonth(date),
                    ).fold(
                        onSuccess = { invoice ->
                            val remark = barcode.items.joinToString { it.name }
                            val isSaved = upsertInvoice(invoice, isInvoiceExist = !invoice.isNew)
                            ScanResult.Success(
                                invoice = invoice,
                                details = parseInvoiceDetails(invoice),
                                remark = remark,
                                isSaved = isSaved,
                                isConnected = isConnected,
                            )
                        },
                        onFailure = { ScanResult.Failure },
                    )
                    emit(state)
                    mutableProcessing.postValue(false)
                }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ScanResult.Idle)

        scanMessages = actionStateFlow.filterIsInstance<ScanEvent.ShowMessage>()
            .map { application.getString(it.messageResId) }

        // Submitting requires a logged-in, online state and a successful last scan.
        canSubmit = combine(isSubmitAvailable, scanState) { isAvailable, state ->
            isAvailable to state
        }
            .map { (isAvailable, state) -> isAvailable && state is ScanResult.Success }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

        // A MutableSharedFlow created with no replay and no buffer drops an event when nothing is
        // collecting it.
        actionHandler = { event ->
            viewModelScope.launch {
                actionStateFlow.emit(event)
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun isNetworkConnected(connectivityManager: ConnectivityManager?): Boolean {
        return connectivityManager?.let {
            // API 23 and later check the active network for internet capability, and older
            // versions use the deprecated NetworkInfo. A missing manager counts as offline.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                it.activeNetwork
                    ?.let { network -> it.getNetworkCapabilities(network) }
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            } else {
                it.activeNetworkInfo?.isConnected ?: false
            }
        } ?: false
    }

    private fun isLastDayOfEvenMonth(date: LocalDate): Boolean {
        // June 30 gives true. May 31 gives false because May is odd, and June 29 gives false
        // because it is not the last day.
        return date.monthValue % 2 == 0 && date.with(TemporalAdjusters.lastDayOfMonth()).isEqual(date)
    }

    fun saveLastScanTime() {
        prefsRepository.setLastScanTime(ZonedDateTime.now().toInstant().toEpochMilli())
    }

    fun saveAppState() {
        prefsRepository.setAppVersion(application.versionName())
    }

    /**
     * An existing record with a null or blank number is not written and returns false. Repository
     * failures also return false.
     */
    private suspend fun upsertInvoice(invoice: Invoice, isInvoiceExist: Boolean): Boolean {
        return if (isInvoiceExist) {
            val id = invoice.invoice
            if (id.isNullOrBlank()) {
                false
            } else {
                invoiceRepository.updateInvoiceDetails(
                    money = invoice.money,
                    date = DateTimeFormatter.BASIC_ISO_DATE.format(invoice.date),
                    createTime = invoice.createTime?.toEpochMilli().toString(),
                    remark = invoice.remark,
                    type = invoice.type,
                    randomNum = invoice.randomNum,
                    eInvoiceJson = invoice.eInvoiceJson,
                    sellerName = invoice.sellerName,
                    sellerBan = invoice.sellerBan,
                    raw = invoice.raw,
                    point = invoice.point,
                    carrierId2 = invoice.carrierId2,
                    carrierType = invoice.carrierType,
                    invoice = id,
                    sellerParentNickName = invoice.sellerParentNickName.orEmpty(),
                ).getOrDefault(false)
            }
        } else {
            invoiceRepository.addInvoice(
                money = invoice.money,
                date = DateTimeFormatter.BASIC_ISO_DATE.format(invoice.date),
                createTime = invoice.createTime?.toEpochMilli().toString(),
                remark = invoice.remark,
                type = invoice.type,
                invoice = invoice.invoice,
                randomNum = invoice.randomNum,
                eInvoiceJson = invoice.eInvoiceJson,
                sellerName = invoice.sellerName,
                period = invoice.period,
                sellerBan = invoice.sellerBan,
                raw = invoice.raw,
                carrierId2 = invoice.carrierId2,
                carrierType = invoice.carrierType,
                isNew = invoice.isNew,
                point = invoice.point,
                sellerParentNickName = invoice.sellerParentNickName.orEmpty(),
            ).getOrDefault(false)
        }
    }

    private fun parseInvoiceDetails(invoice: Invoice): List<EInvoiceJson.Detail> {
        return runCatching {
            val type = object : TypeToken<List<EInvoiceJson.Detail>>() {}.type
            // A null, empty or malformed eInvoiceJson, or one with no "details" key, gives an
            // empty list.
            val json = JSONObject(invoice.eInvoiceJson ?: "")
            gson.fromJson<List<EInvoiceJson.Detail>>(json.getString("details"), type)
        }.getOrDefault(listOf())
    }

    /**
     * The result fails if either lookup fails, and succeeds with null when neither finds a record.
     */
    private suspend fun getInvoiceFromDatabase(invoiceNum: String, period: String, isPeriodNeedToBeConfirmed: Boolean): Result<Invoice?> {
        return runCatching {
            var invoice = invoiceRepository.findInvoice(invoiceNum, period).getOrThrow()
            // When the period is uncertain, fall back to a lookup by invoice number alone.
            if (isPeriodNeedToBeConfirmed && invoice == null) {
                invoice = invoiceRepository.getInvoice(invoiceNum).getOrThrow()
            }
            invoice
        }
    }

    private suspend fun getLocalInvoice(barcode: InvoiceBarcode, invoiceNum: String, period: String, date: LocalDate, isPeriodNeedToBeConfirmed: Boolean): Result<Invoice> {
        return getInvoiceFromDatabase(invoiceNum, period, isPeriodNeedToBeConfirmed).mapCatching {
            // When nothing is stored, an unsaved invoice is built from the barcode, with isNew
            // true, point "-1" and empty JSON.
            it ?: Invoice(
                showEmpty = null,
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
                raw = barcode.rawBarcode,
                carrierId2 = "",
                carrierType = "",
                sellerParentNickName = "",
                isNew = true,
            )
        }
    }
}
