/*
 * Renders a three-stage flow for linking a cross-border e-commerce carrier by email, plus the app
 * bar that hosts it. OverseaECommerceScreen reads the current Step from ScreenState, draws a
 * numbered StepView, and picks the matching content composable. Each content composable writes
 * user input straight into its Step object and hands that same object back through delegate
 * callbacks, which decide the next step. The last stage counts down five seconds and then fires
 * its transition callback by itself. The private composables are used by the screen and by the
 * preview functions at the end of the file.
 */
package money.com.invoicemanager.feature.aggregate_carriers.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat

import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder

import kotlinx.coroutines.delay

import money.com.invoicemanager.R
import money.com.invoicemanager.base.presentation.Accent
import money.com.invoicemanager.base.presentation.ButtonBackground
import money.com.invoicemanager.base.presentation.Primary
import money.com.invoicemanager.base.presentation.TextDisabled
import money.com.invoicemanager.base.presentation.TextHint
import money.com.invoicemanager.base.presentation.TextSecondary
import money.com.invoicemanager.feature.aggregate_carriers.presentation.ScreenState
import money.com.invoicemanager.feature.aggregate_carriers.presentation.Step
import money.com.invoicemanager.feature.login.presentation.composables.LoginInputView
import money.com.invoicemanager.feature.taskarea.component.TaskSnackbarScaffold
import money.com.invoicemanager.feature.taskarea.component.rememberTaskSnackbarState

/**
 * Entry composable for the flow: the Step subtype held in screenState picks the body, and every
 * user action goes out through delegate rather than changing screen state here.
 */
@Composable
internal fun OverseaECommerceScreen(
    modifier: Modifier = Modifier,
    screenState: ScreenState,
    delegate: OverseaECommerceScreenDelegate
) {
    // Reading the step once keeps the StepView indices and the content branch below in step with
    // each other during one composition.
    val currentStep: Step = screenState.currentStep

    // Remembered across recompositions, so the snackbar state survives while the screen switches
    // between steps.
    val taskSnackbarState = rememberTaskSnackbarState()


    TaskSnackbarScaffold(
        state = taskSnackbarState
    ) {
        Column(
            modifier = modifier.padding(horizontal = 20.dp)
        ) {
            Spacer(
                modifier = Modifier.height(
                    height = 20.dp
                )
            )
            // The step type supplies firstIndex, index and lastIndex. StepView throws if index
            // falls outside firstIndex..lastIndex, so every Step subtype must keep that range
            // valid.
            StepView(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                startStep = currentStep.firstIndex,
                currentStep = currentStep.index,
                maxStep = currentStep.lastIndex,
                onStepClick = { step ->
                    delegate.onStepClick(step)
                }
            )
            Spacer(
                modifier = Modifier.height(
                    height = 40.dp
                )
            )
            // Each branch smart-casts currentStep, so each content composable receives its own
            // concrete Step type.
            when (currentStep) {
                is Step.EmailStep -> {
                    Step1Content(
                        stepState = currentStep,
                        onSendVerificationMailClick = delegate.onSendVerificationMailClick
                    )
                }

                is Step.VerificationStep -> {
                    Step2Content(
                        stepState = currentStep,
                        onNotReceiveVerificationCodeClick = delegate.onNotReceivingVerificationCodeClick,
                        onConfirmVerificationCodeClick = delegate.onConfirmVerificationCodeClick
                    )
                }

                is Step.ImmediateStep -> {
                    Step3Content(
                        stepState = currentStep,
                        onImmediateTransitionClick = delegate.onImmediateTransitionClick
                    )
                    // Runs whenever this branch is composed, so it reports the completed behavior
                    // key for the success stage, not for the earlier stages.
                    taskSnackbarState.finishBehavior(
                        "carrier[cross_border_e_commerce]_to_citizen"
                    )
                }
            }
        }
    }
}

