/*
 * Keeps one process-wide SoundPlayer and plays short effects and looping background music through
 * it. getInstance builds the player on its first call and loads every effect twice under two keys.
 * playSound then alternates between the two copies of an effect, using one toggle flag per effect.
 * setBackgroundMusic starts or pauses the track, and musicEnabled can make it skip one pause.
 */
package com.tornenia.android.sound;

import android.content.Context;
import android.media.AudioManager;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;

/**
 * 声音管理
 */
public final class SoundManager {
    public static SoundManager instance = null;

    /**
     * Only the first call's activity builds the SoundPlayer; later calls return the existing
     * instance and ignore their argument.
     */
    public static SoundManager getInstance(BaseActivity activity) {
        if (instance == null) {
            instance = new SoundManager();
            instance.soundPlayer = new SoundPlayer(activity);

            // Each effect is loaded under a key and under that key plus 50, e.g. match as 4 and
            // 54, so playSound has two copies to alternate.
            instance.soundPlayer.loadSound(R.raw.reading_pk_match, 4);
            instance.soundPlayer.loadSound(R.raw.reading_pk_match, 54);

            instance.soundPlayer.loadSound(R.raw.reading_pk_click, 2);
            instance.soundPlayer.loadSound(R.raw.reading_pk_click, 52);

            instance.soundPlayer.loadSound(R.raw.reading_pk_error, 3);
            instance.soundPlayer.loadSound(R.raw.reading_pk_error, 53);

            instance.soundPlayer.loadSound(R.raw.reading_pk_right, 5);
            instance.soundPlayer.loadSound(R.raw.reading_pk_right, 55);

            instance.soundPlayer.loadSound(R.raw.reading_pk_time_count, 6);
            instance.soundPlayer.loadSound(R.raw.reading_pk_time_count, 56);

            instance.soundPlayer.loadSound(R.raw.reading_pk_time_out, 8);
            instance.soundPlayer.loadSound(R.raw.reading_pk_time_out, 58);

            // Background music starts out not playing until setBackgroundMusic(true).
            instance.soundPlayer.setBgPlaying(false);
        }

        return instance;
    }

    public SoundPlayer soundPlayer;
    public boolean musicEnabled = true;//为false时忽略下一次暂停背景音乐

    private boolean clickMuted = false;
    private boolean countMuted = false;
    private boolean errorMuted = false;
    private boolean matchMuted = false;
    private boolean rightMuted = false;
    private boolean timeOutMuted = false;

    public final void playSound(int soundType) {
        int tempSoundType = soundType;
        if (soundPlayer != null) {
            // 同一音效交替使用两个加载的副本
            if (2 == soundType) {
                // The first call for type 2 plays key 2 and sets the flag, and the next plays 52
                // and clears it. Types other than 2, 3, 4, 5, 6 and 8 pass through unchanged, and
                // a key that was never loaded makes get return null, so intValue throws
                // NullPointerException.
                tempSoundType = clickMuted ? 52 : 2;
                clickMuted = !clickMuted;
            } else if (6 == soundType) {
                tempSoundType = countMuted ? 56 : 6;
                countMuted = !countMuted;
            } else if (5 == soundType) {
                tempSoundType = rightMuted ? 55 : 5;
                rightMuted = !rightMuted;
            } else if (3 == soundType) {
                tempSoundType = errorMuted ? 53 : 3;
                errorMuted = !errorMuted;
            } else if (8 == soundType) {
                tempSoundType = timeOutMuted ? 58 : 8;
                timeOutMuted = !timeOutMuted;
            } else if (4 == soundType) {
                tempSoundType = matchMuted ? 54 : 4;
                matchMuted = !matchMuted;
            }
            SoundPlayer player = soundPlayer;
            int streamVolume = ((AudioManager) player.activity.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
            if (player.soundPool != null && player.soundIds != null) {
                player.soundPool.play(player.soundIds.get(tempSoundType).intValue(), streamVolume, streamVolume, 1, 0, 1.0F);
            }
        }
    }

    /**
     * 设置背景音乐
     *
     * @param playing
     */
    public final void setBackgroundMusic(boolean playing) {
        if (soundPlayer != null) {
            if (playing) {
                soundPlayer.setBgPlaying(playing);
            } else {
                // With musicEnabled false, one pause request is skipped and the flag goes back to
                // true, so the following false call pauses; true calls ignore the flag.
                if (musicEnabled)
                    soundPlayer.setBgPlaying(playing);
                else
                    musicEnabled = true;
            }
        }
    }
}
