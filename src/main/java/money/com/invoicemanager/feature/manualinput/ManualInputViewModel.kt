/*
 * Turns manual invoice entries into a stream of ManualInputResult values for the screen.
 * actionHandler emits each SaveInvoiceAction into one shared flow, and two pipelines pick out
 * their own action subtype. Each pipeline checks the repository for an existing record, then
 * either verifies the invoice or inserts it. uiState merges the two pipelines' outputs. uiState
 * must already be collected before actions are sent, because the shared flow keeps nothing for
 * later collectors.
 */
package money.com.invoicemanager.feature.manualinput

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.invoice2.Invoice
import app.invoice2.InvoiceVerifyOutcome
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.data.repository.invoice.InvoiceRepository
import money.com.invoicemanager.core.data.util.InvoiceReportGenerator

/**
 * invoicePrizeMatcher is used only for shareInvoiceText, and that text is stored in the invoice's
 * type field by both pipelines.
 */
class ManualInputViewModel(
    private val invoicePrizeMatcher: InvoiceReportGenerator,
    private val invoiceRepository: InvoiceRepository,
) : ViewModel() {

    /**
     * Both pipelines parse action.invoiceDate with this pattern: a four-digit year, then a
     * two-digit month and a two-digit day, joined by slashes. An exception thrown inside map ends
     * the merged flow for that collector.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")
    /**
     * No replay and no buffer: an action emitted while nothing collects uiState is dropped, and
     * emit waits for collectors to take it.
     */
    private val actionStateFlow = MutableSharedFlow<SaveInvoiceAction>()

    /**
     * Each collector of uiState runs this map again, so two collectors mean each save reaches the
     * repository twice.
     */
    private val savePrintedResult: Flow<ManualInputResult> =
        actionStateFlow.filterIsInstance<SaveInvoiceAction.SavePrintedEInvoiceWith>()
            .map { action ->
                invoiceRepository.findInvoice(
                    period = action.period,
                    invoice = action.invoiceNum,
                ).onFailure {
                    // return@map ends this action's handling and emits the failure; syncWith is
                    // not called.
                    return@map ManualInputResult.SaveFailure(throwable = it)
                }.onSuccess { existingInvoice ->
                    if (existingInvoice != null) {
                        // 若已存在抓不到獎的紀錄，更新使用者輸入的隨機碼
                        if (existingInvoice.randomNum == "****") {
                            // If this delete succeeds, control leaves onSuccess and goes on to
                            // build the invoice and call syncWith. A null existingInvoice also
                            // falls through to that point.
                            invoiceRepository.deleteInvoiceInPeriod(
                                period = action.period,
                                invoice = action.invoiceNum,
                            ).onFailure {
                                // A failed delete stops here, before syncWith, so the earlier
                                // record stays as it was.
                                return@map ManualInputResult.SaveFailure(throwable = it)
                            }
                        } else {
                            // A record with a real random number already exists, so nothing is
                            // added and the user is told it was scanned before.
                            return@map ManualInputResult.AlreadyScanned
                        }
                    }
                }

                // Built before syncWith but used only in the Error branch. invoiceDate must
                // match yyyy/MM/dd, or parse throws out of this map.
                val invoice = Invoice(
                    id = null,
                    money = null,
                    date = LocalDate.from(dateFormatter.parse(action.invoiceDate)),
                    remark = "",
                    createTime = Instant.now(),
                    type = "",
                    invoice = action.invoiceNum,
                    randomNum = action.randomNumber,
                    sellerName = "",
                    period = action.period,
                    point = "-1",
                    sellerBan = null,
                    raw = null,
                    eInvoiceJson = "",
                    carrierId2 = "",
                    carrierType = "",
                    isNew = true,
                    sellerParentNickName = "",
                    buyerBan = null,
                )

                // syncWith gets the raw invoiceDate string, not the parsed LocalDate. The when is
                // the map's result value, so every outcome listed here becomes exactly one
                // ManualInputResult.
                when (val result = invoiceRepository.syncWith(
                    period = action.period,
                    invoiceNum = action.invoiceNum,
                    invoiceDate = action.invoiceDate,
                    randomNumber = action.randomNumber,
                )) {
                    is InvoiceVerifyOutcome.VerifySuccess ->
                        ManualInputResult.SaveSuccess(result.invoice)

                    is InvoiceVerifyOutcome.Error -> {
                        // On a verify error the invoice is still kept locally, and its share text
                        // is stored in type.
                        val content = invoicePrizeMatcher.shareInvoiceText(invoice = invoice)
                        // The insert's own Result decides the report. Success gives SyncFailure
                        // carrying the share text, and failure gives SaveFailure. The new row id
                        // is not used.
                        invoiceRepository.insertInvoiceRecord(invoice = invoice.copy(type = content))
                            .fold(
                                onSuccess = {
                                    ManualInputResult.SyncFailure(prizeType = content)
                                },
                                onFailure = {
                                    ManualInputResult.SaveFailure(throwable = it)
                                }
                            )
                    }

                    is InvoiceVerifyOutcome.VoidInvoice -> {
                        // 發票儲存成功，但無法取得資訊
                        ManualInputResult.GetDetailFailure(result.prizeType)
                    }

                    is InvoiceVerifyOutcome.GetInvoiceDetailFailure -> {
                        // VoidInvoice and GetInvoiceDetailFailure both produce GetDetailFailure
                        // with the outcome's prizeType.
                        ManualInputResult.GetDetailFailure(result.prizeType)
                    }

                    is InvoiceVerifyOutcome.AlreadyVerified -> ManualInputResult.AlreadyScanned
                }
            }

    /**
     * There is no remote verification on this path. Each action makes one lookup and, unless an
     * earlier record is found, one insert.
     */
    private val saveTraditionalResult: Flow<ManualInputResult> =
        actionStateFlow.filterIsInstance<SaveInvoiceAction.SaveTraditionalInvoiceWith>()
            .map { action ->
                invoiceRepository.findInvoice(
                    period = action.period,
                    invoice = action.invoiceNum,
                )
                    .onSuccess { existingInvoice ->
                        if (existingInvoice != null) {
                            // When a matching record is stored, nothing is inserted and the user
                            // is told it was scanned before. A failed lookup falls through to the
                            // insert.
                            return@map ManualInputResult.AlreadyScanned
                        }
                    }

                // Unlike the printed path, money, sellerName and point come from the action. This
                // object is the one that gets inserted.
                val invoice = Invoice(
                    id = null,
                    money = action.money,
                    date = LocalDate.from(dateFormatter.parse(action.invoiceDate)),
                    remark = "",
                    createTime = Instant.now(),
                    type = "",
                    invoice = action.invoiceNum,
                    randomNum = action.randomNumber,
                    sellerName = action.sellerName,
                    period = action.period,
                    point = action.point,
                    sellerBan = null,
                    raw = null,
                    eInvoiceJson = "",
                    carrierId2 = "",
                    carrierType = "",
                    isNew = true,
                    sellerParentNickName = "",
                    buyerBan = null,
                )

                // The share text is computed while type is still empty, and only then copied into
                // type.
                val content = invoicePrizeMatcher.shareInvoiceText(invoice = invoice)
                // On success the returned id is copied in, so SaveSuccess carries both the stored
                // id and the type. For example, an insert returning 7 yields SaveSuccess whose
                // invoice has id 7 and type equal to content.
                invoiceRepository.insertInvoiceRecord(invoice = invoice.copy(type = content))
                    .fold(
                        onSuccess = { id ->
                            ManualInputResult.SaveSuccess(invoice.copy(id = id, type = content))
                        },
                        onFailure = {
                            ManualInputResult.SaveFailure(throwable = it)
                        },
                    )
            }

    /**
     * merge collects both pipelines at once and forwards each result as soon as it is ready. A
     * slow printed save can therefore be reported after a later traditional one.
     */
    val uiState: Flow<ManualInputResult> =
        merge(
            savePrintedResult,
            saveTraditionalResult,
        )

    /**
     * Each call returns at once and launches its own coroutine in viewModelScope. Emits that are
     * still waiting are cancelled when the ViewModel is cleared.
     */
    val actionHandler: (SaveInvoiceAction) -> Unit = { action ->
        viewModelScope.launch {
            // While there are collectors, this suspends until each has taken the action. A new
            // action therefore waits here while the previous one is still being mapped.
            actionStateFlow.emit(action)
        }
    }
}
