/*
 * Hosts the mode screen, where a two-tab bar switches a child container between a preset fragment
 * and a scene fragment, and tab switches end in a BLE write of the light's mode. The starting tab
 * comes from the connected light's mode byte. Stored device names decide whether the tab bar is
 * shown, and "Light Life" devices are pinned to presets. curMode and curEffect mirror the last
 * mode and effect sent or reported, and status events on the bus refresh them and the tab.
 * switchCenter owns mCurFragment, which the other methods cast to the child type that the current
 * tab implies.
 */
package com.quavidex.fty.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.quavidex.fty.R;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.GroupDeviceBean;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.databinding.FragmentModeBinding;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.manager.GreenDaoManager;
import com.quavidex.fty.utils.TitleBarUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ModeFragment extends BaseViewBindingFragment<FragmentModeBinding> {
    private static final String TAG = ModeFragment.class.getSimpleName();
    /**
     * Filled by ModeFragment_ViewBinding; the methods below reach the same view through
     * bindView.llModeTab instead.
     */
    @BindView(R.id.ll_mode_tab)
    LinearLayout ll_mode_tab;

    /**
     * Last mode byte, held signed: preset modes run from 0x02 to 0x1E, and scene values are
     * negative, so -64 reads as 192 unsigned.
     */
    private byte curMode = 2;
    /**
     * Last effect byte; the setLightMode methods keep it to one of -62, -63 or -64.
     */
    private byte curEffect = -62;
    private static final int TAB_INDEX_PERSET = 0;
    private static final int TAB_INDEX_SCENE = 1;

    /**
     * Starts at 0, the preset index, until onTabSelect first runs; the click handlers use it to
     * skip reselecting the tab already shown.
     */
    private int curTabSelect;

    /**
     * Child currently shown in R.id.mode_fragment; only switchCenter assigns it.
     */
    private BaseFragment mCurFragment;

    @Override
    protected FragmentModeBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentModeBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        // Top padding by the status bar height keeps the container below the status bar.
        bindView.rlContainer.setPadding(0, TitleBarUtil.getStatusBarHeight(), 0, 0);
        initListener();
        // Without a connected light the defaults stay, and initMode opens the preset tab because
        // curMode 2 lies in the preset range.
        Light light = BleManager.getInstance().getLight();
        if (light != null) {
            curMode = light.getLightMode();
            String mac = light.getMac();

            // With no group selected, the single light's stored name decides the bar; with a
            // group, each member's stored name is checked.
            if (BleManager.getInstance().getGroup() == null) {
                if (BleManager.getInstance().getCmdDevices().size() > 0) {

                    String devName = GreenDaoManager.getInstance().queryDevice(light.getMac()).getRealDeviceName();


                    // For the "VirtualDevice" mac the bar keeps the visibility it already has.
                    if (!mac.equals("VirtualDevice")) {
                        if(devName.equals("Light Life")){
                            onTabSelect(TAB_INDEX_PERSET);
                            // INVISIBLE keeps the bar's space in the layout, while the group
                            // branch below uses GONE.
                            bindView.llModeTab.setVisibility(View.INVISIBLE);
                        } else {
                            bindView.llModeTab.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                List<GroupDeviceBean> groupDeviceBeans = GreenDaoManager.getInstance().queryGroupDevices(BleManager.getInstance().getGroup().getId());

                // Group members set the bar visibility in turn until a "Light Life" member is found,
                // which forces the preset tab and hides the bar for the whole group.
                for(GroupDeviceBean groupDeviceBean: groupDeviceBeans) {
                    String type = GreenDaoManager.getInstance().queryDevice(groupDeviceBean.getDeviceMac()).getRealDeviceName();
                    if(type.equals("Light Life")){
                        onTabSelect(TAB_INDEX_PERSET);
                        bindView.llModeTab.setVisibility(View.GONE);
                        break;
                    } else {
                        bindView.llModeTab.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
        // Runs after the visibility checks, so the tab it picks from curMode replaces any preset
        // tab chosen above.
        initMode();
    }

    /**
     * Chooses the tab from the signed curMode and hands the value to the new child. For example,
     * 0x0A selects presets. -61 (0xC3) lies between -63 and -56, so it is kept and the scene tab
     * opens. 0 or 40 is at least -55, so it becomes -64 before the scene tab opens.
     */
    private void initMode() {
        if (curMode >= 0x02 && curMode <= 0x1E) {
            onTabSelect(TAB_INDEX_PERSET);
            // The instanceof check guards the cast; the value is passed unsigned, which here
            // equals the signed value because it is positive.
            if (mCurFragment instanceof ModePresetFragment) {
                ((ModePresetFragment) (mCurFragment)).setCurMode(curMode & 0xFF);
            }
        } else if (curMode <= -64 ||  curMode >= -55) {
            curMode = -64;
            onTabSelect(TAB_INDEX_SCENE);
            if (mCurFragment instanceof SceneFragment) {
                ((SceneFragment) mCurFragment).setmSceneType(curMode);
            }
        } else {
            onTabSelect(TAB_INDEX_SCENE);
            if (mCurFragment instanceof SceneFragment) {
                ((SceneFragment) mCurFragment).setmSceneType(curMode);
            }
        }
    }

    private void initListener() {
        //预置模式
        bindView.tvPreset.setOnClickListener(v -> changePresetView());
        //场景模式
        bindView.tvScene.setOnClickListener(v -> changeSceneView());
    }

    /**
     * 切换预置模式
     */
    private void changePresetView() {
        // Clicking the tab already shown does nothing, so no repeat write reaches the light.
        if (curTabSelect == TAB_INDEX_PERSET) return;
        onTabSelect(TAB_INDEX_PERSET);
        // onTabSelect has just made ModePresetFragment current, so the cast holds; its curMode is
        // unsigned.
        int curMode = ((ModePresetFragment) mCurFragment).getCurMode();
        // Values of 0x1E and up, or 0x02 and down, fall back to 0x02; for example 0x05 is sent
        // unchanged, but 0x1E becomes 0x02.
        if (curMode >= 0x1E || curMode <= 0x02) curMode = 0x02;
        setLightMode((byte) curMode);
    }

    /**
     * 切换预场景模式
     */
    private void changeSceneView() {
        if (curTabSelect == TAB_INDEX_SCENE) return;
        onTabSelect(TAB_INDEX_SCENE);
        // The scene child's stored type is sent as the mode byte.
        setLightMode(((SceneFragment) mCurFragment).getSceneType());
    }

    /**
     * 设置灯的模式和颜色
     *
     * @param mode   模式
     * @param effect 颜色
     */
    public void setLightMode(byte mode, byte effect) {
        curMode = mode;
        // Any effect other than -62, -63 or -64 is replaced: an effect of 5 is stored and sent as
        // -64.
        if (effect != -62 &&
                effect != -63 &&
                effect != -64) {
            effect = -64;
        }
        curEffect = effect;

        BleManager.getInstance().writeLightMode(mode, effect);
    }

    /**
     * 设置灯的模式
     *
     * @param mode 模式
     */
    public void setLightMode(byte mode) {
        curMode = mode;
        // Only the stored curEffect is normalised here; the write always passes 0xFF, which is -1
        // as a byte, as the effect.
        if (curEffect != -62 &&
                curEffect != -63 &&
                curEffect != -64) {
            curEffect = -64;

        }
        BleManager.getInstance().writeLightMode(mode, (byte) 0xFF);
    }

    /**
     * Records the tab, swaps the highlight backgrounds and shows the matching child; it sends
     * nothing to the light.
     */
    private void onTabSelect(int tabIndex) {
        curTabSelect = tabIndex;
        if (tabIndex == TAB_INDEX_PERSET) {
            bindView.tvPreset.setBackgroundResource(R.drawable.bg_round18_ffffff_alpha10);
            bindView.tvScene.setBackgroundResource(R.color.color_000000_alpha100);
            switchCenter(ModePresetFragment.class);
        } else {
            bindView.tvPreset.setBackgroundResource(R.color.color_000000_alpha100);
            bindView.tvScene.setBackgroundResource(R.drawable.bg_round18_ffffff_alpha10);
            switchCenter(SceneFragment.class);
        }
    }

    @Override
    protected void onShowFragment(boolean show) {
        super.onShowFragment(show);
        // Acts only on becoming visible with a connected light; it resends the current child's
        // mode and re-highlights that child's tab.
        if (!show) return;
        Light light = BleManager.getInstance().getLight();
        if (light == null) return;
        if (!light.getMac().equals(BleManager.getInstance().getLight().getMac())) return;
        if (mCurFragment instanceof ModePresetFragment) {
            setLightMode((byte) ((ModePresetFragment) mCurFragment).getCurMode());
            onTabSelect(TAB_INDEX_PERSET);
        } else if (mCurFragment instanceof SceneFragment) {
            setLightMode(((SceneFragment) mCurFragment).getSceneType());
            onTabSelect(TAB_INDEX_SCENE);
        }
    }

    @Override
    public void onEvent(EventBusMessage busMessage) {
        // Ignored while hidden, and only status events for the light that BleManager currently
        // holds change state.
        if (!isShow) return;
        switch (busMessage.message) {
            case "MSG_EVENT_LIGHT_STATUS":
                Light light = (Light) busMessage.value;
                if (!light.getMac().equals(BleManager.getInstance().getLight().getMac())) return;
                curMode = light.getLightMode();
                curEffect = light.getLightEffect();
                // Passes the mode unsigned; values outside both ranges leave the tab as it is.
                initModeView(curMode & 0xFF);

                String mac = light.getMac();

                if (BleManager.getInstance().getGroup() == null) {
                    if (BleManager.getInstance().getCmdDevices().size() > 0) {

                        String devName = GreenDaoManager.getInstance().queryDevice(light.getMac()).getRealDeviceName();


                        if (!mac.equals("VirtualDevice")) {
                            if(devName.equals("Light Life")){
                                onTabSelect(TAB_INDEX_PERSET);
                                bindView.llModeTab.setVisibility(View.GONE);
                            } else {
                                bindView.llModeTab.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    List<GroupDeviceBean> groupDeviceBeans = GreenDaoManager.getInstance().queryGroupDevices(BleManager.getInstance().getGroup().getId());

                    // Unlike the loop in initAllMembersData, this loop has no break, so the bar
                    // ends in the state the last member sets, while any "Light Life" member still
                    // forces the preset tab.
                    for(GroupDeviceBean groupDeviceBean: groupDeviceBeans) {
                        String type = GreenDaoManager.getInstance().queryDevice(groupDeviceBean.getDeviceMac()).getRealDeviceName();
                        if(type.equals("Light Life")){
                            onTabSelect(TAB_INDEX_PERSET);
                            bindView.llModeTab.setVisibility(View.GONE);
                        } else {
                            bindView.llModeTab.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Takes the mode unsigned. 2 to 30 selects presets, and 192 to 200 (signed -64 to -56) selects
     * scenes. Anything else leaves the current tab.
     */
    private void initModeView(int curMode) {
        if (curMode <= 0x1E && curMode >= 0x02) {
            onTabSelect(TAB_INDEX_PERSET);
        } else if (curMode >= 192 && curMode <= 200) {
            onTabSelect(TAB_INDEX_SCENE);
        }
    }

    /**
     * 随机切换模式
     */
    public void modeShake() {
        // A preset shake also posts the current light as a status event so that status listeners
        // refresh; the scene branch posts nothing.
        if (mCurFragment instanceof ModePresetFragment) {
            ((ModePresetFragment) (mCurFragment)).modeShake();
            EventBus.getDefault().post(new EventBusMessage("MSG_EVENT_LIGHT_STATUS", BleManager.getInstance().getLight()));
        } else if (mCurFragment instanceof SceneFragment) {
            ((SceneFragment) mCurFragment).modeShake();
        }
    }

    /**
     * Hides every child, then reuses the fragment tagged with the class name or creates one
     * reflectively, so each class has at most one instance in the container. A new fragment is
     * added under that tag and an existing one is shown. commitAllowingStateLoss lets the switch
     * run even after the state has been saved.
     */
    public void switchCenter(Class<? extends BaseFragment> clazz) {

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        List<Fragment> fragments = fm.getFragments();
        for (Fragment fragment : fragments) {
            transaction.hide(fragment);
        }
        BaseFragment to = (BaseFragment) fm.findFragmentByTag(clazz.getName());
        if (to == null) {
            try {
                to = clazz.newInstance();
            } catch (Fragment.InstantiationException | IllegalAccessException | java.lang.InstantiationException e) {
                e.printStackTrace();
            }
        }
        if (mCurFragment != null && mCurFragment != to) {
            transaction.hide(mCurFragment);
        }
        if (!to.isAdded()) {
            transaction.add(R.id.mode_fragment, to, clazz.getName());
        } else {
            transaction.show(to);
        }
        transaction.commitAllowingStateLoss();
        // mCurFragment changes at once, although the transaction itself is committed
        // asynchronously.
        mCurFragment = to;
    }

    /**
     * Plain setters that change the stored values without any write or tab change.
     */
    public void setCurMode(byte curMode) {
        this.curMode = curMode;
    }

    public void setCurEffect(byte curEffect) {
        this.curEffect = curEffect;
    }




    /**
     * Logs at error level under the class tag.
     */
    private void logShow(String msg) {
        Log.e(TAG, msg);
    }
}