/**
 * Top bar plus Scaffold shell for the flow. The info button both notifies the caller and opens a
 * tooltip balloon.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun OverseaECommerceAppBar(
    onBackClick: () -> Unit,
    onInfoClick: () -> Unit,
    screenState: ScreenState,
    title: String,
    content: @Composable (PaddingValues) -> Unit
) {
    // Needed to turn the 4.dp balloon offset into pixels, which the balloon window call expects.
    val density = LocalDensity.current
    // The builder is remembered so that the balloon configuration is not rebuilt on every
    // recomposition.
    val balloonBuilder = rememberBalloonBuilder {
        // The balloon is sized as a ratio, here 74%, of the screen width, not to fit its text.
        setWidthRatio(0.74f)
        setPadding(20)
        setArrowOrientation(ArrowOrientation.TOP)
        setCornerRadius(2f)
        // The balloon appears and disappears without animation.
        setBalloonAnimation(BalloonAnimation.NONE)
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = title,
                        fontSize = 16.sp
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        // Back arrow. Its click goes only to onBackClick, so leaving the screen is
                        // up to the caller.
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = "close"
                        )
                    }
                },
                actions = {
                    Balloon(
                        builder = balloonBuilder,
                        balloonContent = {
                            Text(text = "跨境電商載具")
                        }
                    ) { balloonWindow ->
                        IconButton(
                            onClick = {
                                onInfoClick()
                                balloonWindow.showAlignBottom(yOff = with(density) { 4.dp.roundToPx() })
                            }
                        ) {
                            // onInfoClick runs first, then the balloon is shown under this icon
                            // with a 4dp vertical offset.
                            Icon(
                                imageVector = Icons.Filled.Info,
                                contentDescription = "info"
                            )
                        }
                    }
                },
                backgroundColor = Color.Primary,
                elevation = 0.dp
            )
        },
        content = content
    )
}

/**
 * Email entry stage. The typed text is stored in stepState.title, and that same object is passed
 * to onSendVerificationMailClick.
 */
@Composable
private fun Step1Content(stepState: Step.EmailStep, onSendVerificationMailClick: (Step.EmailStep) -> Unit) {
    Column {
        // The field shows stepState.title, and each edit writes the new text back into it. The
        // field therefore reflects the step object, not a local remembered state.
        LoginInputView(
            upperTitle = "電子信箱",
            text = stepState.title.orEmpty(),
            onTextValueChange = {
                stepState.title = it.text
            },
            placeHolder = "請輸入電子信箱",
            isUserInputEnabled = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
        )
        Spacer(
            modifier = Modifier.height(
                height = 30.dp
            )
        )
        Divider()
        Spacer(
            modifier = Modifier.height(
                height = 40.dp
            )
        )
        Text(
            text = "什麼是跨境電商載具？",
            color = Color.TextHint,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(height = 8.dp))
        Text(
            text = "跨境電商載具以交易時所用的「電子信箱」為會員載具，歸戶後即可同步與查詢跨境電商的雲端發票。",
            color = Color.TextHint
        )
        // The weight 1f spacer above the button and the 0.1f spacer below it split the leftover
        // height 10:1. This pins the button near the bottom with a small gap beneath it.
        Spacer(
            modifier = Modifier
                .weight(1f)
        )
        // Disabled while title is null or empty, so an empty email cannot be sent. The button does
        // not check the email format.
        TextButton(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth(),
            onClick = { onSendVerificationMailClick(stepState) },
            enabled = !stepState.title.isNullOrEmpty(),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.ButtonBackground,
                contentColor = Color.LightGray
            )
        ) {
            Text(text = "發送驗證信")
        }
        Spacer(
            modifier = Modifier
                .weight(0.1f)
        )
    }
}

/**
 * Verification-code stage. It shows the email the code went to and stores the typed code in
 * stepState.verificationCode for the confirm callback.
 */
