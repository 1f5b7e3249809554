/*
 * Shows screen content with a snackbar pinned below it when the app's notifications are off or a
 * named channel is blocked, and its Enable button opens the matching system settings page. A
 * lifecycle observer runs the check on each resume. It uses NotificationManagerCompat and, on
 * Android O and later, the channel's importance. When it finds a block, it logs an analytics event
 * and mutes the requirement key in an injected NotifyRequirementState. The Compose state values
 * showSnackbar and intentDestination carry the result from the observer to the snackbar and its
 * click handler. The status and navigation bar colors follow showSnackbar.
 */
package money.com.invoicemanager.core.ui

import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import money.com.invoicemanager.R
import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.IMTypography
import org.koin.compose.koinInject

/**
 * The `key` names this requirement in NotifyRequirementState. When it is null, the check always
 * runs and muting is called with null.
 */
@Composable
fun NotifyRequirementScaffold(
    notificationChannelId: String,
    key: String?,
    source: String, // Reported as "from" in the notification hint analytics events.
    message: String,
    modifier: Modifier = Modifier,
    colors: NotifyRequirementConstants = NotifyRequirementScaffoldDefaults.colors(),
    content: @Composable () -> Unit
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val systemUiController = rememberSystemUiController()
    // Koin supplies this state. Its mutedRequirements decide whether the resume observer is
    // registered at all.
    val state: NotifyRequirementState = koinInject()
    // Starts hidden and stays hidden until the first ON_RESUME check sets it.
    var showSnackbar by remember { mutableStateOf(false) }
    // Defaults to SETTING. The resume check overwrites it, and the click handler reads the latest
    // value.
    var intentDestination by remember { mutableStateOf(IntentDestination.SETTING) }

    // Keyed on showSnackbar, so the bar colors are applied again every time the snackbar appears
    // or hides.
    LaunchedEffect(systemUiController, showSnackbar) {
        systemUiController.setStatusBarColor(
            color = colors.statusBarColor,
            darkIcons = colors.statusBarDarkIcons
        )
        // While the snackbar is visible, the navigation bar uses the snackbar's swatch11 background
        // with dark icons. The bottom bar then blends with it.
        if (showSnackbar) {
            systemUiController.setNavigationBarColor(
                color = IMColorPalette.swatch11,
                darkIcons = true,
            )
        } else {
            systemUiController.setNavigationBarColor(
                color = colors.systemBarsColor,
                darkIcons = colors.systemBarsDarkIcons
            )
        }
    }

    // Keyed on lifecycleOwner, so a new owner removes the old observer and registers a fresh one.
    DisposableEffect(lifecycleOwner) {
        // Re-checks the notification permission and channel importance whenever the screen resumes.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Traced outcomes: if notifications are off, the destination is SETTING and the
                // snackbar shows. On O and later with notifications on, a matching channel at
                // IMPORTANCE_NONE gives CHANNEL and shows the snackbar. A matching channel at any
                // other importance gives CHANNEL and hides it. A missing channel hides it.
                val shouldShowSnackbar: Boolean = if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val manager = context.getSystemService(NotificationManager::class.java)
                        manager.notificationChannels
                            .firstOrNull { channel ->
                                channel.id == notificationChannelId
                            }?.let {
                                // CHANNEL is set whenever the channel exists, even when it is not
                                // blocked.
                                intentDestination = IntentDestination.CHANNEL
                                if (it.importance == NotificationManager.IMPORTANCE_NONE) {
                                    trackAppNotificationHint(analyticsHelper, source)
                                    // Muting does not remove the observer that is already
                                    // registered. It still runs on later resumes, and the key
                                    // check below only applies when this effect is next set up.
                                    state.muteRequirement(key)
                                    true
                                } else {
                                    false
                                }
                            } ?: run {
                            // No channel with this id exists. The snackbar is hidden here and the
                            // final assignment is skipped.
                            showSnackbar = false
                            return@LifecycleEventObserver
                        }
                    } else {
                        // Below O with notifications enabled, showSnackbar keeps whatever value it
                        // had.
                        return@LifecycleEventObserver
                    }
                } else {
                    intentDestination = IntentDestination.SETTING
                    trackAppNotificationHint(analyticsHelper, source)
                    state.muteRequirement(key)
                    true
                }
                showSnackbar = shouldShowSnackbar
            }
        }
        // A key that is already muted skips registration, so showSnackbar stays false for this
        // composition.
        if (key == null || key !in state.mutedRequirements) {
            lifecycleOwner.lifecycle.addObserver(observer)
        }
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    Column(
        modifier = modifier.background(colors.backgroundColor)
    ) {
        // weight(1f) gives the content all the height the snackbar does not use, which keeps the
        // snackbar at the bottom.
        Box(modifier = Modifier.weight(1f)) {
            content()
        }
        AnimatedVisibility(
            visible = showSnackbar,
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it })
        ) {
            NotifyRequirementSnackbar(
                message = message,
                onActionClick = {
                    trackNotificationHintClicked(analyticsHelper, source)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val intent =
                            when (intentDestination) {
                                // Opens the app-wide notification page. This is used when
                                // notifications are disabled as a whole.
                                IntentDestination.SETTING ->
                                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)

                                // Opens the single channel's page, which needs both the package
                                // name and the channel id.
                                IntentDestination.CHANNEL ->
                                    Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                                        .apply {
                                            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                                            putExtra(Settings.EXTRA_CHANNEL_ID, notificationChannelId)
                                        }

                            }
                        context.startActivity(intent)
                    } else {
                        // Below O there are no settings constants, so the action and extras are
                        // given as plain strings, with the app uid added.
                        context.startActivity(
                            Intent().apply {
                                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                putExtra("app_package", context.packageName)
                                putExtra("app_uid", context.applicationInfo.uid)
                            }
                        )
                    }
                }
            )
        }
    }
}

