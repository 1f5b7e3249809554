/*
 * Hosts a Compose login form for a phone barcode carrier and runs the login request behind it.
 * onCreate reads the launch extras: a login type id, an optional log value, and the privacy-policy
 * and visitor flags. It applies the type to the form state held by the injected view model and
 * builds a delegate whose callbacks send screen events back into this activity. A login tap
 * validates the form, shows a blocking progress dialog and runs the request on the lifecycle
 * scope. It then either moves on to the settings screen or writes an error state into the form and
 * refreshes the captcha. The companion object builds the launch intents whose extra keys onCreate
 * reads back.
 */
package money.com.invoicemanager.feature.login.presentation.composables

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.lifecycleScope
import auth.LoginResult
import app.invoice.CarrierSingleton
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.firebase.iid.FirebaseInstanceId
import kotlinx.coroutines.launch
import reporting.ErrorReporter
import money.com.invoicemanager.base.presentation.BrandGreen
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.model.LoginType
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import money.com.invoicemanager.feature.login.presentation.LoginErrorState
import money.com.invoicemanager.feature.login.presentation.LoginErrorType
import money.com.invoicemanager.feature.login.presentation.NewLoginViewModel
import money.com.invoicemanager.helper.AnalysisLogHelper
import money.com.invoicemanager.helper.AnalyticsHelper
import money.com.invoicemanager.helper.ApiService
import money.com.invoicemanager.utils.AppUtils
import org.koin.android.ext.android.inject

