/*
 * Draws the carrier-binding login screen: a decorative header panel, then a scrollable form for
 * phone number, carrier password and captcha, then a bind or update button. NewLoginScreen reads
 * the stored phone and verify code from UserDataRepository, forwards clicks to
 * NewLoginScreenDelegate, and shows the error dialog. NewLoginContent reads and writes fields of
 * the shared LoginViewState as the user types, so the delegate sees the current input when the
 * button is pressed. Wording, the password placeholder and which optional parts appear all depend
 * on state.loginType. Captcha reload failures reach the user through one SnackbarHostState, and
 * only after the refresh button has set a local flag.
 */
package money.com.invoicemanager.feature.login.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.network.HttpException
import coil.request.ErrorResult
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import java.net.HttpURLConnection
import app.login.analytics.logLoginNotifyToggled
import money.com.invoicemanager.R
import money.com.invoicemanager.base.presentation.BrandGreen
import money.com.invoicemanager.base.presentation.Primary
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.designsystem.CheckboxBorder
import money.com.invoicemanager.core.designsystem.ErrorText
import money.com.invoicemanager.core.designsystem.HintText
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.component.IMOneOptionDialog
import money.com.invoicemanager.core.model.LoginType
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import money.com.invoicemanager.feature.login.presentation.LoginErrorType
import money.com.invoicemanager.feature.login.presentation.LoginViewState
import org.koin.androidx.compose.get

/**
 * Button colours used only while state.isValid is false and the bind button is disabled.
 */
private val DisabledButtonBackgroundColor = Color(0xFFF2F2F2)
private val DisabledButtonContentColor = Color(0xFFBDBDBD)

/**
 * Builds the form and owns the UI-only state: password visibility, the newsletter choice and the
 * captcha-refresh flag. Input goes into state. The button passes two values to
 * onLoginBarcodeClick: whether the typed password equals verifyCode, and the newsletter choice.
 */
