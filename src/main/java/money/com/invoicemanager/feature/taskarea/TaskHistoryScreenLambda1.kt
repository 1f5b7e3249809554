/*
 * Renders the task history title from string resources as 17 sp bold text, held in one internal
 * val so the same lambda is reused.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal val TaskHistoryScreenLambda1: @Composable () -> Unit = {
    Text(
        text = stringResource(TaskAreaStrings.taskHistoryTitle),
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold
    )
}
