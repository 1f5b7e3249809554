package money.com.invoicemanager.utils

import android.app.Activity
import android.app.AlertDialog
import android.text.InputType
import android.widget.EditText

/**
 * Small input dialogs of the old screens.
 */
object InputDialogUtils {

    /**
     * Asks for the amount of an invoice that is saved without details (a traditional invoice).
     * "確定" hands back true with the typed amount, "取消" or back hands back false with "" and
     * nothing is to be saved.
     */
    @JvmStatic
    fun showInvoiceEntryDialog(
        activity: Activity,
        title: String,
        defaultAmount: String,
        callback: (Boolean, String) -> Unit
    ) {
        if (activity.isFinishing) return
        val amountEditText = EditText(activity).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            hint = "金額"
            setText(defaultAmount)
        }
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(amountEditText)
            .setPositiveButton("確定") { _, _ -> callback(true, amountEditText.text.toString().trim()) }
            .setNegativeButton("取消") { _, _ -> callback(false, "") }
            .setOnCancelListener { callback(false, "") }
            .show()
    }
}
