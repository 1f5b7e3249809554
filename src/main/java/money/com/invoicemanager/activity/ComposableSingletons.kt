/*
 * Holds three composable lambdas, each created once by b_2.c with its own integer key and kept in
 * a @JvmField field. Each getter returns the current field value. Two lambdas draw an icon from
 * AppIcons, one primary and one secondary. The third takes an extra h_2 argument and emits nothing
 * between its paired ComposerKt calls.
 */
package money.com.invoicemanager.activity

import androidx.compose.foundation.layout.h_2
import androidx.compose.material3.IconKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.i_2
import androidx.compose.runtime.internal.b_2
import icons.AppIcons
import n1.c_2

object `ComposableSingletons$MoneyWebActivityKt` {
  @JvmField
  var `lambda-1`: Function2<i_2, Int, Unit> =
      b_2.c(1032595147, false) { composer: i_2, i: Int ->
    if ((i and 0xb) != 0x2 || !composer.t()) {
      // The same key given to b_2.c is passed here, and the guarded ComposerKt.U() below pairs
      // with this call.
      if (ComposerKt.K()) {
        ComposerKt.V(1032595147, i, -1, "money.com.invoicemanager.activity.ComposableSingletons\$MoneyWebActivityKt.lambda-1.<anonymous> (MoneyWebActivity.kt:210)")
      }
      IconKt.b(c_2.d(AppIcons.Companion.primaryIcon(), composer, 0), null, null, 0L, composer, 56, 12)
      if (ComposerKt.K()) {
        ComposerKt.U()
      }
    } else {
      composer.A()
    }
  } as Function2<i_2, Int, Unit>

  @JvmField
  var `lambda-2`: Function2<i_2, Int, Unit> =
      b_2.c(-480719869, false) { composer: i_2, i: Int ->
    if ((i and 0xb) != 0x2 || !composer.t()) {
      if (ComposerKt.K()) {
        ComposerKt.V(-480719869, i, -1, "money.com.invoicemanager.activity.ComposableSingletons\$MoneyWebActivityKt.lambda-2.<anonymous> (MoneyWebActivity.kt:239)")
      }
      IconKt.b(c_2.d(AppIcons.Companion.secondaryIcon(), composer, 0), null, null, 0L, composer, 56, 12)
      if (ComposerKt.K()) {
        ComposerKt.U()
      }
    } else {
      composer.A()
    }
  } as Function2<i_2, Int, Unit>

  @JvmField
  var `lambda-3`: Function3<h_2, i_2, Int, Unit> =
      b_2.c(-1090772904, false) { scaffoldScope: h_2, composer: i_2, i: Int ->
    if ((i and 0x51) != 0x10 || !composer.t()) {
      if (ComposerKt.K()) {
        ComposerKt.V(-1090772904, i, -1, "money.com.invoicemanager.activity.ComposableSingletons\$MoneyWebActivityKt.lambda-3.<anonymous> (MoneyWebActivity.kt:261)")
      }
      if (ComposerKt.K()) {
        ComposerKt.U()
      }
    } else {
      composer.A()
    }
  } as Function3<h_2, i_2, Int, Unit>

  /**
   * Because the fields are var, reassigning one changes what its getter returns.
   */
  fun `getLambda-1`(): Function2<i_2, Int, Unit> = `lambda-1`

  fun `getLambda-2`(): Function2<i_2, Int, Unit> = `lambda-2`

  fun `getLambda-3`(): Function3<h_2, i_2, Int, Unit> = `lambda-3`
}
