package com.tornenia.android.sound;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import com.tornenia.android.R;
import com.tornenia.android.TestUtil;
import com.tornenia.android.readingtest.CommonFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {

    @Before
    public void setUp() throws Exception {
        TestUtil.start();
        ShadowChoreographer.setPaused(true);
        // the singleton keeps the first activity; each test starts as the app does, without one
        SoundManager.instance = null;
        // the host decodes no audio: every source is a one-second clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        // runs what the clicks posted, so ButterKnife's debounce is on again for the next test
        TestUtil.waitFor(() -> true);
        ShadowChoreographer.setPaused(false);
        SoundManager.instance = null;
    }

    /** The PK hall loads the effects from res/raw, plays the looping music while shown and the click on back. */
    @Test
    public void pkHallPlaysMusicWhileShownAndTheClickOnBack() {
        ActivityController<CommonFragmentActivity> hall = Robolectric.buildActivity(CommonFragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class).putExtra("CommonFragmentType", 6)).setup();
        assertTrue(TestUtil.waitFor(() -> SoundManager.instance != null));
        SoundPlayer player = SoundManager.instance.soundPlayer;
        MediaPlayer music = player.bgPlayer;
        assertTrue(music.isLooping());
        assertTrue(music.isPlaying());

        ShadowSoundPool pool = shadowOf(player.soundPool);
        assertFalse(pool.wasResourcePlayed(R.raw.reading_pk_click));
        hall.get().findViewById(R.id.iBtnBack).performClick();
        assertTrue(pool.wasResourcePlayed(R.raw.reading_pk_click));
        hall.pause();
        assertFalse(music.isPlaying());
    }
}
