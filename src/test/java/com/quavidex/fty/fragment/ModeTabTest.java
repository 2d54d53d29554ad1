package com.quavidex.fty.fragment;

import static com.quavidex.fty.AppTestSupport.idleUntil;
import static com.quavidex.fty.fragment.LightTabTest.lampReported;
import static com.quavidex.fty.fragment.LightTabTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.quavidex.fty.AppTestSupport;
import com.quavidex.fty.R;
import com.quavidex.fty.activity.MainActivity;
import com.quavidex.fty.dialog.EditSceneDialogFragment;
import com.quavidex.fty.dialog.ScenesModeDialogFragment;
import com.quavidex.fty.standin.StandInLamp;
import com.quavidex.fty.utils.SharePreferecnceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Mode tab: presets, speed, brightness, scenes, effects and scene colours, against the stand-in lamp. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class ModeTabTest {
    /**
     * Both fields are set in modeTab; main is replaced after recreate.
     */
    private StandInLamp lamp;
    private MainActivity main;

    @After
    public void tearDown() {
        AppTestSupport.stopApp();
    }

    /** Mode tab of a lamp that shows both pages ("Light Life" lamps only get presets). */
    private ModeFragment modeTab() throws Exception {
        main = AppTestSupport.startApp("Smart Light");
        lamp = AppTestSupport.lamp;
        // The light tab has to finish its handshake before the mode tab is opened.
        idleUntil(() -> main.mCurFragment instanceof MultiColorFragment && lamp.isConnected() && lampReported());
        main.findViewById(R.id.main_tab_mode).performClick();
        idleUntil(() -> main.mCurFragment instanceof ModeFragment && main.mCurFragment.isResumed());
        return (ModeFragment) main.mCurFragment;
    }

    /** The lamp reports its state, as after a status read. */
    private void report() {
        // Sends frame code 0x10 with a leading 1, the lamp's current field values in this order
        // and a trailing 0. Fields are read at call time, so set them before calling.
        lamp.send(0x10, 1, lamp.mode, lamp.effect, lamp.brightness, lamp.speed, lamp.sensitivity, lamp.red, lamp.green,
                lamp.blue, lamp.temperature, lamp.orderR, lamp.orderG, lamp.orderB, 0);
    }

    private <T extends Fragment> T shown(Class<T> cls) throws InterruptedException {
        // A one-element array lets the lambda store its result, because captured locals must be
        // effectively final. The loop keeps the last resumed match.
        Fragment[] found = new Fragment[1];
        idleUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (cls.isInstance(f) && f.isResumed()) found[0] = f;
            return found[0] != null;
        });
        return cls.cast(found[0]);
    }

    @Test
    public void presetsSpeedAndBrightnessReachTheLamp() throws Exception {
        ModeFragment mode = modeTab();
        // Opening the preset page sends preset mode 2.
        mode.requireView().findViewById(R.id.tv_preset).performClick();
        idleUntil(() -> lamp.mode == 2);
        View page = mode.getChildFragmentManager().findFragmentByTag(ModePresetFragment.class.getName()).requireView();
        WheelView wheel = page.findViewById(R.id.picker_mode);
        // A tap 10 px above the wheel's bottom edge selects the next item, moving the lamp from
        // mode 2 to 3.
        touch(wheel, 10, wheel.getHeight() - 10, 10, wheel.getHeight() - 10);   // next mode
        idleUntil(() -> lamp.mode == 3);
        View speed = page.findViewById(R.id.seek_speed);
        // Drags from the middle to 80% of the width, 5 px below the top edge. Any lamp speed above
        // 60 passes.
        touch(speed, speed.getWidth() / 2f, 5, speed.getWidth() * 0.8f, 5);
        idleUntil(() -> lamp.speed > 60);
        View brightness = page.findViewById(R.id.seek_brightness);
        touch(brightness, brightness.getWidth() / 2f, 5, brightness.getWidth() * 0.2f, 5);
        idleUntil(() -> lamp.brightness < 40);

        lamp.mode = 7;
        lamp.brightness = 64;
        lamp.speed = 80;
        report();
        // For lamp mode 7 the wheel must show position 5, two below the mode number.
        idleUntil(() -> wheel.getCurrentPosition() == 5);
        assertEquals("64%", ((TextView) page.findViewById(R.id.tv_brightness_pos)).getText().toString());
        // the speed bar stands where the lamp's speed is, so touching it without moving sends the same speed
        assertEquals(80, ((SeekBar) speed).getProgress());
        assertEquals("80%", ((TextView) page.findViewById(R.id.tv_speed_pos)).getText().toString());
    }

    @Test
    public void scenesEffectsAndSceneColoursReachTheLamp() throws Exception {
        ModeFragment mode = modeTab();
        // The scene page sends mode 0xC0 when it opens.
        idleUntil(() -> lamp.mode == 0xC0);                      // the scene page opens on "Good night"
        View page = mode.getChildFragmentManager().findFragmentByTag(SceneFragment.class.getName()).requireView();
        page.findViewById(R.id.iv_scenes).performClick();
        ScenesModeDialogFragment picker = shown(ScenesModeDialogFragment.class);
        RecyclerView scenes = picker.getDialog().findViewById(R.id.rv_scene);
        // The holder at position 8 exists only after the dialog's list has been laid out, so the
        // test waits for it.
        idleUntil(() -> scenes.findViewHolderForAdapterPosition(8) != null);
        scenes.findViewHolderForAdapterPosition(8).itemView.performClick();   // custom scene 0xC2
        idleUntil(() -> lamp.mode == 0xC2);
        // Closes the picker before reading the scene name on the page behind it.
        picker.getDialog().findViewById(R.id.v_close).performClick();
        assertEquals("Custom", ((TextView) page.findViewById(R.id.tv_scene_name)).getText().toString());
        page.findViewById(R.id.tv_dynamic).performClick();
        // Dynamic sends effect 0xC1. The lamp then reports 0xC2, and the page must mark breathe as
        // selected.
        idleUntil(() -> lamp.effect == 0xC1);
        lamp.effect = 0xC2;
        report();
        idleUntil(() -> page.findViewById(R.id.tv_breathe).isSelected());

        // The editor shows the colours the lamp keeps for the scene; add one, make it white, confirm.
        lamp.sceneColors.put(0xC2, new byte[]{(byte) 0xFF, 0, 0, 101, 0, (byte) 0xFF, 0, 101});
        // The lamp holds two 4-byte colour entries for scene 0xC2.
        page.findViewById(R.id.iv_edit_scene).performClick();
        EditSceneDialogFragment editor = shown(EditSceneDialogFragment.class);
        RecyclerView swatches = editor.getDialog().findViewById(R.id.rv_scene_color);
        // Four items appear, with the add item at position 2 after the two colours.
        idleUntil(() -> swatches.getAdapter().getItemCount() == 4 && swatches.findViewHolderForAdapterPosition(2) != null);
        swatches.findViewHolderForAdapterPosition(2).itemView.performClick();   // add
        editor.getDialog().findViewById(R.id.tv_white).performClick();
        shadowOf(Looper.getMainLooper()).idle();                              // ButterKnife lets one click through per frame
        editor.getDialog().findViewById(R.id.tv_confirm).performClick();
        // The expected list is the two original entries followed by a third 4-byte entry made by
        // the white button.
        byte[] expected = {(byte) 0xFF, 0, 0, 101, 0, (byte) 0xFF, 0, 101, (byte) 0xFF, (byte) 0xC5, 0x46, 0};
        idleUntil(() -> Arrays.equals(expected, lamp.sceneColors.get(0xC2)) && !editor.isAdded());
        // The setting stored under the lamp's MAC must contain colorW 0.
        assertTrue(SharePreferecnceUtils.getString(AppTestSupport.LAMP_MAC).contains("\"colorW\":0"));

        // A rotation rebuilds the open editor, which keeps its scene.
        page.findViewById(R.id.iv_edit_scene).performClick();
        shown(EditSceneDialogFragment.class);
        ActivityController<?> controller = AppTestSupport.controller(main);
        controller.recreate();
        // main now points at the recreated activity, so shown() and later lookups search its
        // fragments.
        main = (MainActivity) controller.get();
        EditSceneDialogFragment restored = shown(EditSceneDialogFragment.class);
        // The lamp reconnects after recreation before the restored editor confirms.
        idleUntil(() -> lamp.isConnected() && lampReported());
        // The entry is removed, so the next wait proves that the restored editor sent the scene
        // again.
        lamp.sceneColors.remove(0xC2);
        restored.getDialog().findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> lamp.sceneColors.get(0xC2) != null);
    }
}
