/*
 * Loads every given PrizeSound into one SoundPool during construction and plays sounds on request.
 * The sound-to-id map is filled once in init, and the pool is held in Compose state so that
 * readers of soundPool see a replacement made through setSoundPool. Each play method does nothing
 * when disabled (the flag starts true), when the sound has no id, or when the pool is null.
 */
package money.com.invoicemanager.feature.prizematcher

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import kotlin.random.Random

internal class PrizeSoundPlayer(
    private val context: Context,
    maxStreams: Int,
    private val prizeSoundList: List<PrizeSound>
) {

    /**
     * Compose state, so that swapping the pool through setSoundPool is seen by snapshot readers of
     * soundPool.
     */
    private val soundPoolState = mutableStateOf<SoundPool?>(null)
    val soundPool: SoundPool? by soundPoolState
    private val soundIds = mutableMapOf<PrizeSound, Int>()
    private var enabled = true

    init {
        val soundPool = SoundPool.Builder()
            .setMaxStreams(maxStreams)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build()
            )
            .build()
        // Each load id is stored under its sound, and the sound type's priority is passed as the
        // load priority.
        prizeSoundList.forEach { sound ->
            soundIds[sound] = soundPool.load(context, sound.raw, sound.type.priority)
        }
        setSoundPool(soundPool)
    }

    fun setSoundPool(soundPool: SoundPool?) {
        soundPoolState.value = soundPool
    }

    /**
     * The index selects from prizeSoundList, so an index outside it throws. Index 5 plays at
     * volume 1 on both channels and any other index at 0.75, with no loop and normal rate.
     */
    fun playSoundAt(index: Int) {
        if (!enabled) {
            return
        }
        soundIds[prizeSoundList[index]]?.let { soundId ->
            soundPool?.play(soundId, if (index == 5) 1f else .75f, if (index == 5) 1f else .75f, prizeSoundList[index].type.priority, 0, 1f)
        }
    }

    fun playRandomSound() {
        if (!enabled) {
            return
        }
        // Draws a number from 1 to 100 inclusive. A value inside NotWinning2's range picks that
        // sound and any other value picks NotWinning1, so the range size is NotWinning2's chance
        // out of 100.
        val random = Random.nextInt(1, 101)
        val randomSound = if (random in PrizeSound.NotWinning2.range) {
            PrizeSound.NotWinning2
        } else {
            PrizeSound.NotWinning1
        }
        soundIds[randomSound]?.let { soundId ->
            soundPool?.play(
                soundId,
                1f,
                1f,
                randomSound.type.priority,
                0,
                1f
            )
        }
    }

    fun playWinningSound() {
        if (!enabled) {
            return
        }
        soundIds[PrizeSound.Winning]?.let { soundId ->
            soundPool?.play(
                soundId,
                1f,
                1f,
                PrizeSound.Winning.type.priority,
                0,
                1f
            )
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