class NewLoginActivity : AppCompatActivity() {
    /**
     * The view model owns formState, the one object that both NewLoginScreen and the login flow
     * below read and write, so an error state set here is what the screen renders.
     */
    private val viewModel by inject<NewLoginViewModel>()
    private val analytics by inject<AnalyticsTracker>()
    private val navigator by inject<IntentFactory>()
    private val initialized = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalysisLogHelper.logEvent("login_main_page")
        // A missing extra gives 0. The id is matched against every LoginType id, and an id with no
        // match yields null, which leaves the form's existing loginType untouched.
        val loginTypeId = intent.getIntExtra("loginTypeId", 0)
        val loginType = LoginType.values().associateBy { it.id }[loginTypeId]
        val logValue = intent.getStringExtra("logValue")
        // This is null only when the intent carries no extras bundle. If a bundle exists without
        // this key, getBoolean gives false. A null later skips logPolicy, while false still
        // reaches it.
        val isAgreePrivacyPolicy = intent.extras?.getBoolean("isAgreePrivacyPolicy")
        val fromVisitor: Boolean = intent.extras?.getBoolean("fromVisitor") ?: false
        if (loginType != null) viewModel.formState.loginType = loginType
        // Only the update-verify-code entry logs this page event, and only when a non-blank source
        // value was passed, as createIntentWithValue does.
        if (loginType == LoginType.UpdateVerifyCode) {
            if (!logValue.isNullOrBlank()) {
                AnalysisLogHelper.logEventWithParam(
                    "CarrierPSW_Page_opened",
                    "from",
                    logValue
                )
            }
        }
        setContent {
            IMTheme {
                CompositionLocalProvider(LocalAnalyticsHelper provides analytics) {
                    val systemUiController = rememberSystemUiController()
                    // The register callback opens the privacy-policy screen with the launch flags
                    // passed through, then finishes this activity so the login form does not stay
                    // behind it.
                    val delegate = NewLoginScreenDelegate(
                        onDismissRequest = ::finish,
                        onLoginBarcodeClick = { isSameAsLocal, isSubscribeNewsletter ->
                            onLoginClick(isSameAsLocal, isSubscribeNewsletter)
                        },
                        onRequestNewCaptchaImageClick = { viewModel.refreshCaptcha() },
                        onRegisterNewBarcodeClick = {
                            AnalysisLogHelper.logEvent("login_apply_enter")
                            startActivity(
                                navigator.createPrivacyPolicyIntent(
                                    isAgreePrivacyPolicy ?: false,
                                    fromVisitor
                                ).apply {
                                    // Brings an existing instance of the target activity forward
                                    // instead of stacking a second copy.
                                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                }
                            )
                            finish()
                        },
                        onForgetPasswordClick = { openForgetPasswordWebsite() }
                    )
                    // The surface color is captured here during composition, and the effect below
                    // uses the captured value.
                    val color = ThemeAccessor.colors.surface
                    // Keyed on Unit, so the bar colors are set once when this content enters
                    // composition and are not reapplied on recomposition. Disposal restores
                    // nothing.
                    DisposableEffect(key1 = Unit) {
                        systemUiController.setStatusBarColor(
                            Color.BrandGreen,
                            darkIcons = false
                        )
                        systemUiController.setNavigationBarColor(
                            color = color,
                            darkIcons = true
                        )
                        onDispose { }
                    }
                    Surface(color = Color.White.copy(alpha = 0.8f)) {
                        Column(modifier = Modifier.background(Color.White)) {
                            NewLoginScreen(viewModel.formState, delegate)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including a return from the browser opened by the
        // forget-password link.
        AnalyticsHelper.logScreenView(this, "手機條碼登入頁面")
    }

    override fun onDestroy() {
        // Reading waitDialog here creates it if it was never shown; the isShowing check then skips
        // the dismiss. A showing dialog is closed before the window goes away.
        hideWaitDialog()
        super.onDestroy()
    }

    /**
     * Logs the tap, then hands a fixed web page to whatever app handles ACTION_VIEW. This login
     * screen stays open underneath.
     */
    private fun openForgetPasswordWebsite() {
        AnalysisLogHelper.logEvent("login_verification_forget")
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://www.einvoice.nat.gov.tw/APCONSUMER/BTC511W/")
        startActivity(intent)
    }

    /**
     * Created lazily on first show or hide and tied to this activity. It is non-cancelable, so
     * back cannot dismiss it while a request is running.
     */
    private val waitDialog: ProgressDialog by lazy {
        ProgressDialog(this).apply {
            isIndeterminate = true
            setTitle("請稍候")
            setMessage("")
            setCancelable(false)
        }
    }

    private fun hideWaitDialog() {
        if (waitDialog.isShowing) waitDialog.dismiss()
    }

    /**
     * Each call replaces the message. The show is skipped while the activity is finishing, so a
     * late call puts no dialog on a closing screen.
     */
    private fun showWaitDialog(message: String) {
        waitDialog.setMessage(message)
        if (!isFinishing) waitDialog.show()
    }

    private fun onLoginClick(
        isSameAsLocal: Boolean,
        isSubscribeNewsletter: Boolean,
    ) {
        AnalysisLogHelper.logEvent("login_button_click")
        // An invalid form never reaches the network; it only gets the format toast at the end of
        // this method.
        if (viewModel.isFormValid()) {
            showWaitDialog("")
            lifecycleScope.launch {
                // Re-read inside the coroutine with the same rules as onCreate: no bundle gives
                // null for the policy flag and false for the visitor flag.
                val isAgreePrivacyPolicy = intent.extras?.getBoolean("isAgreePrivacyPolicy")
                val fromVisitor: Boolean = intent.extras?.getBoolean("fromVisitor") ?: false
                // getOrNull turns any failed Result into null, which the null branch reports with
                // a fixed timeout message instead of a server message.
                val loginResult = viewModel.requestLogin(
                    viewModel.formState.phone,
                    viewModel.formState.barcodeVerificationCode,
                    viewModel.formState.captcha
                ).getOrNull()
                // Hidden before branching, so every outcome removes the dialog.
                hideWaitDialog()

                when (loginResult) {
                    is LoginResult.Success -> {
                        AppUtils.showToastIfAlive(this@NewLoginActivity, "登入成功")
                        try {
                            // Token registration is best-effort. A missing token skips it, the
                            // callback result is ignored, and any exception is printed and
                            // reported while login carries on.
                            FirebaseInstanceId.getInstance().token?.let {
                                ApiService.registerMessagingToken(
                                    this@NewLoginActivity,
                                    CarrierSingleton.getInstance().token,
                                    it
                                ) { _, _ ->
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ErrorReporter.getInstance().log("$e")
                        }
                        // Member card data is cleared first. Cloud invoices are synced for every
                        // type except first bind, and the policy choice is logged only for first
                        // bind when the flag was present.
                        viewModel.clearMemberCardData()

                        if (viewModel.formState.loginType != LoginType.FirstBind) {
                            viewModel.syncCloudInvoices()
                        }

                        if (viewModel.formState.loginType == LoginType.FirstBind &&
                            isAgreePrivacyPolicy != null
                        ) {
                            viewModel.logPolicy(isAgreePrivacyPolicy, isSubscribeNewsletter)
                        }
                        // Settings is started before this activity finishes, with afterLogin set
                        // so it can tell it was opened from a login.
                        startActivity(navigator.createSettingsIntent().apply {
                            putExtra("afterLogin", true)
                        })
                        AnalyticsHelper.logEvent(this@NewLoginActivity, "登入成功")
                        // A first binding clears the task unless the user came from visitor mode
                        if (viewModel.formState.loginType == LoginType.FirstBind && !fromVisitor) {
                            // finishAffinity also finishes the activities below this one in the
                            // task, leaving the just-started settings screen on top.
                            finishAffinity()
                        } else {
                            finish()
                        }
                        // Returning here skips the captcha refresh at the end, which only the
                        // failure and null paths reach.
                        return@launch
                    }
                    is LoginResult.Failure -> {
                        // Maps the server code to the error kind. For example, a Failure with code
                        // 408 becomes CaptchaError with the server's message, and 401 becomes
                        // VerificationError. Any other code, such as 500, falls to Other.
                        viewModel.formState.errorState = when (loginResult.code) {
                            401 -> {
                                // The delegate's isSameAsLocal flag chooses the value logged under
                                // type.
                                AnalysisLogHelper.logEventWithParam(
                                    "login_password_error",
                                    "type",
                                    if (isSameAsLocal == true) "old" else "wrong"
                                )
                                LoginErrorState(
                                    true,
                                    "載具驗證碼(密碼)錯誤",
                                    loginResult.message,
                                    LoginErrorType.VerificationError
                                )
                            }
                            408 -> {
                                LoginErrorState(
                                    true,
                                    "圖形驗證碼錯誤",
                                    loginResult.message,
                                    LoginErrorType.CaptchaError
                                )
                            }
                            else -> {
                                LoginErrorState(
                                    true,
                                    "提示訊息",
                                    loginResult.message,
                                    LoginErrorType.Other
                                )
                            }
                        }
                    }
                    null -> {
                        // Reached when requestLogin's Result failed; the shown text is fixed
                        // rather than taken from any response.
                        viewModel.formState.errorState = LoginErrorState(
                            true,
                            "提示訊息",
                            "連線逾時，請稍候再試",
                            LoginErrorType.Other
                        )
                    }
                    else -> return@launch
                }
                // Every failure or null outcome loads a fresh captcha image before the user tries
                // again.
                viewModel.refreshCaptcha()
            }
        } else {
            AppUtils.showToastIfAlive(this, "手機號碼或驗證碼格式有誤！")
        }
    }

    private suspend fun loginBarcodeAndNavigate(
        isAgreePrivacyPolicy: Boolean?,
        isSubscribeNewsletter: Boolean,
    ) {
        viewModel.clearMemberCardData()
        if (viewModel.formState.loginType != LoginType.FirstBind) {
            viewModel.syncCloudInvoices()
        }

        if (viewModel.formState.loginType == LoginType.FirstBind &&
            isAgreePrivacyPolicy != null
        ) {
            viewModel.logPolicy(isAgreePrivacyPolicy, isSubscribeNewsletter)
        }
        startActivity(navigator.createSettingsIntent().apply {
            putExtra("afterLogin", true)
        })
        AnalyticsHelper.logEvent(this, "登入成功")
        if (viewModel.formState.loginType == LoginType.FirstBind) {
            finishAffinity()
        } else {
            finish()
        }
    }

    /**
     * Each builder sets loginTypeId. createIntentWithValue defaults it to UpdateVerifyCode and
     * createIntentWithFlags to FirstBind; createIntent has no default.
     */
    companion object LoginIntents {
        fun createIntent(
            context: Context,
            loginTypeId: Int
        ): Intent {
            return Intent(context, NewLoginActivity::class.java).apply {
                putExtra("loginTypeId", loginTypeId)
            }
        }

        fun createIntentWithValue(
            context: Context,
            loginTypeId: Int = LoginType.UpdateVerifyCode.id,
            logValue: String
        ): Intent {
            return Intent(context, NewLoginActivity::class.java).apply {
                putExtra("loginTypeId", loginTypeId)
                putExtra("logValue", logValue)
            }
        }

        fun createIntentWithFlags(
            context: Context,
            loginTypeId: Int = LoginType.FirstBind.id,
            isAgreePrivacyPolicy: Boolean,
            fromVisitor: Boolean
        ): Intent {
            return Intent(context, NewLoginActivity::class.java).apply {
                putExtra("loginTypeId", loginTypeId)
                // The two flags travel in a bundle merged into the extras, which onCreate reads
                // through intent.extras. An intent from the other builders has no such keys, so
                // the policy flag reads back as false rather than null.
                val bundle = Bundle()
                bundle.putBoolean("isAgreePrivacyPolicy", isAgreePrivacyPolicy)
                bundle.putBoolean("fromVisitor", fromVisitor)
                putExtras(bundle)
            }
        }
    }
}
