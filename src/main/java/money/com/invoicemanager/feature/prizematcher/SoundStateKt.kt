/*
 * Builds a PrizeSoundPlayer with two streams over all PrizeSound values and remembers it with no
 * keys. Sounds therefore load once while the caller stays in composition, even if the context
 * changes.
 */
package money.com.invoicemanager.feature.prizematcher

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
internal fun rememberSoundState(context: Context = LocalContext.current): PrizeSoundPlayer {
    return remember {
        PrizeSoundPlayer(
            context = context,
            maxStreams = 2,
            prizeSoundList = PrizeSound.values().toList()
        )
    }
}
