/*
 * Loads the lucky-number clips into a SoundPool on a background thread and plays one chosen at
 * random. soundIds maps each raw resource id to its sample id; a clip drawn before its load has
 * been queued is skipped silently, so early calls may play nothing.
 */
package money.com.invoicemanager.helper;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Random;

public class RandomSoundPlayer {

    public SoundPool soundPool;
    public Context context;
    public HashMap<Integer, Integer> soundIds = new HashMap<>();

    public RandomSoundPlayer(Context context, int maxSteams) {
        this.context = context;
        SoundPool.Builder builder = new SoundPool.Builder();
        builder.setMaxStreams(maxSteams);
        AudioAttributes.Builder audioAttributesBuilder = new AudioAttributes.Builder();
        audioAttributesBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        builder.setAudioAttributes(audioAttributesBuilder.build());
        soundPool = builder.build();
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

            }
        });

        new Thread(new Runnable() {
            @Override
            public void run() {
                startLoadFromThread(RandomSoundPlayer.this);
            }
        }).start();
    }

    public static void startLoadFromThread(RandomSoundPlayer randomSoundPlayer) {
        randomSoundPlayer.loadSounds();
    }

    public final void loadSounds() {
        long start = System.currentTimeMillis();

        int[] luckNumberSounds = InvoiceTypeHelper.luckyNumberSounds;
        for (int r : luckNumberSounds) {
            // The pool is only null if assigned from outside, since this class never clears it.
            if (soundPool != null)
                soundIds.put(r, soundPool.load(context, r, 1));
        }
        long end = System.currentTimeMillis();

    }

    public void playRandom() {
        // Uniform index over luckyNumberSounds, e.g. a length of 8 gives 0 to 7; an empty array
        // makes nextInt throw IllegalArgumentException.
        int randomIndex = new Random().nextInt(InvoiceTypeHelper.luckyNumberSounds.length);
        int audioSourceId = InvoiceTypeHelper.luckyNumberSounds[randomIndex];
        Integer soundId = soundIds.get(audioSourceId);
        if (soundId == null)
            return;

        // Full volume on both channels, priority 1, no loop, normal rate.
        soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);

    }

}
