package money.com.invoicemanager.feature.taskarea.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.feature.taskarea.TaskAreaStrings

// List item shown while the next page of tasks is loading.
internal val loadingStateItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // padding comes after align, so the 8dp surrounds the indicator and sets the row's height.
        // The full-width Box lets align center it across the list.
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(8.dp),
            color = ThemeAccessor.getColors().progressIndicator,
        )
    }
}

/**
 * Shares buttonLabel with the task card buttons so all buttons match.
 */
internal val loadStateButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = TaskAreaStrings.loadStateButton),
        style = ThemeAccessor.getTypography().buttonLabel,
    )
}
