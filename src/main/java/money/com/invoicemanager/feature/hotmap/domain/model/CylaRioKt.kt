/*
 * Maps each CylaRioState to the background and text colors of its button, taken from the design
 * palette. Both getters are @Composable, so they can only be read inside a composition.
 */
package money.com.invoicemanager.feature.hotmap.domain.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import money.com.invoicemanager.core.designsystem.IMColorPalette

internal val CylaRioState.buttonBackgroundColor: Color
    @Composable
    get() = when (this) {
        CylaRioState.CanParticipate -> IMColorPalette.swatch16
        CylaRioState.CanRedeem -> IMColorPalette.swatch3
        CylaRioState.AlreadyRedeemed -> IMColorPalette.swatch5
        // AlreadyRedeemed and Full share this background and the same text color, so their buttons
        // look the same.
        CylaRioState.Full -> IMColorPalette.swatch5
        CylaRioState.ActionBarcode -> IMColorPalette.swatch26
    }

internal val CylaRioState.buttonTextColor: Color
    @Composable
    get() = when (this) {
        CylaRioState.CanParticipate -> IMColorPalette.swatch1
        CylaRioState.CanRedeem -> IMColorPalette.swatch16
        CylaRioState.AlreadyRedeemed -> IMColorPalette.swatch1
        CylaRioState.Full -> IMColorPalette.swatch1
        CylaRioState.ActionBarcode -> IMColorPalette.swatch1
    }
