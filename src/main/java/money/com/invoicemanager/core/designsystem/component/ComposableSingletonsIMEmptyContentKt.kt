/*
 * Holds two composable lambdas, primaryContent and secondaryContent, built once when the object
 * initializes. Each takes an l_2 argument it never reads and draws nothing. Apart from the check
 * on $changed and the composer, they only make the ComposerKt.K, V and U calls.
 */
package money.com.invoicemanager.core.designsystem.component

import androidx.compose.foundation.layout.l_2
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.i_2

// Shared composable lambda instances used by IMEmptyContent.kt; both render nothing.
internal object `ComposableSingletons$IMEmptyContentKt` {
    var primaryContent: (l_2, i_2?, Int) -> Unit = androidx.compose.runtime.internal.b_2.c(-2077081980, false,  object : (l_2, i_2?, Int) -> Unit {
        override fun invoke(primary: l_2, composer: i_2?, `$changed`: Int) {
            // With $changed = 16, 16 and 81 gives 16, so composer.t() decides whether composer.A()
            // is called. Any other masked value goes to the else branch, which draws nothing
            // either.
            if ((`$changed` and 81) == 16 && composer!!.t()) {
                composer.A()
            } else {
                if (ComposerKt.K()) ComposerKt.V(-2077081980, `$changed`, -1, "money.com.invoicemanager.core.designsystem.component.ComposableSingletons\$IMEmptyContentKt.lambda-1.<anonymous> (IMEmptyContent.kt:16)")
                if (ComposerKt.K()) ComposerKt.U()
            }
        }
    }) as (l_2, i_2?, Int) -> Unit

    var secondaryContent: (l_2, i_2?, Int) -> Unit = androidx.compose.runtime.internal.b_2.c(-1794889125, false,  object : (l_2, i_2?, Int) -> Unit {
        override fun invoke(secondary: l_2, composer: i_2?, `$changed`: Int) {
            // This is identical to primaryContent apart from its key, so the two slots remain
            // distinct instances that can be reassigned separately.
            if ((`$changed` and 81) == 16 && composer!!.t()) {
                composer.A()
            } else {
                if (ComposerKt.K()) ComposerKt.V(-1794889125, `$changed`, -1, "money.com.invoicemanager.core.designsystem.component.ComposableSingletons\$IMEmptyContentKt.lambda-2.<anonymous> (IMEmptyContent.kt:17)")
                if (ComposerKt.K()) ComposerKt.U()
            }
        }
    }) as (l_2, i_2?, Int) -> Unit
}
