/*
 * Collects the letters, number, date and four-digit random code of a paper invoice, checks them,
 * and asks ManualInputViewModel to save it. A filled random code saves a printed e-invoice; an
 * empty one saves a traditional invoice whose amount is entered in a follow-up dialog. onCreate
 * binds the views, starts collecting viewModel.uiState and sets today's date and period before
 * wiring listeners, because the date picker is built from that date. Text watchers and editor
 * actions move focus from letters to number to random code as each field fills. bindState receives
 * every save result: it shows a prize toast or an error, clears the fields and dismisses the
 * progress dialog opened by onSaveClicked.
 */
package money.com.invoicemanager.feature.manualinput

import android.app.ProgressDialog
import android.content.Context
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import compat.ColorHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import money.com.invoicemanager.R
import money.com.invoicemanager.bean.Item
import money.com.invoicemanager.helper.AnalysisLogHelper
import money.com.invoicemanager.helper.AnalyticsHelper
import money.com.invoicemanager.helper.DialogHelper
import money.com.invoicemanager.helper.InvoiceTypeHelper
import money.com.invoicemanager.helper.PrizeMatcher
import money.com.invoicemanager.helper.PrizeSoundPlayer
import money.com.invoicemanager.feature.dialog.IMOneOptionDialog
import money.com.invoicemanager.utils.AppUtils
import money.com.invoicemanager.utils.DateUtils
import money.com.invoicemanager.utils.InputDialogUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.ThemedDatePickerDialog
import receiver.BillReceiver
import java.util.Calendar
import java.util.Locale

class ManualInputActivity : AppCompatActivity() {

    companion object {
        private val TAG: String = ManualInputActivity::class.java.getSimpleName()
    }

    /**
     * Created one second after onCreate by createDatePicker and released in onDestroy; until then
     * it is null.
     */
    private var toastHelper: PrizeSoundPlayer? = null
    /**
     * Date fields; month is zero-based as in Calendar, so every display string adds 1 to it.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0
    /**
     * Tax period as ROC year plus the closing even month, for example "11304" for a date in March
     * or April 2024; onPeriodChecked may shift it.
     */
    private var period: String? = null
    /**
     * dateText is "yyyy/MM/dd" and dateKey is "yyyyMMdd"; validateInput rebuilds both from year,
     * month and day.
     */
    private var dateText: String? = null
    private var dateKey: String? = null
    /**
     * Letters followed by digits, so "AB" and "12345678" give "AB12345678".
     */
    private var numberText: String? = null
    /**
     * Four digits for a printed e-invoice, or "****" when the field is empty and the invoice is
     * saved as traditional.
     */
    private var randomNumber: String? = null
    /**
     * Note text trimmed by validateInput; it is sent only with a traditional invoice.
     */
    private var traditionalNote: String? = null
    private var workerThread: Thread? = null
    private var toolbar: RelativeLayout? = null
    private var mainLayout: RelativeLayout? = null
    private var backButton: ImageView? = null
    private var scrollView: ScrollView? = null
    private var charLayout: RelativeLayout? = null
    private var charEditText: EditText? = null
    private var numberLayout: RelativeLayout? = null
    private var numberEditText: EditText? = null
    private var dateLayout: RelativeLayout? = null
    private var dateTextView: TextView? = null
    private var randomNumberLayout: RelativeLayout? = null
    private var randomNumberEditText: EditText? = null
    private var traditionalNoteLayout: RelativeLayout? = null
    private var traditionalNoteEditText: EditText? = null
    private var saveButton: Button? = null
    private var datePickerDialog: ThemedDatePickerDialog? = null
    /**
     * Opened by onSaveClicked for an e-invoice save; bindState dismisses it after any result, and
     * onStop dismisses it too.
     */
    private var progressDialog: ProgressDialog? = null
    private var billReceiver: BillReceiver? = null
    /**
     * Value of the "source" intent extra; it picks which analytics event is logged on open and
     * after a successful save.
     */
    private var source: String? = null

    private val viewModel: ManualInputViewModel by viewModel<ManualInputViewModel>()

