/*
 * Wraps the calls of a CloudApiRepository in suspend functions that switch to an injected
 * dispatcher, Dispatchers.IO by default, and hand back whatever Result the network layer returns.
 * Most of them first read fixed request fields (version, card type, app id, expiry stamp, action)
 * from Android string resources through the held Context. They then take a millisecond timestamp
 * at call time and pass all of these ahead of the caller's own arguments. No state is kept between
 * calls, so the methods can be called in any order and from any coroutine.
 */
package money.com.invoicemanager.model.repository

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import money.com.invoicemanager.R
import money.com.invoicemanager.model.network.CloudApiRepository
import money.com.invoicemanager.model.network.model.request.RequestCarrierRecord
import money.com.invoicemanager.model.network.model.response.ResponseCloudInvoiceDetails
import money.com.invoicemanager.model.network.model.response.ResponseCloudInvoiceHeaders
import money.com.invoicemanager.model.network.model.response.ResponseMoneyCloudInvoiceDetails
import money.com.invoicemanager.model.network.model.response.ResponseMoneyCloudInvoiceHeaders
import money.com.invoicemanager.model.network.model.response.ResponseMoneyCloudInvoiceHeadersWithDetails
import money.com.invoicemanager.model.network.model.response.ResponseXLabCloudInvoices
import okhttp3.ResponseBody

/**
 * The Context is used only to look up string resources. The dispatcher is a constructor parameter,
 * so callers can run every call on a different dispatcher without changing the methods.
 */
