/*
 * Runs the invoice prize-check dialogs on a MainActivity. While results are being checked, a
 * waiting dialog with a spinning wheel is shown. Afterwards comes either a chain of prize dialogs,
 * one per winning invoice from highest value down, or a single no-prize dialog. presentResults
 * stores the sorted hits and scan count and picks the dialog; close clicks and back cancels go
 * through onClick/onCancel into onPrizeDismissed, which steps prizeIndex to the next hit or, after
 * the last one, hands off to CloudPrizeHelper and PrizeCallback. The dialog, hitList, prizeIndex
 * and button fields are rewritten each time a dialog is built, so share, mask and close handlers
 * act on the newest dialog.
 */
package money.com.invoicemanager.helper

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout

import money.com.invoicemanager.R
import money.com.invoicemanager.bean.Item
import money.com.invoicemanager.core.common.InvoicePrizeType
import money.com.invoicemanager.core.data.util.SessionController
import money.com.invoicemanager.feature.main.MainActivity
import money.com.invoicemanager.utils.AppUtils
import money.com.invoicemanager.utils.DateUtils

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import icons.AppIcons

/**
 * Holds nullable activity, period and callback; each dialog method returns early when activity is
 * null or finishing, while onPrizeDismissed and the share paths use `!!` on activity and callback.
 */
