/*
 * Renders CylaRioSection in the IDE preview with a multi-tag board from CylaRioPreviewSupport.
 * Interaction is disabled, loading is off and every callback does nothing. The section is wrapped
 * in MaterialTheme and ProvideLocalizedResources, as it would be at runtime.
 */
package money.com.invoicemanager.feature.giftcard.composables

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import cylario.CylaRioBoard

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun CylaRioSectionPreview() {
    val board: CylaRioBoard = CylaRioPreviewSupport.multiTagBoard
    MaterialTheme {
        ProvideLocalizedResources {
            CylaRioSection(
                board = board,
                isEnabled = false,
                isLoading = false,
                onTitleClicked = {},
                onLocationHintClicked = {},
                onGiftCardClicked = {},
                onProgressClicked = {},
                onRedeemClicked = {},
                onInfoClicked = {},
            )
        }
    }
}
