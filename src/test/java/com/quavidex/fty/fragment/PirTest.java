package com.quavidex.fty.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.fty.AppTestSupport;
import com.quavidex.fty.R;
import com.quavidex.fty.activity.MainActivity;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.dialog.RemoteChangeModeTipsDialog;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.standin.StandInLamp;
import com.quavidex.fty.weidge.RangeSeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** PIR and Cabinet lamps get their own screens, driven against the stand-in lamp. */
@RunWith(RobolectricTestRunner.class)
public class PirTest {
    private MainActivity main;
    private StandInLamp lamp;

    @After
    public void tearDown() {
        AppTestSupport.stopApp();
    }

    private void start(String name, Class<? extends Fragment> screen) throws Exception {
        main = AppTestSupport.startApp(name);
        lamp = AppTestSupport.lamp;
        // A 0x62 frame shows the app has already talked to the lamp's PIR settings.
        AppTestSupport.idleUntil(() -> screen.isInstance(main.mCurFragment) && main.mCurFragment.isVisible()
                && !lamp.frames(0x62).isEmpty());
    }

    private View view(int id) {
        return main.mCurFragment.requireView().findViewById(id);
    }

    private void click(int id, Class<? extends Fragment> next) throws Exception {
        view(id).performClick();
        AppTestSupport.idleUntil(() -> next.isInstance(main.mCurFragment) && main.mCurFragment.isVisible());
    }

    @Test
    public void pirLampShowsPirScreen() throws Exception {
        start("PIR Light", PirMainFragment.class);
        assertTrue(view(R.id.mode_manual).isShown());
    }

    @Test
    public void eachModeIsChosenAndItsSettingsSentAndReadBack() throws Exception {
        start("PIR Light", PirMainFragment.class);
        int[] modes = {R.id.mode_pir, R.id.mode_photodiode, R.id.mode_combined};
        Class<?>[] pages = {PirPIRFragment.class, PirPhotodiodeFragment.class, PirCombinedFragment.class};
        // i runs 1 to 3 for the PIR, photodiode and combined modes; mode copies it so the lambdas
        // can capture it.
        for (int i = 1; i <= 3; i++) {
            int mode = i;
            view(modes[i - 1]).findViewById(R.id.mode_layout).performClick();
            // Both the lamp and the app's Light must agree on the chosen mode.
            AppTestSupport.idleUntil(() -> lamp.pirMode == mode && BleManager.getInstance().getLight().pirCurrentMode == mode);
            view(modes[i - 1]).findViewById(R.id.mode_edit).performClick();
            AppTestSupport.idleUntil(() -> pages[mode - 1].isInstance(main.mCurFragment));
            RangeSeekBar seek = (RangeSeekBar) view(R.id.seek_brightness);
            assertTrue(seek.getHeight() > 0 && seek.getThumb() != null);   // a bar the user sees and can move
            // Brightness 30 + i gives 31, 32 and 33, which the read-back checks below.
            seek.setProgress(30 + i);
            // The photodiode page (i == 2) has no sensitivity or enable settings.
            if (i != 2) {
                view(R.id.sensitivity_layout).performClick();
                Dialog dialog = ShadowDialog.getLatestDialog();
                dialog.findViewById(R.id.sensitivity_high).performClick();
                dialog.findViewById(R.id.tvSure).performClick();
                view(R.id.enable_layout).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
            }
            if (i >= 2) { // take the light level the lamp senses now as the turn-on level
                (i == 2 ? view(R.id.sv_open) : view(R.id.sv_open).findViewById(R.id.iv_right)).performClick();
                AppTestSupport.idleUntil(() -> "40%".equals(((TextView) view(R.id.refresh_open).findViewById(R.id.tv_progress)).getText().toString()));
            }
            view(R.id.save).performClick();
            // Byte 0 of the mode's pirInfo row holds the saved brightness.
            AppTestSupport.idleUntil(() -> lamp.pirInfo[mode][0] == 30 + mode);
            click(R.id.back, PirMainFragment.class);
        }
        // The sensed level 40 lands in byte 2 for photodiode and byte 6 for combined; byte 5 of
        // combined is 1.
        assertEquals(40, lamp.pirInfo[2][2]);
        assertEquals(1, lamp.pirInfo[3][5]);
        assertEquals(40, lamp.pirInfo[3][6]);
        lamp.pirMode = 2;
        // Reads the whole PIR state back from the lamp into the app's Light.
        BleManager.getInstance().readPirWorkMode();
        Light light = BleManager.getInstance().getLight();
        AppTestSupport.idleUntil(() -> light.pirCurrentMode == 2);
        assertEquals(32, light.getPhotodiodeMode().bright);
        assertEquals(40, light.getPhotodiodeMode().openValue);
        assertEquals(31, light.getPIRMode().bright);
        assertEquals(33, light.getCombinedMode().bright);
        // High sensitivity reads back as 101 for PIR and combined.
        assertEquals(101, light.getPIRMode().pirSensitivity);
        assertEquals(101, light.getCombinedMode().pirSensitivity);
    }

    @Test
    public void remoteChangeSwitchesThePage() throws Exception {
        start("PIR Light", PirMainFragment.class);
        view(R.id.mode_manual).findViewById(R.id.mode_layout).performClick();
        AppTestSupport.idleUntil(() -> main.mCurFragment instanceof PirManualFragment && lamp.pirMode == 0);
        // The lamp's own remote puts it in combined mode with high sensitivity; the lamp reports it.
        lamp.pirMode = 3;
        lamp.pirInfo[3] = new byte[]{50, 0, 101, 30, 0, 0, 0, 0, 0, 0, 0, 0};
        // The frame carries mode 3 and the same 12 bytes placed in pirInfo[3].
        lamp.send(0x60, 3, 50, 0, 101, 30, 0, 0, 0, 0, 0, 0, 0, 0);
        AppTestSupport.idleUntil(() -> main.mCurFragment instanceof PirCombinedFragment && main.mCurFragment.isVisible());
        assertEquals("High", ((TextView) view(R.id.tv_sensitivity)).getText().toString());
        assertEquals("30s", ((TextView) view(R.id.tv_delay_time)).getText().toString());
        // The page switch must come with a RemoteChangeModeTipsDialog.
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RemoteChangeModeTipsDialog));
    }

    @Test
    public void cabinetLampShowsCabinetScreenAndItsControlsReachIt() throws Exception {
        start("Cabinet Light", CabinetFragment.class);
        RecyclerView presets = (RecyclerView) view(R.id.rv_classic);
        // Manual measure and layout at 1080 by 400 make the holder at position 6 exist.
        presets.measure(0, 0);
        presets.layout(0, 0, 1080, 400);
        presets.findViewHolderForAdapterPosition(6).itemView.performClick();
        // Position 6 writes 7 into byte 3, one above the position, and sets byte 0 to 1.
        AppTestSupport.idleUntil(() -> lamp.pirInfo[0][0] == 1 && lamp.pirInfo[0][3] == 7);
        view(R.id.iv_switch).performClick();
        // The switch clears byte 0 while the lamp's pirMode stays 0.
        AppTestSupport.idleUntil(() -> lamp.pirInfo[0][0] == 0);
        assertEquals(0, lamp.pirMode);
    }
}
