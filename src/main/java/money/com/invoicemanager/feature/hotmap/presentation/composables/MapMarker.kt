/*
 * Builds Google Maps Compose markers whose icon comes either from a drawable resource or from a
 * ready bitmap, and a composable that draws a marker image with text laid over it. The resource
 * overload rasterizes the drawable through createMarkerDescriptor, and the bitmap overload wraps
 * the bitmap directly; each caches its descriptor with remember. Both overloads keep one
 * remembered marker state and copy the current position into it. The preview composes two
 * HotMapMarkerImage views, hands them to captureBitmap, and shows the captured image after a
 * delay.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.Marker as MarkerComposable
import com.google.maps.android.compose.rememberMarkerState

import kotlinx.coroutines.delay

import money.com.invoicemanager.R
import money.com.invoicemanager.base.presentation.BrandGreen
import money.com.invoicemanager.base.presentation.fredokaFontFamily
import money.com.invoicemanager.base.presentation.nonScaledSp
import money.com.invoicemanager.feature.hotmap.domain.utils.captureBitmap

/**
 * Marker whose icon is rasterized from a drawable resource; if the resource cannot be loaded,
 * createMarkerDescriptor returns null and that null is passed on as the icon.
 */
@Composable
fun MapMarker(
    position: LatLng,
    title: String,
    iconResourceId: Int,
    anchor: Offset = Offset(0.5f, 1f),
    zIndex: Float = 0f,
    onClick: (Marker) -> Boolean
) {
    val context = LocalContext.current

    // Keyed only on iconResourceId, so the drawable is rasterized again only when the id changes,
    // not on every recomposition.
    val markerIcon = remember(iconResourceId) {
        createMarkerDescriptor(context, iconResourceId)
    }

    // The position argument only seeds the remembered state, so the next line writes the current
    // position on every recomposition to make the marker follow a changed argument.
    val markerState = rememberMarkerState(position = position)
    markerState.position = position

    MarkerComposable(
        state = markerState,
        title = title,
        icon = markerIcon,
        anchor = anchor,
        zIndex = zIndex,
        onClick = onClick
    )
}

@Composable
fun MapMarker(
    position: LatLng,
    title: String,
    bitmap: Bitmap,
    anchor: Offset = Offset(0.5f, 1f),
    zIndex: Float = 0f,
    onClick: (Marker) -> Boolean,
) {
    // Keyed on the bitmap instance, so passing the same Bitmap object again reuses the cached
    // descriptor even if its pixels have changed.
    val markerIcon = remember(bitmap) {
        BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    val markerState = rememberMarkerState(position = position)

    // Unlike the resource overload, the position is written from an effect keyed on position, so
    // the write happens after composition and only when the position changes.
    LaunchedEffect(position) {
        markerState.position = position
    }

    MarkerComposable(
        state = markerState,
        title = title,
        icon = markerIcon,
        anchor = anchor,
        zIndex = zIndex,
        onClick = onClick
    )
}

/**
 * Draws the drawable into an ARGB_8888 bitmap at its intrinsic pixel size and returns null when
 * the resource cannot be loaded. Both intrinsic sizes must be positive, because createBitmap
 * rejects zero or negative sizes, and a drawable without an intrinsic size reports -1.
 */
fun createMarkerDescriptor(context: Context, vectorResId: Int): BitmapDescriptor? {
    val markerDrawable = ContextCompat.getDrawable(context, vectorResId) ?: return null

    // Drawable.draw paints only inside its bounds, so without this the bitmap would stay empty.
    markerDrawable.setBounds(
        0, 0,
        markerDrawable.intrinsicWidth,
        markerDrawable.intrinsicHeight
    )

    val bitmap = android.graphics.Bitmap.createBitmap(
        markerDrawable.intrinsicWidth,
        markerDrawable.intrinsicHeight,
        android.graphics.Bitmap.Config.ARGB_8888
    )

    val canvas = android.graphics.Canvas(bitmap)
    markerDrawable.draw(canvas)

    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

/**
 * Shows the normal or highlighted marker drawable at its intrinsic size, with the text bold and
 * centred near its top. If the drawable cannot be loaded, nothing is drawn at all.
 */
@Composable
@SuppressLint("LocalContextGetResourceValueCall")
fun HotMapMarkerImage(
    text: String,
    fontFamily: FontFamily? = null,
    isHighlighted: Boolean
) {
    val context = LocalContext.current

    // Converts the drawable's pixel size to dp; for example, 96 px at density 2 gives 48 dp.
    val density = LocalDensity.current

    val mapMarkerDrawable = ContextCompat.getDrawable(
        context,
        if (isHighlighted) R.drawable.icon_map_marker_highlight
        else R.drawable.icon_map_marker_normal
    ) ?: return

    // Set intrinsic size based on the drawable
    val mapMarkerSize = DpSize(
        width = with(density) { mapMarkerDrawable.intrinsicWidth.toDp() },
        height = with(density) { mapMarkerDrawable.intrinsicHeight.toDp() }
    )

    // The highlighted marker gets 20 sp text shifted up 7.5 dp, and the normal marker gets 12 sp
    // text shifted up 4 dp, to fit their different drawables.
    val fontSize = if (isHighlighted) 20.nonScaledSp else 12.nonScaledSp
    val yOffset = if (isHighlighted) (-7.5).dp else (-4).dp

    // Create a box with the image and text
    Box(
        modifier = Modifier.size(mapMarkerSize)
    ) {
        // Display the marker image
        Image(
            painter = rememberDrawablePainter(mapMarkerDrawable),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
        )

        // Overlay the text on top
        Text(
            text = text,
            color = Color.BrandGreen,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(
                    y = yOffset
                )
        )
    }
}

@Composable
private fun HotMapMarkerImagePreview() {
    val markerContent: @Composable (() -> Unit) = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HotMapMarkerImage("1", fredokaFontFamily, false)
            HotMapMarkerImage("14", fredokaFontFamily, true)
        }
    }

    // captureBitmap's result exposes a nullable value, which may still be null on this first pass.
    val bitmap = captureBitmap(content = markerContent)
    val imageBitmap = bitmap.value?.asImageBitmap()

    // The state starts with whatever bitmap is available now. Keyed on the capture holder, it
    // reads the value again after 5000 ms, so a bitmap filled in during that wait is shown.
    val imageBitmapState = produceState(
        initialValue = imageBitmap,
        key1 = bitmap
    ) {
        delay(5000)
        value = bitmap.value?.asImageBitmap()
    }

    MaterialTheme {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HotMapMarkerImage("1", fredokaFontFamily, false)
            HotMapMarkerImage("14", fredokaFontFamily, true)

            // The captured image appears below the live markers only once it is non-null.
            imageBitmapState.value?.let { bitmap ->
                Image(
                    bitmap = bitmap,
                    contentDescription = null
                )
            }
        }
    }
}
