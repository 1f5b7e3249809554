/*
 * Builds an onboarding screen where two entry buttons are gated by a privacy-policy checkbox.
 * OnboardingOldScreen stacks OnboardingScreenTopPanel above OnboardingContent. OnboardingContent
 * keeps three remembered flags: whether the user agreed, which button was pressed, and whether the
 * agreement dialog is visible. Pressing a button before agreeing records that intent and opens the
 * dialog. Choosing agree there sets the agreement and replays the recorded button's callback.
 * Private extension functions on AnalyticsHelper log the checkbox toggle, the dialog button clicks
 * and the dialog being shown.
 */
package money.com.invoicemanager.feature.onboarding

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import money.com.invoicemanager.R
import money.com.invoicemanager.base.presentation.brandOrange
import money.com.invoicemanager.base.presentation.gray01
import money.com.invoicemanager.base.presentation.lightGrayF7F7F7
import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsHelper
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.component.IMTwoOptionsDialogWithCustomTitle
import money.com.invoicemanager.core.designsystem.swatch1
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper

@Composable
fun OnboardingContent(
    modifier: Modifier = Modifier,
    onLoginBarcodeClick: (Boolean) -> Unit,
    onRegisterNewBarcodeClick: (Boolean) -> Unit,
    onPrivacyTextClick: () -> Unit,
) {
    // Read once per composition and captured by the checkbox, dialog and SideEffect lambdas below.
    val analyticsHelper = LocalAnalyticsHelper.current
    // Held with remember, so these flags survive recomposition but start over when this composable
    // leaves the composition and returns.
    var isAgreePrivacyPolicy by remember { mutableStateOf(false) }
    // Read only by the dialog's agree callback, to decide which entry callback to replay; each
    // button overwrites it before opening the dialog.
    var isIntentLogin by remember { mutableStateOf(true) }
    var isShowAgreePrivacyPolicyDialog by remember { mutableStateOf(false) }
    Column(
        modifier = modifier
    ) {
        Spacer(
            modifier = Modifier.height(12.dp)
        )
        // With agreement already given, this calls the login callback directly. Otherwise it
        // records a login intent and opens the dialog instead of navigating.
        Button(
            onClick = {
                if (isAgreePrivacyPolicy) {
                    onLoginBarcodeClick(true)
                } else {
                    isIntentLogin = true
                    isShowAgreePrivacyPolicyDialog = true
                }

            },
            modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth(0.5f),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.brandOrange,
                contentColor = Color.White
            )
        ) {
            Text(
                "已註冊會員",
                fontWeight = FontWeight.Bold
            )
        }
        Spacer(
            modifier = Modifier.height(24.dp)
        )
        // Same gate as the first button, but it records a register intent. A transparent
        // background with an orange border gives it the outlined look.
        Button(
            onClick = {
                if (isAgreePrivacyPolicy) {
                    onRegisterNewBarcodeClick(true)
                } else {
                    isIntentLogin = false
                    isShowAgreePrivacyPolicyDialog = true
                }
            },
            modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth(0.5f),
            shape = RoundedCornerShape(50),
            border = BorderStroke(1.dp, Color.brandOrange),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = Color.brandOrange
            )
        ) {
            Text(
                "開立新帳號",
                color = Color.brandOrange,
                fontWeight = FontWeight.Bold
            )
        }
        // weight(1f) gives this row all the height left below the buttons, and the row centres the
        // checkbox and text vertically inside it.
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.align(Alignment.CenterHorizontally).weight(1f)
        ) {
            // The toggle is logged before the state changes. Unchecking withdraws agreement, so
            // later button presses show the dialog again.
            Checkbox(
                checked = isAgreePrivacyPolicy,
                onCheckedChange = {
                    analyticsHelper.logPrivacyToggle(it)
                    isAgreePrivacyPolicy = it
                },
                modifier = Modifier.then(Modifier.size(24.dp)),
                colors = CheckboxDefaults.colors(
                    checkedColor = ThemeAccessor.colors.black01,
                    uncheckedColor = swatch1,
                    checkmarkColor = ThemeAccessor.colors.checkmark
                ),
            )
            // The prefix is plain text; only the appended policy title reacts to taps.
            PrivacyClickableText("我已閱讀並同意", 14.sp, onPrivacyTextClick)
        }


    }
    // Composed after the Column rather than inside it, so the dialog is not laid out as part of
    // the column. It stays up while the flag is true.
    if (isShowAgreePrivacyPolicyDialog) {
        IMTwoOptionsDialogWithCustomTitle(
            icon = {},
            title = {
                PrivacyClickableText(
                    "為了更好地保障您的合法權益，請您閱讀並同意以下協議",
                    16.sp,
                    onPrivacyTextClick
                )
            },
            firstBtnTxt = "不同意",
            firstBtnCallback = {
                analyticsHelper.logPrivacyPPClick(false)
                isShowAgreePrivacyPolicyDialog = false
            },
            secondBtnTxt = "同意",
            secondBtnCallback = {
                analyticsHelper.logPrivacyPPClick(true)
                isShowAgreePrivacyPolicyDialog = false
                isAgreePrivacyPolicy = true
                if (isIntentLogin) {
                    onLoginBarcodeClick(true)
                } else {
                    onRegisterNewBarcodeClick(true)
                }
            },
            onDismissRequest = {}
        )

        // SideEffect runs after every composition of this branch, not once per opening, so a
        // recomposition while the dialog is open logs the reached event again.
        SideEffect {
            analyticsHelper.logPrivacyPPReached()
        }
    }
}

