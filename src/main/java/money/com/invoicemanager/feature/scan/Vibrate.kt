package money.com.invoicemanager.feature.scan

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.content.getSystemService

/**
 * One vibration of the given length, at the device's default strength.
 */
internal fun vibrate(context: Context, milliseconds: Long) {
    context.getSystemService<Vibrator>()
        ?.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
}
