/*
 * Fetches the carrier list for one card on a worker thread while a non-cancelable progress dialog
 * is shown, then passes the outcome to a listener. onPreExecute shows the dialog. doInBackground
 * runs the suspend fetch synchronously and stores the list in carrierItems. onPostExecute hands
 * off to deliverResult, which dismisses the dialog and notifies. setListener must be called before
 * onPostExecute runs, or the result is dropped.
 */
package money.com.invoicemanager.model

import android.app.Activity
import android.app.ProgressDialog
import android.os.AsyncTask
import kotlinx.coroutines.runBlocking
import money.com.invoicemanager.bean.CarrierItem
import money.com.invoicemanager.feature.carrier.data.RemoteCarrierListService
import org.koin.android.ext.android.inject
import reporting.ErrorReporter

class CarrierListGetAsync(
    private val activity: Activity,
    private val cardType: String,
    private val cardNo: String,
    private val cardEncrypt: String,
    isForceRefresh: Boolean
) : AsyncTask<String, Void, Boolean>() {

    /**
     * Koin resolves the service lazily, on its first access inside doInBackground on the worker
     * thread.
     */
    private val serviceLazy = activity.inject<RemoteCarrierListService>()
    private val service: RemoteCarrierListService
        get() = serviceLazy.value

    private val forceRefresh: Boolean = isForceRefresh
    private var progressDialog: ProgressDialog? = null
    private var listener: ResultListener? = null
    /**
     * Starts empty, so a fetch that never assigns it delivers an empty list.
     */
    private var carrierItems: List<CarrierItem> = emptyList()

    interface ResultListener {
        fun onResult(success: Boolean, items: List<CarrierItem>)
    }

    override fun doInBackground(vararg strings: String?): Boolean {
        val requestConfig = RemoteCarrierListService.CarrierRequest(
            cardType = cardType,
            cardNo = cardNo,
            cardEncrypt = cardEncrypt,
            forceRefresh = forceRefresh
        )
        // runBlocking blocks only the AsyncTask worker thread until the suspend call returns.
        val result = runBlocking {
            service.fetchCarrierList(requestConfig, showProgress = false)
        }
        carrierItems = result.list
        return result.isSuccess
    }

    private fun deliverResult(success: Boolean) {
        try {
            // If the activity is finishing, nothing is dismissed or delivered, but the dialog
            // reference is still cleared below.
            if (!activity.isFinishing) {
                progressDialog?.takeIf { it.isShowing }?.dismiss()
                listener?.onResult(success, carrierItems.toList())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.getInstance().log(e.toString())
        }
        progressDialog = null
        super.onPostExecute(success)
    }

    fun setListener(listener: ResultListener) {
        this.listener = listener
    }

    override fun onPostExecute(result: Boolean) {
        deliverResult(result)
    }

    override fun onPreExecute() {
        super.onPreExecute()
        if (activity.isFinishing) return
        try {
            ProgressDialog(activity).apply {
                isIndeterminate = true
                setTitle("請稍後")
                setMessage("正在同步歸戶狀態．．．")
                setCancelable(false)
                // The dialog is stored before show(), so if show() throws, deliverResult's
                // isShowing check skips dismissing it.
                progressDialog = this
                show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.getInstance().recordException(e)
        }
    }

    companion object {
        var TAG = CarrierListGetAsync::class.java.simpleName
    }
}
