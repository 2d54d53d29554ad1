/*
 * Lets the user create a new device group or edit an existing one. The boolean extra
 * "intent_group_add" chooses the mode, and edit mode also reads the group from the parcelable
 * extra "intent_group_detail". onCreate fills the devices list in initData and then hands that
 * same list to GroupDeviceAdapter in initUI. saveGroup reads the adapter's selection map, joins
 * the chosen MACs, and checks the name and the selection. It then writes the group and its member
 * rows through GreenDaoManager, posts "event_update_group" on EventBus and finishes. The title-bar
 * delete button removes the group after a dialog confirms it, and first moves BleManager to
 * another command device when the deleted group is the one it holds.
 */
package com.quavidex.fty.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.fty.R;
import com.quavidex.fty.adapter.GroupDeviceAdapter;
import com.quavidex.fty.bean.DeviceBean;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.GroupBean;
import com.quavidex.fty.bean.GroupDeviceBean;
import com.quavidex.fty.dialog.CancelGroupEditFragment;
import com.quavidex.fty.dialog.DeleteGroupFragment;
import com.quavidex.fty.dialog.ToastDialogFragment;
import com.quavidex.fty.dialog.ToastNoDoneDialogFragment;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.manager.DeviceControl;
import com.quavidex.fty.manager.GreenDaoManager;
import com.quavidex.fty.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建组 编辑组
 */

public class GroupEditActivity extends BaseActivity {