    /**
     * Set on the main layout, so a tap outside the fields hides the keyboard and drops focus.
     */
    private val onClearClickListener: View.OnClickListener =
        View.OnClickListener { this.clearAllFocus() }

    /**
     * Needs a focused view, because currentFocus is dereferenced with !!. Callers request focus on
     * a field first, as onDateSet does before scheduleShowKeyboard.
     */
    private fun showKeyboard() {
        val currentFocus = this.currentFocus
        val manager = getSystemService("input_method") as InputMethodManager
        currentFocus!!.requestFocus()
        manager.showSoftInput(currentFocus, 0)
    }

    /**
     * Posts to the UI thread so it can be called from any thread; bindState calls it after each
     * outcome that should reset the form.
     */
    private fun clearInputs() {
        runOnUiThread(Runnable { this.clearFields() })
    }

    private fun clearFields() {
        this.charEditText!!.setText("")
        this.numberEditText!!.setText("")
        this.randomNumberEditText!!.setText("")
        this.traditionalNoteEditText?.setText("")
        // Only the random-code field gives up focus here; the other fields keep whatever focus
        // they had.
        this.randomNumberEditText!!.clearFocus()
    }

    private fun clearAllFocus() {
        this.hideKeyboard()
        this.numberEditText!!.clearFocus()
        this.charEditText!!.clearFocus()
        this.randomNumberEditText!!.clearFocus()
        this.currentFocus?.clearFocus()
    }

