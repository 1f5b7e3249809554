/*
 * Renders a card with one of two layouts, chosen by whether the barcode string is blank: a login
 * prompt, or the barcode with its controls. Every user action is passed up through callbacks, and
 * the card keeps no state of its own. BarcodeImage measures its layout constraints and turns them
 * into a pixel size. It then asks a BarcodeGenerator for a bitmap in a produceState coroutine,
 * which runs again whenever the barcode, size or generator changes. Non-default shapes add a
 * decorative icon and a tinted frame. OldBarcodeImage draws a ready-made Drawable at a fixed size,
 * and two preview functions build sample cards.
 */
package money.com.invoicemanager.base.presentation.composables

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.ContinuationInterceptor
import money.com.invoicemanager.R
import money.com.invoicemanager.base.domain.BarcodeImageFactoryImpl
import money.com.invoicemanager.base.presentation.Black01
import money.com.invoicemanager.base.presentation.BrandGreen01AFA2
import money.com.invoicemanager.core.data.util.BarcodeGenerator
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.VerifyCodeButtonColor
import money.com.invoicemanager.core.designsystem.VerifyCodeButtonContentColor
import money.com.invoicemanager.core.designsystem.component.RegisterOrLoginButton
import money.com.invoicemanager.ui.shape.model.BarcodeShapeType
import money.com.invoicemanager.utils.BarcodeUtils

/**
 * The card is stateless: the bulb switch and the refresh button only reflect isBulbOn and
 * isVerifyCodeExpired and report clicks, so the caller must update those flags. The default
 * factory sits in remember so the same instance survives recomposition. BarcodeImage uses the
 * factory as a produceState key, so a new, unequal instance on each recomposition would restart
 * barcode generation every time.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BarcodeCard(
    modifier: Modifier = Modifier,
    periodString: String = "",
    invoiceCollectedCount: Int,
    barcode: String,
    barcodeImageFactory: BarcodeGenerator = remember { BarcodeImageFactoryImpl() },
    barcodeStyle: BarcodeShapeType,
    isBulbOn: Boolean,
    isVerifyCodeExpired: Boolean,
    onBulbClick: () -> Unit,
    onBarcodeImageClick: () -> Unit,
    onBarcodeStyleClick: () -> Unit,
    onCopyBarcodeClick: (String) -> Unit,
    onVerifyCodeUpdateRequest: () -> Unit,
    onLoginRequest: () -> Unit
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // An empty or whitespace-only barcode shows only the login prompt. In that layout
            // onLoginRequest is the only callback the user can trigger, and the style, copy,
            // refresh and bulb controls are not composed.
            if(barcode.isBlank()){
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text= "登入發票載具，體驗更多功能",
                        style = ThemeAccessor.typography.n14,
                        color = ThemeAccessor.colors.onSurface
                    )
                    RegisterOrLoginButton(onLoginRequest)
                }
            }else{
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painter = painterResource(id = R.drawable.frag_barcode_tree),
                        contentDescription = null)

                    Spacer(modifier = Modifier.width(8.dp))
                    // The resource string takes two arguments: periodString, which defaults to
                    // empty, and the count converted to text.
                    Text(
                        text = stringResource(id = R.string.less_printed_invoices_x, periodString, invoiceCollectedCount.toString()),
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        color = Color.Black01
                    )
                    // This weighted spacer takes all remaining row width, which pushes the style
                    // link to the right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = stringResource(id = R.string.barcode_modeling),
                        modifier = Modifier.clickable { onBarcodeStyleClick() },
                        color = Color.BrandGreen01AFA2,
                        fontSize = 14.sp
                    )
                }

                Spacer(modifier = Modifier.height(12.dp))

                // The image fills the card's width, and BarcodeImage caps the real drawing size
                // inside that width.
                BarcodeImage(
                    modifier = Modifier
                            .fillMaxWidth()
                                          .align(Alignment.CenterHorizontally),
                    barcodeImageFactory = barcodeImageFactory,
                    barcodeStyle = barcodeStyle,
                    onBarcodeImageClick = onBarcodeImageClick,
                    barcode = barcode
                )

                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = barcode,
                        color = Color.Black01,
                        fontSize = 14.sp)
                    Spacer(modifier = Modifier.width(7.dp))
                    // The copy action passes the same barcode string that is shown beside this
                    // icon.
                    Image(
                        modifier = Modifier
                            .clickable { onCopyBarcodeClick(barcode) },
                        painter = painterResource(id = R.drawable.frag_barcode_copy),
                        contentDescription = "copy")

                    Spacer(modifier = Modifier.width(8.dp))
                    // The circular refresh button appears only while the verify code is marked
                    // expired; otherwise the row skips it with no placeholder.
                    if (isVerifyCodeExpired) {
                        Surface(
                            onClick = onVerifyCodeUpdateRequest,
                            shape = CircleShape,
                            color = VerifyCodeButtonColor,
                            contentColor = VerifyCodeButtonContentColor
                        ) {
                            Icon(
                                imageVector = Icons.Default.Refresh,
                                contentDescription = null,
                                modifier = Modifier.padding(4.dp)
                            )
                        }
                    }
                    // This spacer pushes the label and switch to the right end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(text = stringResource(id = R.string.the_screen_stays_on),
                        color = Color.BrandGreen01AFA2,
                        fontSize = 14.sp)
                    Spacer(modifier = Modifier.width(4.dp))
                    // Turning off minimum interactive size enforcement stops Material from padding
                    // the Switch out to its larger touch target, which keeps this row compact.
                    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                        // The new checked value is ignored and onBulbClick is called with no
                        // arguments, so the switch only moves once the caller flips isBulbOn.
                        Switch(
                            checked = isBulbOn,
                            onCheckedChange = { onBulbClick() }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds a sample card with a fixed barcode and the default shape. The bulb switch here is backed
 * by local state, so it can be toggled.
 */
