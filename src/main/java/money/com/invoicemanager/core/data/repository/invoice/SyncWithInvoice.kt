/*
 * Verifies one invoice through the network and saves the result locally, returning an outcome that
 * tells the caller what happened. It loads the stored invoice by number and period, or builds a
 * new one from the arguments and, when given, the parsed barcode text. An invoice already marked
 * Verified is returned as is; otherwise the detail query result decides between saving full
 * details plus upload data, saving only the share text, or marking the invoice Invalid. Any thrown
 * error, including a failed detail result unwrapped by getOrThrow, becomes an Error outcome
 * instead of propagating.
 */
package money.com.invoicemanager.core.data.repository.invoice

import invoice.resource.toInvoice
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt
import app.mapper.toJson
import app.mapper.toModel
import app.invoice2.Invoice
import app.invoice2.InvoiceQueryResult
import app.invoice2.InvoiceVerifyOutcome
import money.com.invoicemanager.core.common.InvoiceBarcode
import money.com.invoicemanager.core.data.model.toEInvoiceJson
import money.com.invoicemanager.core.data.model.toInvoiceItem
import money.com.invoicemanager.core.data.model.toInvoiceResult
import money.com.invoicemanager.core.data.model.toLocalDate
import money.com.invoicemanager.core.data.model.sumDetailAmounts
import money.com.invoicemanager.core.model.invoice.InvoiceVerifyStatus
import timber.log.Timber
import upload.toInvoiceUploadResult

