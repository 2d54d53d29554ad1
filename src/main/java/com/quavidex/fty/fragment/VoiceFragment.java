/*
 * Shows one of three child pages (music, phone microphone, external microphone) under a row of
 * tabs, picking the page from the connected light's mode byte or from a tap. setPage records
 * curPageIndex, highlights the chosen tab and calls switchCenter, which hides every child fragment
 * and then adds or shows the one tagged with the target class name. Setup, light-status events and
 * becoming visible pass the mode through initModeView, which does nothing when that page is
 * already current. Taps also push the matching mode into the activity-scoped MusicModeVM, and
 * modeShake acts only while the music page is the current child.
 */
package com.quavidex.fty.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.fty.LightLifeApplication;
import com.quavidex.fty.R;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.musiccontrol.MusicPlatformDelegate;
import com.quavidex.fty.utils.TitleBarUtil;
import com.quavidex.fty.viewmodel.MusicModeVM;

import java.util.List;

/**
 * 语音节奏
 */
public class VoiceFragment extends BaseFragment {

    private static final String TAG = "VoiceFragment";

    /**
     * Values kept in curPageIndex; the starting value -1 matches none of them, so the first
     * setPage call always runs.
     */
    private static final int PAGE_MUSIC_INDEX = 1;   //当前项--音乐
    private static final int PAGE_PHONE_INDEX = 2;   //当前项--手机
    private static final int PAGE_DEVICE_INDEX = 3;  //当前项--设备

    /**
     * Compared with Light.getLightMode() and handed to MusicModeVM; initModeView sends
     * MODE_EXTERNAL and MODE_PHONE to their own pages and any other byte to the music page.
     */
    private static final byte MODE_AUTO = -80;       //灯光模式--音乐
    private static final byte MODE_PHONE = -95;      //灯光模式--手机
    private static final byte MODE_EXTERNAL = -96;   //灯光模式--设备

    @BindView(R.id.tv_music)
    TextView tvMusic;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    /**
     * Child last chosen by switchCenter, null until the first switch; visibility changes are
     * forwarded to it and modeShake inspects its type.
     */
    private BaseFragment mCurFragment;
    private MusicModeVM musicModeVM;

    private int curPageIndex = -1;
    /**
     * Cleared in initAllMembersData, so onShowFragment forwards a show to the child only after
     * setup has run.
     */
    private boolean firstInit = true;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_voice;
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        logShow(TAG + "---initAllMembersData----");
        firstInit = false;
        // Top padding equal to the status bar height keeps the tab row below it.
        llContainer.setPadding(0,TitleBarUtil.getStatusBarHeight(),0,0);
        initVM();