@Composable
private fun NewLoginContent(
    verifyCode: String,
    modifier: Modifier = Modifier,
    state: LoginViewState,
    onForgetPasswordClick: () -> Unit,
    onRequestNewCaptchaImageClick: () -> Unit,
    onRegisterNewBarcodeClick: () -> Unit,
    onLoginBarcodeClick: (isSameVerifyCode: Boolean, isSubscribeNewsletter: Boolean) -> Unit
) {

    // Read here, during composition, because the checkbox callback below runs outside composition
    // and cannot read a composition local.
    val analyticsHelper = LocalAnalyticsHelper.current

    // Remembered so the effect below and both SnackbarHost branches share one queue across
    // recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    var isPasswordVisible by remember { mutableStateOf(false) }
    // Starts checked. For ReBind and UpdateVerifyCode the checkbox is never shown, so true is
    // always sent for those types.
    var isSubscribeNewsletter by remember { mutableStateOf(true) }
    // Set by the refresh button just before it asks for a new image. The effect below clears it,
    // so a new captcha result that no button press started shows no snackbar.
    var isRefreshCaptcha by remember { mutableStateOf(false) }

    // Only a captcha refresh requested by the user reports a failure
    LaunchedEffect(state.captchaImageResult) {
        // The effect restarts each time captchaImageResult changes. showSnackbar suspends until
        // the snackbar is gone. If a new result arrives first, the old run is cancelled before it
        // clears the flag, so the new run still sees the refresh flag set.
        val result = state.captchaImageResult
        if (result != null && isRefreshCaptcha) {
            // While the loading flag is set, the generic "cannot load" message is shown and the
            // result type is not checked.
            if (state.isNewCaptchaLoading) {
                snackbarHostState.showSnackbar("無法讀取圖形驗證碼，請稍後再試")
            } else if (result is ErrorResult) {
                val throwable = result.throwable
                // Only an HTTP 504 from the image request gets a message. Other errors and
                // successful results show nothing.
                if (throwable is HttpException &&
                    throwable.response.code == HttpURLConnection.HTTP_GATEWAY_TIMEOUT
                ) {
                    snackbarHostState.showSnackbar("網路訊號不穩定，請稍後再試")
                }
            }
        }
        // Runs after any snackbar finishes, and also when the result is null. This keeps the flag
        // from carrying over to later results.
        isRefreshCaptcha = false
    }

    Column(
        modifier = modifier
    ) {

        Column(
            Modifier
                .padding(horizontal = 32.dp)
                .padding(bottom = 16.dp)
        ) {
            Column(
                Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The when has no else branch, so adding a LoginType value will stop this from
                // compiling until a title is added.
                Text(
                    text = when (state.loginType) {
                        LoginType.FirstBind -> "開始綁定發票載具"
                        LoginType.ReBind -> "重新綁定發票載具"
                        LoginType.UpdateVerifyCode -> "更新驗證碼 (密碼)"
                    },
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = if (state.loginType == LoginType.UpdateVerifyCode) {
                        "您的驗證碼已失效，請更新驗證碼以利發票資料同步"
                    } else {
                        "同步最新發票資料，中獎不漏接"
                    },
                    color = ThemeAccessor.colors.onSurfaceHint,
                    fontSize = 12.sp
                )
            }

            LoginInputView(
                modifier = Modifier.padding(top = 20.dp),
                upperTitle = "手機號碼",
                text = state.phone,
                placeHolder = "請輸入手機號碼",
                singleLine = true,
                isUserInputEnabled = true,
                isError = !state.isAwaitingPhoneInput && state.phoneValidatorResult.isFailure,
                errorMessage = state.phoneValidatorResult.errorMessage,
                onTextValueChange = {
                    state.phone = it.text
                    state.isAwaitingPhoneInput = it.text.isBlank()
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )

            LoginInputView(
                modifier = Modifier.padding(top = 12.dp),
                upperTitle = when (state.loginType) {
                    LoginType.UpdateVerifyCode -> "新載具密碼（財政部驗證碼）"
                    else -> "載具密碼（財政部驗證碼）"
                },
                text = "",
                placeHolder = when (state.loginType) {
                    // maskVerifyCode needs at least four characters. A shorter stored verifyCode
                    // throws during composition in UpdateVerifyCode mode.
                    LoginType.UpdateVerifyCode -> "舊驗證碼為" + verifyCode.maskVerifyCode()
                    else -> "輸入載具密碼（財政部驗證碼）"
                },
                singleLine = true,
                isUserInputEnabled = true,
                isPassword = true,
                isPasswordVisible = isPasswordVisible,
                trailingTitle = {
                    Text(
                        text = "忘記密碼",
                        modifier = Modifier.clickable { onForgetPasswordClick() },
                        color = ThemeAccessor.colors.primary,
                        style = TextStyle(textDecoration = TextDecoration.Underline)
                    )
                },
                trailingIcon = {
                    val image = if (isPasswordVisible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff
                    val description = if (isPasswordVisible) "Hide password" else "Show password"
                    IconButton(onClick = { isPasswordVisible = !isPasswordVisible }) {
                        // The description tells what a tap will do, so it is the opposite of the
                        // current visibility.
                        Icon(imageVector = image, contentDescription = description)
                    }
                },
                onTextValueChange = {
                    state.barcodeVerificationCode = it.text
                    state.isAwaitingVerificationCodeInput = false
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
            )

            LoginInputView(
                modifier = Modifier.padding(top = 12.dp),
                upperTitle = "圖形驗證碼",
                text = state.captcha,
                placeHolder = "",
                singleLine = true,
                isUserInputEnabled = true,
                trailingIcon = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The painter is built even when captchaImage() returns null. Its
                        // intrinsic size gives both the spinner box and the image the same aspect
                        // ratio.
                        val painter = rememberDrawablePainter(state.captchaImage())
                        val aspectRatio = painter.intrinsicSize.width / painter.intrinsicSize.height
                        // While loading, a spinner takes the image's slot and the image is hidden.
                        if (state.isNewCaptchaLoading) {
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight(0.7f)
                                    .aspectRatio(aspectRatio),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .progressSemantics()
                                        .size(24.dp),
                                    color = ThemeAccessor.colors.primary,
                                    strokeWidth = 2.dp
                                )
                            }
                        } else if (state.captchaImage() != null) {
                            Image(
                                painter = painter,
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxHeight(0.7f)
                                    .aspectRatio(aspectRatio),
                                contentScale = ContentScale.FillHeight
                            )
                        }
                        // The flag must be set before the callback so the effect sees it when the
                        // new result arrives.
                        IconButton(
                            onClick = {
                                isRefreshCaptcha = true
                                onRequestNewCaptchaImageClick()
                            },
                            colors = IconButtonDefaults.iconButtonColors(
                                contentColor = ThemeAccessor.colors.primary
                            )
                        ) {
                            Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
                        }
                    }
                },
                onTextValueChange = {
                    state.captcha = it.text
                    state.isAwaitingCaptchaInput = false
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
            )

            // Shown for the whole time the loading flag is set, next to any snackbar the effect
            // posts.
            if (state.isNewCaptchaLoading) {
                Text(
                    text = "目前財政部伺服器雍塞，請稍後再試",
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = ErrorText,
                    fontSize = 14.sp
                )
            }

            Column(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 16.dp)
            ) {
                // Only these two error types have inline text. Other types, and a null errorState,
                // show nothing here.
                when (state.errorState?.type) {
                    LoginErrorType.VerificationError -> Text(
                        text = "手機號碼或驗證碼輸入錯誤",
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = ErrorText,
                        fontSize = 14.sp
                    )

                    LoginErrorType.CaptchaError -> Text(
                        text = "圖形驗證碼錯誤",
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = ErrorText,
                        fontSize = 14.sp
                    )

                    else -> {}
                }
                // Clearing errorState first removes the inline error text and any dialog before
                // the delegate handles the new attempt.
                Button(
                    onClick = {
                        state.errorState = null
                        onLoginBarcodeClick(
                            verifyCode == state.barcodeVerificationCode, isSubscribeNewsletter
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = state.isValid,
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Primary,
                        contentColor = Color.LightGray,
                        disabledBackgroundColor = DisabledButtonBackgroundColor,
                        disabledContentColor = DisabledButtonContentColor
                    ),
                    contentPadding = PaddingValues(vertical = 12.dp)
                ) {
                    Text(
                        text = if (state.loginType == LoginType.UpdateVerifyCode) {
                            "更新"
                        } else {
                            "綁定"
                        },
                        modifier = Modifier.padding(horizontal = 10.dp),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // The newsletter checkbox appears only on first bind.
            if (state.loginType == LoginType.FirstBind) {
                Row(
                    modifier = Modifier.padding(top = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(
                        checked = isSubscribeNewsletter,
                        onCheckedChange = {
                            analyticsHelper.logLoginNotifyToggled(it)
                            isSubscribeNewsletter = it
                        },
                        modifier = Modifier.then(Modifier.size(24.dp)),
                        colors = CheckboxDefaults.colors(
                            checkedColor = ThemeAccessor.colors.primary,
                            uncheckedColor = CheckboxBorder,
                            checkmarkColor = ThemeAccessor.colors.onPrimary
                        )
                    )
                    Text(
                        text = "我想接收發票中獎提醒或其他好康訊息",
                        color = HintText,
                        fontSize = 14.sp
                    )

                }
            }
        }

        // On first bind, a weighted Box pushes the register link to the bottom of the column. The
        // snackbar is drawn in the same Box, over the link. Other login types put the snackbar
        // host directly under the form.
        if (state.loginType == LoginType.FirstBind) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .weight(1f),
                contentAlignment = Alignment.BottomCenter
            ) {
                // The annotation covers only the underlined register word, so taps on the leading
                // question do nothing.
                val annotatedText = buildAnnotatedString {
                    append("尚未申請過財政部發票載具？")
                    // The annotation value is empty. Only the tag is checked when a tap is
                    // handled.
                    pushStringAnnotation(tag = "register", annotation = "")
                    withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                        append("註冊")
                    }
                    // Ends the annotated range so no text appended later is treated as part of the
                    // link.
                    pop()
                }
                ClickableText(
                    text = annotatedText,
                    modifier = Modifier,
                    style = TextStyle(color = ThemeAccessor.colors.onSurfaceHint),
                    onClick = { offset ->
                        if (annotatedText.getStringAnnotations("register", offset, offset).firstOrNull() != null) {
                            onRegisterNewBarcodeClick()
                        }
                    }
                )
                // Shows the captcha snackbars queued above for FirstBind.
                SnackbarHost(
                    hostState = snackbarHostState,
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
            }
        } else {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        }
    }
}

/**
 * The preview shows only the header panel inside the app theme, not the form.
 */
@Composable
@Preview(showBackground = true)
fun NewLoginScreenPreview() {
    IMTheme {
        NewLoginScreenTopPanel()
    }
}

/**
 * Stacks two layers in a Box. The first is a column with a brand-colour background, a top spacer,
 * and the decoration image at a fixed aspect ratio. The second is a 30dp card with fully rounded
 * top corners, aligned to the Box's bottom edge so it lies over the lower part of the image.
 */
@Composable
private fun NewLoginScreenTopPanel() {
    // BoxWithConstraints is used as a plain Box here. Its constraints are never read.
    BoxWithConstraints {
        Column(
            modifier = Modifier.background(Color.BrandGreen),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Gap above the decoration image.
            Spacer(Modifier.height(15.dp))
            Image(
                painter = painterResource(R.drawable.login_top_panel_deco),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.5595568F)
            )
        }
        // Rounded-top sheet laid over the bottom edge of the header panel.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(30.dp)
                .align(Alignment.BottomStart),
            shape = RoundedCornerShape(topStartPercent = 100, topEndPercent = 100),
            colors = CardDefaults.cardColors(containerColor = Color.White),
        ) {
        }
    }
}

