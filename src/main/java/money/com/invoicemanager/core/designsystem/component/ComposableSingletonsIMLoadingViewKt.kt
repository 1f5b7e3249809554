/*
 * Holds one composable lambda, built once when the object initializes, that renders IMLoadingView
 * with null as its first argument.
 */
package money.com.invoicemanager.core.designsystem.component

import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.i_2

// Shared composable lambda instance used by IMLoadingView.kt.
internal object `ComposableSingletons$IMLoadingViewKt` {
    var loadingViewPreview: (i_2?, Int) -> Unit = androidx.compose.runtime.internal.b_2.c(-1655865481, false,  object : (i_2?, Int) -> Unit {
        override fun invoke(composer: i_2?, `$changed`: Int) {
            // With $changed = 2, the mask gives 2 and composer.t() decides whether composer.A() is
            // called instead. Otherwise IMLoadingView is drawn.
            if ((`$changed` and 11) == 2 && composer!!.t()) {
                composer.A()
            } else {
                if (ComposerKt.K()) ComposerKt.V(-1655865481, `$changed`, -1, "money.com.invoicemanager.core.designsystem.component.ComposableSingletons\$IMLoadingViewKt.lambda-1.<anonymous> (IMLoadingView.kt:32)")
                IMLoadingView( null, composer, 0, 1)
                if (ComposerKt.K()) ComposerKt.U()
            }
        }
    }) as (i_2?, Int) -> Unit
}
