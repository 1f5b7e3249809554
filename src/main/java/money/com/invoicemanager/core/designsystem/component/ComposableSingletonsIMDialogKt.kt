/*
 * Holds four composable lambdas built once when the object initializes. Two draw a sample text
 * body, repeated twice, in the theme's text color. The other two preview IMOneOptionDialog and
 * IMTwoOptionsDialog, each plugging one of those bodies in as its content. Every lambda first runs
 * the same check on $changed and otherwise brackets its drawing between ComposerKt.V and
 * ComposerKt.U, each called only when ComposerKt.K() returns true.
 */
package money.com.invoicemanager.core.designsystem.component

import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.i_2
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import u1.s_2
import androidx.compose.ui.graphics.s1_2

// Shared composable lambda instances used by IMDialog.kt.
internal object `ComposableSingletons$IMDialogKt` {
    /**
     * The text color is read from ThemeAccessor.getColors for the current composer, so it follows
     * the theme in effect when the lambda is drawn. The size comes from s_2.f(17).
     */
    var oneOptionDialogContent: (i_2?, Int) -> Unit = androidx.compose.runtime.internal.b_2.c(279094431, false,  object : (i_2?, Int) -> Unit {
        override fun invoke(composer: i_2?, `$changed`: Int) {
            // With $changed = 2, 2 and 11 gives 2, so composer.t() decides whether composer.A() is
            // called in place of the body. With 3 the mask gives 3 and the text is always drawn.
            if ((`$changed` and 11) == 2 && composer!!.t()) {
                composer.A()
            } else {
                if (ComposerKt.K()) ComposerKt.V(279094431, `$changed`, -1, "money.com.invoicemanager.core.designsystem.component.ComposableSingletons\$IMDialogKt.lambda-1.<anonymous> (IMDialog.kt:265)")
                TextKt.c("我是內容".repeat(2), null, ThemeAccessor.getColors(composer, 6).textColor(), s_2.f(17), null, androidx.compose.ui.text.font.w_2.b.e(), null, 0, null, androidx.compose.ui.text.style.i_2.g(androidx.compose.ui.text.style.i_2.b.a()), 0,
                    0, false, 0, 0, null, null, composer, 199680, 0, 130514)
                if (ComposerKt.K()) ComposerKt.U()
            }
        }
    }) as (i_2?, Int) -> Unit

    var oneOptionDialogPreview: (i_2?, Int) -> Unit = androidx.compose.runtime.internal.b_2.c(385080099, false,  object : (i_2?, Int) -> Unit {
        override fun invoke(composer: i_2?, `$changed`: Int) {
            if ((`$changed` and 11) == 2 && composer!!.t()) {
                composer.A()
            } else {
                if (ComposerKt.K()) ComposerKt.V(385080099, `$changed`, -1, "money.com.invoicemanager.core.designsystem.component.ComposableSingletons\$IMDialogKt.lambda-2.<anonymous> (IMDialog.kt:259)")
                // The content slot is read from the object's field when this lambda runs, not when
                // it is built, so reassigning oneOptionDialogContent changes what this preview
                // shows.
                IMOneOptionDialog("我是標題", "確認", {}, {}, null, 0, null, null, null, null, null,
                    `ComposableSingletons$IMDialogKt`.oneOptionDialogContent
                    , composer, 3510, 48, 2032)
                if (ComposerKt.K()) ComposerKt.U()
            }
        }
    }) as (i_2?, Int) -> Unit

    /**
     * This has the same body as oneOptionDialogContent but is a separate instance with its own
     * key, so each preview's content can be replaced independently.
     */
    var twoOptionsDialogContent: (i_2?, Int) -> Unit = androidx.compose.runtime.internal.b_2.c(-455580969, false,  object : (i_2?, Int) -> Unit {
        override fun invoke(composer: i_2?, `$changed`: Int) {
            if ((`$changed` and 11) == 2 && composer!!.t()) {
                composer.A()
            } else {
                if (ComposerKt.K()) ComposerKt.V(-455580969, `$changed`, -1, "money.com.invoicemanager.core.designsystem.component.ComposableSingletons\$IMDialogKt.lambda-3.<anonymous> (IMDialog.kt:289)")
                TextKt.c("我是內容".repeat(2), null, ThemeAccessor.getColors(composer, 6).textColor(), s_2.f(17), null, androidx.compose.ui.text.font.w_2.b.e(), null, 0, null, androidx.compose.ui.text.style.i_2.g(androidx.compose.ui.text.style.i_2.b.a()), 0,
                    0, false, 0, 0, null, null, composer, 199680, 0, 130514)
                if (ComposerKt.K()) ComposerKt.U()
            }
        }
    }) as (i_2?, Int) -> Unit

    var twoOptionsDialogPreview: (i_2?, Int) -> Unit = androidx.compose.runtime.internal.b_2.c(-1545843940, false,  object : (i_2?, Int) -> Unit {
        override fun invoke(composer: i_2?, `$changed`: Int) {
            if ((`$changed` and 11) == 2 && composer!!.t()) {
                composer.A()
            } else {
                if (ComposerKt.K()) ComposerKt.V(-1545843940, `$changed`, -1, "money.com.invoicemanager.core.designsystem.component.ComposableSingletons\$IMDialogKt.lambda-4.<anonymous> (IMDialog.kt:280)")
                // The title string is repeated five times. The preview passes two button labels,
                // three no-op callbacks and a value from s1_2.d built from a fixed long argument.
                // As in the one-option preview, twoOptionsDialogContent is read when the lambda
                // runs.
                IMTwoOptionsDialog("我是標題".repeat(5), "取消", "確認", {}, {}, {}, null, s1_2.d(4294955162L), null, null, null, null, null,
                    `ComposableSingletons$IMDialogKt`.twoOptionsDialogContent, composer, 12807600, 3072, 8000)
                if (ComposerKt.K()) ComposerKt.U()
            }
        }
    }) as (i_2?, Int) -> Unit
}
