/*
 * Shows a first-run screen with swipeable intro pages, a dot indicator, login and apply buttons,
 * an optional guest entry and a privacy-policy checkbox. OnboardingRoute wraps the private screen
 * and runs the view model's setVisitorUser before the caller's guest callback. Login and apply are
 * both gated on the checkbox: if it is unchecked, the screen records which button was pressed and
 * opens a consent dialog, and agreeing there ticks the box and resumes that action. fromClickEvent
 * switches between a dismissible form and a full form: the dismissible one has a close icon,
 * dismisses after launching an activity and hides the guest button. Analytics events are sent on
 * entry, on button taps, on checkbox toggles and on dialog choices.
 */
package money.com.invoicemanager.feature.onboarding

import android.content.Context

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.draw.clip

import com.google.accompanist.systemuicontroller.rememberSystemUiController

import kotlin.math.abs

import kotlinx.coroutines.launch

import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.R
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.LocalIMColors
import money.com.invoicemanager.core.designsystem.component.IMTwoOptionsDialogWithCustomTitle
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import money.com.invoicemanager.core.ui.LocalIntentRouter

import org.koin.androidx.compose.koinViewModel

import strings.CommonStrings

/**
 * Gets its view model from Koin unless one is passed in. It wraps the guest callback so
 * setVisitorUser always runs before the caller's intentToEnterWithVisitor.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OnboardingRoute(
    fromClickEvent: Boolean,
    source: String,
    intentToEnterWithVisitor: () -> Unit,
    onDismissRequest: () -> Unit,
    viewModel: OnboardingViewModel = koinViewModel(),
) {
    OnboardingScreen(
        fromClickEvent = fromClickEvent,
        source = source,
        intentToEnterWithVisitor = {
            viewModel.setVisitorUser()
            intentToEnterWithVisitor()
        },
        onDismissRequest = onDismissRequest,
    )
}

/**
 * Keeps three pieces of UI state in `remember`. They reset when the screen leaves composition and
 * do not survive activity recreation. The pager, buttons and dialog all read and write these same
 * three values.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
private fun OnboardingScreen(
    fromClickEvent: Boolean,
    source: String,
    modifier: Modifier = Modifier,
    intentToEnterWithVisitor: suspend () -> Unit,
    onDismissRequest: () -> Unit,
) {

    // The pager starts on the first Intro entry, ordinal 0.
    val initialPage = Intro.View1.ordinal
    val iMColors = LocalIMColors.current
    val systemUiController = rememberSystemUiController()
    val analyticsHelper = LocalAnalyticsHelper.current
    val router = LocalIntentRouter.current
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    var isAgreePrivacyPolicy by remember { mutableStateOf(false) }
    // Tells the dialog's agree action which request to resume. Each button sets it before opening
    // the dialog, so its initial value is never what the dialog acts on.
    var isIntentLogin by remember { mutableStateOf(true) }
    var isShowAgreePrivacyPolicyDialog by remember { mutableStateOf(false) }

    // The page count comes from Intro.values().size, and PagerIndicator uses the same count, so
    // there is one dot per page.
    val pagerState = rememberPagerState(initialPage) { Intro.values().size }

    // Reads isAgreePrivacyPolicy through its state delegate at call time, so a call made right
    // after the dialog sets it to true passes true to the router. In the dismissible form, the
    // screen is dismissed after the activity starts.
    val onLoginRequest = {
        context.startActivity(
            router.createAgreementIntent(isAgreePrivacyPolicy, fromClickEvent)
        )
        if (fromClickEvent) {
            onDismissRequest()
        }
    }
    // Mirrors onLoginRequest, but builds the privacy-policy intent for the apply path. It
    // dismisses under the same fromClickEvent rule.
    val onRegisterRequest = {
        context.startActivity(
            router.createPrivacyPolicyIntent(isAgreePrivacyPolicy, fromClickEvent)
        )
        if (fromClickEvent) {
            onDismissRequest()
        }
    }
    // The privacy link opens the profile intent without checking the consent state.
    val onPrivacyTextClick = { context.startActivity(router.createProfileIntent()) }

    // The Unit key makes this run once per entry into composition, so the page-entered event is
    // not repeated on recomposition.
    DisposableEffect(Unit) {
        analyticsHelper.trackSelectPageEntered(fromClickEvent, source)
        onDispose { }
    }

    // Re-applies the surface colour with dark icons to both system bars whenever the controller or
    // palette changes. Nothing is restored on dispose.
    DisposableEffect(systemUiController, iMColors) {
        systemUiController.setStatusBarColor(iMColors.surface, darkIcons = true)
        systemUiController.setNavigationBarColor(
            color = iMColors.surface,
            darkIcons = true,
        )
        onDispose { }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ThemeAccessor.colors.surface)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The bar height is capped at ButtonHeight (56dp). The close action only appears in the
        // dismissible form.
        CenterAlignedTopAppBar(
            title = { OnboardingTopBar() },
            modifier = Modifier.heightIn(max = ButtonHeight),
            actions = {
                if (fromClickEvent) {
                    IconButton(onClick = onDismissRequest) {
                        OnboardingTopBarNavigationIcon()
                    }
                }
            },
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = ThemeAccessor.colors.surface,
                titleContentColor = ThemeAccessor.colors.onSurface,
            ),
        )

        // With a snapPositionalThreshold of 0.1f, a slow drag of just over a tenth of a page is
        // enough to settle on the neighbouring page.
        HorizontalPager(
            modifier = Modifier
                .fillMaxWidth(),
            state = pagerState,
            flingBehavior = PagerDefaults.flingBehavior(
                state = pagerState,
                snapPositionalThreshold = 0.1f,
            ),
        ) { page ->
            OnboardingScreenImage(page)
        }

        PagerIndicator(pagerState)

        // Tracks the tap first. It then launches login directly if consent is already given;
        // otherwise it records login as the pending request and opens the dialog.
        Button(
            modifier = Modifier
                .padding(top = 24.dp)
                .widthIn(min = ButtonWidth),
            onClick = {
                analyticsHelper.trackLoginClick(fromClickEvent)
                if (isAgreePrivacyPolicy) {
                    onLoginRequest()
                } else {
                    isIntentLogin = true
                    isShowAgreePrivacyPolicyDialog = true
                }
            },
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = ThemeAccessor.colors.primary,
                contentColor = ThemeAccessor.colors.onPrimary,
            ),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        ) {
            OnboardingButton()
        }
        // Same gate as the login button, but it records apply (isIntentLogin = false) as the
        // pending request.
        OutlinedButton(
            modifier = Modifier
                .padding(top = 16.dp)
                .widthIn(min = ButtonWidth),
            onClick = {
                analyticsHelper.trackApplyClick(fromClickEvent)
                if (isAgreePrivacyPolicy) {
                    onRegisterRequest()
                } else {
                    isIntentLogin = false
                    isShowAgreePrivacyPolicyDialog = true
                }
            },
            border = BorderStroke(width = 1.dp, color = ThemeAccessor.colors.outline),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = ThemeAccessor.colors.surface,
                contentColor = ThemeAccessor.colors.primary,
            ),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        ) { AddStoreOption() }

        // The guest entry is only offered in the full form. It runs in a coroutine because
        // intentToEnterWithVisitor is a suspend function, and the event is tracked before entry.
        if (!fromClickEvent) {
            TextButton(
                modifier = Modifier
                    .heightIn(min = 24.dp),
                onClick = {
                    scope.launch {
                        analyticsHelper.track(AnalyticsEvent("select_guest_click", emptyList()))
                        intentToEnterWithVisitor()
                    }
                },
                colors = ButtonDefaults.textButtonColors(
                    contentColor = ThemeAccessor.colors.onSurface,
                ),
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
            ) {
                SellAsGuest()
            }
        }

        // Keeps the privacy row at the bottom of the remaining space
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .weight(1f),
            contentAlignment = Alignment.BottomCenter,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                modifier = Modifier.padding(bottom = 16.dp),
            ) {
                // Each toggle is tracked with its new value and also updates the state that the
                // button gates read.
                Checkbox(
                    modifier = Modifier.then(Modifier.size(24.dp)),
                    checked = isAgreePrivacyPolicy,
                    onCheckedChange = {
                        analyticsHelper.trackPrivacyToggled(it)
                        isAgreePrivacyPolicy = it
                    },
                    colors = CheckboxDefaults.colors(
                        checkedColor = ThemeAccessor.colors.primary,
                        uncheckedColor = IMColorPalette.gray7,
                        checkmarkColor = ThemeAccessor.colors.onPrimary,
                    ),
                )
                // Tapping the prefix text does nothing; only the link part opens the privacy page.
                PrivacyClickableText(
                    prefix = stringResource(R.string.register_page_agree_privacy_policy),
                    fontSize = 14.sp,
                    onPrivacyTextClick = onPrivacyTextClick,
                )
            }
        }
    }

    // The primary option declines: it tracks false and closes the dialog, leaving the box
    // unchecked. The secondary option agrees: it ticks the box, closes the dialog and resumes
    // login or apply according to isIntentLogin. The dismiss callback does nothing, so the dialog
    // is closed here only by the two option handlers.
    if (isShowAgreePrivacyPolicyDialog) {
        IMTwoOptionsDialogWithCustomTitle(
            customTitle = { PrivacyDialogTitle() },
            title = stringResource(CommonStrings.privacyAlertNotice),
            message = stringResource(CommonStrings.privacyAlertMessage),
            onPrimaryClick = {
                analyticsHelper.trackPrivacyPpClicked(false)
                isShowAgreePrivacyPolicyDialog = false
            },
            onSecondaryClick = {
                analyticsHelper.trackPrivacyPpClicked(true)
                isShowAgreePrivacyPolicyDialog = false
                isAgreePrivacyPolicy = true
                if (isIntentLogin) {
                    onLoginRequest()
                } else {
                    onRegisterRequest()
                }
            },
            onDismissRequest = { },
            content = {
                PrivacyClickableText(
                    prefix = stringResource(R.string.privacy_popup_content),
                    fontSize = 16.sp,
                    onPrivacyTextClick = onPrivacyTextClick,
                )
            },
        )
        // SideEffect runs after every recomposition in which the dialog is shown, not only when it
        // first appears.
        SideEffect {
            analyticsHelper.trackPrivacyPpReached()
        }
    }
}

/**
 * With fromClickEvent false, the preview shows the guest button and no close icon.
 */
