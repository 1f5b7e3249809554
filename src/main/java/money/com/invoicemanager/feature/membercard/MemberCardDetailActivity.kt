/*
 * Shows one member card passed in the intent extra "data", with its title, colors, image, barcode
 * and number, plus delete, edit, help and share actions. onCreate runs the setup steps in a fixed
 * order: bindViews fills the view fields, which the later steps dereference with !!, and
 * bindCardData stores memberCard, which showBarcode and every click handler then read. Deleting
 * goes through a confirm dialog, then viewModel.deleteCard, and the returned UploadOutcome picks
 * between returning to MainActivity and a toast. Sharing builds a LINE text link and falls back to
 * LINE's store page when nothing can open it.
 */
package money.com.invoicemanager.feature.membercard

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import sync.UploadOutcome
import com.bumptech.glide.Glide
import com.google.zxing.WriterException
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import reporting.ErrorReporter
import money.com.invoicemanager.R
import money.com.invoicemanager.core.model.membercard.MemberCard
import money.com.invoicemanager.feature.main.MainActivity
import money.com.invoicemanager.helper.AnalyticsHelper
import money.com.invoicemanager.model.toBarcodeFormat
import money.com.invoicemanager.utils.AppUtils
import money.com.invoicemanager.utils.BarcodeUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class MemberCardDetailActivity : AppCompatActivity() {
    var backButton: ImageView? = null
    var barcodeImage: ImageView? = null
    var cardImage: ImageView? = null
    var deleteView: TextView? = null
    var titleView: TextView? = null
    var numberView: TextView? = null
    var editView: TextView? = null
    var cardNameView: TextView? = null
    var okButton: Button? = null
    var helpButton: Button? = null
    var shareButton: Button? = null
    var detailLayout: RelativeLayout? = null
    var helpLayout: RelativeLayout? = null
    var toolbarLayout: RelativeLayout? = null
    var cardBgLayout: RelativeLayout? = null
    /**
     * Set once in bindCardData from the intent extra; later reads use !! and assume that step
     * already ran.
     */
    var memberCard: MemberCard? = null
    /**
     * Resolved lazily through Koin's viewModel delegate, scoped to this activity.
     */
    private val viewModel by viewModel<MemberCardDetailViewModel>()

    protected override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_member_card_detail)
        this.bindViews()
        this.bindClickListeners()
        this.bindCardData()
        this.showBarcode()
        // Collects isOnline without acting on each value; delCard reads isOnline.value separately,
        // and lifecycleScope cancels this collector when the activity is destroyed.
        lifecycleScope.launch { this@MemberCardDetailActivity.viewModel.isOnline.collect() }
    }

    /**
     * Saves "key_has_member_card" as true before returning to MainActivity; CLEAR_TOP finishes any
     * activities above an existing MainActivity in the task.
     */
    private fun openMainActivity(activity: MemberCardDetailActivity, view: View) {
        AppUtils.saveBoolean(activity, "key_has_member_card", true)
        val intent = Intent(activity, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
    }

    /**
     * Only the positive button leads to deletion; the null negative listener just dismisses the
     * dialog.
     */
    private fun showDeleteDialog(activity: MemberCardDetailActivity, view: View) {
        AlertDialog.Builder(activity)
            .setTitle("是否刪除這張卡")
            .setPositiveButton("是") { di, i1 -> onDeleteConfirmed(activity, di, i1) }
            .setNegativeButton("否", null)
            .show()
    }

    private fun onDeleteConfirmed(activity: MemberCardDetailActivity, di: DialogInterface, i1: Int) {
        activity.delCard(activity)
    }

    /**
     * The detail and help panels are shown one at a time, so each of these two methods hides the
     * other panel.
     */
    private fun showDetailPanel(activity: MemberCardDetailActivity, view: View) {
        val view1 = activity.detailLayout!!
        view1.visibility = View.VISIBLE
        val view2 = activity.helpLayout!!
        view2.visibility = View.GONE
    }

    private fun showHelpPanel(activity: MemberCardDetailActivity, view: View) {
        val view1 = activity.detailLayout!!
        view1.visibility = View.GONE
        val view2 = activity.helpLayout!!
        view2.visibility = View.VISIBLE
    }

    /**
     * Logs an analytics event named with the card title appended, then starts the LINE share flow.
     */
    private fun shareCard(activity: MemberCardDetailActivity, view: View) {
        val card = activity.memberCard!!
        AnalyticsHelper.logEvent(activity, "共享卡號-" + card.title)
        activity.openLineShare()
    }

    /**
     * The "isFromList" extra defaults to false when absent. In that case the activity just
     * finishes, and it opens the input screen with the current card only when the extra is true.
     */
    private fun onEditClicked(activity: MemberCardDetailActivity, view: View) {
        AppUtils.saveBoolean(activity, "key_has_member_card", true)
        if (activity.intent.getBooleanExtra("isFromList", false)) {
            val intent = Intent(activity, MemberCardInputActivity::class.java)
            intent.putExtra("data", activity.memberCard)
            activity.startActivity(intent)
        } else {
            activity.finish()
        }
    }

    private fun bindCardData() {
        // Precondition: the intent must carry a MemberCard under "data"; if it is missing, the
        // cast yields null and the !! on the next use throws.
        this.memberCard = this.intent.getSerializableExtra("data") as MemberCard?
        val view = this.titleView!!
        val card = this.memberCard!!
        view.setText(card.title)
        val card1 = this.memberCard!!
        // The color is stored as hex digits without '#', so "FF0000" becomes "#FF0000".
        // Color.parseColor throws IllegalArgumentException for text it cannot parse.
        if (!AppUtils.isBlank(card1.color)) {
            // The exact string "FFFFFF" keeps the default toolbar and status bar colors, but the
            // card background below is still set to white.
            if (this.memberCard!!.color != "FFFFFF") {
                val view1 = this.toolbarLayout!!
                val card2 = this.memberCard!!
                view1.setBackgroundColor(Color.parseColor("#" + card2.color))
                val window: Window = this.window
                val card3 = this.memberCard!!
                AppUtils.setStatusBarColor(window, this, Color.parseColor("#" + card3.color))
            }
            val view2 = this.cardBgLayout!!
            val card4 = this.memberCard!!
            view2.setBackgroundColor(Color.parseColor("#" + card4.color))
            val requestManager = Glide.with(this)
            val card5 = this.memberCard!!
            // The large icon is loaded only in the colored branch; the blank-color branch shows
            // the card name instead.
            requestManager.load(AppUtils.toAbsoluteUrl(card5.bigIconUrl)).into(this.cardImage!!)
        } else {
            // Without a card color, show the card name on a rounded primary-colored background
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            // GradientDrawable takes the corner radius in pixels, so this is 15px regardless of
            // screen density.
            drawable.cornerRadius = 15.0f
            drawable.setColor(resources.getColor(R.color.colorPrimary))
            this.cardNameView!!.text = this.memberCard!!.name
            this.cardImage!!.background = drawable
        }
    }

    /**
     * Concatenates a fixed promotional message with the card title, its barcode number and a
     * download link. Kotlin string concatenation turns a null barCode into the text "null".
     */
    private fun buildShareText(): String {
        val card = this.memberCard!!
        val title = card.title
        val card1 = this.memberCard!!
        return "我發現，只要安裝發票載具，出門就不用再帶一堆點數會員卡了！" +
                "不管是屈臣氏、康是美，還是肯德基，" +
                "只要出示手機就可以集點，且支援的卡片種類超過60種！" +
                "我們還可以共用 " + title + " 會員卡號" +
                card1.barCode + "～快來試試！" +
                "點此下載發票載具，發票、卡片通通無紙化>>>" +
                "https://app.example/download"
    }

    private fun buildLineShareUrl(): String {
        return "line://msg/text/?" + AppUtils.urlEncode(this.buildShareText())
    }

    private fun openLineShare() {
        try {
            this.startActivity(Intent("android.intent.action.VIEW", Uri.parse(this.buildLineShareUrl())))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            ErrorReporter.getInstance().log(e.toString())
            this.startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + "jp.naver.line.android")
                )
            )
        }
    }

    /**
     * Requires bindViews to have run, because each button is dereferenced with !!.
     */
    private fun bindClickListeners() {
        val activity = this
        this.backButton!!.setOnClickListener { openMainActivity(activity, it) }
        this.deleteView!!.setOnClickListener { showDeleteDialog(activity, it) }
        this.okButton!!.setOnClickListener { showDetailPanel(activity, it) }
        this.helpButton!!.setOnClickListener { showHelpPanel(activity, it) }
        this.shareButton!!.setOnClickListener { shareCard(activity, it) }
        this.editView!!.setOnClickListener { onEditClicked(activity, it) }
    }

    /**
     * A view id missing from the layout leaves its field null, and that only fails later at a !!
     * use.
     */
    private fun bindViews() {
        this.backButton = this.findViewById<View>(R.id.iv_back) as ImageView?
        this.barcodeImage = this.findViewById<View>(R.id.widget_barcode_old_i_v_barcode) as ImageView?
        this.cardImage = this.findViewById<View>(R.id.iv_card) as ImageView?
        this.deleteView = this.findViewById<View>(R.id.tv_del) as TextView?
        this.numberView = this.findViewById<View>(R.id.tv_number) as TextView?
        this.editView = this.findViewById<View>(R.id.tv_edit) as TextView?
        this.cardNameView = this.findViewById<View>(R.id.tv_cardname) as TextView?
        this.okButton = this.findViewById<View>(R.id.btn_ok) as Button?
        this.helpButton = this.findViewById<View>(R.id.btn_help) as Button?
        this.shareButton = this.findViewById<View>(R.id.btn_share) as Button?
        this.detailLayout = this.findViewById<View>(R.id.rl_detail) as RelativeLayout?
        this.helpLayout = this.findViewById<View>(R.id.rl_help) as RelativeLayout?
        this.titleView = this.findViewById<View>(R.id.tv_title) as TextView?
        this.toolbarLayout = this.findViewById<View>(R.id.toolbar) as RelativeLayout?
        this.cardBgLayout = this.findViewById<View>(R.id.rl_cardbg) as RelativeLayout?
    }

    /**
     * Runs in lifecycleScope because deleteCard suspends. It does nothing when there is no card or
     * when isOnline has no value yet, and it shows a network-check toast when offline. Otherwise
     * it deletes and maps the Result: a failure shows a delete-error toast; Uploaded logs an event
     * and returns to MainActivity; TimeStored reports that the device time differs from network
     * time; any other outcome shows a generic upload-failed toast.
     */
    private fun delCard(context: Context) {
        lifecycleScope.launch {
            val card = memberCard ?: return@launch
            val isOnline = viewModel.isOnline.value ?: return@launch
            if (!isOnline) {
                Toast.makeText(context, "網路不太順暢，請檢查後再試", Toast.LENGTH_SHORT).show()
                return@launch
            }
            val result = viewModel.deleteCard(card)
            result.exceptionOrNull()?.let {
                Toast.makeText(context, "會員卡刪除時發生錯誤", Toast.LENGTH_SHORT).show()
                return@launch
            }
            // After the failure check, getOrNull is the success value; the else branch covers
            // every UploadOutcome other than the two named ones.
            when (result.getOrNull()) {
                UploadOutcome.Uploaded -> {
                    AnalyticsHelper.logEvent(context, "刪除卡片-" + memberCard!!.title)
                    val intent = Intent(context, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                }
                UploadOutcome.TimeStored ->
                    Toast.makeText(
                        context,
                        "上傳失敗，當前時間與網路提供時間不同",
                        Toast.LENGTH_SHORT
                    ).show()
                else ->
                    Toast.makeText(context, "上傳會員卡資料失敗", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A null barCode is encoded as an empty string. Encoder errors of either caught type are only
     * printed, which leaves barcodeImage without a bitmap.
     */
    private fun showBarcode() {
        try {
            val barCode = this.memberCard!!.barCode
            val barcodeText = if (barCode != null) barCode else ""
            val card1 = this.memberCard!!
            val barcodeBitmap = BarcodeUtils.encodeBarcodeWithMargin(barcodeText, card1.toBarcodeFormat(), 260, 90)
            this.barcodeImage!!.setImageBitmap(barcodeBitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        // Runs whether or not encoding succeeded; a null barCode gives an empty TextView.
        this.numberView!!.text = this.memberCard!!.barCode
    }

    /**
     * The back key does the same as the back button, saving the flag and opening MainActivity. It
     * still returns super's result instead of consuming the event.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppUtils.saveBoolean(this, "key_has_member_card", true)
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            this.startActivity(intent)
        }
        return super.onKeyDown(keyCode, event)
    }
}
