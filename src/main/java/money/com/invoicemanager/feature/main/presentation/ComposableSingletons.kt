/*
 * Keeps composable lambdas in static fields, grouped by the screen that uses them: one for the
 * bottom bar's balloon overlay and two that enter the main screen.
 */
package money.com.invoicemanager.feature.main.presentation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal object ComposableSingletons {
    object IMBottomNavigationBarKt {
        // Content of the navigation balloon overlay window
        @JvmField
        var `lambda-1`: @Composable BoxScope.() -> Unit = {
            navigationBalloonOverlayContent(
                Modifier.align(
                    Alignment.e()
                )
            )
        }
    }

    object MainScreenKt {
        @JvmField
        var lambda_1: @Composable () -> Unit = {
            MainScreenInternalEntry()
        }

        @JvmField
        var lambda_2: @Composable (PaddingValues) -> Unit = {
            MainScreenContentEntry(
                Modifier.padding(
                    it
                )
            )
        }
    }
}
