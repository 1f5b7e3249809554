/*
 * Renders a home-screen barcode banner in two fixed designs, each laid out at the widget's exact
 * size by multiplying every dimension by one resize ratio. Glance calls provideGlance, which hands
 * rendering to the variant's Content. Content reads the barcode string, a click URL and a
 * background file path from the widget's Glance state. It builds a barcode bitmap through the
 * injected BarcodeGenerator and decodes the background with a sample size tied to the same ratio.
 * Every visible element gets its action from createClickAction, and with no barcode in state a
 * prompt to bind a carrier is drawn instead.
 */
package money.com.invoicemanager.feature.widget.presentation

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.Alignment
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentSize
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import money.com.invoicemanager.core.data.util.BarcodeGenerator
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.feature.widget.WidgetDrawableIds
import money.com.invoicemanager.feature.widget.WidgetLayoutIds
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Widget that shows the carrier barcode on a banner background, scaled to the widget's exact size.
 */
sealed class BarcodeBannerWidget : GlanceAppWidget(WidgetLayoutIds.layoutId), KoinComponent {
    /**
     * Both are resolved lazily from Koin on first access, so Koin must be started before Content
     * or createClickAction runs.
     */
    val barcodeGenerator by inject<BarcodeGenerator>()
    val intentFactory by inject<IntentFactory>()
    /**
     * Each variant supplies its own key name, so the Large and Small URL and background path
     * entries stay apart, while barcodeKey below uses one name for both.
     */
    abstract val urlActionKey: Preferences.Key<String>
    val barcodeKey = stringPreferencesKey("barcode")
    abstract val filepathKey: Preferences.Key<String>

    /**
     * Returns the parent's definition unchanged, so the currentState reads in Content use the
     * default state store that GlanceAppWidget provides.
     */
    override val stateDefinition: GlanceStateDefinition<*>?
        get() = super.stateDefinition

    /**
     * Implemented by each variant and run inside provideContent, where LocalSize, LocalGlanceId,
     * LocalContext and currentState are available.
     */
    @Composable
    abstract fun Content()

