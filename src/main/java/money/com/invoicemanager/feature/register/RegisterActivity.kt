/*
 * Runs a two-step barcode flow on one page, switched by isRegistered: first an application step,
 * then a login step. Applying calls checkMobile, and only if the number is free does it call
 * registerInvoice. Success flips isRegistered, which swaps the title, the inputs, the captcha
 * source and the button. Logging in goes through the view model in lifecycleScope; success opens
 * the settings screen and closes this one. isRegistered, captchaKey and message are Compose state
 * fields so that server callbacks, which run outside composition, redraw the page. Every failure
 * bumps captchaKey so a fresh captcha replaces the used one.
 */
package money.com.invoicemanager.feature.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import auth.LoginResult
import kotlinx.coroutines.launch
import money.com.invoicemanager.base.presentation.Primary
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.designsystem.HintText
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.component.IMOneOptionDialog
import money.com.invoicemanager.feature.login.presentation.composables.LoginInputView
import money.com.invoicemanager.helper.ApiService
import money.com.invoicemanager.lib.web.ServerUtils
import money.com.invoicemanager.utils.AppUtils
import okhttp3.Callback
import org.json.JSONObject
import org.koin.android.ext.android.inject

/**
 * Applies for a mobile barcode: the phone number, e-mail and register captcha go to the server,
 * which sends the barcode and its verify code by SMS. The same page then logs in with that verify
 * code and the login captcha, and RegisterViewModel records the privacy and newsletter choice.
 */
class RegisterActivity : AppCompatActivity() {
    /**
     * Both dependencies are resolved lazily from Koin on first use.
     */
    private val viewModel by inject<RegisterViewModel>()
    private val navigator by inject<IntentFactory>()

