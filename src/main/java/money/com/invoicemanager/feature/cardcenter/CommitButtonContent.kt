/*
 * Composable that shows a commit button only while the view model's reorder state reports
 * reordering. Tapping the button runs a CommitReorderAction built on the same view model, so the
 * new order is saved through that view model.
 */
package money.com.invoicemanager.feature.cardcenter

import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import money.com.invoicemanager.feature.carrier.presentation.viewmodel.CarrierManagementViewModel
import money.com.invoicemanager.core.designsystem.ThemeAccessor

/**
 * 提交排序的 [IconButton]，僅在排序模式時組合。
 */
internal class CommitButtonContent(
    private val viewModel: CarrierManagementViewModel,
) {
    @Composable
    operator fun invoke() {
        // When reordering is off, nothing is emitted at all, so the slot stays empty instead of
        // showing a disabled button.
        if (viewModel.reorderState.isReordering) {
            IconButton(
                onClick = CommitReorderAction(viewModel = viewModel),
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = ThemeAccessor.colors.primary,
                ),
                content = LocalAppIcons.current.trailingIcon,
            )
        }
    }
}