@Composable
fun BarcodeCardPreview() {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    var isBulbOn by remember { mutableStateOf(false) }
    // The scope's interceptor is cast to CoroutineDispatcher, so the preview's factory generates
    // on the composition's own dispatcher; if the interceptor is not a dispatcher, the cast
    // throws.
    val uiDispatcher = scope.coroutineContext[ContinuationInterceptor] as CoroutineDispatcher
    val imageDrawable = remember("/Test1234") {
        BarcodeUtils.renderBarcode(
            contents = "/Test1234",
            format = BarcodeFormat.CODE_39,
            desiredWidth = 976,
            desiredHeight = 208,
            backgroundColor = ContextCompat.getColor(context, R.color.barcode_bg_default_color)
        )?.let { BitmapDrawable(context.resources, it) }
    }

    MaterialTheme {
        Surface(color = Color.White.copy(alpha = 0.8f)) {
            BarcodeCard(
                invoiceCollectedCount = 0,
                barcode = "/Test1234",
                barcodeImageFactory = BarcodeImageFactoryImpl(uiDispatcher),
                barcodeStyle = BarcodeShapeType.DEFAULT,
                isBulbOn = isBulbOn,
                isVerifyCodeExpired = false,
                onBulbClick = { isBulbOn = !isBulbOn },
                onBarcodeImageClick = {},
                onBarcodeStyleClick = {},
                onCopyBarcodeClick = {},
                onVerifyCodeUpdateRequest = {},
                onLoginRequest = {}
            )
        }
    }
}

/**
 * Same as BarcodeCardPreview, except that it picks the last BarcodeShapeType value, which
 * exercises the styled path with the overlay icon and tinted frame.
 */
@Composable
fun BarcodeCardStylePreview() {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    var isBulbOn by remember { mutableStateOf(false) }
    val uiDispatcher = scope.coroutineContext[ContinuationInterceptor] as CoroutineDispatcher
    val imageDrawable = remember("/Test1234") {
        BarcodeUtils.renderBarcode(
            contents = "/Test1234",
            format = BarcodeFormat.CODE_39,
            desiredWidth = 976,
            desiredHeight = 208,
            backgroundColor = ContextCompat.getColor(context, R.color.barcode_bg_default_color)
        )?.let { BitmapDrawable(context.resources, it) }
    }

    MaterialTheme {
        Surface(color = Color.White.copy(alpha = 0.8f)) {
            BarcodeCard(
                invoiceCollectedCount = 0,
                barcode = "/Test1234",
                barcodeImageFactory = BarcodeImageFactoryImpl(uiDispatcher),
                barcodeStyle = BarcodeShapeType.values().last(),
                isBulbOn = isBulbOn,
                isVerifyCodeExpired = false,
                onBulbClick = { isBulbOn = !isBulbOn },
                onBarcodeImageClick = {},
                onBarcodeStyleClick = {},
                onCopyBarcodeClick = {},
                onVerifyCodeUpdateRequest = {},
                onLoginRequest = {}
            )
        }
    }
}

/**
 * Displays nothing until the generator returns a bitmap, so generation fails silently: the area
 * stays empty. The bitmap's pixel size comes from the constraints, and its frame and overlay come
 * from barcodeStyle.
 */
