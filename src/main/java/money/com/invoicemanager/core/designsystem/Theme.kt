/*
 * Defines the app's colour theme and supplies it to composables. LocalIMColors sets every colour
 * to Color.Unspecified by default, so reads outside any IMTheme get no real colour. IMTheme builds
 * palette-based IMColors and provides them, with the default typography, around a MaterialTheme.
 * PreviewTheme simply delegates to IMTheme.
 */
package money.com.invoicemanager.core.designsystem

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode

/**
 * Static local, read through ThemeAccessor.colors. The Unspecified defaults apply only where no
 * IMTheme encloses the reader.
 */
val LocalIMColors =
    staticCompositionLocalOf {
        IMColors(
            background = Color.Unspecified,
            outline = Color.Unspecified,
            primary = Color.Unspecified,
            secondary = Color.Unspecified,
            surface = Color.Unspecified,
            onBackground = Color.Unspecified,
            onPrimary = Color.Unspecified,
            onSurface = Color.Unspecified,
            onSecondary = Color.Unspecified,
            onSurfaceHint = Color.Unspecified,
        )
    }

@Composable
fun IMTheme(content: @Composable () -> Unit) {
    // Built from fixed palette entries on each composition of IMTheme, so every IMTheme tree gets
    // the same colours.
    val appColors =
        IMColors(
            background = IMColorPalette.gray3,
            outline = IMColorPalette.gray4,
            primary = IMColorPalette.teal6,
            secondary = IMColorPalette.orange6,
            surface = IMColorPalette.gray1,
            onBackground = IMColorPalette.gray10,
            onPrimary = IMColorPalette.gray1,
            onSurface = IMColorPalette.gray10,
            onSecondary = IMColorPalette.gray1,
            onSurfaceHint = IMColorPalette.gray7,
        )

    // In inspection mode the Koin-provided locals are not resolved.
    if (LocalInspectionMode.current) {
        // Both branches provide the same colours and typography and wrap the content in a default
        // MaterialTheme. They differ only in whether extra locals are added.
        CompositionLocalProvider(
            LocalIMColors provides appColors,
            LocalTypography provides defaultTypography,
        ) {
            MaterialTheme {
                content()
            }
        }
    } else {
        IMCompositionLocalProvider(
            LocalIMColors provides appColors,
            LocalTypography provides defaultTypography,
        ) {
            MaterialTheme {
                content()
            }
        }
    }
}

/** Wraps a preview in [IMTheme]. */
@Composable
fun PreviewTheme(previewComposable: @Composable () -> Unit) {
    IMTheme { previewComposable() }
}
