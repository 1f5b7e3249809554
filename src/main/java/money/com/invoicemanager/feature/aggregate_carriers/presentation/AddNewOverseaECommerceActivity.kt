/*
 * Runs a step-by-step flow that links a cross-border e-commerce carrier by email: the user enters
 * an email, a one-time code is mailed, and the code is then sent with the member credentials to
 * bind the carrier. Compose UI reads the shared carrierState, and user actions come back through a
 * delegate that replaces currentStep using moveTo. Two jobs track the send and bind requests. A
 * polling loop copies their activity into carrierState.loading, which shows a click-blocking
 * overlay. The CSRF token from the send response is kept in memory and in storage for the later
 * binding request.
 */
package money.com.invoicemanager.feature.aggregate_carriers.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import money.com.invoicemanager.base.presentation.mainColor
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.feature.aggregate_carriers.presentation.composables.OverseaECommerceAppBar
import money.com.invoicemanager.feature.aggregate_carriers.presentation.composables.OverseaECommerceScreen
import money.com.invoicemanager.feature.aggregate_carriers.presentation.composables.OverseaECommerceScreenDelegate
import money.com.invoicemanager.feature.carrier.domain.model.CarrierWebTutorial
import money.com.invoicemanager.helper.AnalysisLogHelper
import money.com.invoicemanager.helper.DialogHelper
import money.com.invoicemanager.helper.MemberHelper
import money.com.invoicemanager.utils.AgentUrlUtils
import money.com.invoicemanager.utils.AppUtils
import org.json.JSONObject
import app.ui.InnerWebFragment

/**
 * Screen state, the CSRF token and the two request jobs live in this activity for its lifetime;
 * the jobs are Compose state so their replacement can be observed.
 */
class AddNewOverseaECommerceActivity : AppCompatActivity() {

    /**
     * CSRF 令牌
     */
    private var csrfToken: String? = null

    /**
     * 畫面主要使用的狀態
     */
    private val carrierState = ScreenState()

    /**
     * 電子信箱驗證碼寄出工作
     */
    private var emailSendJob: Job? by mutableStateOf<Job?>(null)

    /**
     * 綁定工作
     */
    private var bindingJob: Job? by mutableStateOf<Job?>(null)

