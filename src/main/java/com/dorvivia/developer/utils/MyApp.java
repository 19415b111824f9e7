/*
 * Sets up app-wide audio as the process starts: it records itself in instance, registers
 * AppSession for activity lifecycle callbacks, builds a SoundPool for game audio and queues twelve
 * sound loads. The load listener counts completions and, at the twelfth, sets soundLoaded and
 * sends the broadcast to this package only. Screens read the sound ids held here and play them
 * through playSound with their own on/off setting.
 */
package com.dorvivia.developer.utils;

import android.app.Application;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.dorvivia.developer.AppSession;
import com.dorvivia.developer.bomb.R;

/**
 * Holds the sound pool and the id of every sound the screens play. When all sounds have loaded it
 * sets soundLoaded and broadcasts "load_finish", which hides the bomb screens' loading cover.
 */
public class MyApp extends Application {
    /**
     * Assigned in onCreate, which Android runs before any activity, so screens such as
     * Bomb1Activity can read it.
     */
    public static MyApp instance;

    public SoundPool soundPool;
    public boolean soundLoaded;
    /**
     * Ids returned by SoundPool.load, valid only for soundPool.
     */
    public int soundTick, soundBack, soundAdjust, soundStart, soundKey, explodeSound;
    public int SOUND_CLICK, SOUND_LOSE, SOUND_WIN, SOUND_SELECT, openSoundId, flagSoundId;
    /**
     * Counts every completion callback, whatever its status, so soundLoaded means all twelve loads
     * have finished.
     */
    private int loadedCount;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(AppSession.INSTANCE);
        // At most four sounds play at once; SoundPool stops a lower-priority stream to make room
        // for a fifth.
        soundPool = new SoundPool.Builder().setMaxStreams(4)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
                .build();
        // Registered before the loads start so no completion can be missed.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                // 12 must equal the number of load calls below: with 13 loads the flag and
                // broadcast would come one load early, and with 11 they would never come.
                if (++loadedCount == 12) {
                    soundLoaded = true;
                    // setPackage limits delivery to receivers in this app.
                    sendBroadcast(new Intent("load_finish").setPackage(getPackageName()));
                }
            }
        });
        soundTick = soundPool.load(this, R.raw.tick, 1);
        soundBack = soundPool.load(this, R.raw.back, 1);
        soundAdjust = soundPool.load(this, R.raw.adjust, 1);
        soundStart = soundPool.load(this, R.raw.start, 1);
        soundKey = soundPool.load(this, R.raw.key, 1);
        explodeSound = soundPool.load(this, R.raw.explode, 1);
        SOUND_CLICK = soundPool.load(this, R.raw.click, 1);
        SOUND_LOSE = soundPool.load(this, R.raw.lose, 1);
        SOUND_WIN = soundPool.load(this, R.raw.win, 1);
        SOUND_SELECT = soundPool.load(this, R.raw.select, 1);
        openSoundId = soundPool.load(this, R.raw.open, 1);
        flagSoundId = soundPool.load(this, R.raw.flag, 1);
    }

    public void playSound(int soundId, boolean enabled) {
        if (enabled) {
            // Both channels at full volume, priority 1, no loop, normal rate: the sound plays
            // once.
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }
}