        //init position
        Light light = BleManager.getInstance().getLight();
        if (light != null) {
            byte lightMode = light.getLightMode();
            tvDevice.setVisibility(light.isDeviceRhythm()?View.VISIBLE:View.GONE);
            //未知模式按音乐模式处理
            byte rightMode = MODE_AUTO;
            if (lightMode == MODE_EXTERNAL || lightMode == MODE_PHONE || lightMode == MODE_AUTO) {
                rightMode = lightMode;
            }
            initModeView(rightMode);
            musicModeVM.setLightMode(rightMode,light.getLightEffect());
        }else {
            // With no light connected, the music page and MODE_AUTO are the defaults.
            setPage(PAGE_MUSIC_INDEX);
            musicModeVM.setLightMode(MODE_AUTO);
        }
    }

    private void initVM() {
        // Scoped to the activity, so any fragment of that activity asking ViewModelProvider for
        // MusicModeVM gets this same instance.
        musicModeVM = new ViewModelProvider(requireActivity()).get(MusicModeVM.class);
    }

    @Override
    public void getEventBus(EventBusMessage eventBusMessage) {
        // Status events are dropped while hidden; onShowFragment reads the light's mode again when
        // the page returns.
        if (!isShow) return;
        switch (eventBusMessage.message) {
            case "MSG_EVENT_LIGHT_STATUS"://灯状态
                Light light = (Light) eventBusMessage.value;
                if (light == null) return;
                // Only a status for the light whose MAC matches the current one changes the view.
                if (!light.getMac().equals(BleManager.getInstance().getLight().getMac()))
                    return;
                byte lightMode = light.getLightMode();
                tvDevice.setVisibility(light.isDeviceRhythm()?View.VISIBLE:View.GONE);
                // The raw byte goes in here; initModeView already treats unknown bytes as music,
                // and the view model is not updated on this path.
                initModeView(lightMode);
                break;
        }
    }

    @Override
    protected void onShowFragment(boolean show) {
        super.onShowFragment(show);
        logShow(TAG + "---isShow----" + show);
        if (!show) {
            if (mCurFragment != null) mCurFragment.onShowFragment(false);
            return;
        }
        //进入页面时，按灯光的工作模式刷新视图
        Light light = BleManager.getInstance().getLight();
        if (light != null) {
            byte lightMode = light.getLightMode();
            tvDevice.setVisibility(light.isDeviceRhythm()?View.VISIBLE:View.GONE);
            initModeView(lightMode);
        }
        // When setup has just run, firstInit is false and the current child is told it is shown as
        // well.
        if (!firstInit && mCurFragment != null) {
            mCurFragment.onShowFragment(true);
        }
    }

    /**
     * 由蓝牙查询反馈的数据 改变对应视图的状态
     *
     * @param lightMode 灯光的模式
     */
    private void initModeView(byte lightMode) {
        if (lightMode == MODE_EXTERNAL) {
            // Returning early avoids rerunning the fragment transaction and tab backgrounds for a
            // page already on screen.
            if (curPageIndex == PAGE_DEVICE_INDEX) return;
            setPage(PAGE_DEVICE_INDEX);
        } else if (lightMode == MODE_PHONE) {
            if (curPageIndex == PAGE_PHONE_INDEX) return;
            setPage(PAGE_PHONE_INDEX);
        } else {
            if (curPageIndex == PAGE_MUSIC_INDEX) return;
            setPage(PAGE_MUSIC_INDEX);
        }
    }

    @Override
    @OnClick({R.id.tv_music, R.id.tv_phone, R.id.tv_device})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_music:
                // A tap on the current tab does nothing; otherwise the page changes and the tab's
                // mode goes to the view model.
                if (curPageIndex == PAGE_MUSIC_INDEX) return;
                setPage(PAGE_MUSIC_INDEX);
                musicModeVM.setLightMode(MODE_AUTO);
                break;
            case R.id.tv_phone:
                if (curPageIndex == PAGE_PHONE_INDEX) return;
                setPage(PAGE_PHONE_INDEX);
                musicModeVM.setLightMode(MODE_PHONE);
                break;
            case R.id.tv_device:
                if (curPageIndex == PAGE_DEVICE_INDEX) return;
                setPage(PAGE_DEVICE_INDEX);
                musicModeVM.setLightMode(MODE_EXTERNAL);
                break;
        }
    }

    /**
     * 设置top title
     */
    private void setPage(int index) {
        // Set first, so the guards in initModeView and onClick see the new page.
        curPageIndex = index;
        if (index == PAGE_MUSIC_INDEX) {
            tvMusic.setBackgroundResource(R.drawable.bg_round18_ffffff_alpha10);
            tvPhone.setBackgroundResource(R.color.color_000000_alpha100);
            tvDevice.setBackgroundResource(R.color.color_000000_alpha100);
            switchCenter(MusicFragment.class);
        } else if (index == PAGE_PHONE_INDEX) {
            tvMusic.setBackgroundResource(R.color.color_000000_alpha100);
            tvPhone.setBackgroundResource(R.drawable.bg_round18_ffffff_alpha10);
            tvDevice.setBackgroundResource(R.color.color_000000_alpha100);
            switchCenter(PhoneMicrophoneFragment.class);
        } else {
            tvMusic.setBackgroundResource(R.color.color_000000_alpha100);
            tvPhone.setBackgroundResource(R.color.color_000000_alpha100);
            tvDevice.setBackgroundResource(R.drawable.bg_round18_ffffff_alpha10);
            switchCenter(ExternalMicrophoneFragment.class);
        }
    }

    /**
     * Switches the child area to one fragment per class, reusing an instance found by its
     * class-name tag so its state survives switching away and back.
     */
    public void switchCenter(Class<? extends Fragment> className) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        List<Fragment> allFragment = fragmentManager.getFragments();
        // Every child known to the manager is hidden, so at most the target is visible after
        // commit.
        for (Fragment fragment : allFragment) {
            ft.hide(fragment);
        }
        BaseFragment tempFragment = (BaseFragment) fragmentManager.findFragmentByTag(className.getName());
        if (tempFragment == null) {
            try {
                tempFragment = (BaseFragment) className.newInstance();
            } catch (Fragment.InstantiationException | IllegalAccessException | java.lang.InstantiationException e) {
                e.printStackTrace();
            }
        }
        if (mCurFragment != null && mCurFragment != tempFragment) {
            ft.hide(mCurFragment);
        }
        // First visit adds the fragment into lay_container under its class-name tag; later visits
        // only show it.
        if (!tempFragment.isAdded()) {
            ft.add(R.id.lay_container, tempFragment, className.getName());
        } else {
            ft.show(tempFragment);
        }
        // Lets the switch commit even after the state has been saved, at the cost that the change
        // may not survive a restore.
        ft.commitAllowingStateLoss();

        mCurFragment = tempFragment;
    }

    /**
     * 匹配fragment的模式执行不用的命令
     */
    public void modeShake() {
        //如果当前fragment为Music,则震动一下并切换下一首
        if (mCurFragment instanceof MusicFragment) {
            LightLifeApplication.getInstance().startVibrato();
            //切换下一首
            if (MusicPlatformDelegate.getInstance().isMusicPlayingCommand()) {          //正在播放的情况
                MusicPlatformDelegate.getInstance().nextMusicCommand();
            } else if (MusicPlatformDelegate.getInstance().getCurMusicPositionCommand() > 0) {      //非播放状态
                MusicPlatformDelegate.getInstance().startMusicByUserCommand();
            } else {
                MusicPlatformDelegate.getInstance().playMusicCommand(((MusicFragment) mCurFragment).musics, MusicPlatformDelegate.getInstance().musicIndex());
            }
        }
    }

    private void logShow(String msg) {
        // Uses error level, so these messages show even when lower log levels are filtered.
        Log.e(TAG, msg);
    }
}
