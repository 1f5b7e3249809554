/*
 * Keeps the login screen's input, validation and submission state in Compose snapshot state, so
 * writes recompose whatever reads them. Text starts empty, validator results start as Success and
 * awaiting flags start true. errorState stays null until a dialog is needed. The captcha is kept
 * as a raw Coil ImageResult and becomes a drawable only when captchaImage runs in composition.
 */
package money.com.invoicemanager.feature.login.presentation

import android.graphics.drawable.Drawable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

import coil.network.HttpException
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

import money.com.invoicemanager.R
import money.com.invoicemanager.core.model.LoginType

import app.result.Outcome

class LoginViewState {
    /**
     * Each property delegates to mutableStateOf: reads inside composition subscribe, and writes
     * schedule recomposition.
     */
    var loginType by mutableStateOf(LoginType.FirstBind)
    var phone by mutableStateOf("")
    var barcodeVerificationCode by mutableStateOf("")
    var captcha by mutableStateOf("")
    /**
     * Stays null until a Coil request finishes; captchaImage turns it into what is drawn.
     */
    var captchaImageResult by mutableStateOf<ImageResult?>(null)

    var isAwaitingPhoneInput by mutableStateOf(true)
    var isAwaitingVerificationCodeInput by mutableStateOf(true)
    var isAwaitingCaptchaInput by mutableStateOf(true)

    var phoneValidatorResult by mutableStateOf<Outcome>(Outcome.Success)
    var verificationCodeValidatorResult by mutableStateOf<Outcome>(Outcome.Success)
    var captchaValidatorResult by mutableStateOf<Outcome>(Outcome.Success)
    var isNewCaptchaLoading by mutableStateOf(false)
    var isSubmitting by mutableStateOf(false)

    /**
     * A non-null value carries the dialog's title, message and type; null means no dialog.
     */
    var errorState by mutableStateOf<LoginErrorState?>(null)

    val isValid: Boolean
        get() =
            phoneValidatorResult is Outcome.Loading &&
                verificationCodeValidatorResult is Outcome.Loading &&
                captchaValidatorResult is Outcome.Loading

    @Composable
    fun captchaImage(): Drawable? {
        // Reading LocalContext is why this must be called from composition.
        val context = LocalContext.current
        // ErrorResult and SuccessResult plus null cover every case: an HTTP 504 gives the
        // network-error image, while a 500 or any other failure gives the reload image.
        return when (val r = captchaImageResult) {
            is ErrorResult -> {
                val throwable = r.throwable
                when {
                    // Check for 504 Gateway Timeout specifically
                    throwable is HttpException &&
                        throwable.response.code == 504 -> {
                        ContextCompat.getDrawable(context, R.drawable.img_captcha_network_error)
                    }
                    // For other errors, use default reload icon
                    else -> {
                        ContextCompat.getDrawable(context, R.drawable.img_reload)
                    }
                }
            }
            is SuccessResult -> r.drawable
            null -> {
                // Show reload icon until loaded
                ContextCompat.getDrawable(context, R.drawable.img_reload)
            }
        }
    }

    /**
     * Puts the current field values, including the entered phone, code and captcha text, into one
     * line.
     */
    fun describe(): String = "LoginViewState(phone='$phone', barcodeVerificationCode='$barcodeVerificationCode', captcha='$captcha', captchaImageResult=$captchaImageResult, isAwaitingPhoneInput=$isAwaitingPhoneInput, isAwaitingVerificationCodeInput=$isAwaitingVerificationCodeInput, isAwaitingCaptchaInput=$isAwaitingCaptchaInput, phoneValidatorResult=$phoneValidatorResult, verificationCodeValidatorResult=$verificationCodeValidatorResult, captchaValidatorResult=$captchaValidatorResult, isNewCaptchaLoading=$isNewCaptchaLoading)"
}
