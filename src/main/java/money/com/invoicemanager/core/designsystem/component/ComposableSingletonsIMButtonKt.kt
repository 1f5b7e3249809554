/*
 * Holds two composable lambdas built once when the object initializes: one draws a button label as
 * text, the other renders registerOrLoginButton. Each runs its body only when the check on
 * $changed and the composer does not send it to composer.A().
 */
package money.com.invoicemanager.core.designsystem.component

import androidx.compose.foundation.layout.n0_2
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.i_2
import money.com.invoicemanager.core.designsystem.appTypography
import n1.e_2
import xj.ButtonLabelSource

// Shared composable lambda instances used by IMButton.kt.
internal object `ComposableSingletons$IMButtonKt` {
    /**
     * The lambda is built by passing a fixed key, false and the lambda itself to b_2.c, then cast
     * back to the function type. Because the field is a var, callers get whatever value it holds
     * at that moment. The button argument is never read.
     */
    var buttonText: (n0_2, i_2?, Int) -> Unit = androidx.compose.runtime.internal.b_2.c(-1860896920, false,  object : (n0_2, i_2?, Int) -> Unit {
        override fun invoke(button: n0_2, composer: i_2?, `$changed`: Int) {
            // With $changed = 16, 16 and 81 gives 16, so composer.t() decides whether to take this
            // branch. With 17 the mask gives 17 and the body runs. The && means composer is
            // dereferenced only when the mask matches, and there !! throws if it is null.
            if ((`$changed` and 81) == 16 && composer!!.t()) {
                composer.A()
            } else {
                if (ComposerKt.K()) ComposerKt.V(-1860896920, `$changed`, -1, "money.com.invoicemanager.core.designsystem.component.ComposableSingletons\$IMButtonKt.lambda-1.<anonymous> (IMButton.kt:32)")
                // The label comes from e_2.a applied to ButtonLabelSource.labelRes() and is styled
                // with appTypography.d().
                TextKt.c(e_2.a(ButtonLabelSource.labelRes(), composer, 6), null, 0, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.i_2.g(androidx.compose.ui.text.style.i_2.b.a()), 0, 0, false,
                    0, 0, null, appTypography.d(), composer, 0, 1572864, 65022)
                if (ComposerKt.K()) ComposerKt.U()
            }
        }
    }) as (n0_2, i_2?, Int) -> Unit

    var buttonPreview: (i_2?, Int) -> Unit = androidx.compose.runtime.internal.b_2.c(2122398723, false,  object : (i_2?, Int) -> Unit {
        override fun invoke(composer: i_2?, `$changed`: Int) {
            if ((`$changed` and 11) == 2 && composer!!.t()) {
                composer.A()
            } else {
                if (ComposerKt.K()) ComposerKt.V(2122398723, `$changed`, -1, "money.com.invoicemanager.core.designsystem.component.ComposableSingletons\$IMButtonKt.lambda-2.<anonymous> (IMButton.kt:44)")
                // Passes an empty click lambda and null as the second argument.
                registerOrLoginButton({}, null, composer, 6, 2)
                if (ComposerKt.K()) ComposerKt.U()
            }
        }
    }) as (i_2?, Int) -> Unit
}
