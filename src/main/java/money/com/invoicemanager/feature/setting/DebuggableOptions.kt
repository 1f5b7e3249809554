/*
 * Composable that takes a content color as a Long; its body is empty, so it emits no UI.
 */
package money.com.invoicemanager.feature.setting

import androidx.compose.runtime.Composable

@Composable
fun DebuggableOptions(contentColor: Long) {


}
