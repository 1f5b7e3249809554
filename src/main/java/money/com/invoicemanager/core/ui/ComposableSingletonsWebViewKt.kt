/*
 * Holds two empty h_2-scoped composable lambdas; the second takes a Float and ignores it.
 */
package money.com.invoicemanager.core.ui

import androidx.compose.foundation.layout.h_2
import androidx.compose.runtime.Composable

internal object ComposableSingletonsWebViewKt {
    val `lambda-1`: @Composable h_2.() -> Unit = {}

    val `lambda-2`:
            @Composable h_2.(Float) -> Unit = {}
}
