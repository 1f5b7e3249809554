package money.com.invoicemanager.core.designsystem

import androidx.compose.runtime.Composable

/** The theme that previews draw in; IMTheme skips the Koin-provided locals in inspection mode. */
@Composable
fun PreviewTheme(previewComposable: @Composable () -> Unit) {
    IMTheme(previewComposable)
}
