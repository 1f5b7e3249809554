/*
 * Plays the auto-check sounds: short result clips through a SoundPool and a longer checking clip
 * through a MediaPlayer. The constructor builds both players and hands resource loading to a
 * background thread, so soundIds and mediaPlayer fill in after construction returns. Until then,
 * the play methods either return silently because no map entry exists yet or act on the unprepared
 * player, and startPlayback catches and logs the errors that player raises.
 */
package money.com.invoicemanager.helper;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;

import java.util.HashMap;

import reporting.ErrorReporter;

import money.com.invoicemanager.R;

public class AutoCheckSoundPlayer {

    public SoundPool soundPool;
    public Context context;
    /**
     * Maps raw resource ids from InvoiceTypeHelper.autoCheckSounds to the sample ids
     * SoundPool.load returns; a missing key means that clip has not been queued yet.
     */
    public HashMap<Integer, Integer> soundIds = new HashMap<>();
    public MediaPlayer mediaPlayer;

    public AutoCheckSoundPlayer(Context context) {
        this.context = context;
        SoundPool.Builder builder = new SoundPool.Builder();
        // One stream, so only one pooled clip sounds at a time.
        builder.setMaxStreams(1);
        AudioAttributes.Builder audioAttributesBuilder = new AudioAttributes.Builder();
        audioAttributesBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        audioAttributesBuilder.setUsage(AudioAttributes.USAGE_MEDIA);
        builder.setAudioAttributes(audioAttributesBuilder.build());
        soundPool = builder.build();

        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            }
        });


        // This player has no data source, so startPlayback before loading finishes throws
        // IllegalStateException, which is caught there; loadSounds later swaps in a player created
        // from the checking clip.
        mediaPlayer = new MediaPlayer();

        new Thread(new Runnable() {
            @Override
            public void run() {
                startLoadFromThread(AutoCheckSoundPlayer.this);
            }
        }).start();
    }

    public static void startLoadFromThread(AutoCheckSoundPlayer autoCheckSoundPlayer) {
        autoCheckSoundPlayer.loadSounds();
    }

    public final void loadSounds() {
        // Keeps the constructor's player so it can be released once the field refers to a new one.
        MediaPlayer placeholder = mediaPlayer;
        int[] autocheckRawes = InvoiceTypeHelper.autoCheckSounds;
        for (int ac : autocheckRawes) {
            soundIds.put(ac, soundPool.load(context, ac, 2));
        }

        try {
            // MediaPlayer.create returns null when it cannot prepare the clip; setVolume then
            // throws NullPointerException, the generic catch logs the device brand, manufacturer
            // and model, and mediaPlayer stays null.
            mediaPlayer = MediaPlayer.create(context, R.raw.autocheck_checking);
            mediaPlayer.setVolume(1.0f, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(e.toString());
            AnalyticsHelper.logEvent(context, "MediaPlayer.create 回傳 NULL: " + Build.BRAND
                    + ", " + Build.MANUFACTURER + ", " + Build.MODEL);
        }
        // Releases the old player whenever the field now refers to a different object, including
        // when create returned null.
        if (placeholder != null && placeholder != mediaPlayer) {
            placeholder.release();
        }

    }

    /**
     * Stops the checking clip and rewinds it so the next startPlayback begins from the start; a
     * null player is logged rather than thrown.
     */
    public void pauseAndRewind() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            }

        } catch (NullPointerException npe) {
            npe.printStackTrace();
            ErrorReporter.getInstance().log(npe.toString());
        }
    }

    public void startPlayback() {
        try {
            mediaPlayer.start();
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
            ErrorReporter.getInstance().log(ise.toString());
        } catch (NullPointerException npe) {
            npe.printStackTrace();
            ErrorReporter.getInstance().log(npe.toString());
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(e.toString());
        }
    }

    public void playAutoCheckNo() {
        Integer soundId = soundIds.get(R.raw.autocheck_no);
        if (soundId == null)
            return;
        // Left and right volume 0.6, priority 1, no loop, normal rate.
        soundPool.play(soundId, 0.6f, 0.6f, 1, 0, 1.0f);
    }

    public void playAutoCheckYes() {
        Integer soundId = soundIds.get(R.raw.autocheck_yes);
        if (soundId == null)
            return;
        soundPool.play(soundId, 0.6f, 0.6f, 1, 0, 1.0f);
    }


}
