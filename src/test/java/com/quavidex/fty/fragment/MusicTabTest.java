package com.quavidex.fty.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.quavidex.fty.AppTestSupport;
import com.quavidex.fty.R;
import com.quavidex.fty.activity.MainActivity;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.musiccontrol.MusicPlatformDelegate;
import com.quavidex.fty.standin.StandInLamp;
import com.quavidex.fty.standin.StandInMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Music tab from the start: local songs to the lamp's rhythm, the phone's microphone, the lamp's own one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInMedia.Effect.class)
public class MusicTabTest {
    private MainActivity main;
    private StandInLamp lamp;

    @Before
    public void setUp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Granted before start, so no permission prompt blocks the pages.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        StandInMedia.install();
        // Each song has an id, title, artist and a duration in milliseconds: 180 s and 200 s.
        StandInMedia.addSong(1, "Autumn", "Ann", 180_000);
        StandInMedia.addSong(2, "Breeze", "Bob", 200_000);
        main = AppTestSupport.startApp();
        lamp = AppTestSupport.lamp;
        // the lamp's status is in (it replaces initLight's sensitivity 100), so no later status switches tabs
        AppTestSupport.idleUntil(() -> BleManager.getInstance().getLight() != null
                && BleManager.getInstance().getLight().getSensitivity() == lamp.sensitivity);
        // The tab is opened only after the status wait, so a later status cannot move the app to
        // another tab.
        main.findViewById(R.id.main_tab_music).performClick();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopApp();
    }

    private View page(Class<? extends Fragment> page) {
        // Returns null if VoiceFragment, its child page or the page's visibility is missing, which
        // lets callers poll until the page is shown.
        Fragment voice = main.getSupportFragmentManager().findFragmentByTag(VoiceFragment.class.getName());
        Fragment fragment = voice == null ? null : voice.getChildFragmentManager().findFragmentByTag(page.getName());
        return fragment == null || !fragment.isVisible() ? null : fragment.getView();
    }

    private String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void musicPageListsPlaysSkipsAndSendsRhythm() throws Exception {
        AppTestSupport.idleUntil(() -> page(MusicFragment.class) != null
                && ((RecyclerView) page(MusicFragment.class).findViewById(R.id.rv_music)).getAdapter().getItemCount() == 2);
        View music = page(MusicFragment.class);
        assertEquals("2 songs", text(music, R.id.tv_music_count));

        music.findViewById(R.id.iv_play).performClick();
        // Waits for both the player's play state and the lamp's rhythm flag.
        AppTestSupport.idleUntil(() -> MusicPlatformDelegate.getInstance().isMusicPlayingCommand() && lamp.rhythm);
        assertEquals("Autumn", text(music, R.id.tv_music_name));
        // Local playback puts the lamp in mode 0xB0.
        assertEquals(0xB0, lamp.mode);

        AppTestSupport.idleUntil(() -> {
            // play(30) is called on every poll until the first 0x51 frame reaches the lamp.
            StandInMedia.play(30);
            return !lamp.frames(0x51).isEmpty();
        });

        music.findViewById(R.id.img_next).performClick();
        AppTestSupport.idleUntil(() -> "Breeze".equals(text(music, R.id.tv_music_name)));

        // The same button toggles playback off, which must clear the lamp's rhythm flag.
        music.findViewById(R.id.iv_play).performClick();
        AppTestSupport.idleUntil(() -> !lamp.rhythm);
        assertFalse(MusicPlatformDelegate.getInstance().isMusicPlayingCommand());
    }

    @Test
    public void phoneMicrophoneSendsLevels() throws Exception {
        // Microphone input is set up before the page opens.
        StandInMedia.hear(8000);
        AppTestSupport.idleUntil(() -> page(MusicFragment.class) != null);
        main.findViewById(R.id.tv_phone).performClick();
        AppTestSupport.idleUntil(() -> page(PhoneMicrophoneFragment.class) != null);
        // slState toggles listening; the first click starts it and needs at least one 0x51 frame.
        page(PhoneMicrophoneFragment.class).findViewById(R.id.slState).performClick();
        AppTestSupport.idleUntil(() -> lamp.rhythm && !lamp.frames(0x51).isEmpty());
        // Phone microphone mode is 0xA1.
        assertEquals(0xA1, lamp.mode);

        page(PhoneMicrophoneFragment.class).findViewById(R.id.slState).performClick();
        AppTestSupport.idleUntil(() -> !lamp.rhythm);
    }

    @Test
    public void deviceMicrophoneSwitchesLampRhythm() throws Exception {
        // the lamp's own microphone tab shows once its status says it has one
        AppTestSupport.idleUntil(() -> page(MusicFragment.class) != null && main.findViewById(R.id.tv_device).isShown());
        main.findViewById(R.id.tv_device).performClick();
        // Opening the lamp microphone page sends mode 0xA0.
        AppTestSupport.idleUntil(() -> page(ExternalMicrophoneFragment.class) != null && lamp.mode == 0xA0);
        View device = page(ExternalMicrophoneFragment.class);
        device.findViewById(R.id.slState).performClick();
        AppTestSupport.idleUntil(() -> lamp.rhythm);
        assertEquals("Stop", text(device, R.id.tvStartStop));

        device.findViewById(R.id.slState).performClick();
        AppTestSupport.idleUntil(() -> !lamp.rhythm);
        // In lamp microphone mode the app must send no 0x51 frames.
        assertTrue(lamp.frames(0x51).isEmpty());
    }
}
