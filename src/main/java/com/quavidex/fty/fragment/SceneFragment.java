/*
 * Drives the scene page of a light control screen: it shows the current scene picture and name,
 * the static, dynamic and breathe effect choice, and brightness and speed sliders, and sends user
 * changes through BleManager and the parent ModeFragment. initAllMembersData runs setup in a fixed
 * order: scene names are loaded before refreshDeviceView reads them, then slider listeners and the
 * two throttled emitters are wired. Device state arrives through refreshDeviceView, called from
 * initAllMembersData, onShowFragment and light-status events, and it funnels into setScenePic and
 * setSceneMode. mSceneType and mSceneEffect hold the current scene and effect, shared by the click
 * handlers, modeShake and the getters.
 */
package com.quavidex.fty.fragment;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.fty.R;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.GroupBean;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.bean.SceneBean;
import com.quavidex.fty.dialog.EditSceneDialogFragment;
import com.quavidex.fty.dialog.ScenesModeDialogFragment;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.utils.ScenesModeUtil;
import com.quavidex.fty.weidge.InterceptTouchFrameLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class SceneFragment extends BaseFragment {

    private static final String TAG = "SceneFragment";

    @BindView(R.id.iv_scene)
    ImageView ivScene;
    @BindView(R.id.iv_edit_scene)
    ImageView ivEditScene;
    @BindView(R.id.tv_static)
    TextView tvStatic;
    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.tv_breathe)
    TextView tvBreathe;
    @BindView(R.id.seek_brightness)
    SeekBar seekBrightness;
    @BindView(R.id.tv_brightness_pos)
    TextView tvBrightness;
    @BindView(R.id.lay_speed)
    InterceptTouchFrameLayout laySpeed;
    @BindView(R.id.seek_speed)
    SeekBar seekSpeed;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;

    @BindView(R.id.tv_scene_name)
    TextView tvSceneName;

    @BindView(R.id.lay_effect)
    LinearLayout layEffect;
    @BindView(R.id.lay_brightness)
    LinearLayout layBrightness;
    @BindView(R.id.indicatorStatic)
    View indicatorStatic;
    @BindView(R.id.indicatorDynamic)
    View indicatorDynamic;
    @BindView(R.id.indicatorBreathe)
    View indicatorBreathe;



    /**
     * Drawable id last shown by replaceByAnimate; it starts at 0, so the first call always
     * animates, and a repeat of the same id is skipped.
     */
    private int lastRes;//上一次选中场景的图片
    /**
     * String ids indexed by setScenePic: index 8 is used for scene -62, indexes 0 to 7 for the
     * other scenes.
     */
    private int[] sceneNames;
    //默认夜光模式
    private byte mSceneType = -64;
    /**
     * Current effect byte; setSceneMode overwrites it on every call, and the scene dialog and
     * modeShake reuse it when only the scene changes.
     */
    private byte mSceneEffect = -62;

    /**
     * Set to this in initAllMembersData; onShowFragment treats null as setup not yet run.
     */
    private SceneFragment fragment;

    /**
     * Emitters captured when initDebounceListener subscribes; they stay null until then, so slider
     * drags must not reach onNext before that call.
     */
    private ObservableEmitter<Integer> mBrightnessSubscriber;//防抖动订阅
    private ObservableEmitter<Integer> mSpeedSubscriber;//防抖动订阅


    private List<SceneBean> mScenes = new ArrayList<>();
    private GroupBean group;

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        fragment = this;
        // Order matters: initData fills sceneNames before refreshDeviceView indexes it, and
        // refreshDeviceView runs before initView attaches the slider listeners, so restoring
        // cached progress triggers no listener writes.
        initData();
        //初始化是否有缓存的场景数据
        Light light = BleManager.getInstance().getLight();
        if (light != null) {
            mSceneType = light.getLightMode();
            refreshDeviceView(light);
        }
        initView();
        initDebounceListener();
    }

    private void initData() {
        sceneNames = new int[]{R.string.scene_goodnight, R.string.scene_read, R.string.scene_colorful, R.string.scene_cool, R.string.scene_gorgeous, R.string.scene_flame, R.string.scene_flash, R.string.scene_light_show,
                R.string.scene_custom};
        mScenes.addAll(ScenesModeUtil.getScenesData());
    }


    /**
     * 亮度和速度防抖动监听接口
     *
     */
    private void initDebounceListener() {
        // Observable.create runs its lambda on subscribe, which stores the emitter; throttleFirst
        // passes the first value of each 150 ms window and drops the rest, so a drag sends at most
        // one brightness write per window.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> mBrightnessSubscriber = emitter)
                .throttleFirst(150, TimeUnit.MILLISECONDS)//去抖动
                .observeOn(AndroidSchedulers.mainThread())//指定主线程消费
                .subscribe(integer -> {
                    BleManager.getInstance().writeLightBrightness(integer.byteValue());
                });

        // Same throttling for speed values, written through writeLightSpeed.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> mSpeedSubscriber = emitter)
                .throttleFirst(150, TimeUnit.MILLISECONDS)//去抖动
                .observeOn(AndroidSchedulers.mainThread())//指定主线程消费
                .subscribe(integer -> {
                    BleManager.getInstance().writeLightSpeed(integer.byteValue());
                });

    }


    @Override
    protected void onShowFragment(boolean isShow) {
        super.onShowFragment(isShow);
        if (!isShow) {
            return;
        }
        // fragment is null until initAllMembersData has run, so the views may not be ready yet.
        if (fragment == null || getParentFragment() == null) {
            return;
        }
        // Nothing is refreshed while the enclosing ModeFragment is hidden.
        if (!((ModeFragment) getParentFragment()).isShow) {
            return;
        }
        Light light = BleManager.getInstance().getLight();
        if (light == null) {
            return;
        }
        if (!light.getMac().equals(BleManager.getInstance().getLight().getMac())) {
            return;
        }
        refreshDeviceView(light);
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_scene;
    }

    @OnClick({R.id.iv_scene, R.id.iv_scenes, R.id.tv_breathe, R.id.tv_dynamic, R.id.tv_static, R.id.iv_edit_scene})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scene:
            case R.id.iv_scenes:
                ScenesModeDialogFragment dialog = new ScenesModeDialogFragment();
                dialog.showDialog(mBaseActivity.getSupportFragmentManager(), dialog);
                // Runs when a scene is picked: (mode & 0xFF)==194 matches byte -62, and with a
                // group present that mode goes to setCurMode; otherwise setLightMode sends it. The
                // view then redraws with the kept mSceneEffect.
                dialog.setSceneModeChangeListener(mode -> {
                    mSceneType = mode;
                    if (BleManager.getInstance().getGroup() != null
                        &&(mode & 0xFF)==194){
                        ((ModeFragment)SceneFragment.this.getParentFragment()).setCurMode(mode);
                    }else{
                        ((ModeFragment) SceneFragment.this.getParentFragment()).setLightMode(mode);
                    }
                    setScenePic(mode);
                    setSceneMode(mode, mSceneEffect);
                });


                break;
            // Each effect button redraws the selection and sends the current scene with the new
            // effect byte: -62 for breathe, -63 for dynamic, -64 for static.
            case R.id.tv_breathe:
                setSceneMode(mSceneType, (byte) -62);
                ((ModeFragment) getParentFragment()).setLightMode(mSceneType, (byte) -62);

                break;
            case R.id.tv_dynamic:
                setSceneMode(mSceneType, (byte) -63);
                ((ModeFragment) getParentFragment()).setLightMode(mSceneType, (byte) -63);
                break;
            case R.id.tv_static:
                setSceneMode(mSceneType, (byte) -64);
                ((ModeFragment) getParentFragment()).setLightMode(mSceneType, (byte) -64);

                break;
            case R.id.iv_edit_scene://编辑界面
                // The dialog receives the scene as an unsigned value; for example -62 becomes 194.
                EditSceneDialogFragment editSceneDialog = new EditSceneDialogFragment(mSceneType & 0xFF);
                editSceneDialog.showDialog(mBaseActivity.getSupportFragmentManager(), editSceneDialog);


                break;
        }
    }

    @Override
    public void getEventBus(EventBusMessage event) {
        // Events are dropped while this page or its parent ModeFragment is hidden.
        if (!isShow) {
            return;
        }
        if (!((ModeFragment) getParentFragment()).isShow) {
            return;
        }
        // Only light-status messages are handled; any other message is ignored.
        switch (event.message) {
            case "MSG_EVENT_LIGHT_STATUS":
                Light light = (Light) event.value;
                // A status for a light other than BleManager's current one is ignored.
                if (!light.getMac().equals(BleManager.getInstance().getLight().getMac())) {
                    return;
                }
                refreshDeviceView(light);
                break;
        }
    }


    private void initView() {
        seekBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The slider is 0-based and the value 1-based: progress 0 shows 1% and sends 1;
                // refreshDeviceView subtracts 1 to go back.
                int pro = progress + 1;
                tvBrightness.setText(pro + "%");
                // Only user drags are sent; setProgress from refreshDeviceView has fromUser false,
                // so it just updates the label.
                if (fromUser) {
                    mBrightnessSubscriber.onNext(pro);//防抖
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends the final position without throttling, since throttleFirst may have
                // dropped the last drag value.
                int progress = seekBar.getProgress();
                progress++;
                tvBrightness.setText(progress + "%");
                BleManager.getInstance().writeLightBrightness((byte) progress);
            }
        });
        seekSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Speed has no offset: progress maps straight to the percent shown and sent.
                tvSpeed.setText(progress + "%");
                if (fromUser) {
                    mSpeedSubscriber.onNext(progress);//防抖
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                tvSpeed.setText(progress + "%");
                BleManager.getInstance().writeLightSpeed((byte) progress);
            }
        });
    }


    /**
     * Redraws the whole page from a Light; for example brightness 50 sets progress 49 and the
     * label reads 50%.
     */
    private void refreshDeviceView(Light light) {
        setScenePic(light.getLightMode());
        setSceneMode(light.getLightMode(), light.getLightEffect());
        //获取到原始数据操作
        seekBrightness.setProgress(light.getBrightness() - 1);
        tvBrightness.setText((int) light.getBrightness() + "%");

        seekSpeed.setProgress(light.getSpeed());
        tvSpeed.setText((int) light.getSpeed() + "%");
    }


    /**
     * Only scene -62 shows the edit button and the effect, brightness and speed areas; every other
     * value hides them. setSceneMode, called after this, decides speed visibility again. A value
     * matching no case leaves mSceneType, name and picture unchanged but still hides those areas.
     */
    private void setScenePic(byte sceneType) {
        if (sceneType == -62) {
            ivEditScene.setVisibility(View.VISIBLE);
            layEffect.setVisibility(View.VISIBLE);
            layBrightness.setVisibility(View.VISIBLE);
            laySpeed.setVisibility(View.VISIBLE);

        } else {
            ivEditScene.setVisibility(View.INVISIBLE);
            layEffect.setVisibility(View.INVISIBLE);
            layBrightness.setVisibility(View.INVISIBLE);
            laySpeed.setVisibility(View.INVISIBLE);
        }
        switch (sceneType) {
            case -64://夜光模式
                mSceneType = sceneType;
                tvSceneName.setText(sceneNames[0]);
                replaceByAnimate(R.mipmap.scenes_little_night);
                break;
            case -63://阅读 模式
                mSceneType = sceneType;
                tvSceneName.setText(sceneNames[1]);
                replaceByAnimate(R.mipmap.scenes_little_read);
                break;
            case -62://工作模式
                mSceneType = sceneType;
                tvSceneName.setText(sceneNames[8]);
                replaceByAnimate(R.mipmap.scenes_little_work);
                break;
            case -61://多彩模式
                mSceneType = sceneType;
                tvSceneName.setText(sceneNames[2]);
                replaceByAnimate(R.mipmap.scenes_little_colorful);
                break;
            case -60://凉爽模式
                mSceneType = sceneType;
                tvSceneName.setText(sceneNames[3]);
                replaceByAnimate(R.mipmap.scenes_little_cool);
                break;
            case -59://绚丽模式
                mSceneType = sceneType;
                tvSceneName.setText(sceneNames[4]);
                replaceByAnimate(R.mipmap.scenes_little_gorgeous);
                break;
            case -58://火焰模式
                mSceneType = sceneType;
                tvSceneName.setText(sceneNames[5]);
                replaceByAnimate(R.mipmap.scenes_little_flame);
                break;
            case -57://闪烁模式
                mSceneType = sceneType;
                tvSceneName.setText(sceneNames[6]);
                replaceByAnimate(R.mipmap.scenes_little_flash);
                break;
            case -56://灯光秀模式
                mSceneType = sceneType;
                tvSceneName.setText(sceneNames[7]);
                replaceByAnimate(R.mipmap.scenes_little_light_show);
                break;

        }
    }

    /**
     * The speed area shows only for scene -62 with an effect other than -64. Each effect button is
     * selected when sceneMode matches it and its indicator follows that state; an effect byte
     * matching none clears all three.
     */
    private void setSceneMode(byte sceneType, byte sceneMode) {
        mSceneEffect = sceneMode;
        if (sceneType == -62) {
            laySpeed.setVisibility(sceneMode == -64 ? View.INVISIBLE : View.VISIBLE);
        } else {
            laySpeed.setVisibility(View.INVISIBLE);
        }
        //场景模式选择显示
        tvStatic.setSelected(sceneMode == -64);
        tvDynamic.setSelected(sceneMode == -63);
        tvBreathe.setSelected(sceneMode == -62);
        indicatorStatic.setVisibility(tvStatic.isSelected() ? View.VISIBLE : View.INVISIBLE);
        indicatorDynamic.setVisibility(tvDynamic.isSelected() ? View.VISIBLE : View.INVISIBLE);
        indicatorBreathe.setVisibility(tvBreathe.isSelected() ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * 切换场景图片
     */
    private void replaceByAnimate(final int res) {
        if (lastRes == res) {
            return;
        }
        lastRes = res;
        Drawable drawable = getResources().getDrawable(res);
        ivScene.setRotationY(0);
        ivScene.animate().rotationY(90).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                ivScene.setImageDrawable(drawable);
                ivScene.setRotationY(270);
                // setListener(null) is needed because the view's animator keeps the last listener;
                // without clearing it, the end of this second turn would run onAnimationEnd again.
                ivScene.animate().rotationY(360).setListener(null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
    }



    /**
     * Picks a random scene: 192+nextInt(8) gives 192 to 199, cast to byte -64 to -57, so -56 is
     * never picked. In a group, -62 is pushed to the group through syncGroupScene; any other case
     * is sent by the parent.
     */
    public void modeShake() {
        Random random = new Random();
        byte mode = (byte)(192+random.nextInt(8));
        mSceneType = mode;
        setScenePic(mode);
        setSceneMode(mode, mSceneEffect);
        if (BleManager.getInstance().getGroup()!=null
        &&mode==-62){
            //是分组切必须同步所有分组灯效，
            BleManager.getInstance().syncGroupScene(mode);
        }else{
            ((ModeFragment) getParentFragment()).setLightMode(mode);
        }
    }

    public byte getSceneType() {
        return mSceneType;
    }

    public byte getSceneEffect() {
        return mSceneEffect;
    }


    /**
     * Changes only the stored scene; no view is redrawn and nothing is sent.
     */
    public void setmSceneType(byte mSceneType) {
        this.mSceneType = mSceneType;
    }


    private void logShow(String text) {
        Log.e(TAG, text);
    }

}
