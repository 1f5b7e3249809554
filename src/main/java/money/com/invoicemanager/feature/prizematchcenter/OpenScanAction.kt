/*
 * Wraps a 200 millisecond vibration on the held context as an action that takes no arguments.
 */
package money.com.invoicemanager.feature.prizematchcenter

import android.content.Context
import money.com.invoicemanager.feature.scan.vibrate

internal class OpenScanAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        vibrate(context, 200L)
    }
}
