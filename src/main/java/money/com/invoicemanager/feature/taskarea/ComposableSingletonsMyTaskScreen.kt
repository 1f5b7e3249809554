/*
 * Holds six composable lambdas as fields of one object, so each is built once when the object
 * initializes and every caller shares that instance. Three take only a Composer and change flags,
 * and draw either a bold title from TaskAreaStrings.myTaskTitle or an icon from AppIcons. The
 * other three also take a LazyItemScope and render LoadingItem, loadErrorContent or EmptyItem.
 * Each body tests its flags and composer.t() to choose between emitting content and calling
 * composer.A(), and wraps its content in ComposerKt.V and ComposerKt.U when ComposerKt.K() is
 * true.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.c_2
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import icons.AppIcons
import money.com.invoicemanager.core.designsystem.component.loadErrorContent
import money.com.invoicemanager.feature.taskarea.component.EmptyItem
import money.com.invoicemanager.feature.taskarea.component.LoadingItem
import u1.s_2

/**
 * Composable lambdas hoisted out of MyTaskScreen.
 */
internal object ComposableSingletonsMyTaskScreen {

    /**
     * The body runs when the flags masked with 0xb differ from 2 or when composer.t() is false.
     * For example, changed = 0 gives 0, so the text is emitted; changed = 2 leaves the choice to
     * composer.t().
     */
    val lambda1: (Composer, Int) -> Unit = composableLambdaInstance(1288305697, false) { composer: Composer, changed: Int ->
        if ((changed and 0x0000000b) != 0x00000002 || !composer.t()) {
            if (ComposerKt.K()) {
                // ComposerKt.V gets the same key that was given to composableLambdaInstance, so
                // the trace entry and the lambda share one number.
                ComposerKt.V(1288305697, changed, -1, "money.com.invoicemanager.feature.taskarea.ComposableSingletons\$MyTaskScreenKt.lambda-1.<anonymous> (MyTaskScreen.kt:122)")
            }
            // The title string comes from passing TaskAreaStrings.myTaskTitle through n1.e_2.a
            // with the current composer. TextKt.c then gets it with s_2.f(17) and
            // FontWeight.b.m(), and every other position keeps a null, zero or false argument.
            val text = n1.e_2.a(TaskAreaStrings.myTaskTitle, composer, 0x00000000)
            TextKt.c(
                text,
                null,
                0L,
                s_2.f(17),
                null,
                FontWeight.b.m(),
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0x00030c00,
                0x00000000,
                0x0001ffd6
            )
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
        } else {
            // This is reached only when the masked flags equal 2 and composer.t() is true, so
            // nothing is emitted on this pass.
            composer.A()
        }
    } as (Composer, Int) -> Unit

    /**
     * The flag test is the same as in lambda1, but this lambda emits AppIcons.navigationIcon()
     * through n1.c_2.d and IconKt.b, with null in the second position.
     */
    val lambda2: (Composer, Int) -> Unit = composableLambdaInstance(2061887330, false) { composer: Composer, changed: Int ->
        if ((changed and 0x0000000b) != 0x00000002 || !composer.t()) {
            if (ComposerKt.K()) {
                ComposerKt.V(2061887330, changed, -1, "money.com.invoicemanager.feature.taskarea.ComposableSingletons\$MyTaskScreenKt.lambda-2.<anonymous> (MyTaskScreen.kt:131)")
            }
            IconKt.b(
                n1.c_2.d(AppIcons.navigationIcon(), composer, 0x00000000),
                null,
                null,
                0L,
                composer,
                0x00000038,
                0x0000000c
            )
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
        } else {
            composer.A()
        }
    } as (Composer, Int) -> Unit