@Preview
@Composable
internal fun OnboardingScreenPreview() {
    IMTheme {
        OnboardingScreen(
            fromClickEvent = false,
            source = "",
            modifier = Modifier
                .fillMaxSize(),
            intentToEnterWithVisitor = { },
            onDismissRequest = { },
        )
    }
}

/**
 * Each dot's colour is blended between the inactive and active colours by 1 − |offset| of its
 * page, clamped to 0..1. Example: on page 1 with an offset fraction of 0.25, dot 1 gets 0.75, dot
 * 2 gets 0.25 and dot 0 (offset 1.25) clamps to 0.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier =
        modifier
            .padding(top = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
    ) {
        repeat(Intro.values().size) { iteration ->
            val alphaValue = (1f - abs(pagerState.offsetForPage(iteration))).coerceIn(0f, 1f)
            val color = lerp(
                start = InactiveIndicatorColor,
                stop = ActiveIndicatorColor,
                fraction = alphaValue,
            )
            Box(
                modifier = Modifier
                    .padding(horizontal = 5.dp)
                    .clip(CircleShape)
                    .background(color)
                    .size(IndicatorDotSize),
            )
        }
    }
}

@Composable
private fun PrivacyClickableText(
    prefix: String,
    fontSize: TextUnit,
    onPrivacyTextClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Builds the prefix followed by the highlighted link text.
    val annotatedText = buildAnnotatedString {
        append(prefix)

        // Only the link span carries the "privacy" tag, which is how the click handler tells the
        // link apart from the prefix.
        pushStringAnnotation(tag = "privacy", annotation = "")
        withStyle(style = SpanStyle(color = ThemeAccessor.colors.primary)) {
            append(stringResource(R.string.register_page_privacy_policy))
        }
        pop()
    }

    // The click offset is a character index. A zero-width range at that index returns the
    // annotation only when the tap lands inside the link span.
    ClickableText(
        modifier = modifier,
        text = annotatedText,
        style = TextStyle(fontSize = fontSize, textAlign = TextAlign.Center),
        onClick = { offset ->
            annotatedText.getStringAnnotations(
                tag = "privacy",
                start = offset,
                end = offset,
            ).firstOrNull()?.let {
                onPrivacyTextClick()
            }
        },
    )
}

// Distance of the given page from the current scroll position, in pages
@OptIn(ExperimentalFoundationApi::class)
private fun PagerState.offsetForPage(page: Int): Float =
    currentPage - page + currentPageOffsetFraction

/**
 * Internal rather than private; here it also caps the top bar's height.
 */