@Composable
private fun NotifyRequirementSnackbar(
    message: String,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The swatch11 background matches the navigation bar color set while the snackbar is visible.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(IMColorPalette.swatch11),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier
                .padding(start = 16.dp),
            painter = painterResource(R.drawable.ic_notification_hint),
            contentDescription = null,
        )
        // weight(1f) gives the message the space between the icon and the 72dp button. It shows at
        // most two lines, then ellipsizes.
        Text(
            modifier = Modifier
                .weight(1f),
            text = message,
            color = IMColorPalette.swatch8,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = IMTypography.bot,
        )
        // A fixed width and a rectangle shape keep the button's size the same whatever the message
        // length.
        TextButton(
            modifier = Modifier
                .width(72.dp),
            onClick = onActionClick,
            contentPadding = PaddingValues(start = 16.dp, end = 20.dp),
            shape = RectangleShape,
            colors = ButtonDefaults.textButtonColors(
                contentColor = IMColorPalette.swatch16,
            ),
        ) {
            Text(text = stringResource(R.string.ENABLE_UPPERCASE))
        }
    }
}

@PreviewLightDark
@Composable
private fun NotifyRequirementSnackbarPreview() {
    IMTheme {
        // A local sample message used only by the preview.
        var message by remember { mutableStateOf("Please turn on the Sample App notification to receive the latest messages.") }
        NotifyRequirementSnackbar(
            message = message,
            onActionClick = {}
        )
    }
}

/**
 * Logged once per Enable click, before the settings screen is started.
 */
private fun trackNotificationHintClicked(analyticsHelper: AnalyticsTracker, source: String) {
    analyticsHelper.track(
        AnalyticsEvent(
            "Notification_hint_clicked",
            listOf(AnalyticsEvent.Param("from", source)),
        )
    )
}

/**
 * Logged every time the resume check finds notifications blocked, so it can repeat on each resume
 * while the block lasts.
 */
private fun trackAppNotificationHint(analyticsHelper: AnalyticsTracker, source: String) {
    analyticsHelper.track(
        AnalyticsEvent(
            "App_Notification_hint",
            listOf(AnalyticsEvent.Param("from", source)),
        )
    )
}