    @BindView(R.id.lay_root)
    FrameLayout layRoot;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_save)
    TextView tvGroupSave;
    @BindView(R.id.rv_group_devices)
    RecyclerView rvGroupDevices;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Created in initUI; saveGroup reads its selection map through getHmDevices() to decide which
     * devices join the group.
     */
    private GroupDeviceAdapter mGroupDeviceAdapter;
    /**
     * True for a new group; set once in onCreate and used to choose each branch below.
     */
    private boolean addGroup;
    /**
     * Set only when addGroup is false, so it stays null in add mode; the code reads it in
     * edit-mode branches and when the delete dialog is opened.
     */
    private GroupBean group;
    /**
     * Filled by initData before initUI passes it to the adapter; saveGroup iterates this same list
     * to write member rows, so a selected MAC that is not in it is never stored.
     */
    private ArrayList<DeviceBean> devices = new ArrayList<>();
    private boolean isDelete = false;
    private HashMap<String, ArrayList<DeviceBean>> groupList = new HashMap<>();

    /**
     * Returns true when BleManager holds no group; otherwise returns the negation of
     * checkGroupOnline(), so it returns false while the group is online.
     */
    @Override
    public boolean finishByDisconnect() {
        if (BleManager.getInstance().getGroup() != null) {
            return !BleManager.getInstance().checkGroupOnline();
        }
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_group_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle(layRoot, false);
        // A missing extra defaults to false, which means edit mode, and that mode then needs
        // "intent_group_detail".
        addGroup = getIntent().getBooleanExtra("intent_group_add", false);
        if (!addGroup) {
            group = getIntent().getParcelableExtra("intent_group_detail");
            isDelete = true;
        }
        // initData must run first, because initUI passes the devices list to the adapter and reads
        // group for the name and id.
        initData();
        initUI();
    }

    private void initUI() {
        //title 动态修改
        tvTitle.setText(addGroup ? R.string.add_group : R.string.group_setting_info);
        //修改组名 右侧图标动态修改
        ivRight.setImageResource(R.mipmap.del);
        // Only edit mode shows the delete icon; INVISIBLE keeps the icon's space in the title bar.
        ivRight.setVisibility(addGroup ? View.INVISIBLE : View.VISIBLE);
        //设置组名 修改的组名为设置的保存名
        tvGroupName.setText(addGroup ? getString(R.string.group_defult_name) : group.getGroupName());

        //添加设备
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mGroupDeviceAdapter = new GroupDeviceAdapter(this);
        rvGroupDevices.setLayoutManager(layoutManager);
        rvGroupDevices.setHasFixedSize(true);
        rvGroupDevices.setNestedScrollingEnabled(false);
        rvGroupDevices.setAdapter(mGroupDeviceAdapter);
        if (addGroup) {
            // Add mode has no stored group, so it passes -2 where edit mode passes the group's id.
            mGroupDeviceAdapter.setDevices(devices, -2);
        } else {
            mGroupDeviceAdapter.setDevices(devices, group.getId().intValue());
        }
        // The adapter calls this with a device bean, which is ignored; the callback only shows the
        // add_device_max tip in a ToastNoDoneDialogFragment.
        mGroupDeviceAdapter.setListener(bean -> {
            ToastNoDoneDialogFragment toastNoDoneDialogFragment = new ToastNoDoneDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("intent_toast_tip", mContext.getString(R.string.add_device_max));
            toastNoDoneDialogFragment.setArguments(bundle);
            toastNoDoneDialogFragment.show(getSupportFragmentManager(), "");
        });

    }

    private void initData() {
        if (addGroup) {
            // Add mode offers only the connected devices, all unselected to start with.
            ArrayList<DeviceBean> connectedDevices = BleManager.getInstance().getConnectedDevices();
            for (DeviceBean bean : connectedDevices) {
                // Skips devices whose type from DeviceControl is "PIR" or "CABINET"; deviceType is
                // called twice for each device, once for each check.
                if (!TextUtils.equals(DeviceControl.getInstance().deviceType(bean.getDeviceMac(), bean.getRealDeviceName()), "PIR") &&
                        !TextUtils.equals(DeviceControl.getInstance().deviceType(bean.getDeviceMac(), bean.getRealDeviceName()), "CABINET")) {
                    bean.setSelected(false);
                    devices.add(bean);
                }
            }
        } else {
            // Edit mode lists the stored members first, marked selected. A member whose MAC has no
            // device row is skipped; for example, 3 member rows with 1 deleted device give 2
            // selected entries.
            List<GroupDeviceBean> groupDevices = GreenDaoManager.getInstance().queryGroupDevices(group.getId());
            for (GroupDeviceBean bean : groupDevices) {
                if (null != GreenDaoManager.getInstance().queryDevice(bean.getDeviceMac())) {
                    String devName = GreenDaoManager.getInstance().queryDevice(bean.getDeviceMac()).getDeviceName();
                    DeviceBean deviceBean = new DeviceBean(devName, bean.getDeviceMac(), group.getId());
                    deviceBean.setSelected(true);
                    devices.add(deviceBean);
                }
            }
            //添加不在本组内的已连接设备
            ArrayList<DeviceBean> connectedDevices = BleManager.getInstance().getConnectedDevices();
            for (DeviceBean bean : connectedDevices) {
                // Membership is tested by looking for the MAC inside the string form of the member
                // list; connected devices not found there are appended unselected after the
                // members.
                if (!groupDevices.toString().contains(bean.getDeviceMac())) {
                    bean.setSelected(false);
                    devices.add(bean);
                }
            }
        }
    }


    @OnClick({R.id.tv_group_save, R.id.lay_group_name, R.id.lay_left, R.id.lay_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_group_save://保存组设备
                saveGroup();
                break;
            case R.id.lay_group_name://修改组名
                // The rename dialog starts with the current label text and only changes the label;
                // nothing reaches the database until save.
                String devName = tvGroupName.getText().toString();
                DialogUtils.renameDevice(mContext, devName, new DialogUtils.OnEditNameCallback() {
                    @Override
                    public void onNameEdit(String name) {
                        tvGroupName.setText(name);
                    }
                });
                break;
            case R.id.lay_left:
                //有名称时 手动取消新建组
                boolean b = checkCancelAdd();
                if (b) return;
                finish();
                break;
            case R.id.lay_right://删除组
                //彈出dialog 确认是否刪除组
                DeleteGroupFragment deleteGroupFragment = new DeleteGroupFragment();
                Bundle groupBundle = new Bundle();
                groupBundle.putParcelable("intent_group_detail", group);
                deleteGroupFragment.setArguments(groupBundle);
                deleteGroupFragment.show(getSupportFragmentManager(), "");
                // The listener is set after show(); the dialog passes back the group to delete as
                // bean.
                deleteGroupFragment.setDoneListener(bean -> {
                    //删除组离线后连接第一个在线的设备
                    //判断是否刪除了在线组
                    GroupBean queryGroup = BleManager.getInstance().getGroup();
                    // When the deleted group is BleManager's current group, the virtual device is
                    // used if nothing is connected or the first connected entry is
                    // "VirtualDevice"; otherwise the first connected device becomes the command
                    // device. This happens before the database delete.
                    if (queryGroup != null && queryGroup.getId().equals(bean.getId())) {
                        ArrayList<DeviceBean> devices1 = BleManager.getInstance().getConnectedDevices();
                        if (devices1.size() <= 0
                                || devices1.get(0).getDeviceMac().equals("VirtualDevice")) {
                            BleManager.getInstance().initVirtualDevice();
                        } else {
                            BleManager.getInstance().initCmdDevice(devices1.get(0));
                        }
                    }
                    GreenDaoManager.getInstance().deleteGroup(bean.getId());
                    // Other screens that listen for "event_update_group" can reload their group
                    // lists.
                    EventBus.getDefault().post(new EventBusMessage("event_update_group"));
                    finish();
                });
                break;
            default:
                break;
        }
    }

    private void saveGroup() {
        String groupName = tvGroupName.getText().toString();
        // Stays null when no entry is true, which checkGroupMac then rejects.
        String groupMac = null;
        for (Map.Entry<String, Boolean> entry : mGroupDeviceAdapter.getHmDevices().entrySet()) {
            String mapKey = entry.getKey();
            Boolean mapValue = entry.getValue();
            // Selected keys are joined with commas in the map's iteration order; for example
            // {A=true, B=false, C=true} gives "A,C" or "C,A".
            if (mapValue) {
                if (TextUtils.isEmpty(groupMac)) {
                    groupMac = mapKey;
                } else {
                    groupMac= groupMac + ","+ mapKey;
                }
            }
        }
        // The name is checked before the selection, so when both are missing only the name tip
        // appears.
        if (checkGroupName(groupName))
            return;
        if (checkGroupMac(groupMac))
            return;
        // Built in both modes; edit mode gives it the old id so updateGroup overwrites the same
        // row.
        GroupBean newGroup = new GroupBean(groupName);
        if (addGroup) {
            long addId = GreenDaoManager.getInstance().insertGroup(newGroup);
            //把Map里面所有选中的设备添加到数据库中 组设备
            for (DeviceBean bean : devices) {
                String deviceMac = bean.getDeviceMac();
                // A device is written when its MAC occurs anywhere in the joined string; the new
                // group's id from insertGroup links each member row.
                if (groupMac.contains(deviceMac)) {
                    GroupDeviceBean groupDeviceBean = new GroupDeviceBean(deviceMac, addId);
                    GreenDaoManager.getInstance().insertGroupDevice(addId, groupDeviceBean);
                }
            }
        } else {
            //改名 更新数据库
            newGroup.setId(group.getId());
            GreenDaoManager.getInstance().updateGroup(newGroup.getId(), newGroup);
            // Edit mode replaces all membership: every old member row is deleted and the current
            // selection is inserted again.
            GreenDaoManager.getInstance().deleteGroupDevices(group.getId());
            for (DeviceBean bean : devices) {
                String deviceMac = bean.getDeviceMac();
                if (groupMac.contains(deviceMac)) {
                    GroupDeviceBean groupDeviceBean = new GroupDeviceBean(deviceMac, group.getId());
                    GreenDaoManager.getInstance().insertGroupDevice(group.getId(), groupDeviceBean);
                }
            }
        }
        // Posted only after every database write, and only when both checks passed.
        EventBus.getDefault().post(new EventBusMessage("event_update_group"));
        finish();
    }

    //判断组名是否填写完整
    private boolean checkGroupName(String groupName) {
        // Returns true, after showing the hint_group_name tip, when the name is empty, which makes
        // saveGroup stop.
        if (TextUtils.isEmpty(groupName)) {
            ToastDialogFragment toastDialogFragment = new ToastDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("intent_toast_tip", getString(R.string.hint_group_name));
            toastDialogFragment.setArguments(bundle);
            toastDialogFragment.show(getSupportFragmentManager(), "");
            return true;
        }
        return false;
    }

    //判断是否选择组设备
    private boolean checkGroupMac(String groupMac) {
        // Same pattern as checkGroupName, but it tests the joined MAC string and shows
        // select_device.
        if (TextUtils.isEmpty(groupMac)) {
            ToastDialogFragment toastDialogFragment = new ToastDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("intent_toast_tip", getString(R.string.select_device));
            toastDialogFragment.setArguments(bundle);
            toastDialogFragment.show(getSupportFragmentManager(), "");
            return true;
        }
        return false;
    }

    /**
     * Linear search of the devices list by exact MAC; returns "" when there is no match.
     */
    private String getDeviceName(String deviceMac) {
        for (DeviceBean bean : devices) {
            if (bean.getDeviceMac().equals(deviceMac)) {
                return bean.getDeviceName();
            }
        }
        return "";
    }

    //返回键
    @Override
    public void onBackPressed() {
        //手动点击返回键 有名称时弹出取消确认
        boolean b = checkCancelAdd();
        if (b) return;
        super.onBackPressed();
    }

    //取消新建组名
    private boolean checkCancelAdd() {
        String groupName = tvGroupName.getText().toString();
        // Any non-empty name asks for confirmation, in edit mode too, where the label starts with
        // the stored name; addGroup tells the dialog which case it is.
        if (!TextUtils.isEmpty(groupName)) {
            CancelGroupEditFragment cancelGroupEditFragment = new CancelGroupEditFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("intent_group_add", addGroup);//区分新建组取消 和 修改组名取消
            cancelGroupEditFragment.setArguments(bundle);
            cancelGroupEditFragment.show(getSupportFragmentManager(), "");
            // Closing happens only through the dialog's done callback; if the dialog is dismissed
            // otherwise, the screen stays open.
            cancelGroupEditFragment.setDoneListener(() -> {
                finish();
            });
            return true;
        }
        return false;
    }
}
