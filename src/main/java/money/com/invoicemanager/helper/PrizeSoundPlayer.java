/*
 * Loads number, invoice, Chinese-number and lucky-number clips into one SoundPool on a background
 * thread, then plays them by name, by number or as fixed prize yes/no sounds. soundIds maps each
 * raw resource id to its sample id and fills while loading runs; every play method returns without
 * sound when the id is not there yet. release frees the pool and nulls the field, which the loader
 * and the play methods check before use.
 */
package money.com.invoicemanager.helper;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

import money.com.invoicemanager.R;

public class PrizeSoundPlayer {

    public SoundPool soundPool;
    public Context context;
    public HashMap<Integer, Integer> soundIds = new HashMap<>();

    public PrizeSoundPlayer(Context context, int maxSteams) {
        this.context = context;
        SoundPool.Builder builder = new SoundPool.Builder();
        // The caller chooses how many clips may sound at once.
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
                startLoadFromThread(PrizeSoundPlayer.this);
            }
        }).start();
    }

    public static void startLoadFromThread(PrizeSoundPlayer prizeSoundPlayer) {
        prizeSoundPlayer.loadSounds();
    }

    public final void loadSounds() {
        long start = System.currentTimeMillis();
        int[] primaryNumbers = InvoiceTypeHelper.primaryNumberSounds;
        for (int r : primaryNumbers) {
            // Re-reads the field on each pass so loading stops queuing clips once release has set
            // it to null.
            SoundPool pool = soundPool;
            // Primary-number clips are loaded with priority 2, all other groups with 1.
            if (pool != null)
                soundIds.put(r, pool.load(context, r, 2));
        }

        // A resource id present in several arrays is loaded again, and the later sample id
        // overwrites the earlier map entry.
        int[] allNumbers = InvoiceTypeHelper.numberSounds;
        for (int r : allNumbers) {
            SoundPool pool = soundPool;
            if (pool != null)
                soundIds.put(r, pool.load(context, r, 1));
        }

        int[] allInvoiceRawes = InvoiceTypeHelper.invoiceSounds;

        for (int r : allInvoiceRawes) {
            SoundPool pool = soundPool;
            if (pool != null)
                soundIds.put(r, pool.load(context, r, 1));
        }

        int[] allChineseNumbers = InvoiceTypeHelper.chineseNumberSounds;
        for (int r : allChineseNumbers) {
            SoundPool pool = soundPool;
            if (pool != null)
                soundIds.put(r, pool.load(context, r, 1));
        }

        int[] luckNumberSounds = InvoiceTypeHelper.luckyNumberSounds;
        for (int r : luckNumberSounds) {
            SoundPool pool = soundPool;
            if (pool != null)
                soundIds.put(r, pool.load(context, r, 1));
        }
        long end = System.currentTimeMillis();

    }

    public void playByName(String audioName) {
        // InvoiceTypeHelper.getSoundByName turns the name into a raw resource id; an id that was
        // not loaded has no map entry, so nothing plays.
        int audioSourceId = InvoiceTypeHelper.getSoundByName(audioName);
        Integer soundId = soundIds.get(audioSourceId);
        if (soundId == null)
            return;

        // Priority 2 lets these clips win over the priority-1 sounds when all streams are busy.
        if (soundPool != null)
            soundPool.play(soundId, 0.65f, 0.65f, 2, 0, 1.0f);

    }

    public void playPrizeNo() {
        Integer soundId = soundIds.get(R.raw.prize_no1);
        if (soundId == null)
            return;

        if (soundPool != null)
            soundPool.play(soundId, 0.75f, 0.75f, 1, 0, 1.0f);
    }

    public void playByNumber(String audioNumber) {
        // Integer.parseInt throws NumberFormatException for non-numeric text, which is not caught
        // here.
        int audioSourceId = InvoiceTypeHelper.getSoundByNumber(Integer.parseInt(audioNumber));
        Integer soundId = soundIds.get(audioSourceId);
        if (soundId == null)
            return;
        if (soundPool == null)
            return;
        // The check is on the text, not the parsed value: "4" plays at full volume, while "04"
        // parses to 4 but fails equals and plays at 0.6.
        if (audioNumber.equals("4") || audioNumber.equals("5")) {
            soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
        } else {
            soundPool.play(soundId, 0.6f, 0.6f, 1, 0, 1.0f);
        }
    }

    public void playPrizeYes() {
        Integer soundId = soundIds.get(R.raw.prize_yes1);
        if (soundId == null)
            return;

        if (soundPool != null)
            soundPool.play(soundId, 0.75f, 0.75f, 1, 0, 1.0f);
    }

    public void release() {
        // Call at most once, because a second call finds soundPool null and throws
        // NullPointerException.
        soundPool.release();
        soundPool = null;
    }

}