class NetworkInvoiceRepository(
    private val context: Context,
    private val networkInterface: CloudApiRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Forwards all six arguments unchanged and in the same order to getXLabInvoices. No resource
     * fields or timestamp are added, and pageIndex and pageCount are passed on without any range
     * check.
     */
    suspend fun getInvoices(
        barcode: String,
        year: Int,
        month: Int,
        filterPrized: Boolean,
        pageIndex: Int,
        pageCount: Int
    ): Result<ResponseXLabCloudInvoices> = withContext(
        dispatcher
    ) {
        networkInterface.getXLabInvoices(
            barcode,
            year,
            month,
            filterPrized,
            pageIndex,
            pageCount
        )
    }

    /**
     * The five caller arguments follow the six request fields in the call. The uuid and password
     * go out exactly as given, with no checks or encoding here.
     */
    suspend fun getMOFCloudInvoiceDetails(
        barcodeString: String,
        invNum: String,
        invDate: String,
        uuid: String,
        password: String
    ): Result<ResponseCloudInvoiceDetails> =
        withContext(
            dispatcher
        ) {

            // These lookups run inside withContext, so they happen on the dispatcher's thread
            // rather than the caller's.
            val version = context.getString(R.string.mof_version)
            val cardType = context.getString(R.string.mof_card_type)
            val appId = context.getString(R.string.mof_app_id)
            val expTimeStamp = context.getString(R.string.mof_exp_time_stamp)
            val action =
                context.getString(R.string.mof_cloud_invoice_detail_action)
            // Recomputed on every call as a decimal string of epoch milliseconds, for example
            // 1234567890123 becomes "1234567890123". Two requests therefore never share a stale
            // timestamp.
            val timeStamp = System.currentTimeMillis().toString()

            networkInterface.getCloudInvoiceDetails(
                version,
                cardType,
                appId,
                expTimeStamp,
                action,
                timeStamp,
                barcodeString,
                invNum,
                invDate,
                uuid,
                password
            )

        }

    /**
     * onlyWinningInv is a String that is passed through as given, unlike the Boolean filterPrized
     * of getInvoices. This call sends the header action resource instead of the detail action.
     */
    suspend fun getMOFCloudInvoiceHeaders(
        barcodeString: String,
        startDate: String,
        endDate: String,
        onlyWinningInv: String,
        uuid: String,
        password: String
    ): Result<ResponseCloudInvoiceHeaders> =
        withContext(
            dispatcher
        ) {

            val version = context.getString(R.string.mof_version)
            val cardType = context.getString(R.string.mof_card_type)
            val appId = context.getString(R.string.mof_app_id)
            val expTimeStamp = context.getString(R.string.mof_exp_time_stamp)
            val action =
                context.getString(R.string.mof_cloud_invoice_header_action)
            val timeStamp = System.currentTimeMillis().toString()

            networkInterface.getCloudInvoiceHeaders(
                version,
                cardType,
                appId,
                expTimeStamp,
                action,
                timeStamp,
                barcodeString,
                startDate,
                endDate,
                onlyWinningInv,
                uuid,
                password
            )

        }

    /**
     * Reads the same resources and the same detail action string as getMOFCloudInvoiceDetails.
     * Only the network method called and the response type differ.
     */
    suspend fun getMoneyCloudInvoiceDetails(
        barcodeString: String,
        invNum: String,
        invDate: String,
        uuid: String,
        password: String
    ): Result<ResponseMoneyCloudInvoiceDetails> =
        withContext(
            dispatcher
        ) {

            val version = context.getString(R.string.mof_version)
            val cardType = context.getString(R.string.mof_card_type)
            val appId = context.getString(R.string.mof_app_id)
            val expTimeStamp = context.getString(R.string.mof_exp_time_stamp)
            val action =
                context.getString(R.string.mof_cloud_invoice_detail_action)
            val timeStamp = System.currentTimeMillis().toString()

            networkInterface.getMoneyInvoiceDetails(
                version,
                cardType,
                appId,
                expTimeStamp,
                action,
                timeStamp,
                barcodeString,
                invNum,
                invDate,
                uuid,
                password
            )

        }

    /**
     * Mirrors getMOFCloudInvoiceHeaders, including the header action resource. It differs only in
     * calling getMoneyInvoiceHeaders and in its response type.
     */
    suspend fun getMoneyCloudInvoiceHeaders(
        barcodeString: String,
        startDate: String,
        endDate: String,
        onlyWinningInv: String,
        uuid: String,
        password: String
    ): Result<ResponseMoneyCloudInvoiceHeaders> =
        withContext(
            dispatcher
        ) {

            val version = context.getString(R.string.mof_version)
            val cardType = context.getString(R.string.mof_card_type)
            val appId = context.getString(R.string.mof_app_id)
            val expTimeStamp = context.getString(R.string.mof_exp_time_stamp)
            val action =
                context.getString(R.string.mof_cloud_invoice_header_action)
            val timeStamp = System.currentTimeMillis().toString()

            networkInterface.getMoneyInvoiceHeaders(
                version,
                cardType,
                appId,
                expTimeStamp,
                action,
                timeStamp,
                barcodeString,
                startDate,
                endDate,
                onlyWinningInv,
                uuid,
                password
            )

        }

    /**
     * Only version, card type and app id are read here. No expiry stamp, action or timestamp is
     * sent, so the network call takes nine arguments instead of eleven or twelve.
     */
    suspend fun getMoneyCloudInvoiceHeadersWithDetails(
        barcodeString: String,
        startDate: String,
        endDate: String,
        onlyWinningInv: String,
        uuid: String,
        password: String
    ): Result<ResponseMoneyCloudInvoiceHeadersWithDetails> =
        withContext(
            dispatcher
        ) {

            val version = context.getString(R.string.mof_version)
            val cardType = context.getString(R.string.mof_card_type)
            val appId = context.getString(R.string.mof_app_id)

            networkInterface.getMoneyInvoiceHeadersWithDetails(
                version,
                cardType,
                appId,
                barcodeString,
                startDate,
                endDate,
                onlyWinningInv,
                uuid,
                password
            )

        }

    /**
     * Passes the request object through unchanged. The raw ResponseBody is returned inside Result
     * without being parsed, so reading or closing the body is left to the caller.
     */
    suspend fun recordCarrier(requestCarrierRecord: RequestCarrierRecord): Result<ResponseBody> =
        withContext(
            dispatcher
        ) {

            networkInterface.bindCarrier(requestCarrierRecord)

        }

}
