/*
 * Composable icon lambdas built once at file level, so every caller reuses the same instances.
 */
package money.com.invoicemanager.feature.cardcenter

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import icons.AppIcons
import money.com.invoicemanager.R

/**
 * Small app icon at 16 dp, decorative with no content description.
 */
internal val smallIconContent: @Composable () -> Unit = {
    Icon(painterResource(AppIcons.small()), null, Modifier.size(16.dp))
}

/**
 * Like the small icon, but with the large asset at 24 dp.
 */
internal val largeIconContent: @Composable () -> Unit = {
    Icon(painterResource(AppIcons.large()), null, Modifier.size(24.dp))
}

/**
 * No size modifier, so the Icon's own default size applies.
 */
internal val overflowMenuIconContent: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.nav_icon_overflow_menu),
        contentDescription = null
    )
}

// Draws nothing.
internal val emptyContent: @Composable () -> Unit = {
}
