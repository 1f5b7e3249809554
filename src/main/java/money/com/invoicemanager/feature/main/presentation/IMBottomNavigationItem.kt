/*
 * Draws one bottom-bar tab as a centred column whose look comes from the caller's icon and text
 * slots. The item keeps no selection state of its own: the caller passes selected in and handles
 * onClick.
 */
package money.com.invoicemanager.feature.main.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * One tab of [IMBottomNavigation]: the icon above its label, filling the row's share it is given.
 */
@Composable
fun RowScope.IMBottomNavigationItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // weight(1f) gives every item in the row an equal width. selectable with Role.Tab turns the
    // whole column into one touch target and reports its selected state to accessibility services.
    Column(
        modifier = modifier
            .weight(1f)
            .fillMaxHeight()
            .selectable(selected = selected, onClick = onClick, role = Role.Tab),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is drawn first so it sits above the label.
        icon()
        text()
    }
}