@Composable
private fun Step2Content(
    stepState: Step.VerificationStep,
    onNotReceiveVerificationCodeClick: () -> Unit,
    onConfirmVerificationCodeClick: (Step.VerificationStep) -> Unit
) {
    Column {
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = "驗證碼已發送至\n${stepState.email}",
            color = Color.TextSecondary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(height = 36.dp))
        // Edits are written into stepState.verificationCode. KeyboardType.Password only asks for a
        // password-style keyboard; any masking depends on LoginInputView.
        LoginInputView(
            upperTitle = "信箱驗證碼",
            text = "",
            onTextValueChange = {
                stepState.verificationCode = it.text
            },
            placeHolder = "請輸入發送至信箱之一次性驗證碼",
            isUserInputEnabled = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
        )
        Spacer(
            modifier = Modifier
                .weight(1f)
        )
        // A plain Text made clickable with an underline, so it acts as a link that calls
        // onNotReceiveVerificationCodeClick with no arguments.
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickable { onNotReceiveVerificationCodeClick() },
            text = "尚未收到信箱驗證碼？",
            fontSize = 16.sp,
            color = Color.TextHint,
            style = TextStyle(textDecoration = TextDecoration.Underline)
        )
        Spacer(modifier = Modifier.height(height = 13.dp))
        // Enabled only once verificationCode is non-null and non-empty. The whole step object is
        // passed to the callback so the caller can read both email and code.
        TextButton(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth(),
            onClick = { onConfirmVerificationCodeClick(stepState) },
            enabled = !stepState.verificationCode.isNullOrEmpty(),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.ButtonBackground,
                contentColor = Color.LightGray
            )
        ) {
            Text(text = "確認")
        }
        Spacer(
            modifier = Modifier
                .weight(0.1f)
        )
    }
}

/**
 * Success stage. It shows a countdown and moves on either automatically after five seconds or at
 * once when the button is pressed.
 */
@Composable
private fun Step3Content(stepState: Step.ImmediateStep, onImmediateTransitionClick: (Step.ImmediateStep) -> Unit) {
    // Milliseconds left. remember keeps it across recompositions, but it resets to 5000 if this
    // content leaves and re-enters composition.
    var timer by remember {
        mutableStateOf(
            value = 5000L
        )
    }

    // Counts down once per second, then moves on by itself.
    LaunchedEffect(key1 = true) {
        // Five passes of one second each: 5000 → 4000 → 3000 → 2000 → 1000 → 0. The loop then
        // exits and the automatic transition fires. Leaving composition first cancels the
        // coroutine, so that call is skipped.
        while (timer > 0) {
            delay(1000)
            timer -= 1000
        }
        // Also reachable through the button below. If the button is pressed and this content stays
        // in composition, the callback still fires here when the countdown ends.
        onImmediateTransitionClick(stepState)
    }

    Column {
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = "跨境電商載具\n歸戶成功！",
            color = Color.TextSecondary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(height = 24.dp))
        Image(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            painter = painterResource(id = R.drawable.icon_oversea_ecommerce_success),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(height = 18.dp))
        // The number and the text around it are built as separate spans so the number can be
        // larger and in the Primary color.
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = buildAnnotatedString {
                val normalStyle = SpanStyle(
                    color = Color.TextSecondary,
                    fontSize = 14.sp
                )
                val countdownStyle = SpanStyle(
                    color = Color.Primary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
                append(AnnotatedString("系統將於 ", normalStyle))
                // Whole seconds left. Because timer drops in steps of 1000, this shows 5, 4, 3, 2,
                // 1 and finally 0 before the transition.
                append(AnnotatedString((timer / 1000).toString(), countdownStyle))
                append(AnnotatedString(" 秒後自動跳轉", normalStyle))
            }
        )
        Spacer(
            modifier = Modifier
                .weight(1f)
        )
        // Skips the countdown by calling the same callback the timer uses, with the same step
        // object.
        TextButton(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth(),
            onClick = { onImmediateTransitionClick(stepState) },
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.ButtonBackground,
                contentColor = Color.LightGray
            )
        ) {
            Text(text = "立即跳轉")
        }
        Spacer(
            modifier = Modifier
                .weight(0.1f)
        )
    }
}

/**
 * Draws one circular button per step from startStep to maxStep inclusive, with a bar between each
 * pair, styled by where each step stands against currentStep.
 */