internal val ButtonHeight = 56.dp
/**
 * A minimum width, so both main buttons are at least 262dp wide even with short labels.
 */
private val ButtonWidth = 262.dp
private val IndicatorDotSize = 10.dp
/**
 * Used at full strength for the dot of the page in view.
 */
private val ActiveIndicatorColor = IMColorPalette.teal3
private val InactiveIndicatorColor = IMColorPalette.gray6

@Composable
private fun OnboardingTopBar() {
    Text(text = stringResource(R.string.app_name), fontSize = 18.sp)
}

@Composable
private fun OnboardingTopBarNavigationIcon() {
    Icon(painter = painterResource(R.drawable.ic_im_close), contentDescription = null)
}

// One intro page: its picture, title and text.
@Composable
private fun OnboardingScreenImage(page: Int) {
    // The pager page count equals Intro.values().size, so page is always a valid index here.
    val intro = Intro.values()[page]
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image is capped at 280dp tall, so the text below stays close to the buttons on tall
        // screens.
        Image(
            painter = painterResource(intro.imgResId),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().heightIn(max = 280.dp),
        )
        Text(
            text = stringResource(intro.titleResId),
            modifier = Modifier.padding(top = 16.dp),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = stringResource(intro.contentResId),
            modifier = Modifier.padding(top = 8.dp),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun OnboardingButton() {
    Text(text = stringResource(R.string.onboarding_login), fontSize = 16.sp, fontWeight = FontWeight.Bold)
}

@Composable
private fun AddStoreOption() {
    Text(text = stringResource(R.string.onboarding_apply), fontSize = 16.sp, fontWeight = FontWeight.Bold)
}

@Composable
private fun SellAsGuest() {
    Text(text = stringResource(R.string.onboarding_visitor), fontSize = 14.sp)
}

@Composable
private fun PrivacyDialogTitle() {
    // Passed as the dialog's customTitle, centred across the full width.
    Text(
        text = stringResource(R.string.privacy_alert_title),
        modifier = Modifier.fillMaxWidth(),
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}