/**
 * Main screen entry. The repository defaults to the Koin-resolved instance, so callers normally
 * pass only the view state and the delegate.
 */
@Composable
fun NewLoginScreen(
    state: LoginViewState,
    delegate: NewLoginScreenDelegate,
    userDataRepository: UserDataRepository = get()
) {
    // Starts from the repository's current userData, so the first frame already has a phone number
    // and verify code. Later flow emissions then recompose.
    val userData by userDataRepository.userDataFlow.collectAsState(userDataRepository.userData)
    val scrollState = rememberScrollState()

    // Keyed only on loginType. For rebind and update it copies the stored phone into the form when
    // the effect starts, and later userData updates do not overwrite it.
    LaunchedEffect(state.loginType) {
        if (state.loginType != LoginType.FirstBind) {
            state.phone = userData.phoneNumber
        }
    }
    // The close button is declared after the column, so it is drawn over the header panel at the
    // top-left.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = IMColorPalette.swatch1)
    ) {
        Column {
            NewLoginScreenTopPanel()

            // weight(1f) gives the form the height left below the header. verticalScroll lets it
            // scroll within that height.
            NewLoginContent(
                verifyCode = userData.verifyCode,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .weight(1f)
                    .verticalScroll(scrollState),
                state = state,
                onForgetPasswordClick = delegate.onForgetPasswordClick,
                onRequestNewCaptchaImageClick = delegate.onRequestNewCaptchaImageClick,
                onRegisterNewBarcodeClick = delegate.onRegisterNewBarcodeClick,
                onLoginBarcodeClick = delegate.onLoginBarcodeClick,
            )
        }

        IconButton(
            onClick = delegate.onDismissRequest,
            modifier = Modifier.align(Alignment.TopStart)
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "",
            )
        }
    }

    // The dialog shows only while errorState asks for it. Null title and message fall back to
    // empty strings.
    if (state.errorState?.showDialog == true) {
        IMOneOptionDialog(
            state.errorState?.title ?: "",
            "確認",
            {
                // Confirming keeps errorState and clears only showDialog. The inline error text
                // under the form still shows for its error type.
                state.errorState = state.errorState?.copy(showDialog = false)
            },
            {
                // Dismissing outside the dialog does the same as confirming.
                state.errorState = state.errorState?.copy(showDialog = false)
            }
        ) {
            Text(
                text = state.errorState?.message ?: "",
                color = ThemeAccessor.colors.onSurface,
                fontSize = 17.sp,
                fontWeight = FontWeight.Light,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Hides characters at indices 2 and 3 of the verify code for the update placeholder. require
 * throws IllegalArgumentException when the code has fewer than four characters, and the message
 * includes the code.
 */
private fun String.maskVerifyCode(): String {
    require(length >= 4) { "VerifyCode's length should at least 4 characters. ($this)" }
    // replaceRange ends before index 4, so exactly two characters are replaced and the length
    // stays the same. For example, "abcdef" becomes "ab**ef", and "abcd" becomes "ab**".
    return replaceRange(2, 4, "**")
}
