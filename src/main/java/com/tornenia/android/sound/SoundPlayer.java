/*
 * Wraps a SoundPool for short effects, stored under caller-chosen int keys, and a looping
 * MediaPlayer for background music; SoundManager reads these fields directly to play effects.
 */
package com.tornenia.android.sound;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;

import java.util.HashMap;

/**
 * 声音播放器
 */
public final class SoundPlayer {
    public SoundPool soundPool;
    /**
     * Maps each caller key to the sound ID returned by SoundPool.load.
     */
    HashMap<Integer, Integer> soundIds;
    BaseActivity activity;

    public MediaPlayer bgPlayer;

    public SoundPlayer(BaseActivity activity) {
        this.activity = activity;
        soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 100);
        soundIds = new HashMap<Integer, Integer>();
        // MediaPlayer.create returns null when the resource cannot be prepared, which is why every
        // use of bgPlayer checks for null.
        bgPlayer = MediaPlayer.create(this.activity, R.raw.reading_pk_bg);
        if (bgPlayer != null)
            bgPlayer.setLooping(true);
    }

    /**
     * 卸载当前资源
     *
     * @param soundId
     */
    public final void unloadSound(int soundId) {
        if (soundPool != null)
            soundPool.unload(soundId);
    }

    public final void loadSound(int res, int resId) {
        // The key is also passed as SoundPool.load's priority argument, and loading a repeated key
        // overwrites the earlier ID in the map.
        soundIds.put(resId, soundPool.load(activity, res, resId));
    }

    /**
     * 播放背景音乐
     *
     * @param playing
     */
    public final void setBgPlaying(boolean playing) {
        // Start and pause happen only when the state would change, so repeated calls with the same
        // value do nothing.
        if (playing) {
            if (bgPlayer != null && !bgPlayer.isPlaying()) {
                bgPlayer.start();
            }
        } else {
            if (bgPlayer != null && bgPlayer.isPlaying()) {
                bgPlayer.pause();
            }
        }
    }
}
