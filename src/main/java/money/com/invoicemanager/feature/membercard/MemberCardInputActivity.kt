/*
 * Edits the bar code and name of a MemberCard received as the "data" intent extra and saves it
 * through MemberCardInputViewModel.upsertCard. onCreate must bind views before listeners and data,
 * because both write to lateinit views. On confirm, the typed values are written into the card,
 * the cached online state is checked, and the returned UploadOutcome chooses between opening
 * MemberCardDetailActivity and showing a toast. The scan icon hands the same card to
 * MemberCardScanActivity and closes this screen.
 */
package money.com.invoicemanager.feature.membercard

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import sync.UploadOutcome
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import money.com.invoicemanager.R
import money.com.invoicemanager.core.model.membercard.MemberCard
import money.com.invoicemanager.helper.AnalyticsHelper
import money.com.invoicemanager.utils.AppUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class MemberCardInputActivity : AppCompatActivity() {

    private lateinit var toolbar: RelativeLayout
    private lateinit var titleTextView: TextView
    private lateinit var backImageView: ImageView
    private lateinit var scanImageView: ImageView
    private lateinit var nameEditText: EditText
    private lateinit var numberEditText: EditText
    private lateinit var confirmButton: Button

    private val viewModel: MemberCardInputViewModel by viewModel()

    private var memberCard: MemberCard? = null
    private var number: String? = null
    private var name: String? = null

    /**
     * 初始化會員卡輸入畫面並綁定資料。
     *
     * @param savedInstanceState 舊狀態資料。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_card_input)
        bindViews()
        // Each handler receives the activity itself as the Context for toasts, intents and
        // analytics.
        initListeners(this)
        // Must run after bindViews; touching an unassigned lateinit view throws
        // UninitializedPropertyAccessException.
        bindData()
        // Keeps the network state flow subscribed while the screen is alive
        lifecycleScope.launch { viewModel.isOnline.collect() }
    }

    /**
     * 綁定畫面元件。
     */
    private fun bindViews() {
        confirmButton = findViewById(R.id.btn_yes)
        numberEditText = findViewById(R.id.et_number)
        nameEditText = findViewById(R.id.et_name)
        scanImageView = findViewById(R.id.iv_scan)
        backImageView = findViewById(R.id.iv_back)
        titleTextView = findViewById(R.id.tv_title)
        toolbar = findViewById(R.id.toolbar)
    }

    /**
     * 綁定 Intent 資料並更新畫面。
     */
    private fun bindData() {
        // Precondition: the launching intent must carry a MemberCard under "data"; otherwise the
        // !! on the next line throws.
        memberCard = intent.getSerializableExtra("data") as MemberCard?
        val value = memberCard!!
        numberEditText.setText(value.barCode)
        titleTextView.text = value.title
        // A null or empty name falls back to the title, so name "" with title "Shop" fills the
        // field with "Shop".
        val cardName = if (value.name.isNullOrEmpty()) value.title else value.name
        nameEditText.setText(cardName)
        // color is stored as hex without '#', so "FF0000" becomes "#FF0000"; "FFFFFF" or blank
        // leaves the default status bar and toolbar colours.
        if (!AppUtils.isBlank(value.color) && value.color != "FFFFFF") {
            AppUtils.setStatusBarColor(window, this, Color.parseColor("#" + value.color))
            toolbar.setBackgroundColor(Color.parseColor("#" + value.color))
        }
    }

    /**
     * 初始化點擊事件。
     *
     * @param listenerContext 事件處理用 Context。
     */
    private fun initListeners(listenerContext: Context) {
        scanImageView.setOnClickListener { onScanClick(listenerContext) }
        confirmButton.setOnClickListener { onConfirmClick(listenerContext) }
        backImageView.setOnClickListener { onBackClick() }
    }

    /**
     * 進入掃描輸入流程。
     *
     * @param listenerContext 目前點擊事件所在的 Context。
     */
    private fun onScanClick(listenerContext: Context) {
        val intent = Intent(listenerContext, MemberCardScanActivity::class.java)
        // The scan screen gets the current card, and finishing here keeps Back from returning to
        // this form.
        intent.putExtra("data", memberCard)
        startActivity(intent)
        finish()
    }

    /**
     * 確認送出會員卡資料。
     *
     * @param listenerContext 目前點擊事件所在的 Context。
     */
    private fun onConfirmClick(listenerContext: Context) {
        // The click is ignored while AppUtils.isRateLimited1000A() returns true.
        if (AppUtils.isRateLimited1000A()) return
        number = numberEditText.text.toString()
        name = nameEditText.text.toString()
        // Both fields must be non-blank; the same toast appears whichever one is empty.
        if (!AppUtils.isBlank(number) && !AppUtils.isBlank(name)) {
            lifecycleScope.launch { saveCard(listenerContext) }
        } else {
            AppUtils.showShortToast(listenerContext, "請輸入會員卡號碼")
        }
    }

    /**
     * 透過 ViewModel 儲存會員卡並顯示結果。
     *
     * @param listenerContext 目前點擊事件所在的 Context。
     */
    private suspend fun saveCard(listenerContext: Context) {
        // Nothing is saved when no card was bound.
        val card = memberCard ?: return
        // The card is changed in memory before the online check, so it keeps the typed values even
        // when the save stops offline.
        card.barCode = number
        card.name = name
        // This reads the cached StateFlow value, which stays true until the first emission, so an
        // early click goes ahead with the save.
        if (!viewModel.isOnline.value) {
            Toast.makeText(listenerContext, "網路不太順暢，請檢查後再試", Toast.LENGTH_SHORT).show()
            return
        }
        val result = viewModel.upsertCard(card)
        // isSuccess only means the call returned a value. The UploadOutcome inside decides which
        // message is shown.
        if (result.isSuccess) {
            when (result.getOrNull()) {
                UploadOutcome.Uploaded -> {
                    AnalyticsHelper.logEvent(listenerContext, "新增會員卡-${card.title}")
                    val intent = Intent(listenerContext, MemberCardDetailActivity::class.java)
                    // memberCard is the same object as card, so the detail screen gets the updated
                    // bar code and name; this screen stays open.
                    intent.putExtra("data", memberCard)
                    startActivity(intent)
                }
                // A failed upload stores the change time; it is reported to the user as a mismatch
                // between device time and network time.
                UploadOutcome.TimeStored -> {
                    Toast.makeText(listenerContext, "上傳失敗，當前時間與網路提供時間不同", Toast.LENGTH_SHORT).show()
                }
                else -> {
                    // Covers every other UploadOutcome, and also a null result.
                    Toast.makeText(listenerContext, "上傳會員卡資料失敗", Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            // Only a failed Result reaches here.
            Toast.makeText(listenerContext, "會員卡編輯時發生錯誤", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 返回上一頁。
     */
    private fun onBackClick() {
        finish()
    }
}
