/*
 * Shared pieces for the barcode banner Glance app widget: previews that seed the Small and Large
 * variants with sample preferences state, a row composable laying out the barcode label and value,
 * click actions that hand an intent, URL and analytic event to
 * StartActivityWithAnalyticActionCallback, and conversions between dp, pixels and
 * font-scale-neutral text sizes. Every size in the row is a design value multiplied by
 * ExactSizeInfo.designResizeRatio, so the layout grows or shrinks with the widget. barcodeImage
 * turns a dp size into pixels and blocks on the generator to return a bitmap or null.
 */
package money.com.invoicemanager.feature.widget.presentation

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.util.DisplayMetrics
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.preferencesOf
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.ExperimentalGlanceRemoteViewsApi
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.google.android.glance.appwidget.host.glance.GlanceAppWidgetHostPreview
import kotlinx.coroutines.runBlocking
import money.com.invoicemanager.core.data.util.BarcodeGenerator
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.R
import timber.log.Timber

/**
 * Shows the Small variant in a 329 by 155 dp host, with a sample barcode and banner URL stored
 * under the widget's own preference keys so its content renders as it would from saved state.
 */
@OptIn(ExperimentalGlanceRemoteViewsApi::class)
@Composable
fun MyGlanceWidgetPreviewSmall() {
    val widget = BarcodeBannerWidget.Small()
    GlanceAppWidgetHostPreview(
        glanceAppWidget = widget,
        modifier = Modifier.fillMaxSize().background(Color.White),
        state = preferencesOf(
            widget.barcodeKey to "/Test",
            widget.bannerImageKey to "https://banner.example/rewards_assets/entry-banner-april.png"
        ),
        displaySize = DpSize(329.dp, 155.dp)
    )
}

/**
 * Same setup as the Small preview, but for the Large variant in a 592 by 640 dp host.
 */
@OptIn(ExperimentalGlanceRemoteViewsApi::class)
@Composable
fun MyGlanceWidgetPreviewLarge() {
    val widget = BarcodeBannerWidget.Large()
    GlanceAppWidgetHostPreview(
        glanceAppWidget = widget,
        modifier = Modifier.fillMaxSize().background(Color.White),
        state = preferencesOf(
            widget.barcodeKey to "Test",
            widget.bannerImageKey to "https://banner.example/rewards_assets/entry-banner-april.png"
        ),
        displaySize = DpSize(592.dp, 640.dp)
    )
}

/**
 * Icon, spacer and title form a left-aligned group, and the barcode value is pushed to the far
 * end; for example, iconHeight 20 with a ratio of 1.5 gives a 30 dp icon and 6 dp gaps.
 */
@Composable
internal fun BarcodeTextRow(
    modifier: GlanceModifier,
    exactSizeInfo: ExactSizeInfo,
    barcode: String,
    iconHeight: Float,
    barcodeTextSize: Float,
    barcodeLineHeight: Float,
) {
    val context = LocalContext.current
    Row(
        modifier = modifier,
        horizontalAlignment = Alignment.Horizontal.Start,
        verticalAlignment = Alignment.Vertical.CenterVertically
    ) {
        Row(
            horizontalAlignment = Alignment.Horizontal.Start,
            verticalAlignment = Alignment.Vertical.CenterVertically
        ) {
            Image(
                provider = ImageProvider(R.drawable.ic_barcode),
                contentDescription = null,
                modifier = GlanceModifier.size((iconHeight * exactSizeInfo.designResizeRatio).dp),
            )
            Spacer(
                modifier = GlanceModifier.width(4.dp * exactSizeInfo.designResizeRatio)
            )
            // Font size is first made independent of the user's font scale, then scaled; 14 at
            // fontScale 1.25 and ratio 1 gives 11.2 sp.
            Text(
                text = context.getString(R.string.widget_barcode_title),
                modifier = GlanceModifier.height(
                    (barcodeLineHeight * exactSizeInfo.designResizeRatio).dp
                ),
                style = TextStyle(
                    color = ColorProvider(IMColorPalette.appColor),
                    fontSize = barcodeTextSize.fontScaledSize(context) * exactSizeInfo.designResizeRatio,
                    fontWeight = FontWeight.Bold
                ),
            )
        }
        // Fixed gap that keeps the title and barcode apart even when the weighted spacer after it
        // gets no width.
        Spacer(
            modifier = GlanceModifier.width(4.dp * exactSizeInfo.designResizeRatio)
        )
        // Takes all leftover row width, which is what moves the barcode text to the end of the
        // row.
        Spacer(modifier = GlanceModifier.defaultWeight())
        Text(
            text = barcode,
            modifier = GlanceModifier.height(
                (barcodeLineHeight * exactSizeInfo.designResizeRatio).dp
            ),
            style = TextStyle(
                color = ColorProvider(IMColorPalette.appColor),
                fontSize = barcodeTextSize.fontScaledSize(context) * exactSizeInfo.designResizeRatio,
                fontWeight = FontWeight.Bold
            )
        )
    }
}