    /**
     * Nothing is loaded here, so all state reads and bitmap work happen while Content composes.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent { Content() }
    }

    /**
     * Wraps barcodeClickAction with this widget and a fallback help intent. The help intent gets
     * FLAG_ACTIVITY_NEW_TASK, which Android needs when an activity is started from a non-activity
     * context. A null barcode or URL is passed through unchanged, and barcodeClickAction decides
     * what each case does.
     */
    fun createClickAction(barcodeString: String?, actionUrl: String?): Action {
        return barcodeClickAction(
            widget = this,
            defaultIntent = intentFactory.createHelpIntent().apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) },
            barcodeString = barcodeString,
            actionUrl = actionUrl,
        )
    }

    /**
     * The Large variant is a 394 by 455 dp design with a white barcode panel pinned to the bottom
     * over a full background image. SizeMode.Exact makes LocalSize the real widget size, so the
     * ratio follows each resize.
     */
    class Large : BarcodeBannerWidget() {
        /**
         * All other Large dimensions are given relative to this design size, which is passed to
         * ExactSizeInfo together with the measured size.
         */
        private val size = DpSize(394.dp, 455.dp)
        override val sizeMode: SizeMode
            get() = SizeMode.Exact
        override val urlActionKey: Preferences.Key<String>
            get() = stringPreferencesKey("url_widget_action_large")
        override val filepathKey: Preferences.Key<String>
            get() = stringPreferencesKey("filepath_widget_image_large")
        val bannerImageKey: Preferences.Key<String>
            get() = stringPreferencesKey("image_widget_banner_large")

        @Composable
        override fun Content() {
            val glanceId = LocalGlanceId.current
            val actualSize = LocalSize.current
            val context = LocalContext.current
            // ExactSizeInfo compares the measured size with the design size and yields
            // designResizeRatio and resizedDesignSize, which every dimension below uses.
            val info = ExactSizeInfo(actualSize, size)
            "$info".toLog()

            val url = currentState(urlActionKey)
            val barcode = currentState(barcodeKey)
            val resizeRatio = info.designResizeRatio
            val contentSize = info.resizedDesignSize
            // This is the barcode area in design units, scaled by the ratio; at a ratio of 0.5 it
            // becomes 173 by 42.5 dp. The same size sets the barcode box and the text row width,
            // so the two line up.
            val barcodeImageSize = DpSize(346.dp, 85.dp) * resizeRatio

            // The bitmap is built only when a barcode string is in state; otherwise it stays null
            // and the prompt branch below is drawn.
            val barcodeImage = barcode?.let {
                barcodeImage(
                    barcodeImageFactory = barcodeGenerator,
                    barcodeString = it,
                    size = barcodeImageSize,
                    backgroundColor = Color.White,
                )
            }

            // A missing path, an unreadable file or a decoding failure all end as null, and the
            // packaged large background is used instead. BitmapFactory.decodeFile returns null for
            // a file it cannot decode, so original.width then throws inside runCatching, and
            // getOrNull turns that into null.
            val backgroundImage = currentState(filepathKey)?.let {
                runCatching {
                    val options = BitmapFactory.Options().apply {
                        // The sample size follows the shrink. A ratio of 0.5 gives 1/0.5 = 2, so
                        // the image is decoded at half width and height. A ratio of 0.8 gives
                        // 1.25, which truncates to 1 (full size). A ratio above 1 gives 0, which
                        // BitmapFactory treats as 1.
                        inSampleSize = (1.0 / resizeRatio).toInt()
                    }
                    val original = BitmapFactory.decodeFile(it, options)
                    "backgroundImage: ${context.toDp(original.width).dp} x ${context.toDp(original.height).dp}".toLog()
                    original
                }.getOrNull()
            }

            "glanceId: $glanceId, barcode:$barcode, barcodeImage:${barcodeImage != null}, backgroundImage:${backgroundImage != null} resize: ${info.resizedDesignSize}".toLog()

            MaterialTheme {
                // The outer box takes the resized design size, with corners of 28 dp times the
                // ratio (14 dp at 0.5). BottomCenter pins the white panel to the bottom edge.
                Box(
                    modifier = GlanceModifier.size(contentSize.width, contentSize.height)
                        .cornerRadius(28.dp * resizeRatio)
                        .clickable(createClickAction(barcode, url)),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    // ContentScale.Fit keeps the background's aspect ratio inside the box. Each
                    // child repeats the same click action, so a tap on any element does the same
                    // as a tap on the box.
                    Image(
                        provider = backgroundImage?.let { ImageProvider(it) } ?: ImageProvider(WidgetDrawableIds.largeBannerBackground),
                        contentDescription = null,
                        modifier = GlanceModifier.fillMaxSize().clickable(createClickAction(barcode, url)),
                        contentScale = ContentScale.Fit,
                    )
                    // The white panel is 125 dp times the ratio tall and spans the full width. It
                    // holds the barcode and, when a barcode string exists, its text row.
                    Column(
                        modifier = GlanceModifier.background(Color.White).height(125.dp * resizeRatio).fillMaxWidth()
                            .padding(
                                horizontal = (24 * resizeRatio).dp,
                                vertical = (8 * resizeRatio).dp,
                            ),
                        verticalAlignment = Alignment.Vertical.CenterVertically,
                        horizontalAlignment = Alignment.Horizontal.CenterHorizontally,
                    ) {
                        Box(
                            modifier = GlanceModifier.size(barcodeImageSize.width, barcodeImageSize.height),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The prompt is shown whenever the bitmap is null, including when a
                            // barcode string produced no bitmap; in that case the text row below
                            // still appears under the prompt.
                            if (barcodeImage != null) {
                                Image(
                                    provider = ImageProvider(barcodeImage),
                                    contentDescription = "barcode",
                                    modifier = GlanceModifier.clickable(createClickAction(barcode, url)),
                                    contentScale = ContentScale.Fit,
                                )
                            } else {
                                // The icon, spacer and text height all scale by the ratio, and the
                                // font size is the scaled 14 text size times the ratio, so the
                                // prompt shrinks with the layout.
                                Row(
                                    modifier = GlanceModifier.clickable(createClickAction(barcode, url)),
                                    horizontalAlignment = Alignment.Horizontal.CenterHorizontally,
                                    verticalAlignment = Alignment.Vertical.CenterVertically,
                                ) {
                                    Image(
                                        provider = ImageProvider(WidgetDrawableIds.bindCarrierIcon),
                                        contentDescription = null,
                                        modifier = GlanceModifier.size(22.dp * resizeRatio)
                                            .clickable(createClickAction(barcode, url)),
                                    )
                                    Spacer(modifier = GlanceModifier.width(4.dp * resizeRatio))
                                    Text(
                                        text = "前往綁定發票載具",
                                        modifier = GlanceModifier.height(20.dp * resizeRatio)
                                            .clickable(createClickAction(barcode, url)),
                                        style = TextStyle(
                                            color = ColorProvider(IMColorPalette.promptTextColor),
                                            fontSize = 14.scaledIntTextSize(context) * resizeRatio,
                                        ),
                                    )
                                }
                            }
                        }
                        // The text row needs the barcode string itself, so it is skipped with no
                        // barcode. Its sizes are given in design units, and exactSizeInfo is
                        // passed along for scaling.
                        barcode?.let {
                            Spacer(modifier = GlanceModifier.height(4.dp * resizeRatio))
                            BarcodeTextRow(
                                modifier = GlanceModifier.width(barcodeImageSize.width),
                                exactSizeInfo = info,
                                barcode = it,
                                barcodeTextSize = 14f,
                                iconHeight = 14f,
                                barcodeLineHeight = 20f,
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * The Small variant is a 360 by 120 dp design with the barcode and its text centred over a
     * background stretched to fill. It reads the same kinds of state as Large, under its own key
     * names.
     */
    class Small : BarcodeBannerWidget() {
        override val sizeMode: SizeMode
            get() = SizeMode.Exact
        override val urlActionKey: Preferences.Key<String>
            get() = stringPreferencesKey("url_widget_action_small")
        override val filepathKey: Preferences.Key<String>
            get() = stringPreferencesKey("filepath_widget_image_small")
        val bannerImageKey: Preferences.Key<String>
            get() = stringPreferencesKey("image_widget_banner_small")

        @Composable
        override fun Content() {
            val actualSize = LocalSize.current
            val glanceId = LocalGlanceId.current
            val context = LocalContext.current

            // The design size is given inline here. The barcode area is 282 by 35 dp in these
            // units, so at a ratio of 0.5 the bitmap is requested at 141 by 17.5 dp.
            val info = ExactSizeInfo(actualSize, DpSize(360.dp, 120.dp))
            "$info".toLog()
            val url = currentState(urlActionKey)
            val barcode = currentState(barcodeKey)

            // Logs the produced bitmap's size converted back to dp, for comparison with the
            // requested size.
            val barcodeImage = barcode?.let {
                barcodeImage(
                    barcodeImageFactory = barcodeGenerator,
                    barcodeString = it,
                    size = DpSize(282.dp, 35.dp) * info.designResizeRatio,
                    backgroundColor = Color.White,
                )
            }?.apply {
                "barcodeImage: ${context.toDp(width).dp} x ${context.toDp(height).dp}".toLog()
            }

            // Uses the same fallback chain as Large: any failure to read or decode the file yields
            // null and the packaged small background.
            val backgroundImage = currentState(filepathKey)?.let {
                runCatching {
                    val options = BitmapFactory.Options().apply {
                        // Same subsampling rule as Large: 1 divided by the ratio, truncated to an
                        // integer.
                        inSampleSize = (1.0 / info.designResizeRatio).toInt()
                    }
                    val original = BitmapFactory.decodeFile(it, options)
                    "backgroundImage: ${context.toDp(original.width).dp} x ${context.toDp(original.height).dp}".toLog()
                    original
                }.getOrNull()
            }

            "glanceId: $glanceId, barcode:$barcode, barcodeImage:${barcodeImage != null}, backgroundImage:${backgroundImage != null} resize: ${info.resizedDesignSize}".toLog()

            MaterialTheme {
                Box(
                    modifier = GlanceModifier
                        .applyDpSize(info.resizedDesignSize)
                        .cornerRadius(28.dp * info.designResizeRatio)
                        .clickable(createClickAction(barcode, url)),
                    contentAlignment = Alignment.BottomCenter,
                ) {

                    // FillBounds stretches the background to the box on both axes, so its aspect
                    // ratio is not kept, unlike Large's Fit.
                    Image(
                        provider = backgroundImage?.let { ImageProvider(it) } ?: ImageProvider(WidgetDrawableIds.smallBannerBackground),
                        contentDescription = null,
                        modifier = GlanceModifier.fillMaxSize().clickable(createClickAction(barcode, url)),
                        contentScale = ContentScale.FillBounds,
                    )
                    // The column sizes to its contents, with padding and corners scaled by the
                    // ratio, and sits at the bottom centre of the box.
                    Column(
                        modifier = GlanceModifier.wrapContentSize()
                            .padding(8.dp * info.designResizeRatio)
                            .cornerRadius(12.dp * info.designResizeRatio),
                        horizontalAlignment = Alignment.Horizontal.CenterHorizontally,
                    ) {
                        // This branches on the string, not on the bitmap. With a barcode but no
                        // bitmap, only the text row shows and the prompt does not, which differs
                        // from Large.
                        if (barcode != null) {
                            barcodeImage?.let {
                                // The slot uses the same 282 by 35 dp design values as the bitmap
                                // request, so the image is centred in a box of matching size.
                                Box(
                                    modifier = GlanceModifier.applyScaledSize(282.dp, 35.dp, info.designResizeRatio),// 放 barcode 的部分
                                    contentAlignment = Alignment.Center,
                                ) {
                                    Image(
                                        provider = ImageProvider(it),
                                        contentDescription = "barcode",
                                        modifier = GlanceModifier.clickable(createClickAction(barcode, url)),
                                    )
                                }
                            }
                            Spacer(modifier = GlanceModifier.height(4.dp * info.designResizeRatio))
                            // Uses smaller text, icon and line height than Large (12, 12 and 16
                            // against 14, 14 and 20), matching the shorter design.
                            BarcodeTextRow(
                                modifier = GlanceModifier.width(282.dp * info.designResizeRatio),
                                exactSizeInfo = info,
                                barcode = barcode,
                                barcodeTextSize = 12f,
                                iconHeight = 12f,
                                barcodeLineHeight = 16f,
                            )
                        } else {
                            // The prompt row is 55 dp times the ratio tall and shows the bind icon
                            // and prompt text, each carrying the shared click action.
                            Row(
                                modifier = GlanceModifier.height(55.dp * info.designResizeRatio),
                                horizontalAlignment = Alignment.Horizontal.CenterHorizontally,
                                verticalAlignment = Alignment.Vertical.CenterVertically,
                            ) {
                                Image(
                                    provider = ImageProvider(WidgetDrawableIds.bindCarrierIcon),
                                    contentDescription = null,
                                    modifier = GlanceModifier.size(22.dp * info.designResizeRatio)
                                        .clickable(createClickAction(barcode, url)),
                                )
                                Spacer(modifier = GlanceModifier.width(4.dp * info.designResizeRatio))
                                Text(
                                    text = "前往綁定發票載具",
                                    modifier = GlanceModifier.height(20.dp * info.designResizeRatio)
                                        .clickable(createClickAction(barcode, url)),
                                    style = TextStyle(
                                        color = ColorProvider(IMColorPalette.promptTextColor),
                                        fontSize = 14.scaledIntTextSize(context) * info.designResizeRatio,
                                    ),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