internal suspend fun OfflineFirstInvoiceRepository.syncWithBlock(
    invoiceNum: String,
    period: String,
    invoiceDate: String,
    randomNumber: String,
    rawString: String?
): InvoiceVerifyOutcome {
    return try {
        Timber.d("syncWith: $invoiceNum, $period, $invoiceDate, $randomNumber")
        Timber.d("syncWith: $rawString")
        // Stays true only when the invoice was already stored locally
        var isUpdated = true
        // The lookup key is the number and period together, so the same number in another period
        // counts as a different invoice.
        val existingEntity = invoiceDao.getByInvoiceAndPeriod(invoiceNum, period)
        val invoiceEntity = existingEntity?.toInvoice() ?: run {
            isUpdated = false
            // A null or blank rawString skips barcode parsing, leaving money and buyerBan null on
            // the new invoice.
            val barcode = if (rawString.isNullOrBlank()) null else InvoiceBarcode.parse(
                rawString
            )
            // invoiceDate must match yyyy/MM/dd here; any other format throws during parsing,
            // which the catch below turns into an Error outcome.
            Invoice(
                id = null,
                money = barcode?.totalAmount?.toString(),
                date = LocalDate.from(
                    DateTimeFormatter.ofPattern("yyyy/MM/dd").parse(invoiceDate)
                ),
                remark = "",
                createTime = Instant.now(),
                type = "",
                invoice = invoiceNum,
                randomNum = randomNumber,
                sellerName = "",
                period = period,
                point = "-1",
                sellerBan = null,
                // An all-zero buyer id means no buyer
                buyerBan = barcode?.buyerBan?.takeUnless { it == "00000000" },
                raw = null,
                eInvoiceJson = "",
                carrierId2 = "",
                carrierType = "",
                isNew = true,
                sellerParentNickName = ""
            )
        }
        // A verified invoice returns before any network call or database write.
        if (invoiceEntity.verifyStatus == InvoiceVerifyStatus.Verified) {
            InvoiceVerifyOutcome.AlreadyVerified(invoiceEntity)
        } else {
            val sellerId = getPrefsValue().androidAdvertisingId.orEmpty()
            val sellerMabangId = getPrefsValue().uuid.orEmpty()
            val uxId = getUserData().moneyToken
            // The share text is computed from the invoice as it was before the query and is stored
            // in every branch below.
            val type = invoicePrizeMatcher.shareInvoiceText(invoiceEntity)
            val invoiceQueryResult = (
                moneyNetworkDataSource.getInvoiceDetail(
                    uxId,
                    sellerMabangId,
                    invoiceNum,
                    invoiceDate,
                    randomNumber,
                    period
                ).getOrThrow()
            ).toInvoiceResult()
            when (invoiceQueryResult) {
                is InvoiceQueryResult.Success -> {
                    val date = invoiceQueryResult.toLocalDate()
                    val money = invoiceQueryResult.sumDetailAmounts()
                    val einvoiceJson = invoiceQueryResult.toEInvoiceJson()
                    val details = einvoiceJson.details
                    // When the query has no details, remark becomes null and replaces any remark
                    // the invoice already had.
                    val remark = if (details != null) {
                        details.map { it.toInvoiceItem() }.toJson(gson)
                    } else null
                    // Without a scanned code, the upload key is built from the queried details
                    val identity = if (rawString.isNullOrBlank()) buildInvoiceNumber(
                        invoiceQueryResult.invNum,
                        date,
                        randomNumber,
                        money.roundToInt(),
                        invoiceQueryResult.buyerBan.orEmpty(),
                        invoiceQueryResult.sellerBan.orEmpty()
                    ) else rawString
                    // The upload runs before the local insert, so if it throws, nothing from this
                    // query is saved.
                    val verifiedData = imNetworkDataSource.uploadInvoice(
                        uxId,
                        sellerId,
                        sellerMabangId,
                        identity
                    ).toInvoiceUploadResult()
                    // Falls back from nickname to parent name to seller name, skipping blank
                    // values; with a blank nickname and a parent name of "Shop A", the result is
                    // "Shop A", while the last fallback is used even if blank.
                    val displayName =
                        verifiedData.sellerNickname.takeIf(String::isNotBlank)
                            ?: verifiedData.sellerParentName.takeIf(String::isNotBlank)
                            ?: verifiedData.sellerName
                    // isNew is true only when the invoice was built in this call rather than
                    // loaded from the database.
                    val newEntity = invoiceEntity.copy(
                        money = money.toString(),
                        date = date,
                        remark = remark,
                        createTime = Instant.now(),
                        type = type,
                        invoice = invoiceQueryResult.invNum,
                        randomNum = randomNumber,
                        sellerName = displayName,
                        period = invoiceQueryResult.invPeriod,
                        point = verifiedData.point.toString(),
                        sellerBan = invoiceQueryResult.sellerBan,
                        raw = rawString,
                        eInvoiceJson = gson.toJson(einvoiceJson),
                        isNew = !isUpdated,
                        sellerParentNickName = verifiedData.sellerParentName,
                        verifyStatus = if (invoiceQueryResult.invStatus == InvoiceVerifyStatus.Verified.text) {
                            // Only an invStatus whose text equals the Verified text yields
                            // Verified; any other value gives Unknown, so a later call queries
                            // again instead of returning early.
                            InvoiceVerifyStatus.Verified
                        } else {
                            InvoiceVerifyStatus.Unknown
                        },
                        buyerBan = invoiceQueryResult.buyerBan
                    )
                    invoiceDao.insert(newEntity.toModel())
                    // The second argument tells the caller whether a stored invoice was replaced
                    // rather than a new one added.
                    InvoiceVerifyOutcome.VerifySuccess(newEntity, isUpdated)
                }
                InvoiceQueryResult.Idle -> {
                    // Idle keeps the current verify status and saves only the share text and isNew
                    // flag, so the invoice stays eligible for another query.
                    val entity = invoiceEntity.copy(
                        type = type, isNew = !isUpdated
                    )
                    invoiceDao.insert(entity.toModel())
                    InvoiceVerifyOutcome.GetInvoiceDetailFailure(
                        entity,
                        type
                    )
                }
                InvoiceQueryResult.NotFound -> {
                    // NotFound marks the invoice Invalid; since that is not Verified, a later call
                    // still queries the network again.
                    val newEntity = invoiceEntity.copy(
                        type = type, isNew = !isUpdated,
                        verifyStatus = InvoiceVerifyStatus.Invalid
                    )
                    invoiceDao.insert(newEntity.toModel())
                    InvoiceVerifyOutcome.VoidInvoice(newEntity, type)
                }
            }
        }
    } catch (e: Throwable) {
        // Only the exception is logged, then wrapped so callers never see it thrown.
        Timber.d("syncWith: $e")
        InvoiceVerifyOutcome.Error(e)
    }
}
