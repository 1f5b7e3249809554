/*
 * Holds one shared composable lambda that draws IconRes.icon as a material Icon with no content
 * description.
 */
package money.com.invoicemanager.feature.membercard

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import iconset.IconRes
import iconvectors.icon

object ComposableSingletons {
    val iconContent: @Composable () -> Unit = {
        Icon(
            imageVector = IconRes.icon,
            contentDescription = null
        )
    }
}
