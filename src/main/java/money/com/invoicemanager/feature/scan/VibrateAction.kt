/*
 * Click handler that calls vibrate with the stored context and a 200 millisecond duration.
 */
package money.com.invoicemanager.feature.scan

import android.content.Context

internal class VibrateAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        vibrate(context = context, milliseconds = 200)
    }
}
