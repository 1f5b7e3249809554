/*
 * Composes a card inside a box. The card's opacity follows transitionData.cardAlpha, and its body
 * is a column with the loaded task's title and, when present, its subtitle. The outer invoke
 * prepares a graphics-layer lambda and the card modifier, then passes CardKt.a a nested lambda
 * that creates the column node and emits the texts. taskContentUiState must be
 * TaskAreaLoadResult.Success by the time that nested lambda runs. Each e or s call is later
 * matched by an M or N in reverse order, so edits must keep that nesting.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerModifierKt
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextOverflow
import money.com.invoicemanager.core.designsystem.ThemeAccessor

/**
 * Called with a Composer and a changed bitmask; boxScope positions the card, transitionData
 * supplies its alpha and taskContentUiState supplies its text.
 */
private class TaskCardBoxContent(
    private val boxScope: BoxScope,
    private val transitionData: TaskAreaAnimationState,
    private val taskContentUiState: TaskAreaLoadResult,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // With changed = 2 or 6, masking with 0xB gives 2, so the short branch runs only if
        // composer.t() is also true; changed = 3 gives 3 and always takes the full branch.
        if ((changed and 0xB) == 2 && composer.t()) {
            composer.A()
        } else {
            // V here and U at the end are both guarded by ComposerKt.K(), so they run as a pair.
            if (ComposerKt.K()) {
                ComposerKt.V(
                    1913292600,
                    changed,
                    -1,
                    "money.com.invoicemanager.feature.taskarea.TaskContentScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TaskContentScreen.kt:297)",
                )
            }
            // Keeps the alpha layer block until the transition data changes.
            composer.e(1157296644)
            val transitionChanged = composer.R(transitionData)
            var alphaLayer = composer.f()
            // A new lambda is built only when transitionChanged is true or the value from
            // composer.f() is the Composer.Empty sentinel; otherwise the existing alphaLayer
            // passes through unchanged.
            if (transitionChanged || alphaLayer === Composer.Empty) {
                // The lambda reads transitionData.cardAlpha each time it runs instead of capturing
                // a number, so a later alpha is picked up without rebuilding it.
                alphaLayer = { layer: GraphicsLayerScope -> layer.e(transitionData.cardAlpha) }
                composer.I(alphaLayer)
            }
            composer.M()
            // The alpha layer is applied to Modifier first, and each later call wraps the result,
            // ending with boxScope.h and Alignment.b(). TaskCardElevation is the fourth
            // PaddingKt.m value and also the first argument to CardDefaults.b, which ties both to
            // one constant.
            val cardModifier =
                boxScope.h(
                    PaddingKt.k(
                        PaddingKt.m(
                            SizeKt.h(
                                GraphicsLayerModifierKt.a(
                                    Modifier,
                                    alphaLayer as (GraphicsLayerScope) -> Unit,
                                ),
                                0.0f,
                                1,
                                null,
                            ),
                            0.0f,
                            0.0f,
                            0.0f,
                            TaskCardElevation,
                            7,
                            null,
                        ),
                        u1.h_2.k(16.0f),
                        0.0f,
                        2,
                        null,
                    ),
                    Alignment.b(),
                )
            // Container and content colors are read from ThemeAccessor.getColors on every pass,
            // and the card body is the nested lambda below with its own Composer and changed
            // value.
            CardKt.a(
                cardModifier,
                null,
                CardDefaults.a(
                    ThemeAccessor.getColors(composer, ThemeAccessor.`$stable`).cardContainer,
                    ThemeAccessor.getColors(composer, ThemeAccessor.`$stable`).cardContent,
                    0L,
                    0L,
                    composer,
                    CardDefaults.b shl 12,
                    12,
                ),
                CardDefaults.b(
                    TaskCardElevation,
                    0.0f,
                    0.0f,
                    0.0f,
                    0.0f,
                    0.0f,
                    composer,
                    CardDefaults.b shl 18 or 6,
                    62,
                ),
                null,
                ComposableLambdaKt.b(composer, 421291782, true) { cardScope: ColumnScope, cardComposer: Composer, cardChanged: Int ->
                    if ((cardChanged and 0x51) == 16 && cardComposer.t()) {
                        // Reached only when cardChanged masked with 0x51 equals 16 and
                        // cardComposer.t() is true: 16 and 18 both mask to 16, while 17 masks to
                        // 17 and composes the body.
                        cardComposer.A()
                    } else {
                        if (ComposerKt.K()) {
                            ComposerKt.V(
                                421291782,
                                cardChanged,
                                -1,
                                "money.com.invoicemanager.feature.taskarea.TaskContentScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TaskContentScreen.kt:312)",
                            )
                        }
                        // The column size comes from ExpandedToolbarHeight and ToolbarImageHeight,
                        // and its padding values 16 and 12 pass through u1.h_2.k.
                        val columnModifier =
                            PaddingKt.j(
                                SizeKt.j(Modifier, ExpandedToolbarHeight, ToolbarImageHeight),
                                u1.h_2.k(16.0f),
                                u1.h_2.k(12.0f),
                            )
                        val verticalArrangement = Arrangement.b()
                        cardComposer.e(-483455358)
                        val measurePolicy = ColumnKt.a(verticalArrangement, Alignment.k(), cardComposer, 6)
                        // Emits the column layout node.
                        cardComposer.e(-1323940314)
                        val compositeKeyHash = ComposablesKt.a(cardComposer, 0)
                        val localMap = cardComposer.E()
                        val nodeCompanion = ComposeUiNode.Companion
                        val nodeFactory: () -> ComposeUiNode = nodeCompanion.a()
                        val skippableContent = LayoutKt.c(columnModifier)
                        if (cardComposer.w() !is Applier<*>) {
                            ComposablesKt.c()
                        }
                        cardComposer.s()
                        // nodeFactory reaches Q only when n() is true; in the other case G runs
                        // and the factory is never passed on.
                        if (cardComposer.n()) {
                            cardComposer.Q(nodeFactory)
                        } else {
                            cardComposer.G()
                        }
                        val updater = Updater.a(cardComposer)
                        Updater.c(updater, measurePolicy, nodeCompanion.e())
                        Updater.c(updater, localMap, nodeCompanion.g())
                        val setKeyHash = nodeCompanion.b()
                        if (updater.n() || updater.f() != compositeKeyHash) {
                            updater.I(compositeKeyHash)
                            updater.T(compositeKeyHash, setKeyHash)
                        }
                        // Runs after measurePolicy, localMap and the key hash have been given to
                        // the updater, and before any text is emitted.
                        skippableContent(SkippableUpdater.a(SkippableUpdater.b(cardComposer)), cardComposer, 0)
                        cardComposer.e(2058660585)
                        // Any TaskAreaLoadResult other than Success makes this cast throw
                        // ClassCastException.
                        val loadedState = taskContentUiState as TaskAreaLoadResult.Success
                        // The title is always emitted with cardTitle typography, while the
                        // subtitle is optional and uses secondaryText and cardSubtitle.
                        TextKt.c(
                            loadedState.content.title,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            TextOverflow.b(),
                            false,
                            2,
                            0,
                            null,
                            ThemeAccessor.getTypography(cardComposer, ThemeAccessor.`$stable`).cardTitle,
                            cardComposer,
                            0,
                            3120,
                            55294,
                        )
                        cardComposer.e(1257335578)
                        val subTitle = loadedState.content.subtitle
                        // A subtitle of null, "" or "   " is skipped, and "Due soon" is shown; the
                        // e(1257335578) call before this check runs in both cases.
                        if (subTitle.isNullOrBlank().not()) {
                            TextKt.c(
                                loadedState.content.subtitle ?: "",
                                null,
                                ThemeAccessor.getColors(cardComposer, ThemeAccessor.`$stable`).secondaryText,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                TextOverflow.b(),
                                false,
                                2,
                                0,
                                null,
                                ThemeAccessor.getTypography(cardComposer, ThemeAccessor.`$stable`).cardSubtitle,
                                cardComposer,
                                0,
                                3120,
                                55290,
                            )
                        }
                        // These four M calls and one N pair, in reverse order, with the e calls
                        // keyed 1257335578, 2058660585, -1323940314 and -483455358 and with the s
                        // call among them.
                        cardComposer.M()
                        cardComposer.M()
                        cardComposer.N()
                        cardComposer.M()
                        cardComposer.M()
                        // Uses the same K() guard as the V call at the top of this lambda.
                        if (ComposerKt.K()) {
                            ComposerKt.U()
                        }
                    }
                } as (ColumnScope, Composer, Int) -> Unit,
                composer,
                196608,
                18,
            )
            // Runs after CardKt.a returns, under the same guard as the V call before the alpha
            // lambda.
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
        }
    }
}