/**
 * The top panel takes its natural height, and the content gets the remaining height of the white
 * column through weight(1f).
 */
@Composable
fun OnboardingOldScreen(
    onLoginBarcodeClick: (Boolean) -> Unit,
    onRegisterNewBarcodeClick: (Boolean) -> Unit,
    onPrivacyTextClick: () -> Unit,
) {
    Column(
        modifier = Modifier.background(color = Color.White)
    ) {
        OnboardingScreenTopPanel()
        OnboardingContent(Modifier.fillMaxWidth(1f).weight(1f, fill = true), onLoginBarcodeClick, onRegisterNewBarcodeClick, onPrivacyTextClick)
    }
}

/**
 * Renders only OnboardingContent, with no-op callbacks, inside IMTheme; the top panel is not part
 * of the preview.
 */
@Preview(showBackground = true)
@Composable
fun OnboardingScreenPreview() {
    IMTheme {
        OnboardingContent(
            onLoginBarcodeClick = {},
            onRegisterNewBarcodeClick = {},
            onPrivacyTextClick = {}
        )
    }
}

/**
 * A gray column holds a heading, a spacer and a full-width image. The white 60dp banner is aligned
 * to the bottom of the enclosing box, so it sits over the lower part of the image. The constraints
 * are never read, so the box only serves as the stacking parent.
 */
@Composable
fun OnboardingScreenTopPanel() {
    val context = LocalContext.current
    BoxWithConstraints {
        Column(modifier = Modifier.background(color = Color.lightGrayF7F7F7)) {
            Spacer(
                modifier = Modifier.height(33.dp)
            )
            Text(
                text = "輕鬆管理所有發票載具",
                fontSize = 16.sp,

                modifier = Modifier.fillMaxWidth(1f),
                textAlign = TextAlign.Center,
                color = Color.gray01,
                fontWeight = FontWeight.Bold,
            )
            Spacer(
                modifier = Modifier.height(15.dp)
            )
            // The image height follows the width through the fixed aspect ratio. The drawable is
            // fetched through ContextCompat, wrapped by rememberDrawablePainter, and marked
            // decorative with a null content description.
            Image(
                painter = rememberDrawablePainter(ContextCompat.getDrawable(context, R.drawable.onboarding_top_panel_deco)),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(1f).aspectRatio(1.0292505f)
            )
        }
        // Banner pinned to the bottom of the panel
        Column(modifier = Modifier.fillMaxWidth(1f).height(60.dp).background(color = Color.White).align(Alignment.BottomCenter)) {
            Text(
                text = "你有財政部的發票載具了嗎？",
                fontSize = 20.sp,

                modifier = Modifier.fillMaxWidth(1f),
                textAlign = TextAlign.Center,
                color = Color.gray01,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}


/**
 * Builds the prefix followed by a styled policy title. Only the title carries the "privacy"
 * annotation that the click handler looks for.
 */
@Composable
private fun PrivacyClickableText(
    prefix: String,
    fontSize: TextUnit,
    onPrivacyTextClick: () -> Unit,
    modifier: Modifier = Modifier,

) {
    val annotatedText = buildAnnotatedString {
        append(prefix)
        // The lookup below matches on the tag only; the annotation's value is never read.
        pushStringAnnotation(tag = "privacy", annotation = "")
        withStyle(style = SpanStyle(color = ThemeAccessor.colors.black01)) {
            append("《服務條款與隱私權宣告》")
        }
        // pop ends the annotated range, so it covers exactly the title appended inside withStyle.
        pop()
    }
    // The offset is a character index. For the 7-character checkbox prefix, offsets 0–6 find no
    // annotation, while offsets 7–18 fall inside the 12-character title.
    ClickableText(
        text = annotatedText,
        style = TextStyle(fontSize = fontSize, textAlign = TextAlign.Center),
        modifier = modifier
    ) { offset ->
        // Only a click on the "privacy" annotated part opens the privacy text
        annotatedText.getStringAnnotations(tag = "privacy", start = offset, end = offset)
            .firstOrNull()?.let {
                onPrivacyTextClick()
            }
    }
}

/**
 * Maps the checkbox value to "agree" or "disagree" under the parameter key "status".
 */
private fun AnalyticsHelper.logPrivacyToggle(isAgreePrivacyPolicy: Boolean) {
    val status = if (isAgreePrivacyPolicy) "agree" else "disagree"
    this.logEvent(AnalyticsEvent("OBD_Privacy_toggled", listOf(AnalyticsEvent.Param("status", status))))
}

/**
 * Uses the same agree/disagree values as the toggle event, but under the key "button", recording
 * which dialog button was pressed.
 */
private fun AnalyticsHelper.logPrivacyPPClick(isAgreePrivacyPolicy: Boolean) {
    val status = if (isAgreePrivacyPolicy) "agree" else "disagree"
    this.logEvent(AnalyticsEvent("OBD_PrivacyPP_clicked", listOf(AnalyticsEvent.Param("button", status))))
}

/**
 * Sent without parameters; the event name alone marks that the agreement dialog was shown.
 */
private fun AnalyticsHelper.logPrivacyPPReached() {
    this.logEvent(AnalyticsEvent("OBD_PrivacyPP_reached", emptyList()))
}
