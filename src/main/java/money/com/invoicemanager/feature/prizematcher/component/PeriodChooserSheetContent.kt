/*
 * Shows a chooser list of match periods: a fixed first row for MatchPeriodState.Unset, then one
 * row per string in periodList as MatchPeriodState.OneOf. PrizePeriodItem draws each row,
 * highlighting it and showing a check mark when it equals selectedType. A tap logs an analytics
 * event through logKeyinPeriod and then passes the chosen state to onClick. Nothing here stores
 * the selection, so the caller must pass the new state back as selectedType for the highlight to
 * move.
 */
package money.com.invoicemanager.feature.prizematcher.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check

import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import money.com.invoicemanager.feature.prizematcher.MatchPeriodState
import money.com.invoicemanager.R
import money.com.invoicemanager.feature.prizematcher.getDecorativePeriodText
import money.com.invoicemanager.feature.prizematcher.logKeyinPeriod

private val selectedColor = Color(
    0x1D1B2014
)

@Composable
fun PeriodChooserSheetContent(
    selectedType: MatchPeriodState,
    periodList: List<String>,
    onClick: (MatchPeriodState) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once during composition because CompositionLocal.current is composable and cannot be
    // called inside the plain click lambdas below, which capture this value instead.
    val analyticsHelper = LocalAnalyticsHelper.current
    Column(
        modifier = modifier
            .padding(16.dp),
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
    ) {
        // Sheet drag handle
        Box(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .size(32.dp, 4.dp)
                .background(
                    color = Color(0xFF79747E),
                    shape = CircleShape
                )
        )

        // The Unset row is always shown first and is highlighted only when selectedType is exactly
        // Unset.
        PrizePeriodItem(
            isSelected = selectedType == MatchPeriodState.Unset,
            text = stringResource(
                R.string.prize_matcher_check_unprocessed
            )
        ) {
            // Unset is logged as "both" rather than as any single period.
            analyticsHelper.logKeyinPeriod(type = "both")
            onClick(MatchPeriodState.Unset)
        }

        // With an empty periodList only the Unset row appears. A period row is selected when
        // selectedType is OneOf with an equal string, so duplicate strings would both highlight.
        periodList.forEachIndexed { index, str ->
            PrizePeriodItem(
                isSelected = selectedType is MatchPeriodState.OneOf && selectedType.period == str,
                text = str.getDecorativePeriodText(),
            ) {
                // Logging depends on position: index 0 is logged as "current" and every later
                // entry as "early", so the caller's list order decides the label.
                analyticsHelper.logKeyinPeriod(
                    type = if (index == 0) "current" else "early"
                )
                // Analytics is logged before the state change is handed to the caller.
                onClick(MatchPeriodState.OneOf(str))
            }
        }
    }
}

/**
 * Uses two sample periods with Unset selected, so only the first row renders highlighted.
 */
@Preview
@Composable
fun PeriodChooserSheetContentPreview() {
    IMTheme {
        PeriodChooserSheetContent(
            selectedType = MatchPeriodState.Unset,
            periodList = listOf(
                "11405",
                "11403"
            ),
            onClick = {}
        )
    }
}

@Composable
private fun PrizePeriodItem(
    isSelected: Boolean,
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Because clickable comes before padding, the whole padded row responds to taps, not just the
    // icon and text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = if (isSelected) {
                    selectedColor
                } else {
                    Color.White
                },
            )
            .clickable(
                onClick = { onClick() }
            )
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        // Hiding the check with alpha 0 instead of leaving it out keeps its space, so text lines
        // up across selected and unselected rows.
        Icon(
            modifier = Modifier
                .alpha(
                    alpha = if (isSelected) {
                        1f
                    } else {
                        0f
                    }
                ),
            painter = rememberVectorPainter(Icons.Filled.Check),
            contentDescription = null
        )

        Text(
            text = text,
            color = Color(0XFF1D1B20),
            fontSize = 16.sp
        )
    }
}
