/*
 * Applies one fixed set of Balloon builder settings to whatever builder it receives and returns
 * nothing, so it can be passed wherever a builder-configuring function is expected. It is an
 * object with no fields, so every call makes the same changes.
 */
package money.com.invoicemanager.feature.aggregate_carriers.presentation.composables

import androidx.compose.ui.graphics.q1_2

import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonHighlightAnimation
import com.skydoves.balloon.compose.a_2

import rg.b_2

internal object OverseaECommerceBalloonBuilder : Function1<Balloon.a_2, Unit> {
    override fun invoke(builder: Balloon.a_2) {
        builder.W0(8)
        // ALIGN_ANCHOR places the arrow relative to the anchor view rather than the balloon body.
        builder.V0(
            ArrowPositionRules.ALIGN_ANCHOR
        )
        builder.U0(0.5f)
        builder.s1(Int.MIN_VALUE)
        builder.e1(Int.MIN_VALUE)
        builder.l1(12)
        builder.b1(8.0f)
        // The colour is set through a_2.a rather than a builder method. It is derived from
        // q1_2.b.a() with 0.75f as the first adjustable value and the other three left at 0.0f.
        a_2.a(
            builder,
            q1_2.p(
                q1_2.b.a(),
                0.75f,
                0.0f,
                0.0f,
                0.0f,
                14,
                null
            )
        )
        builder.Y0(BalloonAnimation.FADE)
        builder.g1(true)
        Balloon.a_2.a1(
            builder,
            BalloonHighlightAnimation.NONE,
            0L,
            2,
            null
        )
        builder.k1(b_2.a)
        builder.c1(true)
    }
}