    /**
     * This is identical to lambda2 except that the icon comes from AppIcons.actionIcon().
     */
    val lambda3: (Composer, Int) -> Unit = composableLambdaInstance(-1972074829, false) { composer: Composer, changed: Int ->
        if ((changed and 0x0000000b) != 0x00000002 || !composer.t()) {
            if (ComposerKt.K()) {
                ComposerKt.V(-1972074829, changed, -1, "money.com.invoicemanager.feature.taskarea.ComposableSingletons\$MyTaskScreenKt.lambda-3.<anonymous> (MyTaskScreen.kt:139)")
            }
            IconKt.b(
                n1.c_2.d(AppIcons.actionIcon(), composer, 0x00000000),
                null,
                null,
                0L,
                composer,
                0x00000038,
                0x0000000c
            )
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
        } else {
            composer.A()
        }
    } as (Composer, Int) -> Unit

    /**
     * This lazy-list item shows LoadingItem. Its modifier comes from c_2.b, which takes the
     * LazyItemScope itself together with Modifier.a.
     */
    val lambda4: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(1357630692, false) { it: LazyItemScope, composer: Composer, changed: Int ->
        // Mark whether the item scope changed when the caller left it undecided
        var dirty = changed
        // composer.R(it) is consulted only when the bits under 0xe are all zero. A true result
        // adds 4 and a false one adds 2.
        if ((changed and 0x0000000e) == 0x00000000) {
            dirty = dirty or (if (composer.R(it)) 0x00000004 else 0x00000002)
        }
        // With changed = 0 and composer.R(it) false, dirty becomes 2, and 2 and 0x5b = 2, which
        // differs from 0x12, so LoadingItem is emitted. With changed = 0x12, the 0xe bits are
        // already 2, dirty stays 0x12, and the body is skipped only if composer.t() is true.
        if ((dirty and 0x0000005b) != 0x00000012 || !composer.t()) {
            if (ComposerKt.K()) {
                ComposerKt.V(1357630692, changed, -1, "money.com.invoicemanager.feature.taskarea.ComposableSingletons\$MyTaskScreenKt.lambda-4.<anonymous> (MyTaskScreen.kt:219)")
            }
            LoadingItem(c_2.b(it, Modifier.a, 0f, 0x1, null), composer, 0x00000000, 0x00000000)
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
        } else {
            composer.A()
        }
    } as (LazyItemScope, Composer, Int) -> Unit

    /**
     * This uses the same scope check and dirty arithmetic as lambda4, but the item body is
     * loadErrorContent from the design system package.
     */
    val lambda5: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(-1407612901, false) { it: LazyItemScope, composer: Composer, changed: Int ->
        var dirty = changed
        if ((changed and 0x0000000e) == 0x00000000) {
            dirty = dirty or (if (composer.R(it)) 0x00000004 else 0x00000002)
        }
        if ((dirty and 0x0000005b) != 0x00000012 || !composer.t()) {
            if (ComposerKt.K()) {
                ComposerKt.V(-1407612901, changed, -1, "money.com.invoicemanager.feature.taskarea.ComposableSingletons\$MyTaskScreenKt.lambda-5.<anonymous> (MyTaskScreen.kt:225)")
            }
            loadErrorContent(c_2.b(it, Modifier.a, 0f, 0x1, null), composer, 0x00000000, 0x00000000)
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
        } else {
            composer.A()
        }
    } as (LazyItemScope, Composer, Int) -> Unit

    /**
     * This uses the same scope check and dirty arithmetic as lambda4, but renders EmptyItem.
     */
    val lambda6: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(804803036, false) { it: LazyItemScope, composer: Composer, changed: Int ->
        var dirty = changed
        if ((changed and 0x0000000e) == 0x00000000) {
            dirty = dirty or (if (composer.R(it)) 0x00000004 else 0x00000002)
        }
        if ((dirty and 0x0000005b) != 0x00000012 || !composer.t()) {
            if (ComposerKt.K()) {
                ComposerKt.V(804803036, changed, -1, "money.com.invoicemanager.feature.taskarea.ComposableSingletons\$MyTaskScreenKt.lambda-6.<anonymous> (MyTaskScreen.kt:231)")
            }
            EmptyItem(c_2.b(it, Modifier.a, 0f, 0x1, null), composer, 0x00000000, 0x00000000)
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
        } else {
            composer.A()
        }
    } as (LazyItemScope, Composer, Int) -> Unit
}