fun buildClickAction(
    widget: BarcodeBannerWidget,
    defaultIntent: Intent,
    actionUrl: String?,
    eventName: String,
    eventParameters: Map<String, String>,
): Action {
    // A null actionUrl is passed as an empty string, and the event parameters travel as a map
    // under their own key.
    return actionRunCallback<StartActivityWithAnalyticActionCallback>(
        actionParametersOf(
            StartActivityWithAnalyticActionCallback.intentKey to defaultIntent,
            StartActivityWithAnalyticActionCallback.urlKey to (actionUrl ?: ""),
            StartActivityWithAnalyticActionCallback.analyticEventNameKey to eventName,
            StartActivityWithAnalyticActionCallback.analyticEventParameterPairsKey to eventParameters
        )
    )
}

// Text size in sp that cancels out the user's font scale.
private fun Float.fontScaledSize(context: Context): TextUnit {
    // For example, 16f with fontScale 2.0 gives 8 sp.
    return (this / context.resources.configuration.fontScale).sp
}

/**
 * The pixel size is truncated to Int, so 100.7 px becomes 100.
 */
@Composable
fun barcodeImage(
    barcodeImageFactory: BarcodeGenerator,
    barcodeString: String,
    size: DpSize,
    backgroundColor: Color
): Bitmap? {
    val context = LocalContext.current
    val desiredWidth = context.dpToPx(size.width.value).toInt()
    val desiredHeight = context.dpToPx(size.height.value).toInt()
    // A composable cannot suspend, so generation waits on the calling thread until the bitmap is
    // produced.
    val barcodeBitmap = runBlocking {
        barcodeImageFactory.generateBarcode(
            barcodeString,
            IntSize(desiredWidth, desiredHeight),
            backgroundColor,
            true
        )
    }
    // A failed generation yields null, so callers must handle a missing bitmap.
    return barcodeBitmap.getOrNull()
}

/**
 * Android's baseline density is 160 dpi, so 10 dp at 320 dpi becomes 20 px.
 */
fun Context.dpToPx(dp: Float): Float {
    val resources: Resources = this.resources
    val displayMetrics: DisplayMetrics = resources.displayMetrics
    return dp * (displayMetrics.densityDpi / 160f)
}

/**
 * Inverse of dpToPx: 300 px at 480 dpi gives 100 dp.
 */
internal fun Context.toDp(px: Int): Float {
    return px / (resources.displayMetrics.densityDpi.toFloat() / 160)
}

fun barcodeClickAction(
    widget: BarcodeBannerWidget,
    defaultIntent: Intent,
    barcodeString: String?,
    actionUrl: String?,
): Action {
    // The event name depends only on which variant was tapped.
    val eventName = when (widget) {
        is BarcodeBannerWidget.Large -> "WGT_BIGnewsflash_clicked"
        is BarcodeBannerWidget.Small -> "WGT_SMALLnewsflash_clicked"
    }
    return buildClickAction(
        widget,
        defaultIntent,
        actionUrl,
        eventName,
        mapOf(
            "from" to if (barcodeString.isNullOrBlank()) "noebarcode" else "ebarcode"
        )
    )
}

/**
 * Int form of fontScaledSize: 12 at fontScale 1.5 gives 8 sp.
 */
internal fun Int.scaledIntTextSize(context: Context): TextUnit {
    return (this / context.resources.configuration.fontScale).sp
}

internal fun GlanceModifier.applyDpSize(dpSize: DpSize): GlanceModifier {
    return this.size(dpSize.width, dpSize.height)
}

/**
 * Both sides are multiplied by the same ratio, so 100 by 40 dp at 0.8 becomes 80 by 32 dp.
 */
internal fun GlanceModifier.applyScaledSize(width: Dp, height: Dp, ratio: Float): GlanceModifier {
    return this.size(width * ratio, height * ratio)
}

/** Writes this text to the debug log. */
internal fun String.toLog() {
    Timber.d(this)
}