    /**
     * Builds the screen from carrierState and routes each UI event to the request and step methods
     * below.
     */
    @Composable
    private fun renderScreen() {
        // Steps can only be revisited backwards; forward movement happens only through the request
        // callbacks.
        val screenDelegate = OverseaECommerceScreenDelegate(
            onStepClick = { stepIndex ->
                if (carrierState.currentStep.index <= stepIndex) {
                    // Ignores taps on the current or later steps: at index 2, tapping step 2 or 3
                    // does nothing, while tapping step 1 calls moveTo(1); a null from moveTo also
                    // leaves the step unchanged.
                    return@OverseaECommerceScreenDelegate
                }
                carrierState.currentStep = carrierState.currentStep.moveTo(stepIndex) ?: return@OverseaECommerceScreenDelegate
            },
            onSendVerificationMailClick = {
                sendEmailNow()
            },
            onNotReceivingVerificationCodeClick = {
                showResendDialog(
                    onResendClick = {
                        removeSlot1Now()
                        sendEmailNow()
                    },
                    onConfirm = {}
                )
            },
            onConfirmVerificationCodeClick = {
                confirmBindingNow()
            },
            onImmediateTransitionClick = {
                finish()
            }
        )
        MaterialTheme {
            // The dimmed Surface sits behind an opaque black Column, so only the area outside the
            // column shows the translucent backdrop.
            Surface(color = Color.Black.copy(alpha = 0.8f)) {
                Box {
                    Column(modifier = Modifier.background(Color.Black)) {
                        // Back goes through onBackPressedDispatcher so any registered back
                        // callbacks run before the activity closes.
                        OverseaECommerceAppBar(
                            onBackClick = { onBackPressedDispatcher.onBackPressed() },
                            onInfoClick = { showCrossBorderNow() },
                            screenState = carrierState,
                            title = "跨境電商載具歸戶",
                        ) { paddingValues ->
                            OverseaECommerceScreen(
                                modifier = Modifier.padding(paddingValues),
                                screenState = carrierState,
                                delegate = screenDelegate,
                            )
                        }
                    }
                    // 載入中遮罩，攔截點擊
                    if (carrierState.loading) {
                        // The clickable with no indication consumes every tap on the overlay
                        // without a ripple, so the screen underneath cannot be used while a
                        // request is running.
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .background(Color.Black.copy(alpha = 0.3f))
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {}
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.align(Alignment.Center),
                                color = Color.mainColor,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the loading poll before setContent so the overlay state is already maintained when
     * the UI first composes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 每 50 毫秒依工作狀態更新載入中狀態
        lifecycleScope.launch {
            // Loops on Default and hops to Main for each write; lifecycleScope cancels the loop at
            // delay when the activity is destroyed.
            withContext(context = Dispatchers.Default) {
                while (true) {
                    withContext(context = Dispatchers.Main) {
                        // Loading is true while either job is active, so the overlay can lag a
                        // finished job by up to about 50 ms.
                        carrierState.loading = emailSendJob?.isActive == true || bindingJob?.isActive == true
                    }
                    delay(50)
                }
            }
        }

        setContent {
            IMTheme {
                renderScreen()
            }
        }
    }

    /**
     * Moves to step index 1 when moveTo permits it, otherwise keeps the current step; the resend
     * flow calls this before sending again.
     */
    private fun removeSlot1Now() {
        val nextScreenState: Step =
            carrierState.currentStep.moveTo(1) ?: return
        carrierState.currentStep = nextScreenState
    }

    /**
     * Advances to step index 2 (code entry) after the user dismisses the send-success dialog; a
     * null from moveTo keeps the current step.
     */
    private fun removeSlot2Now() {
        val nextScreenState: Step =
            carrierState.currentStep.moveTo(2) ?: return
        carrierState.currentStep = nextScreenState
    }

    /**
     * Advances to step index 3 after a successful binding; a null from moveTo keeps the current
     * step.
     */
    private fun removeSlot3Now() {
        val nextScreenState: Step =
            carrierState.currentStep.moveTo(3) ?: return
        carrierState.currentStep = nextScreenState
    }

    /**
     * Sends the verification mail for the email held in the current step and, on success, stores
     * the CSRF token and offers the next step.
     */
    private fun sendEmailNow() {
        // 是否發送中
        if (emailSendJob?.isActive == true) {
            // A repeated tap while a send is in flight is dropped instead of starting a second
            // request.
            return
        }
        val email = carrierState.currentStep.email
        // A null or invalid email only shows an error dialog, and no request is made.
        if (email == null || AppUtils.isValidEmail(carrierState.currentStep.email).not()) {
            val errorMessage = FailureReason.EmailAddressNotValid.getMessage()
            showSendError(msg = errorMessage) {}
            return
        }
        // Assigning the job lets the duplicate guard and the loading poll see it.
        emailSendJob = lifecycleScope.launch {
            //region send request
            val (
                isSuccess: Boolean,
                data: JSONObject?
            ) = awaitRequest(params = readEmailParams())
            // A failure with no response body is reported as no internet; otherwise the server
            // message is shown, or a generic message if the body has no "message".
            if (isSuccess.not()) {
                if (data == null) {
                    val errorMessage = FailureReason.NoInternet.getMessage()
                    showSendError(msg = errorMessage) {}
                    return@launch
                }
                val errorMessage = kotlin.runCatching { data.getString("message") }.getOrNull() ?: "發生不明錯誤，請稍後再次嘗試"
                showSendError(msg = errorMessage) {}
                return@launch
            }
            AnalysisLogHelper.logEvent(event = "carrier_CrossBorderE-Commerce_email_sent")
            val successMessage = data?.let { kotlin.runCatching { it.getString("message") }.getOrNull() }
            // getString throws when the key is missing, so runCatching turns a missing token, or a
            // null body, into null.
            csrfToken = kotlin.runCatching {
                data?.getString("x_csrf_token")
            }.getOrElse { null }
            // 之後查詢用
            AppUtils.saveString(this@AddNewOverseaECommerceActivity, "x_csrf_token", csrfToken)
            //endregion
            //region check deliverable
            showSendSuccess(email = email) {
                //next step
                removeSlot2Now()
            }
            //endregion
        }
    }

    fun buildCarrierParams(
        email: String,
        verificationCode: String,
        carrierCardName: String = "跨境電商載具 (${email.take(6)})"
    ): HashMap<String, String> {
        return hashMapOf<String, String>().apply {
            set("barcode", MemberHelper.getUserId(this@AddNewOverseaECommerceActivity))
            set("verifyCode", MemberHelper.getVerifyCode(this@AddNewOverseaECommerceActivity))
            set("email", email)
            set("carrierCardType", "5G0001")
            set("carrierCardName", carrierCardName)
            set("password", verificationCode)
            // Recovers the token from storage when the in-memory value is empty, with an empty
            // string as the default, so binding still carries a token if the activity was
            // recreated after the send.
            if (AppUtils.isEmpty(csrfToken)) {
                csrfToken = AppUtils.getString(this@AddNewOverseaECommerceActivity, "x_csrf_token", "")
            }
            set("x_csrf_token", csrfToken ?: "")
        }
    }

    /**
     * A missing email is sent as an empty string, although sendEmailNow has already rejected null
     * and invalid emails before calling this.
     */
    private fun readEmailParams(): HashMap<String, String> {
        return hashMapOf<String, String>().apply {
            set("barcode", MemberHelper.getUserId(this@AddNewOverseaECommerceActivity))
            set("verifyCode", MemberHelper.getVerifyCode(this@AddNewOverseaECommerceActivity))
            set("email", carrierState.currentStep.email ?: "")
        }
    }

    /**
     * Binds the carrier with the email and the entered code, which is read from the step's
     * subtitle; null values become empty strings with no local validation.
     */
    private fun confirmBindingNow() {
        if (bindingJob?.isActive == true) {
            return
        }
        val email = carrierState.currentStep.email ?: ""
        val verificationCode = carrierState.currentStep.subtitle ?: ""
        // Both values are captured before launch, so edits made during the request do not change
        // what is sent.
        bindingJob = lifecycleScope.launch {
            //region send request
            val (isSuccess: Boolean, data: JSONObject?) = awaitRequestWithContext(
                context = this@AddNewOverseaECommerceActivity,
                params = buildCarrierParams(
                    email = email,
                    verificationCode = verificationCode
                )
            )
            // Failure handling matches the send flow: a null body means no internet, and otherwise
            // the server message or a generic fallback is shown.
            if (isSuccess.not()) {
                if (data == null) {
                    showBindError(FailureReason.NoInternet.getMessage()) {}
                    return@launch
                }
                val message = runCatching { data.getString("message") }.getOrNull() ?: "發生不明錯誤，請稍後再次嘗試"
                showBindError(message) {}
            } else {
                // On success the step advances and an OK result asking the caller to reload is
                // set, but the activity stays open until the user leaves.
                removeSlot3Now()
                //回傳要重load
                Intent().also { intent ->
                    intent.putExtra("isReloadNeeded", true)
                    intent.putExtra("carrierWebTutorial", CarrierWebTutorial.CrossBorder)
                    setResult(Activity.RESULT_OK, intent)
                }
                AnalysisLogHelper.logEvent(event = "carrier_CrossBorderE-Commerce_success")
            }
            //endregion
        }
    }

    /**
     * Opens the cross-border tutorial page, with the agent OS added to its URL, in an in-app web
     * fragment tagged "CrossBorder".
     */
    private fun showCrossBorderNow() {
        //url
        val url = AgentUrlUtils.addAgentOsToString(
            CarrierWebTutorial.CrossBorder.url
        )
        val fragment = InnerWebFragment(url)
        fragment.show(supportFragmentManager, "CrossBorder")
    }

    /**
     * Maps the dialog's button index to a callback: 1 is resend and 2 is confirm; any other value
     * is ignored.
     */
    private fun showResendDialog(onResendClick: () -> Unit, onConfirm: () -> Unit) {
        DialogHelper.showTwoOptionDialog(
            this,
            "尚未收到信箱驗證碼？",
            "電子信箱一次性驗證碼將在10分鐘內發送至您的信箱，若無收到驗證碼，請確認網路狀況是否穩定，並查看信件是否被歸類至垃圾信件區。若10分鐘後仍無收到驗證碼，請點擊「重新發送」再次寄送驗證碼。",
            "重新發送",
            "確認",
            { which ->
                // 1: 重新發送, 2: 確認
                when (which) {
                    1 -> {
                        onResendClick()
                    }

                    2 -> {
                        onConfirm()
                    }
                }
            }
        )
    }

    /**
     * Shows a binding failure message; each caller here passes an empty callback.
     */
    private fun showBindError(msg: String, onConfirm: () -> Unit) {
        DialogHelper.showConfirmDialogWithCallback(
            this,
            "綁定失敗",
            msg,
            "我知道了",
            Gravity.CENTER,
        ) {
            onConfirm()
        }
    }

    /**
     * Shows a send failure message; each caller here passes an empty callback.
     */
    private fun showSendError(msg: String, onConfirm: () -> Unit) {
        DialogHelper.showConfirmDialogWithCallback(
            this,
            "發送失敗",
            msg,
            "我知道了",
            Gravity.CENTER,
        ) {
            onConfirm()
        }
    }

    /**
     * The next step is reached only from this dialog's confirm callback, so the flow waits until
     * the user acknowledges that the mail was sent.
     */
    private fun showSendSuccess(email: String, onConfirm: () -> Unit) {
        DialogHelper.showCustomConfirmDialog(
            this,
            "發送成功",
            "【跨境電商載具】\n 電子信箱一次性驗證碼已發送至 $email ，請在10分鐘內於本頁面輸入。",
            "我知道了",
            Gravity.CENTER,
            false,
        ) {
            onConfirm()
        }
    }
}
