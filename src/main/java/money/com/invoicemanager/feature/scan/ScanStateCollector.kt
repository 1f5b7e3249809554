/*
 * Turns each scanned barcode string into one ScanResult and emits it downstream, using
 * ScanViewModel for parsing, local lookup, storage and network checks. Each value is parsed and
 * looked up locally. The code then either asks for the period to be confirmed, stores the invoice
 * while offline, or calls syncWith and maps its outcome to a result. The view model's
 * mutableProcessing flag is set at the start of each value and cleared before every emit except
 * the period-confirm one.
 */
package money.com.invoicemanager.feature.scan

import app.invoice2.InvoiceVerifyOutcome
import kotlinx.coroutines.flow.FlowCollector
import money.com.invoicemanager.core.common.InvoiceBarcode
import money.com.invoicemanager.core.data.model.InvoiceItem
import java.time.format.DateTimeFormatter
import java.util.UUID

/**
 * Upstream values must be Strings, because the cast below throws for any other type.
 */
class ScanStateCollector<T>(private val emit: FlowCollector<ScanResult>, private val viewModel: ScanViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val barcode = value as String
        viewModel.mutableProcessing.value = true
        val parsedBarcode = InvoiceBarcode.parse(barcode)
        val invoiceNumber = parsedBarcode.invoiceNumber
        val invoicePeriod = parsedBarcode.invoicePeriod
        val invoiceDate = parsedBarcode.invoiceDate
        // removeInvoice only checks whether the number is stored (nothing is deleted); a failed
        // check counts the same as not stored.
        val hasVoid = viewModel.invoiceRepository.removeInvoice(invoiceNumber).getOrDefault(false)
        // This one flag feeds both the local lookup and the branch that decides whether the period
        // must be confirmed first.
        val isLastDayOfEvenMonthOf = viewModel.isLastDayOfEvenMonthOf(invoiceDate)
        val getLocalInvoice =
            viewModel.getLocalInvoice(parsedBarcode, invoiceNumber, invoicePeriod, invoiceDate, isLastDayOfEvenMonthOf)
        // A failed local lookup ends the scan with an Error result, and no storage or network step
        // runs.
        val exception = getLocalInvoice.exceptionOrNull()
        if (exception != null) {
            val result = ScanResult.Error(exception)
            viewModel.mutableProcessing.value = false
            this.emit.emit(result)
        } else {
            val invoice = getLocalInvoice.getOrThrow()
            // Online handling happens only for a stored invoice, or when the invoice date is not
            // the last day of an even month. Otherwise the period must be confirmed first.
            if (hasVoid || !isLastDayOfEvenMonthOf) {
                val isNetworkConnected =
                    viewModel.isNetworkConnected(viewModel.connectivityManager)
                // When offline, the invoice is stored with its computed type. The result is marked
                // as not synced and not stored (false, false), with UpdateState.Failed.
                if (!isNetworkConnected) {
                    if (!invoice.remark.isNullOrBlank()) {
                        // Each detail becomes name, count, a dot and price, joined by commas; a
                        // detail named Tea with count 2 and price 30 gives "Tea2.30". The
                        // separator differs between branches: "." here and after AlreadyVerified,
                        // "X" after VerifySuccess, "x" after detail or void failures, and "x"
                        // between all three parts after Error.
                        val remark = viewModel.parseInvoiceDetails(invoice).map { InvoiceItem(it.description, it.quantity, it.unitPrice) }.joinToString(",") { "${it.name}${it.count}.${it.price}" }
                        val type = viewModel.invoicePrizeMatcher.shareInvoiceText(invoice)
                        // The type is set on the copy before storing, so both the saved record and
                        // the emitted result carry it.
                        val invoiceOf = invoice.copy(type = type)
                        viewModel.upsertInvoiceOf(invoiceOf, hasVoid)
                        val result = ScanResult.Success(UUID.randomUUID(), invoiceOf, remark, false, false, UpdateState.Failed)
                        viewModel.mutableProcessing.value = false
                        this.emit.emit(result)
                    } else {
                        val remark = ""
                        val type = viewModel.invoicePrizeMatcher.shareInvoiceText(invoice)
                        val invoiceOf = invoice.copy(type = type)
                        viewModel.upsertInvoiceOf(invoiceOf, hasVoid)
                        val result = ScanResult.Success(UUID.randomUUID(), invoiceOf, remark, false, false, UpdateState.Failed)
                        viewModel.mutableProcessing.value = false
                        this.emit.emit(result)
                    }
                } else {
                    // The date is sent as a four-digit year, month and day, separated by slashes.
                    val date = DateTimeFormatter.ofPattern("yyyy/MM/dd").format(invoiceDate)
                    // The outcome picks the branch below. Only the Error branch stores anything;
                    // the other branches emit the invoice carried by the outcome.
                    val invoiceVerifyOutcome = viewModel.invoiceRepository.syncWith(invoiceNumber, invoicePeriod, date, parsedBarcode.randomNumber, barcode)
                    when (invoiceVerifyOutcome) {
                        is InvoiceVerifyOutcome.AlreadyVerified -> {
                            val remark = viewModel.parseInvoiceDetails(invoiceVerifyOutcome.invoice).map { InvoiceItem(it.description, it.quantity, it.unitPrice) }.joinToString(",") { "${it.name}${it.count}.${it.price}" }
                            // This is the only online branch that passes hasVoid through; the
                            // other branches pass false.
                            val result = ScanResult.Success(UUID.randomUUID(), invoiceVerifyOutcome.invoice, remark, true, hasVoid, UpdateState.Cancelled)
                            viewModel.mutableProcessing.value = false
                            this.emit.emit(result)
                        }
                        is InvoiceVerifyOutcome.VerifySuccess -> {
                            val remark = viewModel.parseInvoiceDetails(invoiceVerifyOutcome.invoice).map { InvoiceItem(it.description, it.quantity, it.unitPrice) }.joinToString(",") { "${it.name}${it.count}X${it.price}" }
                            // The same remark string is also carried inside UpdateState.Success.
                            val result = ScanResult.Success(UUID.randomUUID(), invoiceVerifyOutcome.invoice, remark, true, false, UpdateState.Success(remark))
                            viewModel.mutableProcessing.value = false
                            this.emit.emit(result)
                        }
                        is InvoiceVerifyOutcome.GetInvoiceDetailFailure -> {
                            // The remark is built only when the outcome's invoice has a non-blank
                            // remark; otherwise it is empty.
                            val remark = if (!invoiceVerifyOutcome.invoice.remark.isNullOrBlank()) {
                                viewModel.parseInvoiceDetails(invoiceVerifyOutcome.invoice).map { InvoiceItem(it.description, it.quantity, it.unitPrice) }.joinToString(",") { "${it.name}${it.count}x${it.price}" }
                            } else {
                                ""
                            }
                            // Detail lookup failed, so the result is still reported as synced but
                            // with UpdateState.Loading.
                            val result = ScanResult.Success(UUID.randomUUID(), invoiceVerifyOutcome.invoice, remark, true, false, UpdateState.Loading)
                            viewModel.mutableProcessing.value = false
                            this.emit.emit(result)
                        }
                        is InvoiceVerifyOutcome.VoidInvoice -> {
                            val remark = if (!invoiceVerifyOutcome.invoice.remark.isNullOrBlank()) {
                                viewModel.parseInvoiceDetails(invoiceVerifyOutcome.invoice).map { InvoiceItem(it.description, it.quantity, it.unitPrice) }.joinToString(",") { "${it.name}${it.count}x${it.price}" }
                            } else {
                                ""
                            }
                            val result = ScanResult.Success(UUID.randomUUID(), invoiceVerifyOutcome.invoice, remark, true, false, UpdateState.Failed)
                            viewModel.mutableProcessing.value = false
                            this.emit.emit(result)
                        }
                        is InvoiceVerifyOutcome.Error -> {
                            // On Error, the locally built invoice is used instead of an outcome
                            // invoice, and it is stored just as in the offline path.
                            val remark = if (invoice.remark.isNullOrBlank()) {
                                ""
                            } else {
                                viewModel.parseInvoiceDetails(invoice).map { InvoiceItem(it.description, it.quantity, it.unitPrice) }.joinToString(",") { "${it.name}x${it.count}x${it.price}" }
                            }
                            val type = viewModel.invoicePrizeMatcher.shareInvoiceText(invoice)
                            val invoiceOf = invoice.copy(type = type)
                            viewModel.upsertInvoiceOf(invoiceOf, hasVoid)
                            val result = ScanResult.Success(UUID.randomUUID(), invoiceOf, remark, true, false, UpdateState.Idle)
                            viewModel.mutableProcessing.value = false
                            this.emit.emit(result)
                        }
                    }
                }
            } else {
                // The processing flag is left set while the period is confirmed.
                viewModel.upsertInvoiceOf(invoice, false)
                val result = ScanResult.RequestConfirmPeriod(invoice)
                this.emit.emit(result)
            }
        }
    }
}
