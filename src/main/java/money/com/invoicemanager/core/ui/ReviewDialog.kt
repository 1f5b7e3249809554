/*
 * Shows a two-option rating dialog whose top area holds a close button, an image and a prompt. The
 * suggest option opens the intent from intentRouter.createWebViewIntent, pointed at a contact form
 * URI built by getContactUri. The like option opens the app's own store listing. Each option first
 * logs analytics through the track helpers, then calls onDismissRequest. Closing the dialog any
 * other way only calls onDismissRequest and logs nothing.
 */
package money.com.invoicemanager.core.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.util.versionName
import money.com.invoicemanager.R
import money.com.invoicemanager.core.analytics.AnalyticsEvent
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.IMTypography
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.component.IMTwoOptionsDialogWithCustomTitle
import org.koin.compose.koinInject

@Composable
fun ReviewDialog(
    isFromSetting: Boolean?,
    condition: String?,
    onDismissRequest: () -> Unit,
    intentRouter: IntentFactory = koinInject()
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    val context = LocalContext.current

    IMTwoOptionsDialogWithCustomTitle(
        {},
        stringResource(id = R.string.review_suggest),
        stringResource(id = R.string.review_like),
        {
            // A null isFromSetting skips tracking entirely. A non-null value picks the setting or
            // automatic event path, and condition only matters when it is false.
            isFromSetting?.let { trackReviewSuggest(analyticsHelper, it, condition) }
            // The URI is rebuilt on each click, so the device, version and SDK values are read
            // when the user taps.
            val uri = context.getContactUri().toString()
            context.startActivity(intentRouter.createWebViewIntent(
                "聯絡客服",
                false,
                uri
            ))
            // Dismissal comes after startActivity, so the dialog closes only once the new screen
            // has been requested.
            onDismissRequest()
        },
        {
            isFromSetting?.let { trackReviewLike(analyticsHelper, it, condition) }
            val playStoreIntent = Intent(Intent.ACTION_VIEW)
            // context.packageName makes the listing match the installed application id.
            playStoreIntent.data = Uri.parse("market://details?id=" + context.packageName)
            context.startActivity(playStoreIntent)
            onDismissRequest()
        },
        onDismissRequest,
        containerPadding = PaddingValues(top = 0.dp, bottom = 20.dp),
        topTitle = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                IconButton(
                    onClick = onDismissRequest,
                    modifier = Modifier.align(Alignment.End).size(24.dp).zIndex(1f)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_im_close),
                        contentDescription = stringResource(id = R.string.close)
                    )
                }
                Image(
                    painter = painterResource(id = R.drawable.im_flow_ice_cream),
                    contentDescription = null
                )
                Text(
                    text = stringResource(id = R.string.review_mark),
                    modifier = Modifier.padding(top = 20.dp),
                    color = ThemeAccessor.colors.primaryText,
                    textAlign = TextAlign.Center,
                    style = IMTypography.h3
                )
            }
        }
    )
}

@Composable
private fun ReviewDialogPreview() {
    IMTheme {
        // Passing true sends any tap down the setting tracking path. condition stays null.
        ReviewDialog(true, null, {})
    }
}

private fun Context.getContactUri(): Uri {
    // path() sets the path on the base URI, and the builder encodes each query value. For example,
    // manufacturer "Acme" and model "X1" become device "Acme X1", and SDK level 33 becomes os
    // "android/33".
    return Uri.parse("https://www.service.example").buildUpon()
        .path("/customer-service/contact-us")
        .appendQueryParameter("form_type", "advice")
        .appendQueryParameter("device", Build.MANUFACTURER + " " + Build.MODEL)
        .appendQueryParameter("agent", "ebarcode/${this.versionName()}")
        .appendQueryParameter("os", "android/${android.os.Build.VERSION.SDK_INT}")
        .build()
}

/**
 * A tap from settings sends one event tagged from=setting. An automatic tap sends the same event
 * tagged from=automatic, plus a second event carrying condition. For example, isFromSetting false
 * with condition "launch5" sends two events, while condition null sends one.
 */
private fun trackReviewLike(analyticsHelper: AnalyticsTracker, isFromSetting: Boolean, condition: String?) {
    // 直接按讚
    if (isFromSetting) {
        // 從設定按讚
        analyticsHelper.track(AnalyticsEvent(
            "setting_review_like",
            listOf(AnalyticsEvent.Param("from", "setting")))
        )
    } else {
        // 自動按讚
        analyticsHelper.track(AnalyticsEvent(
            "setting_review_like",
            listOf(AnalyticsEvent.Param("from", "automatic")))
        )

        // A null or blank condition stops here, so only the generic automatic event is sent.
        if (condition.isNullOrBlank()) return

        analyticsHelper.track(AnalyticsEvent(
            "setting_review_like_automatic",
            listOf(AnalyticsEvent.Param("from", condition)))
        )
    }
}

/**
 * Mirrors trackReviewLike with the suggest event names, including the same early return for a
 * blank condition.
 */
private fun trackReviewSuggest(analyticsHelper: AnalyticsTracker, isFromSetting: Boolean, condition: String?) {
    // 建議未來改進
    if (isFromSetting) {
        // 從設定建議未來改進
        analyticsHelper.track(AnalyticsEvent(
            "setting_review_suggest",
            listOf(AnalyticsEvent.Param("from", "setting")))
        )
    } else {
        // 自動建議未來改進
        analyticsHelper.track(AnalyticsEvent(
            "setting_review_suggest",
            listOf(AnalyticsEvent.Param("from", "automatic")))
        )

        if (condition.isNullOrBlank()) return

        analyticsHelper.track(AnalyticsEvent(
            "setting_review_suggest_automatic",
            listOf(AnalyticsEvent.Param("from", condition)))
        )
    }
}
