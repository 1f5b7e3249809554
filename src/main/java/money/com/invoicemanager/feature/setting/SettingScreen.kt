/*
 * Builds the Mine tab in two layers: SettingRoute owns the view model and analytics, and
 * SettingScreen only draws a SettingUiState and reports taps. Every item tap goes from
 * SettingItemRow up through SettingScreen to SettingRoute. There it is logged and then either
 * handled in place or forwarded to onItemClick. Login is not stored anywhere; it is recomputed
 * from the barcode on each composition and decides which rows accept taps.
 */
package money.com.invoicemanager.feature.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.ui.LocalAnalyticsHelper
import org.koin.androidx.compose.koinViewModel

/**
 * The Mine tab: the barcode card, the items grouped under their headers, then the Q&A and backup
 * links. Items that require login are disabled while no barcode is bound.
 */
@Composable
fun SettingRoute(
    onQAndAClick: () -> Unit,
    onBackupClick: () -> Unit,
    onItemClick: (Item) -> Unit,
    requestUpdateVerifyCode: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SettingViewModel = koinViewModel(),
) {
    // Keyed on Unit, so Idle is sent once each time the route enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.onAction(SettingAction.Idle) }
    val uiState by viewModel.uiState.collectAsState()
    val analytics = LocalAnalyticsHelper.current
    SettingScreen(
        uiState = uiState,
        onQAndAClick = onQAndAClick,
        onBackupClick = onBackupClick,
        onItemClick = { item ->
            item.logType?.let { analytics.trackEvent(it) }
            when (item) {
                // VerifyCode never reaches onItemClick. The view is logged with the expiry flag,
                // and the host is asked for a new code with "setting" as the caller's tag.
                Item.VerifyCode -> {
                    analytics.trackCarrierPswView(uiState.isVerifyCodeExpired)
                    requestUpdateVerifyCode("setting")
                }

                Item.WinningInvoice -> {
                    // The latest winning period is stored before navigating; when it is null the
                    // tap still navigates.
                    uiState.lastWinningPeriod?.let { viewModel.setLastCheckWinningInvoicePeriod(it) }
                    onItemClick(item)
                }

                else -> onItemClick(item)
            }
        },
        modifier = modifier,
    )
}

/**
 * Draws the list from uiState alone and holds no state of its own.
 */
@Composable
fun SettingScreen(
    uiState: SettingUiState,
    onQAndAClick: () -> Unit,
    onBackupClick: () -> Unit,
    onItemClick: (Item) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A null, empty or blank barcode counts as logged out.
    val isLogin = !uiState.barcode.isNullOrBlank()
    LazyColumn(modifier = modifier.fillMaxSize()) {
        item {
            Text(
                text = stringResource(ExtractionSource.title),
                fontSize = 17.sp,
                modifier = Modifier.padding(16.dp),
            )
        }
        item {
            Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(ExtractionSource.cardTitle), style = ThemeAccessor.typography.n14)
                    Text(uiState.barcode.orEmpty(), style = ThemeAccessor.typography.b24)
                    // The verify code line appears only for a non-blank code, and only in masked
                    // form.
                    uiState.verifyCode?.takeIf { it.isNotBlank() }?.let {
                        Text(it.maskVerifyCode(), style = ThemeAccessor.typography.n14)
                    }
                }
            }
        }
        // groupBy keeps first-seen order, so the sections and their rows follow the declaration
        // order of Item. Each header is one list entry, followed by its rows.
        Item.values().groupBy { it.header }.forEach { (header, headerItems) ->
            item {
                Text(
                    text = stringResource(header.textResId),
                    style = ThemeAccessor.typography.n12,
                    modifier = Modifier.padding(start = 16.dp, top = 20.dp, bottom = 4.dp),
                )
            }
            // A row is enabled when the user is logged in or the row does not need login. When
            // logged out, a requireLogin row shows gray and ignores taps.
            items(headerItems) { settingItem ->
                val enabled = isLogin || !settingItem.requireLogin
                // The badge appears only on WinningInvoice and the red subtitle only on
                // VerifyCode, each when uiState flags it.
                SettingItemRow(
                    item = settingItem,
                    enabled = enabled,
                    showBadge = settingItem == Item.WinningInvoice && uiState.hasNewWinningInvoice,
                    showSubtitle = settingItem == Item.VerifyCode && uiState.isVerifyCodeExpired,
                    onClick = { onItemClick(settingItem) },
                )
                // A divider follows every row, including the last one of a section.
                HorizontalDivider()
            }
        }
        item {
            Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                Text(stringResource(ExtractionSource.qAndA), Modifier.clickable(onClick = onQAndAClick))
                Text(stringResource(ExtractionSource.backup), Modifier.clickable(onClick = onBackupClick))
            }
        }
    }
}

/**
 * One tappable setting row. enabled both grays the title and turns off the click.
 */
@Composable
private fun SettingItemRow(
    item: Item,
    enabled: Boolean,
    showBadge: Boolean,
    showSubtitle: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Takes all the width left over, pushing the badge to the end.
        Column(Modifier.weight(1f)) {
            Text(
                text = stringResource(item.titleResId),
                style = ThemeAccessor.typography.n16,
                color = if (enabled) Color.Unspecified else Color.Gray,
            )
            if (showSubtitle) {
                // Shown only when showSubtitle is set and the item has a subtitle resource.
                item.subTitleResId?.let { Text(stringResource(it), style = ThemeAccessor.typography.n12, color = Color.Red) }
            }
        }
        if (showBadge) {
            Box(Modifier.size(8.dp).background(Color.Red, CircleShape))
        }
    }
}
