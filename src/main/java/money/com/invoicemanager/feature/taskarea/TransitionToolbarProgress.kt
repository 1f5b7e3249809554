/*
 * Behaves like ProgressToolbarReader: each invoke returns the toolbar state's progress as it is at
 * call time.
 */
package money.com.invoicemanager.feature.taskarea

import money.com.invoicemanager.core.ui.toolbar.CollapsingToolbarState

internal class TransitionToolbarProgress(
    private val toolbarState: CollapsingToolbarState,
) : () -> Float {
    override fun invoke() = toolbarState.progress
}
