/*
 * Draws the action area of an app bar: a box that hosts a Balloon built from the injected builder,
 * with an info icon button as the balloon's anchor content. screenState.currentStep.isLast is read
 * once per invocation and drives three things inside the balloon content: whether the block given
 * to EffectsKt.e moves the balloon window, the 0 or 1 value passed with the icon's modifier, and
 * the button's third argument. The box node is set up through ComposeUiNode's companion and
 * Updater before the balloon is emitted. The composer calls that open groups before the content
 * are balanced by closing calls after it.
 */
package money.com.invoicemanager.feature.aggregate_carriers.presentation.composables

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.n0_2
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.i_2
import androidx.compose.runtime.u1_2
import androidx.compose.ui.b_2
import androidx.compose.ui.g_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.material.IconButtonKt

import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.BalloonKt
import com.skydoves.balloon.compose.c_2

import money.com.invoicemanager.feature.aggregate_carriers.presentation.ScreenState

import u1.e_2
import u1.h_2

/**
 * Holds everything the content needs as constructor state, so one instance can be passed where a
 * three-argument function is expected. dirty supplies the change bits that are later forwarded to
 * the icon button.
 */
internal class OverseaECommerceAppBarActions(
    private val screenState: ScreenState,
    private val balloonBuilder: Balloon.a_2,
    private val onInfoClick: () -> Unit,
    private val dirty: Int,
    private val density: e_2,
) : Function3<n0_2, i_2, Int, Unit> {
    override fun invoke(
        topAppBarScope: n0_2,
        composer: i_2,
        changed: Int
    ) {
        // The body runs unless the masked bits equal 0x10 and composer.t() is also true. For
        // example, changed = 0x10 masks to 0x10, so composer.t() decides, while changed = 0x11
        // masks to 0x11 and always runs the body.
        if ((changed and 0x00000051) != 0x00000010 || !composer.t()) {
            if (ComposerKt.K()) {
                ComposerKt.V(
                    830_557_954,
                    changed,
                    -1,
                    "money.com.invoicemanager.feature.aggregate_carriers.presentation.composables.OverseaECommerceAppBar.<anonymous>.<anonymous> (OverseaECommerceScreen.kt:465)",
                )
            }
            // The balloon content lambda below captures this value rather than re-reading
            // screenState, so it sees the step as of this invocation.
            val isLast =
                screenState.currentStep.isLast
            // Box layout holding the info balloon
            composer.e(733_328_855)
            val modifier = g_2.a
            val alignment = b_2.a
            // Built from alignment.o() with false as the second argument; the first Updater.c call
            // writes it into the node.
            val measurePolicy = BoxKt.h(alignment.o(), false, composer, 0)
            composer.e(-1_323_940_314)
            val compositeKeyHash = androidx.compose.runtime.g_2.a(composer, 0)
            val localMap = composer.E()
            val nodeCompanion = ComposeUiNode.T
            val nodeFactory = nodeCompanion.a()
            val skippableUpdate = LayoutKt.c(modifier)
            // composer.w() must be an androidx.compose.runtime.e_2; otherwise g_2.c() is called
            // before any node is created.
            if (composer.w() !is androidx.compose.runtime.e_2) {
                androidx.compose.runtime.g_2.c()
            }
            composer.s()
            // composer.n() chooses between creating the node with nodeFactory and calling
            // composer.G(); the Updater calls below run on both paths.
            if (composer.n()) {
                composer.Q(nodeFactory)
            } else {
                composer.G()
            }
            val updater = Updater.a(composer)
            Updater.c(updater, measurePolicy, nodeCompanion.e())
            Updater.c(updater, localMap, nodeCompanion.g())
            val setCompositeKeyHash = nodeCompanion.b()
            // The hash is written only when updater.n() is true or the stored value differs, so an
            // unchanged hash causes no write.
            if (updater.n() || updater.f() != compositeKeyHash) {
                updater.I(compositeKeyHash)
                updater.T(compositeKeyHash, setCompositeKeyHash)
            }
            skippableUpdate.invoke(u1_2.a(u1_2.b(composer)), composer, 0)
            composer.e(2_058_660_585)
            // The balloon's modifier places it in the box using alignment.e(). The content lambda
            // is keyed by -1_558_322_991, the same number passed to ComposerKt.V inside it, and
            // 27_712 and 4 are passed as flag values.
            BalloonKt.a(
                BoxScopeInstance.a.h(modifier, alignment.e()),
                balloonBuilder,
                null,
                `ComposableSingletons$OverseaECommerceScreenKt`.a.j(),
                androidx.compose.runtime.internal.b_2.b(
                    composer,
                    -1_558_322_991,
                    true,
                ) { balloonWindow: c_2, innerComposer: i_2, innerChanged: Int ->
                    if (ComposerKt.K()) {
                        ComposerKt.V(
                            -1_558_322_991,
                            innerChanged,
                            -1,
                            "money.com.invoicemanager.feature.aggregate_carriers.presentation.composables.OverseaECommerceAppBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OverseaECommerceScreen.kt:480)",
                        )
                    }
                    EffectsKt.e(
                        true,
                        {
                            // Unless on the last step, the balloon window is called with a -8dp y offset
                            if (!isLast) {
                                // Unary minus applies after toInt truncates. For example, if
                                // density.x0 returned 21.5, toInt gives 21 and the call receives
                                // -21 as its third argument.
                                c_2.a_2.a(
                                    balloonWindow,
                                    0,
                                    -density.x0(h_2.k(8f)).toInt(),
                                    1,
                                    null,
                                )
                            }
                        },
                        innerComposer,
                        70,
                    )
                    // The value is 0.0f on the last step and 1.0f otherwise, so it switches at the
                    // same moment as the button's third argument below.
                    val infoModifier =
                        androidx.compose.ui.draw.a_2.a(
                            g_2.a,
                            (if (isLast) 0.0f else 1.0f),
                        )
                    // The third argument is !isLast. The flags shift dirty right by three, keep
                    // the bits under 0xe and add 0x6000: dirty = 0x30 gives 0x6 and so 0x6006.
                    IconButtonKt.a(
                        onInfoClick,
                        infoModifier,
                        !isLast,
                        null,
                        `ComposableSingletons$OverseaECommerceScreenKt`.a.b(),
                        innerComposer,
                        ((dirty shr 3) and 0xe) or 0x6000,
                        8,
                    )
                    if (ComposerKt.K()) {
                        ComposerKt.U()
                    }
                },
                composer,
                27_712,
                4,
            )
            // Four closing calls follow the content, equal in number to the three composer.e calls
            // and the composer.s call made before it. Adding or removing one on either side leaves
            // them unequal.
            composer.M()
            composer.N()
            composer.M()
            composer.M()
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
        } else {
            composer.A()
        }
    }
}