class CheckInvoiceDialogHelper(
    private var activity: MainActivity?,
    private var period: String?,
    private var callback: PrizeCallback?
) : View.OnClickListener, DialogInterface.OnCancelListener, KoinComponent {

    /**
     * Receives the final prizeIndex: the number of hits walked through, or 0 after the no-prize
     * dialog.
     */
    interface PrizeCallback {
        fun onPrizeResult(checkCount: Int)
    }

    /**
     * The dialog built most recently; each show method replaces it, and showDialogIfActive,
     * maskInvoiceNumber, onClick and onCancel all act on this one.
     */
    private var dialog: Dialog? = null
    private var scanCount: Int = 0
    private var cloudMode: Boolean = false
    private val tag = CheckInvoiceDialogHelper::class.java.simpleName
    /**
     * Starts at -1 so the end-screen analytics in onClick/onCancel can tell that no result dialog
     * has been opened yet; showPrizeDialog and showNoPrizeDialog set it to 0 or higher.
     */
    private var prizeIndex: Int = -1
    /**
     * Only chooses which analytics labels are logged (automatic versus re-check); it does not
     * change dialog flow.
     */
    private var isAutomatic = true
    private var shareLineButton: ImageButton? = null
    private var closeButton: ImageView? = null
    private var shareFbButton: ImageButton? = null
    private var howToReceiveButton: ImageButton? = null

    /**
     * Resolved lazily through Koin; resume() is called only when remote config key isAutoReview
     * equals the string "true" after the last prize.
     */
    val prizeRepository: SessionController by inject()

    /**
     * Copy of the hits passed to presentResults, kept sorted so that index 0 is the highest prize;
     * prizeIndex walks through it.
     */
    private val hitList: MutableList<Item> = mutableListOf()

    private val scanWaitController: AutoCheckSoundPlayer = AutoCheckSoundPlayer(activity)

    fun pauseScanWait() {
        scanWaitController.pauseAndRewind()
    }

    fun resumeScanWait() {
        scanWaitController.startPlayback()
    }

    /**
     * Spins the view one full turn around its centre, lasting 22 ms per round. Above 8 rounds the
     * turn plays once and onAnimationEnd starts the next turn with rounds - 1, so each turn gets
     * shorter. Starting at 27: 594 ms, 572 ms, … 198 ms at 9, then rounds 8 repeats forever at 176
     * ms. The loop runs until the view's animation is replaced or cleared.
     */
    fun spinWheel(ivWheel: View, rounds: Int) {
        val rotate = RotateAnimation(
            0f,
            360f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        )
        rotate.duration = (22 * rounds).toLong()
        rotate.setInterpolator(
            activity,
            android.R.interpolator.linear
        )
        rotate.repeatCount = if (rounds > 8) 0 else Animation.INFINITE
        ivWheel.startAnimation(rotate)

        // The listener is attached after startAnimation; this works because the animation only
        // starts on the next frame.
        rotate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                when {
                    rounds > 8 -> spinWheel(ivWheel, rounds - 1)
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {}

        })

    }

    /**
     * Shows only the current dialog, and only while the activity is not finishing, so a dialog is
     * never attached to a closing window.
     */
    fun showDialogIfActive() {
        val currentActivity = activity
        if (currentActivity == null || currentActivity.isFinishing) {
            return
        }

        val currentDialog = dialog
        if (currentDialog != null) {
            currentDialog.show()
        }
    }

    fun isAutomatic(): Boolean = isAutomatic

    fun setAutomatic(auto: Boolean) {
        this.isAutomatic = auto
    }

    fun setCloudMode(cloudMode: Boolean) {
        this.cloudMode = cloudMode
    }

    fun setPeriod(period: String?) {
        this.period = period
    }

    /**
     * Entry point once checking ends. Hits are sorted by prize value, with types that fail to
     * parse or are unknown counting as 0. Any showing dialog is closed, then the no-prize dialog
     * opens for an empty list, or the first prize dialog opens at index 0.
     */
    fun presentResults(mHitList: List<Item>, scanCount: Int) {
        val mainActivity = activity ?: return
        if (mainActivity.isFinishing) {
            return
        }

        // Highest prize first
        val sortedInvoices = mHitList.sortedByDescending {
            it.type?.toIntOrNull()?.let { value -> InvoicePrizeType.fromRawValue(value) }?.prizeValue ?: 0
        }
        val isLogin = AppUtils.getBooleanPref(mainActivity, "LoginState", false)
        val hadSharedPhoto = AppUtils.getBooleanPref(mainActivity, "hadSharedPhoto" + period, false)
        AnalyticsHelper.logEvent(mainActivity, if (isAutomatic) "自動對獎跳出結果" else "重新對獎跳出結果")
        hitList.clear()
        hitList.addAll(sortedInvoices)
        this.scanCount = scanCount
        // cancel() runs the dialog's cancel listener when one is set. The prize and no-prize
        // dialogs register this helper, so cancelling one of them here also runs onPrizeDismissed.
        dialog?.let { currentDialog ->
            if (currentDialog.isShowing) {
                currentDialog.cancel()
                currentDialog.dismiss()
            }
        }
        if (sortedInvoices.isEmpty()) {
            showNoPrizeDialog(hadSharedPhoto, isLogin)
        } else {
            showPrizeDialog(0, hadSharedPhoto, isLogin)
        }
    }

    /**
     * Builds the blocking waiting dialog. It cannot be closed by back or outside touch; only the
     * cloud layout's fork image closes it, and that also stops the waiting sound.
     */
    fun showScanningDialog(
        scanCount: Int,
        onDismissRequest: () -> Unit = {}
    ) {
        val mainActivity = activity ?: return
        if (mainActivity.isFinishing) {
            return
        }

        AnalyticsHelper.logEvent(
            mainActivity,
            if (isAutomatic) {
                AnalysisLogHelper.logEventWithParam(
                    "barcode_automatic_reward",
                    "from",
                    "automatic"
                )
                "自動對獎對獎中"
            } else {
                "重新對獎對獎中"
            })

        // Unless DateUtils asks to hold off animation, the waiting sound starts 250 ms later on
        // the main thread.
        if (!DateUtils.shouldDelayAnimation(mainActivity)) {
            Handler(Looper.getMainLooper()).postDelayed(
                { showScanningDelayed() },
                250L
            )
        }

        val dialogAutoCheckWaiting = Dialog(mainActivity, android.R.style.Theme_Translucent_NoTitleBar)
        dialog = dialogAutoCheckWaiting

        // Cloud mode uses a different layout, and only that layout's fork image is looked up and
        // wired below.
        val layoutId = when (cloudMode) {
            true -> R.layout.dialog_autocheck_cloud
            else -> R.layout.dialog_autocheck_waiting
        }
        dialogAutoCheckWaiting.setContentView(layoutId)

        val window = dialogAutoCheckWaiting.window!!
        window.attributes.windowAnimations = R.style.AnimationFadeInScaleOut
        dialogAutoCheckWaiting.setCancelable(false)
        dialogAutoCheckWaiting.setCanceledOnTouchOutside(false)
        val tvDescriptionFirst =
            dialogAutoCheckWaiting.findViewById<TextView>(R.id.tv_description_first)
        val tvDescriptionSecond =
            dialogAutoCheckWaiting.findViewById<TextView>(R.id.tv_description_second)
        val ivProgress = dialogAutoCheckWaiting.findViewById<ImageView>(R.id.iv_progress)
        tvDescriptionFirst.text = DateUtils.formatPeriodLabel(period)
        tvDescriptionSecond.text = "共掃${scanCount}張"

        if (cloudMode) {
            val forkImage =
                dialogAutoCheckWaiting.findViewById<ImageView>(R.id.imageView_fork)
            forkImage.setImageResource(AppIcons.forkIcon())
            forkImage.setOnClickListener {
                onDismissRequest.invoke()
                dialogAutoCheckWaiting.dismiss()
                scanWaitController.pauseAndRewind()
            }
        }

        // 27 rounds gives the decelerating-then-constant spin traced at spinWheel.
        spinWheel(ivProgress, 27)

        showDialogIfActive()
    }

    /**
     * Builds and shows the prize dialog for hitList[prizeIndex]. getOrNull means an out-of-range
     * index passes null types and invoices to InvoiceTypeHelper and DateUtils rather than
     * throwing. Returns the dialog, or null when the activity is gone.
     */
    fun showPrizeDialog(prizeIndex: Int, hadSharedPhoto: Boolean, isLogin: Boolean): Dialog? {
        val mainActivity = activity ?: return null
        if (mainActivity.isFinishing) {
            return null
        }

        if (!DateUtils.shouldDelayAnimation(mainActivity)) {
            Handler(Looper.getMainLooper()).postDelayed(
                { revealPrizeDelayed() },
                500L
            )
        }

        AnalysisLogHelper.logEvent("barcode_automatic_reward_win")

        // Stops the waiting sound before the win sound is posted 500 ms later.
        scanWaitController.pauseAndRewind()

        // Stored so that onPrizeDismissed advances from this position when the dialog closes.
        this.prizeIndex = prizeIndex
        val dialogAutoCheckYes = Dialog(mainActivity, android.R.style.Theme_Translucent_NoTitleBar)
        dialog = dialogAutoCheckYes
        dialogAutoCheckYes.setContentView(R.layout.dialog_autocheck_yes)
        val window = dialogAutoCheckYes.window!!
        window.attributes.windowAnimations = R.style.AnimationScaleInFadeOut
        dialogAutoCheckYes.setCancelable(true)
        dialogAutoCheckYes.setCanceledOnTouchOutside(false)
        val rlMainScene = dialogAutoCheckYes.findViewById<ConstraintLayout>(R.id.rl_main_scene)
        val ivCongrats = dialogAutoCheckYes.findViewById<ImageView>(R.id.iv_congrats)
        val ivPrize = dialogAutoCheckYes.findViewById<ImageView>(R.id.iv_prize)
        val tvInvoice = dialogAutoCheckYes.findViewById<TextView>(R.id.tv_invoice)
        val tvDescriptionFirst =
            dialogAutoCheckYes.findViewById<TextView>(R.id.tv_description_first)
        val tvDescriptionSecond =
            dialogAutoCheckYes.findViewById<TextView>(R.id.tv_description_second)
        val tvIndex =
            dialogAutoCheckYes.findViewById<TextView>(R.id.tv_index)
        // Buttons are stored in fields and replaced on every dialog build, so the `!!` below
        // depends on the layout containing these ids.
        shareLineButton =
            dialogAutoCheckYes.findViewById(R.id.btn_share_line)
        shareFbButton =
            dialogAutoCheckYes.findViewById(R.id.btn_share_fb)
        howToReceiveButton =
            dialogAutoCheckYes.findViewById(R.id.btn_how_to_receive)
        closeButton =
            dialogAutoCheckYes.findViewById(R.id.tv_close)

        val item = hitList.getOrNull(prizeIndex)
        // type prize background image
        rlMainScene.setBackgroundResource(InvoiceTypeHelper.backgroundRes(item?.type))
        ivCongrats.setImageResource(R.drawable.new_autocheck_congrats)

        val formatPeriod = DateUtils.formatPeriodLabel(period)
        val descriptionFirst = "${formatPeriod}您共掃了${scanCount}張發票"
        val descriptionSecond = "共對中${hitList.size}張"

        val item1 = hitList.getOrNull(prizeIndex)
        // prize/invoice image
        ivPrize.setImageResource(InvoiceTypeHelper.getIconForType(item1?.type))
        val item2 = hitList.getOrNull(prizeIndex)
        // prize/invoice text
        tvInvoice.text = DateUtils.formatInvoice(item2?.invoice)
        tvDescriptionFirst.text = descriptionFirst
        tvDescriptionSecond.text = descriptionSecond
        // Shown one-based: the first prize reads "1".
        tvIndex.text = (prizeIndex + 1).toString()


        shareLineButton!!.setOnClickListener { v ->
            AnalysisLogHelper.logEvent("BC_AUTOrewardToLine_clicked")
            lineShareListener.onClick(v)
        }
        shareFbButton!!.setOnClickListener { v ->
            AnalysisLogHelper.logEvent("BC_AUTOrewardToFB_clicked")
            shareFbFromPrize(mainActivity, v)
        }
        howToReceiveButton!!.setOnClickListener { v ->
            AnalysisLogHelper.logEvent("barcode_automatic_reward_question")
            openHowToReceive(mainActivity, v)
        }
        // Only the close view routes to onClick; onClick ignores every other id.
        closeButton!!.setOnClickListener(this)

        // Back press cancels the dialog (setCancelable(true)) and reaches onCancel, which leads to
        // onPrizeDismissed just like the close button does.
        dialogAutoCheckYes.setOnCancelListener(this)

        showDialogIfActive()

        AnalyticsHelper.logEvent(
            mainActivity,
            if (isAutomatic) "自動對獎跳出中獎畫面" else "重新對獎跳出中獎畫面"
        )

        return dialog
    }

    /**
     * Opens the how-to-receive page from a string resource in a Custom Tab.
     */
    private fun openHowToReceive(activity: MainActivity, v: View?) {
        val customTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.launchUrl(
            activity,
            Uri.parse(activity.getString(R.string.how_to_receive_url))
        )
    }

    /**
     * Shared by both the prize and no-prize dialogs' LINE buttons.
     */
    private val lineShareListener = View.OnClickListener { v: View? -> shareToLine(v) }

    /**
     * Turns on invoice text in the share helper, then shares the masked prize scene as an image.
     * Masking changes the visible invoice label in the dialog itself.
     */
    private fun shareFbFromPrize(activity: MainActivity, v: View) {
        AnalyticsHelper.logEvent(activity, "自動對獎點擊FB分享")
        activity.shareHelper!!.useInvoiceText = true
        activity.shareHelper!!.shareImage(maskInvoiceNumber())
    }

    /**
     * Opens LINE's text-share scheme with the URL-encoded promo text. startActivity throws
     * ActivityNotFoundException when nothing handles that scheme, and then the store page for the
     * LINE package is opened instead.
     */
    private fun shareToLine(v: View?) {
        AnalyticsHelper.logEvent(activity, "自動對獎點擊Line好友分享")
        try {
            val uri =
                Uri.parse("line://msg/text/?" + AppUtils.urlEncode(buildShareText()))
            val intent =
                Intent(Intent.ACTION_VIEW, uri)
            activity!!.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            activity!!.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=jp.naver.line.android")
                )
            )
        }
    }

    /**
     * Fixed promotional text shared to LINE; it does not depend on the results.
     */
    fun buildShareText(): String {
        // 分享內容
        val sb = StringBuffer()
        sb.append("◇發票神器-發票載具◇\n")
        sb.append("市面上最清爽的發票管理APP！\n")
        sb.append("◎手機輕鬆存發票\n")
        sb.append("◎會員卡輕鬆整理\n")
        sb.append("◎加碼2.95億專屬發票獎金\n\n")
        sb.append("立即申請☁一起愛地球：\n")
        sb.append("https://app.example/download (免費無廣告)")
        return sb.toString()
    }

    /**
     * Replaces each capital letter, dash and four digits in tv_invoice with five asterisks; for
     * example "AB-12345678" becomes "A*****5678". Returns the rl_main_scene view for image
     * sharing. A dialog must already exist, because dialog is dereferenced with `!!`.
     */
    fun maskInvoiceNumber(): View {
        val tvInvoice = dialog!!.findViewById<TextView>(R.id.tv_invoice)
        if (tvInvoice != null) {
            val str = tvInvoice.getText().toString()
            tvInvoice.setText(Regex("[A-Z]-[0-9]{4}").replace(str, "*****"))
            tvInvoice.requestLayout()
        } else {
            AnalyticsHelper.logDebugEvent(
                activity,
                "[AutoCheckHelper] tv_invoice == null"
            )
        }
        return dialog!!.findViewById<View>(R.id.rl_main_scene)
    }

    /** 打開不中獎的Layout  */
    fun showNoPrizeDialog(hadSharedPhoto: Boolean, isLogin: Boolean): Dialog? {
        // Built when presentResults gets no hits.
        val mainActivity = activity ?: return null
        if (mainActivity.isFinishing) {
            return null
        }

        if (!DateUtils.shouldDelayAnimation(mainActivity)) {
            Handler(Looper.getMainLooper()).postDelayed(
                { dismissNoPrizeDelayed() },
                500L
            )
        }

        scanWaitController.pauseAndRewind()

        // Set to 0, not -1, so the close analytics log the result-screen labels. With hitList
        // empty, onPrizeDismissed takes its else branch and reports 0.
        prizeIndex = 0
        val dialogAutoCheckNo = Dialog(mainActivity, android.R.style.Theme_Translucent_NoTitleBar)
        dialog = dialogAutoCheckNo
        dialogAutoCheckNo.setContentView(R.layout.dialog_autocheck_no)
        val window = dialogAutoCheckNo.window!!
        window.attributes.windowAnimations = R.style.AnimationScaleInFadeOut
        dialogAutoCheckNo.setCancelable(true)
        dialogAutoCheckNo.setCanceledOnTouchOutside(false)
        val rlMainScene = dialogAutoCheckNo.findViewById<ConstraintLayout>(R.id.rl_main_scene)
        val ivCongrats = dialogAutoCheckNo.findViewById<ImageView>(R.id.iv_congrats)
        val ivPrize = dialogAutoCheckNo.findViewById<ImageView>(R.id.iv_prize)
        val tvDescriptionFirst =
            dialogAutoCheckNo.findViewById<TextView>(R.id.tv_description_first)
        val tvDescriptionSecond =
            dialogAutoCheckNo.findViewById<TextView>(R.id.tv_description_second)
        val tvHint = dialogAutoCheckNo.findViewById<TextView>(R.id.tv_hint)
        shareLineButton =
            dialogAutoCheckNo.findViewById(R.id.btn_share_line)
        shareFbButton =
            dialogAutoCheckNo.findViewById(R.id.btn_share_fb)
        closeButton =
            dialogAutoCheckNo.findViewById(R.id.tv_close)


        // type prize background image
        rlMainScene.setBackgroundResource(InvoiceTypeHelper.backgroundRes("0"))
        ivCongrats.setImageResource(R.drawable.new_autocheck_qq)

        // First line is the period label, then "您一共掃了", the count and "張發票". The two indices
        // bracket just the count digits for the yellow span. Example: a 6-character label and 12
        // scans give span [11, 13).
        val sb1: StringBuffer = DateUtils.formatPeriodLabel(period)
            .let { formatPeriod ->
                StringBuffer()
                    .also {
                        it.append(formatPeriod)
                        it.append("您一共掃了")
                    }
            }

        val scanCountStrIndex = sb1.length
        sb1.append(scanCount)
        val afterScanCountStrIndex = sb1.length
        sb1.append("張發票")

        val descriptionFirst = SpannableString(sb1)
        descriptionFirst.setSpan(
            ForegroundColorSpan(Color.parseColor("#F4E543")),
            scanCountStrIndex,
            afterScanCountStrIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // "共對中" is three characters, so the red, 28dp span starts at 3 and ends before "張". Here
        // the count is always 0, so "共對中0張" colours [3, 4).
        val sb2 = StringBuffer()
        sb2.append("共對中")
        sb2.append(hitList.size.toString())
        val afterNumberStrIndex = sb2.length
        sb2.append("張")
        val descriptionSecond = SpannableString(sb2)
        descriptionSecond.setSpan(
            ForegroundColorSpan(Color.parseColor("#E5001C")),
            3,
            afterNumberStrIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // set font size
        descriptionSecond.setSpan(
            AbsoluteSizeSpan(28, true),
            3,
            afterNumberStrIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // prize/no prize image
        ivPrize.setImageResource(InvoiceTypeHelper.getIconForType("0"))
        tvDescriptionFirst.setText(descriptionFirst)
        tvDescriptionSecond.setText(descriptionSecond)

        shareLineButton!!.setOnClickListener(lineShareListener)
        shareFbButton!!.setOnClickListener { v -> onShareFbNoPrize(mainActivity, v) }
        closeButton!!.setOnClickListener(this)
        dialogAutoCheckNo.setOnCancelListener(this)

        showDialogIfActive()

        AnalyticsHelper.logEvent(
            mainActivity,
            if (isAutomatic) "自動對獎跳出沒中畫面" else "重新對獎跳出沒中畫面"
        )
        return dialog
    }

    /**
     * Same as the prize FB share, but without invoice text; maskInvoiceNumber only logs here if
     * the no-prize layout has no tv_invoice.
     */
    private fun onShareFbNoPrize(activity: MainActivity, v: View) {
        AnalyticsHelper.logEvent(activity, "自動對獎點擊FB分享")
        activity.shareHelper!!.useInvoiceText = false
        activity.shareHelper!!.shareImage(maskInvoiceNumber())
    }

    /**
     * Close button path: dismiss, log an end-screen label chosen by prizeIndex and isAutomatic,
     * then advance the prize chain.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.tv_close) {
            dialog!!.dismiss()
            AnalyticsHelper.logEvent(
                activity,
                if (prizeIndex > -1) {
                    if (isAutomatic) "自動對獎結束畫面（icon）" else "重新對獎結束畫面（icon）"
                } else {
                    "掃描中獎結束畫面（icon）"
                }
            )
            onPrizeDismissed()
        }
    }

    /**
     * Back-press path; it mirrors onClick with "back" labels. It dismisses the current dialog
     * field rather than the DialogInterface passed in.
     */
    override fun onCancel(di: DialogInterface?) {
        dialog!!.dismiss()
        AnalyticsHelper.logEvent(
            activity,
            if (prizeIndex > -1) {
                if (isAutomatic) "自動對獎結束畫面（back）" else "重新對獎結束畫面（back）"
            } else {
                "掃描中獎結束畫面（back）"
            }
        )
        onPrizeDismissed()
    }

    /**
     * Advances the chain. With hits, the pre-increment moves to the next index and posts the next
     * prize dialog after 500 ms. Past the last hit, for example 3 hits ending at prizeIndex 3, the
     * cloud prize check runs and the callback gets 3. With no hits, the callback gets the current
     * prizeIndex. If activity is null, `?: return` exits before the callback runs.
     */
    fun onPrizeDismissed() {
        if (prizeIndex > -1 && hitList.size > 0) {
            if (++prizeIndex < hitList.size) {
                Handler(Looper.getMainLooper()).postDelayed(
                    { showNextPrize() },
                    500L
                )
            } else {
                CloudPrizeHelper.getInstance().showCloudPrizeIfNeeded(
                    activity ?: return,
                    true
                )
                callback!!.onPrizeResult(prizeIndex)

                if (FirebaseRemoteConfig.getInstance().getString("isAutoReview") == "true") {
                    prizeRepository.resume()
                }
            }
        } else {
            CloudPrizeHelper.getInstance().showCloudPrizeIfNeeded(
                activity ?: return,
                true
            )
            callback!!.onPrizeResult(prizeIndex)
        }
    }

    /**
     * prizeIndex was already incremented in onPrizeDismissed. The shared-photo and login flags are
     * read again from preferences before the next dialog is built.
     */
    private fun showNextPrize() {
        val checkCount = prizeIndex
        val hadSharedPhoto =
            AppUtils.getBooleanPref(activity!!, "hadSharedPhoto" + period, false)
        val isLogin = AppUtils.getBooleanPref(activity!!, "LoginState", false)
        showPrizeDialog(checkCount, hadSharedPhoto, isLogin)
    }

    /**
     * The three delayed runnables below only trigger sounds on scanWaitController; the dialogs are
     * already built by the time they run.
     */
    private fun showScanningDelayed() {
        scanWaitController.startPlayback()
    }

    private fun dismissNoPrizeDelayed() {
        scanWaitController.playAutoCheckNo()
    }

    private fun revealPrizeDelayed() {
        scanWaitController.playAutoCheckYes()
    }
}
