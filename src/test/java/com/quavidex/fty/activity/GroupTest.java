/*
 * Exercises lamp groups with two connected lamps: the default lamp and a second StandInLamp
 * installed per test. Groups are created through the edit screen or written straight into
 * GreenDaoManager. Assertions cover the drawer list, BleManager's command devices, the lamps' on
 * state and the stored rows. The row helpers find list entries by the text LampTest.text gathers
 * from them. openEdit enters the edit screen from a drawer row, and restart stops and restarts the
 * app so stored groups must be reread.
 */
package com.quavidex.fty.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.quavidex.fty.AppTestSupport;
import com.quavidex.fty.R;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.GroupBean;
import com.quavidex.fty.bean.GroupDeviceBean;
import com.quavidex.fty.dialog.DeleteGroupFragment;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.manager.GreenDaoManager;
import com.quavidex.fty.standin.StandInLamp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Groups of two stand-in lamps: created, selected and switched, renamed, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {
    /**
     * Both lamps are set in startWithTwoLamps, so addGroup and restart need it to have run first.
     */
    private StandInLamp lamp1, lamp2;

    @After
    public void tearDown() {
        AppTestSupport.stopApp();
    }

    private MainActivity startWithTwoLamps() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        lamp1 = AppTestSupport.lamp;
        lamp2 = new StandInLamp("11:22:33:44:55:77", "Light Life").install();
        // Waits until each lamp has logged at least one 0x10 frame, so both links are up before
        // any group is touched.
        AppTestSupport.idleUntil(() -> !lamp1.frames(0x10).isEmpty() && !lamp2.frames(0x10).isEmpty());
        return main;
    }

    /** Closes the app and starts it again, both lamps connected again. */
    private MainActivity restart() throws Exception {
        AppTestSupport.stopApp();
        // lamp2 keeps its frames from before the stop, so only a count above this one shows that
        // it was reached again after the new start.
        int reads = lamp2.frames(0x10).size();
        MainActivity main = AppTestSupport.startApp();
        AppTestSupport.idleUntil(() -> !AppTestSupport.lamp.frames(0x10).isEmpty() && lamp2.frames(0x10).size() > reads);
        return main;
    }

    /** Stores a group of both lamps as the app does and tells the screens. */
    private long addGroup(String name) {
        // The group row is inserted first to get its id, and both lamps are then linked by MAC
        // under that id. The event_update_group message makes the screens reload, which callers
        // wait for by polling for the row.
        long id = GreenDaoManager.getInstance().insertGroup(new GroupBean(name));
        GreenDaoManager.getInstance().insertGroupDevice(id, new GroupDeviceBean(lamp1.mac, id));
        GreenDaoManager.getInstance().insertGroupDevice(id, new GroupDeviceBean(lamp2.mac, id));
        EventBus.getDefault().post(new EventBusMessage("event_update_group"));
        return id;
    }

    /** The row of a list showing this text, or null. */
    private static View row(MainActivity activity, int list, String text) {
        // A null activity or a missing list gives null rather than an exception, so this helper
        // can be polled inside idleUntil while the screen is still coming up.
        ViewGroup rows = activity == null ? null : activity.findViewById(list);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            if (LampTest.text(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        return null;
    }

    private static View row(GroupEditActivity activity, String text) {
        ViewGroup rows = activity.findViewById(R.id.rv_group_devices);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (LampTest.text(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        return null;
    }

    private static GroupEditActivity openEdit(MainActivity main, String group) throws Exception {
        // The info icon starts GroupEditActivity, and AppTestSupport.start replays that intent.
        // Waiting for the "(66)" row makes sure the device list is filled before callers click
        // rows.
        row(main, R.id.drawer_groups, group).findViewById(R.id.iv_group_info).performClick();
        GroupEditActivity edit = AppTestSupport.start(GroupEditActivity.class, shadowOf(main).getNextStartedActivity()).get();
        AppTestSupport.idleUntil(() -> row(edit, "(66)") != null);
        return edit;
    }

    @Test
    public void newGroupWithTwoLampsIsSavedAndListed() throws Exception {
        MainActivity main = startWithTwoLamps();
        main.findViewById(R.id.drawer_add_group).performClick();
        GroupEditActivity edit = AppTestSupport.start(GroupEditActivity.class, shadowOf(main).getNextStartedActivity()).get();
        // The two lamps' rows are told apart by the "(66)" and "(77)" suffixes; lamp2's MAC ends
        // in 77.
        AppTestSupport.idleUntil(() -> row(edit, "(66)") != null && row(edit, "(77)") != null);
        row(edit, "(66)").performClick();
        // Idling between the two clicks lets the first selection settle before the second row is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        row(edit, "(77)").performClick();
        edit.findViewById(R.id.tv_group_save).performClick();

        assertTrue(edit.isFinishing());
        List<GroupBean> groups = GreenDaoManager.getInstance().queryGroups();
        assertEquals(1, groups.size());
        assertEquals(2, GreenDaoManager.getInstance().queryGroupDevices(groups.get(0).getId()).size());
        // No name was typed, so the drawer is expected to list the group as "My group".
        AppTestSupport.idleUntil(() -> row(main, R.id.drawer_groups, "My group") != null);
    }

    @Test
    public void selectedGroupSwitchesBothLampsOff() throws Exception {
        MainActivity main = startWithTwoLamps();
        addGroup("Desk");
        AppTestSupport.idleUntil(() -> row(main, R.id.drawer_groups, "Desk") != null);
        row(main, R.id.drawer_groups, "Desk").performClick();
        // Selecting the group must put both members into BleManager's command devices, so that one
        // click on the switch reaches both lamps.
        AppTestSupport.idleUntil(() -> BleManager.getInstance().getCmdDevices().size() == 2);
        main.findViewById(R.id.iv_light_switch).performClick();
        AppTestSupport.idleUntil(() -> !lamp1.on && !lamp2.on);
    }

    @Test
    public void renameEditDeleteSurviveRestart() throws Exception {
        MainActivity main = startWithTwoLamps();
        long id = addGroup("Desk");
        AppTestSupport.idleUntil(() -> row(main, R.id.drawer_groups, "Desk") != null);
        row(main, R.id.drawer_groups, "Desk").findViewById(R.id.ivGroupEdit).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etRename)).setText("Shelf");
        rename.findViewById(R.id.tvSure).performClick();
        AppTestSupport.idleUntil(() -> row(main, R.id.drawer_groups, "Shelf") != null);

        GroupEditActivity edit = openEdit(main, "Shelf");
        // Clicking the "(77)" row in an existing group removes lamp2, which the count of one
        // device after restart confirms.
        row(edit, "(77)").performClick();
        edit.findViewById(R.id.tv_group_save).performClick();
        MainActivity restarted = restart();
        AppTestSupport.idleUntil(() -> row(restarted, R.id.drawer_groups, "Shelf") != null);
        assertEquals(1, GreenDaoManager.getInstance().queryGroupDevices(id).size());

        GroupEditActivity edit2 = openEdit(restarted, "Shelf");
        edit2.findViewById(R.id.lay_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The delete confirmation is the DeleteGroupFragment among the attached fragments, and
        // tv_done confirms it.
        for (Fragment f : edit2.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeleteGroupFragment) f.requireView().findViewById(R.id.tv_done).performClick();
        }
        assertTrue(GreenDaoManager.getInstance().queryGroups().isEmpty());
        MainActivity again = restart();
        // After a second restart the drawer must no longer show the group, so the deletion is
        // checked on screen as well as in the database.
        assertFalse(LampTest.text(again.findViewById(R.id.drawer_groups)).contains("Shelf"));
    }
}
