package money.com.invoicemanager.feature.taskarea

import android.content.Context
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.lazy.d_2
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.i_2
import androidx.compose.runtime.u1_2
import androidx.compose.ui.graphics.q1_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import money.com.invoicemanager.core.analytics.AnalyticsTracker
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.model.task.TaskUserStatus
import money.com.invoicemanager.core.ui.showcase.IntroShowCaseScope
import money.com.invoicemanager.core.ui.showcase.ShowcaseResources
import app.taskcenter.TaskStatus

internal class ActionButtonItem(
    private val showcase: IntroShowCaseScope,
    private val density: u1.e_2,
    private val taskContentUiState: TaskAreaLoadResult,
    private val analyticsHelper: AnalyticsTracker,
    private val onActionButtonClick: (String, String, suspend () -> Unit) -> Unit,
    private val context: Context,
    private val router: IntentFactory,
    private val hostState: SnackbarHostState,
    private val loadFailedMessage: String,
) : Function3<d_2, i_2, Int, Unit> {
    override fun invoke(
        itemScope: d_2,
        composer: i_2,
        changed: Int,
    ) {
        // The body runs unless the masked `changed` bits equal 16 and composer.t() returns true;
        // in that case only composer.A() is called.
        if ((changed and 81) != 16 || !composer.t()) {
            // The label string is passed only when ComposerKt.K() returns true; it affects nothing
            // else. The key 554616182 also appears where LazyColumnContent registers this item, so
            // change both together.
            if (ComposerKt.K()) {
                ComposerKt.V(
                    554616182,
                    changed,
                    -1,
                    "money.com.invoicemanager.feature.taskarea.TaskContentScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TaskContentScreen.kt:545)",
                )
            }
            val modifierCompanion = androidx.compose.ui.g_2.a
            // One 8 value sets both the column's top padding and the vertical gap between the
            // button and the description.
            val spacing = 8f
            val paddedModifier =
                SizeKt.h(
                    PaddingKt.k(modifierCompanion, 0.0f, u1.h_2.k(spacing), 1, null),
                    0.0f,
                    1,
                    null,
                )
            // The swatch7 background sits inside the 8 top padding, so that strip shows whatever
            // is behind the list. The 16 padding insets the button and text from the background
            // edge.
            val columnModifier =
                PaddingKt.i(
                    BackgroundKt.b(
                        paddedModifier,
                        ThemeAccessor.colors(composer, ThemeAccessor.stable).swatch7,
                        null,
                        2,
                        null,
                    ),
                    u1.h_2.k(16f),
                )
            val horizontalAlignment = androidx.compose.ui.b_2.a.g()
            val verticalArrangement = Arrangement.a.o(u1.h_2.k(spacing))

            // Column layout node holding the action button and the task description
            composer.e(-483455358)
            val measurePolicy = ColumnKt.a(verticalArrangement, horizontalAlignment, composer, 54)
            composer.e(-1323940314)
            val compositeKeyHash = androidx.compose.runtime.g_2.a(composer, 0)
            val localMap = composer.E()
            val nodeCompanion = ComposeUiNode.T
            val factory = nodeCompanion.a()
            val materialized = LayoutKt.c(columnModifier)
            if (composer.w() !is androidx.compose.runtime.e_2) {
                androidx.compose.runtime.g_2.c()
            }
            composer.s()
            if (composer.n()) {
                composer.Q(factory)
            } else {
                composer.G()
            }
            val updater = Updater.a(composer)
            Updater.c(updater, measurePolicy, nodeCompanion.e())
            Updater.c(updater, localMap, nodeCompanion.g())
            val setCompositeKeyHash = nodeCompanion.b()
            if (updater.n() || updater.f() != compositeKeyHash) {
                updater.I(compositeKeyHash)
                updater.T(compositeKeyHash, setCompositeKeyHash)
            }
            materialized.invoke(u1_2.a(u1_2.b(composer)), composer, 0)
            composer.e(2058660585)
            val columnScope = m_2.a

            // The click handler gets the uncast state. It does not depend on the Success cast
            // below.
            val onClick =
                ActionButtonClick(
                    taskContentUiState,
                    analyticsHelper,
                    onActionButtonClick,
                    context,
                    router,
                    hostState,
                    loadFailedMessage,
                )
            val modifier = SizeKt.h(modifierCompanion, 0.0f, 1, null)
            val showcaseStyle = ShowcaseResources.standard()
            // One 12 value is used for both showcase highlight dimensions and for the button's
            // vertical content padding.
            val largeSpacing = 12f
            // This button is showcase target 0, drawn at 0.7 alpha in swatch7.
            val buttonModifier =
                showcase.showcaseTarget(
                    modifier,
                    0,
                    showcaseStyle.copy(
                        q1_2.b.a(),
                        0.7f,
                        IMColorPalette.swatch7,
                        d1.b_2.a(
                            density.x0(u1.h_2.k(largeSpacing)),
                            density.x0(u1.h_2.k(largeSpacing)),
                        ),
                        u1.h_2.k(4f),
                    ),
                    ComposableSingletons.lambda7Content,
                )
            // This cast throws ClassCastException if the state is not Success. Only attach this
            // item when loading has succeeded.
            val success = taskContentUiState as TaskAreaLoadResult.Success
            val status = success.content.status
            // The button is enabled only while the task is InProgress and the user has not
            // completed it. Any other status leaves it disabled.
            ButtonKt.a(
                onClick,
                buttonModifier,
                status is TaskStatus.InProgress && status.userState != TaskUserStatus.TaskCompleted,
                u0.h_2.h(),
                androidx.compose.material3.j_2.a.a(
                    success.buttonBackgroundColor,
                    success.buttonTextColor,
                    success.buttonBackgroundColor,
                    success.buttonTextColor,
                    composer,
                    androidx.compose.material3.j_2.o shl 12,
                    0,
                ),
                null,
                null,
                PaddingKt.c(0.0f, u1.h_2.k(largeSpacing), 1, null),
                null,
                androidx.compose.runtime.internal.b_2.b(
                    composer,
                    1689586256,
                    true,
                    ActionButtonLabel(taskContentUiState),
                ),
                composer,
                817889280,
                352,
            )
            val description = success.content.description
            composer.e(685732706)
            // A null, empty or whitespace-only description adds no text. The button is then the
            // column's only child.
            if (!description.isNullOrBlank()) {
                TextKt.c(
                    description,
                    null,
                    ThemeAccessor.colors(composer, ThemeAccessor.stable).swatch3,
                    0L,
                    null,
                    null,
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
                    ThemeAccessor.typography(composer, ThemeAccessor.stable).body,
                    composer,
                    0,
                    0,
                    65530,
                )
            }
            // These five calls mirror the four composer.e calls and composer.s above, in reverse
            // order. Adding or dropping one on either side must be matched.
            composer.M()
            composer.M()
            composer.N()
            composer.M()
            composer.M()
            if (ComposerKt.K()) {
                ComposerKt.U()
            }
            return
        }
        composer.A()
    }
}