    /**
     * Action ids 5 and 6 are EditorInfo.IME_ACTION_NEXT and IME_ACTION_DONE. Either one ends
     * editing by moving focus to the save button and hiding the keyboard; any other id returns
     * false so the default handling runs.
     */
    private fun onNoteEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        if (i != 5 && i != 6) {
            return false
        }
        this.randomNumberEditText!!.clearFocus()
        this.saveButton!!.requestFocus()
        this.hideKeyboard()
        return true
    }

    /**
     * Returns early when AppUtils.isRateLimited1000A reports a recent call, so repeated taps do
     * not submit twice. validateInput also fills dateText, numberText, randomNumber and
     * traditionalNote, which the save actions below read.
     */
    private fun onSaveClicked(view: View?) {
        if (AppUtils.isRateLimited1000A()) {
            return
        }
        AnalyticsHelper.logEvent(this, "儲存再記一筆")
        val inputStatus = validateInput()
        this.numberEditText!!.clearFocus()
        this.charEditText!!.clearFocus()
        this.randomNumberEditText!!.clearFocus()
        // Status 1 means a four-digit random code. The progress dialog is made non-cancelable so
        // it stays until bindState dismisses it, and then the e-invoice save is dispatched.
        if (inputStatus == 1) {
            this.hideKeyboard()
            this.lifecycleScope.launch {
                this@ManualInputActivity.progressDialog = ProgressDialog.show(
                    this@ManualInputActivity,
                    "",
                    "正在取得發票資訊...",
                    true
                )
                this@ManualInputActivity.progressDialog?.setCancelable(false)
                viewModel.actionHandler.invoke(
                    SaveInvoiceAction.SavePrintedEInvoiceWith(
                        numberText ?: "",
                        dateText ?: "",
                        randomNumber ?: "",
                        period ?: ""
                    )
                )
            }
            return
        }

        // Status 2 means the random code is empty, so the amount is asked for first. submitPrice
        // receives whether the dialog was confirmed and the text entered.
        if (inputStatus == 2) {
            InputDialogUtils.showInvoiceEntryDialog(this, "存入傳統發票", "") { z: Boolean, str: String ->
                this.submitPrice(
                    z,
                    str
                )
            }
            return
        }
        // Statuses 0 and -1 come from a letter, number or random-code length that failed the
        // check; validateInput has already focused that field.
        AppUtils.showShortToast(this, "請檢查欄位格式長度是否正確")
    }

    /**
     * Does nothing when z is false; otherwise saves a traditional invoice with str as the amount
     * and the note trimmed by validateInput.
     */
    private fun submitPrice(z: Boolean, str: String) {
        if (z) {
            AnalyticsHelper.logEvent(this, "手動輸入傳統發票")
            this.hideKeyboard()
            viewModel.actionHandler.invoke(
                SaveInvoiceAction.SaveTraditionalInvoiceWith(
                    numberText ?: "",
                    dateText ?: "",
                    randomNumber ?: "",
                    period ?: "",
                    str,
                    traditionalNote ?: "",
                    "0"
                )
            )
        }
    }

    private fun onBackClicked(view: View?) {
        finish()
    }

    /**
     * Called by the date picker with a zero-based month. Updates the label, the period and the
     * stored date, and offers the tax-period dialog for a valid date. It then moves the user on to
     * the random code if that code is not yet complete.
     */
    private fun onDateSet(datePicker: DatePicker?, y: Int, m: Int, d: Int) {
        this.dateTextView!!.setText(
            "$y/${DateUtils.padTwoDigits(m + 1)}/${DateUtils.padTwoDigits(d)}"
        )
        // Period: ROC year followed by the closing (even) month of the two-month period
        var periodMonth = m
        // Worked example: m = 2 (March) is even, so 2 + 2 = 4; m = 3 (April) is odd, so 3 + 1 = 4;
        // both give month "04". m = 11 (December) gives 12.
        periodMonth = if (m % 2 == 0) {
            periodMonth + 2
        } else {
            periodMonth + 1
        }
        val adMonth: String = DateUtils.padTwoDigits(periodMonth)
        // Year 2024 gives 2024 - 1911 = 113, so the period becomes "11304".
        this.period = "${y - 1911}$adMonth"
        this.year = y
        this.month = m
        this.day = d
        val checkDate: String = "$y${DateUtils.padTwoDigits(m + 1)}${DateUtils.padTwoDigits(this.day)}"
        if (DateUtils.isValidDate(checkDate)) {
            val item: Item = Item()
            item.date = checkDate
            item.period = this.period!!
            // The dialog's callback decides whether the period is replaced by the adjacent one; if
            // the date fails DateUtils.isValidDate, the period stays as computed above.
            DialogHelper.showTaxPeriodDialog(this@ManualInputActivity, item) { z ->
                this@ManualInputActivity.onPeriodChecked(z)
            }
        }
        // Fewer than four characters means the code is still missing or partial, so focus jumps
        // there and the keyboard opens after a short delay.
        if (this.randomNumberEditText!!.getText()
                .toString().length < 4
        ) {
            this.randomNumberEditText!!.requestFocus()
            scheduleShowKeyboard()
        }
    }

    /**
     * True replaces period with DateUtils.getAdjacentPeriod of the current value; false keeps it.
     */
    private fun onPeriodChecked(z: Boolean) {
        if (z) {
            this.period = DateUtils.getAdjacentPeriod(this.period!!)
        }
    }

    /**
     * The keyboard is hidden first so it does not cover the picker dialog, which initListeners
     * must already have created.
     */
    private fun onDateClicked(view: View?) {
        this.hideKeyboard()
        this.datePickerDialog!!.show()
    }

    /**
     * z is the new focus state. When the field loses focus, its non-empty text is upper-cased with
     * the default locale, so typed "ab" is saved as "AB".
     */
    private fun uppercaseOnFocusLost(view: View?, z: Boolean) {
        if (!z) {
            val editText = view as EditText?
            if (editText != null && editText.getText().toString().isNotEmpty()) {
                editText.setText(editText.getText().toString().uppercase(Locale.getDefault()))
            }
        }
    }

    /**
     * Only action id 0 moves focus on to the number field; other ids return false and keep the
     * default behaviour.
     */
    private fun onCharEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        if (i != 0) {
            return false
        }
        this.numberEditText!!.requestFocus()
        return true
    }

    /**
     * Action id 5 (IME_ACTION_NEXT) moves focus on to the random-code field.
     */
    private fun onNumberEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        if (i != 5) {
            return false
        }
        this.randomNumberEditText!!.requestFocus()
        return true
    }

    private fun onRandomNumberEditorAction(
        textView: TextView?,
        i: Int,
        keyEvent: KeyEvent?
    ): Boolean {
        if (i != 5 && i != 6) {
            return false
        }
        this.randomNumberEditText!!.clearFocus()
        this.saveButton!!.requestFocus()
        this.hideKeyboard()
        return true
    }

    /**
     * Returns false so the touch is not consumed and the scroll view still scrolls; requesting
     * focus pulls it away from the text fields.
     */
    private fun requestFocusOnTouch(view: View, motionEvent: MotionEvent?): Boolean {
        view.requestFocusFromTouch()
        return false
    }

    /**
     * The sound plays only when AppUtils.isNetworkAvailable returns false.
     */
    private fun notifyResultError(str: String) {
        if (!AppUtils.isNetworkAvailable(this)) {
            this.toastHelper!!.playByName(str)
        }
    }

    /**
     * Codes "0", "9", "10" and "11" have fixed non-winning messages. Any other code is treated as
     * a win: it plays a sound through notifyResultError and shows the amount from PrizeMatcher.
     * The leading spaces of each message matter, because the icon span below covers the first one.
     */
    private fun showPrizeResult(prizeCode: String) {
        val spannableStringBuilder = SpannableStringBuilder()
        var message = "  "
        val code = prizeCode
        when (code) {
            "0" -> message = "  此發票未中獎"
            "9" -> message = "  本期尚未開獎"
            "10" -> message = "  無法對獎(查無獎號)"
            "11" -> message = "  此發票已過期"
            else -> {
                val prizeStr: String = prizeCode
                notifyResultError(prizeStr)
                val prizeName: String = PrizeMatcher.getPrizeName(prizeCode)
                message = "  恭喜您中${prizeName}元 !"
            }
        }
        spannableStringBuilder.append(message)
        val drawableRes: Int =
            InvoiceTypeHelper.getIconForType(prizeCode)
        val drawable: Drawable? = ColorHelper.getDrawable(this, drawableRes)
        // Scales the icon to three quarters of its intrinsic size, so 48 by 48 pixels becomes 36
        // by 36.
        drawable!!.setBounds(
            0,
            0,
            (drawable.getIntrinsicWidth() * 3) / 4,
            (drawable.getIntrinsicHeight() * 3) / 4
        )
        // The icon replaces character 0 and the rest of the text is drawn 1.5 times larger; flag
        // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
        spannableStringBuilder.setSpan(ImageSpan(drawable, 0), 0, 1, 17)
        spannableStringBuilder.setSpan(RelativeSizeSpan(1.5f), 1, spannableStringBuilder.length, 17)
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this, spannableStringBuilder, 1).show()
    }

    /**
     * The 100 ms delay lets the focus request made just before take effect, so showKeyboard finds
     * the newly focused field.
     */
    private fun scheduleShowKeyboard() {
        this.window.getDecorView().postDelayed(Runnable {
            this@ManualInputActivity.showKeyboard()
        }, 100L
        )
    }

    /**
     * Returns 0 when the letters are shorter than 2 or the number is shorter than 8. Returns -1
     * when the random code has 1 to 3 or more than 4 characters, 2 when it is empty and 1 when it
     * has exactly 4. Fields are checked in that order, and the first failing one gets focus.
     */
    private fun validateInput(): Int {
        val i: Int
        if (this.charEditText!!.getText()
                .toString().length < 2
        ) {
            this.charEditText!!.requestFocus()
            i = 0
        } else if (this.numberEditText!!.getText()
                .toString().length < 8
        ) {
            this.numberEditText!!.requestFocus()
            i = 0
        } else if (this.randomNumberEditText!!.getText()
                .toString().length != 4 && this.randomNumberEditText!!.getText()
                .toString().length > 0
        ) {
            this.randomNumberEditText!!.requestFocus()
            i = -1
        } else {
            if (this.randomNumberEditText!!.getText()
                    .toString().length == 0
            ) {
                i = 2
            } else {
                i = 1
            }
        }
        // These strings are rebuilt on every call, whatever the status, from the date last set by
        // setDefaultDate or onDateSet.
        this.dateText =
            "${this.year}/${DateUtils.padTwoDigits(this.month + 1)}/${DateUtils.padTwoDigits(
                this.day
            )}"
        this.dateKey =
            "${this.year}${DateUtils.padTwoDigits(this.month + 1)}${DateUtils.padTwoDigits(
                this.day
            )}"
        this.numberText =
            "${this.charEditText!!.getText()}${this.numberEditText!!.getText()}"
        if (i == 1) {
            this.randomNumber = this.randomNumberEditText!!.getText().toString()
        } else if (i == 2) {
            // An empty random code is sent as four asterisks.
            this.randomNumber = "****"
            val str = this.traditionalNoteEditText!!.getText().toString()
            // Trim characters up to and including space from both ends
            var i2 = str.length - 1
            var i3 = 0
            var z = false
            // Worked example: for "  ab " the start index moves from 0 to 2 and the end index from
            // 4 to 3, giving "ab". An empty or all-blank note gives "".
            while (i3 <= i2) {
                val charAt = str.get(if (z) i2 else i3)
                val isWhitespace: Boolean = charAt <= ' '
                if (!z) {
                    if (!isWhitespace) {
                        z = true
                    } else {
                        i3++
                    }
                } else if (!isWhitespace) {
                    break
                } else {
                    i2--
                }
            }
            this.traditionalNote = str.subSequence(i3, i2 + 1).toString()
        }
        return i
    }

    /**
     * Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so month is zero-based here
     * too. The period uses the same rule as onDateSet, written as m + 2 for even months and m + 1
     * for odd ones.
     */
    private fun setDefaultDate() {
        val instance = Calendar.getInstance()
        this.year = instance.get(1)
        this.month = instance.get(2)
        this.day = instance.get(5)
        this.dateTextView!!.setText(
            "$year/${DateUtils.padTwoDigits(month + 1)}/${DateUtils.padTwoDigits(day)}"
        )
        // Period: ROC year followed by the closing (even) month of the two-month period
        var period2 = month + 2
        if (month % 2 != 0) {
            period2 = month + 1
        }
        val yearText: String = (year - 1911).toString()
        this.period = yearText + DateUtils.padTwoDigits(period2)
        this.dateText =
            "${this.year}/${DateUtils.padTwoDigits(this.month + 1)}/${DateUtils.padTwoDigits(
                this.day
            )}"
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    private fun hideKeyboard() {
        val currentFocus = this.currentFocus
        if (currentFocus != null) {
            val inputMethodManager = getSystemService("input_method") as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0)
        }
    }

    /**
     * setDefaultDate runs at once, before initListeners reads the date. The sound player is
     * created a second later in a coroutine tied to the activity's lifecycle.
     */
    private fun initDefaults() {
        this.lifecycleScope.launch {
            delay(1000)
            this@ManualInputActivity.createDatePicker()
        }
        setDefaultDate()
    }

    private fun createDatePicker() {
        this.toastHelper = PrizeSoundPlayer(this, 2)
    }

    private fun initListeners() {
        this.mainLayout!!.setOnClickListener(this.onClearClickListener)
        this.backButton!!.setOnClickListener(View.OnClickListener { view ->
            this.onBackClicked(
                view
            )
        })
        // Built with the default date, so the picker opens on today.
        this.datePickerDialog =
            ThemedDatePickerDialog(this, { datePicker, i, i2, i3 ->
                this.onDateSet(datePicker, i, i2, i3)
            }, this.year, this.month, this.day)
        this.dateLayout!!.setOnClickListener(View.OnClickListener { view ->
            this.onDateClicked(
                view
            )
        })
        this.charEditText!!.onFocusChangeListener =
            View.OnFocusChangeListener { view, z ->
                this.uppercaseOnFocusLost(
                    view,
                    z
                )
            }
        this.charEditText!!.setOnEditorActionListener(TextView.OnEditorActionListener { textView, i, keyEvent ->
            this.onCharEditorAction(
                textView,
                i,
                keyEvent
            )
        })
        // Reaching two letters moves focus to the number field, which matches the minimum length
        // validateInput checks.
        this.charEditText!!.addTextChangedListener(object : TextWatcher {
            public override fun afterTextChanged(editable: Editable) {
            }

            public override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i2: Int,
                i3: Int
            ) {
            }

            public override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i2: Int,
                i3: Int
            ) {
                if (charSequence.length == 2) {
                    this@ManualInputActivity.numberEditText!!.requestFocus()
                }
            }
        })
        this.numberEditText!!.setOnEditorActionListener(TextView.OnEditorActionListener { textView, i, keyEvent ->
            this.onNumberEditorAction(
                textView,
                i,
                keyEvent
            )
        })
        // Reaching eight digits moves focus to the random-code field.
        this.numberEditText!!.addTextChangedListener(object : TextWatcher {
            public override fun afterTextChanged(editable: Editable) {
            }

            public override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i2: Int,
                i3: Int
            ) {
            }

            public override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i2: Int,
                i3: Int
            ) {
                if (charSequence.length == 8) {
                    this@ManualInputActivity.randomNumberEditText!!.requestFocus()
                }
            }
        })
        this.randomNumberEditText!!.setOnEditorActionListener(TextView.OnEditorActionListener { textView, i, keyEvent ->
            this.onRandomNumberEditorAction(
                textView,
                i,
                keyEvent
            )
        })
        this.traditionalNoteEditText!!.setOnEditorActionListener(TextView.OnEditorActionListener { textView, i, keyEvent ->
            this.onNoteEditorAction(
                textView,
                i,
                keyEvent
            )
        })
        this.saveButton!!.setOnClickListener(View.OnClickListener { view ->
            this.onSaveClicked(
                view
            )
        })
    }

    private fun setupScrollView() {
        // Lets the scroll view itself take focus before its children, so a touch on empty space
        // takes focus away from the edit texts.
        this.scrollView!!.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS)
        this.scrollView!!.setFocusable(true)
        this.scrollView!!.setFocusableInTouchMode(true)
        this.scrollView!!.setOnTouchListener(View.OnTouchListener { view: View, motionEvent ->
            this.requestFocusOnTouch(
                view,
                motionEvent
            )
        })
    }

    /**
     * Collects in lifecycleScope, so collection stops when the activity is destroyed. Each
     * emission is handled on its own, and afterwards any open progress dialog is dismissed
     * whatever the result.
     */
    private fun bindState(context: Context, flow: Flow<ManualInputResult>) {
        this.lifecycleScope.launch {
            flow.collect { manualInputResult ->

                var selectedPrize: String? = null

                when (manualInputResult) {
                    is ManualInputResult.SaveSuccess -> {

                        // A source value outside the four listed ones logs no event.
                        source?.let { src ->
                            val eventName = when (src) {
                                "Invoice" ->
                                    "Invoice_Keyin_success"

                                "EmptyInvoice" ->
                                    "Invoice_EmptyKeyin_success"

                                "Checking" ->
                                    "Checking_ScanKeyin_success"

                                "BC" ->
                                    "BC_ScanKeyin_success"

                                else -> null
                            }
                            eventName?.let { AnalysisLogHelper.logEvent(it) }
                        }

                        selectedPrize = manualInputResult.invoice.type
                        selectedPrize?.let { showPrizeResult(it) }
                        clearInputs()

                        Unit
                    }

                    is ManualInputResult.GetDetailFailure -> {
                        AnalyticsHelper.logEvent(context, "手動財政部失敗")
                        selectedPrize = manualInputResult.prizeType
                        selectedPrize?.let { showPrizeResult(it) }
                        clearInputs()
                        // The dialog is skipped once the state is saved, because committing a
                        // fragment transaction after onSaveInstanceState throws
                        // IllegalStateException.
                        if (!supportFragmentManager.isStateSaved) IMOneOptionDialog.show(
                            "系統提示",
                            "目前無法即時從財政部取得發票細節，已為您將發票新增至列表，後續取得發票細節後會自動為您更新。",
                            "我知道了"
                        ) {
                            it.dismiss()
                        }.show(supportFragmentManager, "IMOneOptionDialog")
                        Unit
                    }

                    is ManualInputResult.SaveFailure -> {
                        // A failed save keeps the fields filled so the user can try again.
                        AnalyticsHelper.logEvent(context, "手動財政部失敗")
                        Toast.makeText(context, "儲存發票時發生錯誤", Toast.LENGTH_SHORT).show()
                        Unit
                    }

                    is ManualInputResult.SyncFailure -> {
                        AnalyticsHelper.logEvent(context, "手動財政部失敗")
                        selectedPrize = manualInputResult.prizeType
                        selectedPrize?.let { showPrizeResult(it) }
                        clearInputs()
                        Unit
                    }

                    // The form is cleared because this invoice has already been recorded.
                    ManualInputResult.AlreadyScanned -> {
                        Toast.makeText(context, "此發票您已經掃過", Toast.LENGTH_SHORT).show()
                        clearInputs()
                        Unit
                    }

                    else -> Unit
                }

                // Runs after every branch, including the else, so the dialog opened in
                // onSaveClicked does not outlive a result.
                if (this@ManualInputActivity.progressDialog?.isShowing == true) {
                    this@ManualInputActivity.progressDialog?.dismiss()
                    this@ManualInputActivity.progressDialog = null
                }
            }
        }
    }

    protected override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.setContentView(R.layout.activity_manual_input)
        // Opening events are logged before views are bound; a missing or unknown source logs
        // nothing.
        source = intent.getStringExtra("source")
        source?.let {
            val eventName = when (it) {
                "Invoice" ->
                    "Invoice_Keyin_opened"

                "EmptyInvoice" ->
                    "Invoice_EmptyKeyin_clicked"

                "Checking" ->
                    "Checking_ScanKeyin_clicked"

                "BC" ->
                    "BC_ScanKeyin_clicked"

                else -> null
            }
            eventName?.let { name -> AnalysisLogHelper.logEvent(name) }
        }
        this.toolbar = findViewById<RelativeLayout>(R.id.toolbar)
        this.scrollView = findViewById<ScrollView>(R.id.scrollview)
        this.mainLayout = findViewById<RelativeLayout>(R.id.rl_main)
        this.backButton = findViewById<ImageView>(R.id.iv_back)
        this.charLayout = findViewById<RelativeLayout>(R.id.rl_char)
        this.charEditText = findViewById<EditText>(R.id.edit_char)
        this.numberLayout = findViewById<RelativeLayout>(R.id.rl_number)
        this.numberEditText = findViewById<EditText>(R.id.edit_number)
        this.dateLayout = findViewById<RelativeLayout>(R.id.rl_date)
        this.dateTextView = findViewById<TextView>(R.id.tv_date)
        this.randomNumberLayout =
            findViewById<RelativeLayout>(R.id.rl_random_number)
        this.randomNumberEditText = findViewById<EditText>(R.id.edit_random_number)
        this.traditionalNoteLayout =
            findViewById<RelativeLayout>(R.id.rl_traditional_note)
        this.traditionalNoteEditText =
            findViewById<EditText>(R.id.edit_traditional_note)
        this.saveButton = findViewById<Button>(R.id.btn_save)
        // Results are already being collected by the time the save button is wired in
        // initListeners.
        bindState(this, viewModel.uiState)
        setupScrollView()
        initDefaults()
        initListeners()
        billReceiver = BillReceiver(this)
        val intentFilter: IntentFilter = IntentFilter()
        // The same receiver is unregistered in onDestroy.
        intentFilter.addAction("money.com.invoicemanager.ACHIEVEMENT")
        // The broadcast comes from the app itself; from API 34 a receiver must say it is not exported.
        ContextCompat.registerReceiver(this, billReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    protected override fun onDestroy() {
        super.onDestroy()
        this.toastHelper?.release()
        this.billReceiver?.let { unregisterReceiver(it) }
    }

    protected override fun onResume() {
        super.onResume()
        AnalyticsHelper.logScreenView(this, "手動輸入頁面")
    }

    /**
     * Dismisses a progress dialog that is still open, so it is not left attached when the activity
     * leaves the screen.
     */
    protected override fun onStop() {
        super.onStop()
        if (this.workerThread != null) {
            this.workerThread!!.interrupt()
            this.workerThread = null
        }
        progressDialog?.let {
            it.dismiss()
            progressDialog = null
        }
    }
}