@Composable
private fun StepView(
    modifier: Modifier = Modifier,
    startStep: Int,
    currentStep: Int,
    maxStep: Int,
    onStepClick: (Int) -> Unit
) {
    // Captured here because ContextCompat.getDrawable below needs a Context, and the composition
    // local cannot be read inside the click or draw code.
    val context = LocalContext.current
    // Requires startStep ≤ currentStep ≤ maxStep. For example, (1, 4, 3) throws during
    // composition, so a bad Step index crashes the screen rather than drawing a wrong indicator.
    if (startStep > currentStep || currentStep > maxStep) {
        throw IllegalArgumentException("$currentStep is not in the range of startStep $startStep and maxStep $maxStep. StartStep must also be equal or lesser than $maxStep")
    }
    Row(
        modifier = modifier
    ) {
        // The range is inclusive. For startStep 1 and maxStep 3 this draws three buttons and two
        // connectors.
        for (step in startStep..maxStep) {
            // Counts the current step as completed too, so the current step and every earlier step
            // get the Accent background.
            val isStepCompleted = step <= currentStep
            val buttonText = step.toString()
            Button(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .height(48.dp)
                    .aspectRatio(1f)
                    .clip(CircleShape),
                onClick = { onStepClick(step) },
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (isStepCompleted) {
                        Color.Accent
                    } else {
                        Color.TextDisabled
                    },
                )
            ) {
                // Strictly earlier steps show a check icon, and the current and later steps show
                // their number. With currentStep 2 and steps 1..3: 1 shows a check, 2 shows "2" in
                // LightGray on Accent, and 3 shows "3" in TextSecondary on TextDisabled.
                if (step < currentStep)
                    Image(
                        painter = rememberDrawablePainter(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.icon_step_check
                            )
                        ),
                        contentDescription = null
                    )
                else {
                    Text(
                        text = buttonText,
                        fontSize = 24.sp,
                        color = if (isStepCompleted) Color.LightGray else Color.TextSecondary,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // No connector after the last step. A connector follows each step ≤ currentStep in
            // Accent, so the bar leading out of the current step is already highlighted.
            if (step != maxStep) {
                Spacer(
                    modifier = Modifier
                        .height(5.dp)
                        .width(40.dp)
                        .align(Alignment.CenterVertically)
                        .background(color = if (isStepCompleted) Color.Accent else Color.TextDisabled)
                )
            }
        }
    }
}

/**
 * Despite its name, this preview renders only the StepView, at the first of three steps.
 */
@Composable
@Preview(showBackground = true)
fun OverseaECommerceScreenPreview() {
    MaterialTheme {
        Surface {
            StepView(
                startStep = 1,
                currentStep = 1,
                maxStep = 3,
                onStepClick = {}
            )
        }
    }
}

/**
 * Shows the middle state: step 1 with a check, step 2 as the current step, step 3 still disabled.
 */
@Composable
@Preview(showBackground = true)
fun StepViewPreview() {
    MaterialTheme {
        StepView(
            startStep = 1,
            currentStep = 2,
            maxStep = 3,
            onStepClick = {}
        )
    }
}

/**
 * Renders only the content composable that matches the given Step, with no-op callbacks and
 * without the step indicator or scaffold.
 */
@Composable
@Preview(showBackground = true)
fun OverseaEcommerceStepContentPreview(
    stepScreenState: Step
) {
    MaterialTheme {
        Surface(
            color = Color.LightGray.copy(alpha = 0.8f)
        ) {
            // Picks the content composable by Step subtype, in the same way as the main screen, so
            // each stage can be previewed on its own.
            when (stepScreenState) {
                is Step.EmailStep -> Step1Content(
                    stepState = stepScreenState,
                    onSendVerificationMailClick = {}
                )

                is Step.VerificationStep -> Step2Content(
                    stepState = stepScreenState,
                    onNotReceiveVerificationCodeClick = {},
                    onConfirmVerificationCodeClick = {}
                )

                is Step.ImmediateStep -> Step3Content(
                    stepState = stepScreenState,
                    onImmediateTransitionClick = {}
                )
            }
        }
    }
}
