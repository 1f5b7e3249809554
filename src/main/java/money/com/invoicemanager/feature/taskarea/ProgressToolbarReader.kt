/*
 * Wraps a collapsing toolbar state as a no-argument function that reads its current progress at
 * each call.
 */
package money.com.invoicemanager.feature.taskarea

import money.com.invoicemanager.core.ui.toolbar.CollapsingToolbarState

internal class ProgressToolbarReader(
    private val toolbarState: CollapsingToolbarState,
) : () -> Float {
    override fun invoke() = toolbarState.progress
}