@Composable
fun BarcodeImage(
    modifier: Modifier = Modifier,
    barcodeImageFactory: BarcodeGenerator,
    barcodeStyle: BarcodeShapeType,
    onBarcodeImageClick: () -> Unit,
    barcode: String,
) {
    val density = LocalDensity.current
    // This may be null, and then no overlay icon is drawn even for a non-default style.
    val styleDrawable = barcodeStyle.iconDrawableRes

    BoxWithConstraints(
        modifier = modifier
    ) {
        // At most 244dp wide; height follows the 244:52 ratio but is allowed up to at least 72dp
        val maxWidth = this.maxWidth.coerceAtMost(maximumValue = 244.dp)
        // The ratio part never exceeds 52dp, because width is capped at 244dp (244/244*52 = 52).
        // The coerceAtLeast therefore always lifts it to 72dp, so the height cap is 72dp unless
        // the parent allows less. For example, 200dp of width gives about 42.7dp, raised to 72dp.
        // An unbounded parent height also ends at 72dp.
        val maxHeight = this.maxHeight.coerceAtMost((maxWidth / 244f * 52f).coerceAtLeast(72.dp))
        // The generator works in pixels. At density 3, 244dp by 72dp becomes 732 by 216 px.
        val size = with(density) {
            IntSize(width = maxWidth.roundToPx(), height = maxHeight.roundToPx())
        }

        // The state starts as null, and the block is cancelled and relaunched whenever barcode,
        // size or factory changes. A failed Result becomes null through getOrNull, which clears
        // any previous image.
        val barcodeImageState by produceState<ImageBitmap?>(
            initialValue = null,
            key1 = barcode,
            key2 = size,
            key3 = barcodeImageFactory
        ) {
            value = barcodeImageFactory.generateBarcode(barcode, size, Color.White, true)
                .getOrNull()
                ?.asImageBitmap()
        }

        // Non-default styles shift the barcode 7dp upward and wrap it in a rounded box tinted with
        // the style colour, padded 16dp by 8dp. Because sizeIn comes after the padding, the
        // minimum size applies to the bitmap area inside the frame rather than to the frame
        // itself.
        val imageModifier = Modifier.let {
            if (barcodeStyle == BarcodeShapeType.DEFAULT) it
            else it
                .offset(y = (-7).dp)
                .align(Alignment.TopCenter)
                .background(
                    color = barcodeStyle.backgroundColor,
                    shape = RoundedCornerShape(percent = 20)
                )
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                )
        }.sizeIn(
            minWidth = maxWidth,
            minHeight = maxHeight
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Nothing is composed until a bitmap exists. The style icon gets zIndex 1 and the
            // barcode zIndex 0, so where the barcode's upward offset makes them overlap, the icon
            // is drawn on top.
            barcodeImageState?.let { imageBitmap ->
                if (!barcodeStyle.isDefault && styleDrawable != null) {
                    Image(
                        painter = painterResource(id = styleDrawable),
                        modifier = Modifier.wrapContentSize().zIndex(1f),
                        contentDescription = null
                    )
                }
                Image(
                    modifier = imageModifier
                        .zIndex(0f)
                        .clickable { onBarcodeImageClick() },
                    bitmap = imageBitmap,
                    contentDescription = "barcodeImage-$barcode"
                )
            }
        }

    }
}

/**
 * Declared on ColumnScope so it can centre itself horizontally in the caller's Column. Unlike
 * BarcodeImage, it takes an already rendered Drawable and uses fixed dp sizes instead of
 * measuring.
 */
@Composable
fun ColumnScope.OldBarcodeImage(
    modifier: Modifier = Modifier,
    barcodeStyle: BarcodeShapeType,
    onBarcodeImageClick: () -> Unit,
    barcodeImage: Drawable,
    barcode: String,
) {
    val styleDrawable = barcodeStyle.drawableRes

    Box(
        modifier = modifier.align(Alignment.CenterHorizontally)
    ) {

        // Both branches give the barcode 244 by 52 dp. Only styled barcodes are pinned to the top
        // centre of the Box and raised 7dp over the decoration.
        val barcodeImageModifier = if (!barcodeStyle.isDefault) {
            Modifier
                .size(244.dp, 52.dp)
                .align(Alignment.TopCenter)
                .offset(y = (-7).dp)
        } else {
            Modifier
                .size(244.dp, 52.dp)
        }

        // The 274 by 100 dp decoration is the Box's first child, so the barcode drawn after it
        // appears on top.
        if (barcodeStyle != BarcodeShapeType.DEFAULT && styleDrawable != null) {

            Image(
                painter = painterResource(id = styleDrawable),
                modifier = Modifier
                    .size(274.dp, 100.dp),
                contentDescription = null
            )
        }
        // rememberDrawablePainter wraps the Drawable as a painter, so it can be drawn with the
        // same Image composable used for resources.
        Image(
            modifier = barcodeImageModifier
                .clickable(onClick = { onBarcodeImageClick() }),
            painter = rememberDrawablePainter(drawable = barcodeImage),
            contentDescription = "barcodeImage-$barcode"
        )

    }
}