    // Compose state of the page; the server callbacks write it back on the main thread.
    private var isRegistered by mutableStateOf(false)
    /**
     * Only changes to this number matter. Each increment rebuilds the captcha ImageView, which
     * fetches a new image.
     */
    private var captchaKey by mutableStateOf(0)
    /**
     * A non-null message shows the dialog; setting it back to null hides it.
     */
    private var message by mutableStateOf<String?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras default to false; start() is what writes them.
        val isAgreePrivacyPolicy = intent.getBooleanExtra("isAgreePrivacyPolicy", false)
        val fromVisitor = intent.getBooleanExtra("fromVisitor", false)
        setContent {
            IMTheme {
                // The inputs live in remember, so they survive recomposition but are reset if the
                // activity is recreated.
                var mobile by remember { mutableStateOf("") }
                var email by remember { mutableStateOf("") }
                var verifyCode by remember { mutableStateOf("") }
                var captcha by remember { mutableStateOf("") }
                // The newsletter box starts ticked.
                var isSubscribeNewsletter by remember { mutableStateOf(true) }
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(ThemeAccessor.colors.surface)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Closing just finishes the activity; it sets no result.
                    IconButton(onClick = ::finish) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = "")
                    }
                    Column(
                        modifier = Modifier.padding(horizontal = 32.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        Text(
                            text = if (isRegistered) "登入手機條碼" else "申請手機條碼",
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // The phone number is locked after applying, so login uses the same number
                        // the barcode was sent to.
                        LoginInputView(
                            upperTitle = "手機號碼",
                            text = mobile,
                            placeHolder = "請輸入手機號碼",
                            isUserInputEnabled = !isRegistered,
                            onTextValueChange = { mobile = it.text },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                        )
                        // E-mail is asked only when applying. The masked verify-code field
                        // replaces it for login.
                        if (!isRegistered) {
                            LoginInputView(
                                upperTitle = "電子信箱",
                                text = email,
                                placeHolder = "請輸入電子信箱",
                                isUserInputEnabled = true,
                                onTextValueChange = { email = it.text },
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
                            )
                        } else {
                            LoginInputView(
                                upperTitle = "載具密碼（財政部驗證碼）",
                                text = verifyCode,
                                placeHolder = "輸入簡訊收到的驗證碼",
                                isUserInputEnabled = true,
                                isPassword = true,
                                onTextValueChange = { verifyCode = it.text },
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
                            )
                        }
                        LoginInputView(
                            upperTitle = "圖形驗證碼",
                            text = captcha,
                            placeHolder = "",
                            isUserInputEnabled = true,
                            trailingIcon = {
                                // A new key builds a new ImageView, which loads a new captcha; tap
                                // the image to reload it.
                                key(isRegistered, captchaKey) {
                                    // The factory runs once for each key. Switching steps or
                                    // bumping captchaKey discards the old view and loads the image
                                    // from the endpoint that matches the step.
                                    AndroidView(
                                        factory = { context ->
                                            ImageView(context).apply {
                                                if (isRegistered) {
                                                    ApiService.loadLoginImage(context, this)
                                                } else {
                                                    ApiService.loadRegisterImage(context, this)
                                                }
                                                // Tapping the image writes Compose state, which
                                                // recomposes with a new key and so reloads the
                                                // captcha.
                                                setOnClickListener { captchaKey++ }
                                            }
                                        },
                                        modifier = Modifier.size(96.dp, 36.dp)
                                    )
                                }
                            },
                            onTextValueChange = { captcha = it.text },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                        )
                        if (isRegistered) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Checkbox(
                                    checked = isSubscribeNewsletter,
                                    onCheckedChange = { isSubscribeNewsletter = it }
                                )
                                Text(
                                    text = "我想接收發票中獎提醒或其他好康訊息",
                                    color = HintText,
                                    fontSize = 14.sp
                                )
                            }
                        }
                        // register and login receive the captcha as it is before the field is
                        // cleared, so clearing it does not affect the request already sent.
                        Button(
                            onClick = {
                                if (isRegistered) {
                                    login(mobile, verifyCode, captcha, isAgreePrivacyPolicy, isSubscribeNewsletter, fromVisitor)
                                } else {
                                    register(mobile, email, captcha)
                                }
                                // Each captcha answers one request.
                                captcha = ""
                            },
                            modifier = Modifier.fillMaxWidth(),
                            shape = CircleShape,
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color.Primary,
                                contentColor = Color.White
                            ),
                            contentPadding = PaddingValues(vertical = 12.dp)
                        ) {
                            Text(
                                text = if (isRegistered) "綁定" else "申請",
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
                // Both the button and a dismiss clear the message, so the dialog closes either
                // way.
                message?.let {
                    IMOneOptionDialog(
                        title = "提示訊息",
                        buttonText = "確認",
                        onButtonClick = { message = null },
                        onDismissRequest = { message = null }
                    ) {
                        Text(text = it, fontSize = 17.sp)
                    }
                }
            }
        }
    }

    /** The server answers on a worker thread; this hands the result to the main thread. */
    private fun listener(onResult: (Boolean, JSONObject?) -> Unit) = object : ServerUtils.JsonResultListener {
        override fun onResult(success: Boolean, jsonObject: JSONObject?) {
            // runOnUiThread posts the work to the main thread, or runs it at once if already on
            // it. That keeps the Compose state writes on the main thread.
            runOnUiThread { onResult(success, jsonObject) }
        }

        // This is a getter, so each read wraps this listener in a new JsonCallback.
        override val callback: Callback
            get() = ServerUtils.JsonCallback(this)
    }

    private fun showFailure(json: JSONObject?) {
        // A non-empty "message" from the server is shown as is. A null json, a missing key or an
        // empty value falls back to the timeout text; for example {"message":""} shows the timeout
        // text.
        message = json?.optString("message")?.takeIf { it.isNotEmpty() } ?: "連線逾時，請稍候再試"
        // The captcha was spent on the failed request, so a new one is loaded.
        captchaKey++
    }

    /** Checks the phone number is free, then applies for its barcode. */
    private fun register(mobile: String, email: String, captcha: String) {
        // Any failed check shows the same toast and sends nothing. The phone format is checked
        // here, while e-mail only has to be non-blank.
        if (!AppUtils.isValidTaiwanPhone(mobile) || email.isBlank() || captcha.isEmpty()) {
            AppUtils.showToastIfAlive(this, "手機號碼或電子信箱格式有誤！")
            return
        }
        // checkMobile's success flag is read as "number is free". On a failure the server's
        // message is shown, and registerInvoice is never called.
        ApiService.checkMobile(hashMapOf("mobile" to mobile), listener { isFree, json ->
            if (!isFree) {
                showFailure(json)
                return@listener
            }
            // Along with the typed values, the request carries the device's advertising id and
            // device id.
            val params = hashMapOf(
                "aaid" to AppUtils.getAdvertisingId(this),
                "uuid" to AppUtils.getDeviceId(this),
                "mobile" to mobile,
                "email" to email,
                "captcha" to captcha
            )
            // registerInvoice is called only from inside checkMobile's answer, so the two requests
            // always run in that order.
            ApiService.registerInvoice(this, params, listener { isDone, result ->
                if (isDone) {
                    message = result?.optString("message")?.takeIf { it.isNotEmpty() } ?: "申請成功"
                    // Because isRegistered is part of the captcha key, this also reloads the
                    // captcha from the login endpoint for the next step.
                    isRegistered = true
                } else {
                    showFailure(result)
                }
            })
        })
    }

    private fun login(
        mobile: String,
        verifyCode: String,
        captcha: String,
        isAgreePrivacyPolicy: Boolean,
        isSubscribeNewsletter: Boolean,
        fromVisitor: Boolean
    ) {
        // Only emptiness is checked here. The phone number was validated when applying, and its
        // field is locked since then.
        if (verifyCode.isEmpty() || captcha.isEmpty()) {
            AppUtils.showToastIfAlive(this, "手機號碼或驗證碼格式有誤！")
            return
        }
        lifecycleScope.launch {
            // getOrNull turns a failed Result into null, which is handled as a timeout.
            when (val result = viewModel.requestLogin(mobile, verifyCode, captcha, isAgreePrivacyPolicy, isSubscribeNewsletter).getOrNull()) {
                is LoginResult.Success -> {
                    AppUtils.showToastIfAlive(this@RegisterActivity, "登入成功")
                    startActivity(navigator.createSettingsIntent().apply {
                        // The settings screen is told it was opened right after a login.
                        putExtra("afterLogin", true)
                    })
                    // As a first binding from the login page: the task is cleared unless the user
                    // came from visitor mode.
                    if (fromVisitor) finish() else finishAffinity()
                }
                is LoginResult.Failure -> {
                    // A login failure shows the message from LoginResult as is, with no fallback
                    // text.
                    message = result.message
                    // A new captcha is loaded because the used one cannot be sent again.
                    captchaKey++
                }
                // A failed request has no server reply, so showFailure falls back to the timeout
                // text and reloads the captcha.
                null -> showFailure(null)
            }
        }
    }

    /**
     * start only builds the Intent, so the caller must still launch it.
     */
    companion object {
        /**
         * The extra keys must match the ones read in onCreate.
         */
        fun start(context: Context, isAgreePrivacyPolicy: Boolean, fromVisitor: Boolean): Intent =
            Intent(context, RegisterActivity::class.java).apply {
                putExtra("isAgreePrivacyPolicy", isAgreePrivacyPolicy)
                putExtra("fromVisitor", fromVisitor)
            }
    }
}
