/*
 * Shows the live camera preview under a cinema or camera mask, reads a colour from it through
 * CameraHelper and sends that colour over BLE to the light. The start button checks camera
 * permission, and startCamera then shows the preview layer. When the SurfaceView's surface is
 * created, an AutoFitTextureView is added, and once its texture is ready the camera opens. Each
 * colour the helper reports is moved to the main thread, shown as RGB and written to the light.
 * Hiding the fragment, the light turning off or the surface going away closes the camera and
 * resets the exposure bar; index picks the mask and the exposure rule, and iSlocked keeps the
 * camera closed.
 */
package com.quavidex.fty.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.fty.R;
import com.quavidex.fty.activity.MainActivity;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.utils.CameraHelper;
import com.quavidex.fty.utils.DensityUtil;
import com.quavidex.fty.utils.PermissionUIUtil;
import com.quavidex.fty.utils.TitleBarUtil;
import com.quavidex.fty.weidge.AutoFitTextureView;
import com.quavidex.fty.weidge.CameraMaskView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class CameraFragment extends BaseFragment {
    private static final String TAG = "CameraFragment";
    /**
     * Values of index; they pick which mask is shown and how exposure is set in setIndexView.
     */
    private static final int INDEX_CINEMA = 1, INDEX_CAMERA = 2;

    /**
     * Output array for colorToHSV, filled again for each sampled colour.
     */
    private float[] hsv;
    /**
     * The helper's exposure compensation range. The seek bar runs from 0 to max minus min, so
     * progress p means compensation p plus min.
     */
    private int minCompensation;
    private int maxCompensation;

    private int index = INDEX_CINEMA;
    private CameraHelper cameraHelper;
    private AutoFitTextureView cameraPreview;

    @BindView(R.id.mask_cinema)
    CameraMaskView maskCinema;
    @BindView(R.id.maskCamera)
    CameraMaskView maskCamera;
    @BindView(R.id.tv_camera)
    TextView tvCamera;
    @BindView(R.id.tv_cinema)
    TextView tvCinema;
    @BindView(R.id.seek_compensation)
    SeekBar seekCompensation;

    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_g)
    TextView tvG;
    @BindView(R.id.tv_b)
    TextView tvB;
    @BindView(R.id.view_color)
    View viewColor;


    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;

    @BindView(R.id.lay_root)
    FrameLayout layRoot;
    @BindView(R.id.lay_start)
    RelativeLayout layStar;

    @BindView(R.id.lay_cinema_mask)
    RelativeLayout layCinemaMask;

    @BindView(R.id.lay_camera_mask)
    FrameLayout layCameraMask;

    @BindView(R.id.btn_lock)
    Button btn_lock;

    @BindView(R.id.rgMaskRadius)
    RadioGroup rgMaskRadius;

    @BindView(R.id.ivCinema)
    ImageView ivCinema;
    @BindView(R.id.iv_close_cinema_tip)
    ImageView ivCloseCinemaTip;
    @BindView(R.id.tvCinemaTip)
    TextView tvCinemaTip;

    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;

    /**
     * True while the lock button holds the camera closed; a new surface texture then does not
     * reopen it.
     */
    boolean iSlocked = false;

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        rlTitle.setPadding(0, TitleBarUtil.getStatusBarHeight(), 0, 0);
        layStar.setPadding(0, TitleBarUtil.getStatusBarHeight(), 0, 0);
        // Status bar height plus three dp2px values, used as the cinema mask's top margin.
        int maskTopOffset = TitleBarUtil.getStatusBarHeight() + DensityUtil.dp2px(67 + 1) + DensityUtil.dp2px(44) + DensityUtil.dp2px(35);
        maskCinema.setRectTopMargin(maskTopOffset);

        hsv = new float[3];

        cameraHelper = new CameraHelper(mContext);
        cameraHelper.setCameraHelperListener(cameraHelperListener);

        minCompensation = cameraHelper.getMinCompensationValue();
        maxCompensation = cameraHelper.getMaxCompensationValue();
        // For example, a range of -4..4 gives a bar max of 8 and a start progress of 4, which is
        // compensation 0.
        seekCompensation.setMax(maxCompensation - minCompensation);
        seekCompensation.setProgress(-minCompensation);
        seekCompensation.setOnSeekBarChangeListener(seekBarChangeListener);

        // The camera path starts here: surfaceCreated adds the texture view, and surfaceDestroyed
        // closes the camera and removes it.
        surfaceView.getHolder().addCallback(surfaceHolderCallback);

        maskCamera.setRatioType(5);
        // Each of the four radio ids sets one ratio type on the cinema mask; any other id leaves
        // it unchanged.
        rgMaskRadius.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_4_3:
                        maskCinema.setRatioType(1);
                        break;
                    case R.id.rb_5_4:
                        maskCinema.setRatioType(2);
                        break;
                    case R.id.rb_16_9:
                        maskCinema.setRatioType(3);
                        break;
                    case R.id.rb_16_10:
                        maskCinema.setRatioType(4);
                        break;
                }
            }
        });
        // clearCheck first so that check fires onCheckedChanged even if the layout already checked
        // rb_16_10, which applies ratio type 4 at start.
        rgMaskRadius.clearCheck();
        rgMaskRadius.check(R.id.rb_16_10);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_camera;
    }

    /**
     * Only hiding does work: showing, including the call from onCreateView, returns at once, and
     * after a hide the user must press start again.
     */
    @Override
    protected void onShowFragment(boolean isShow) {
        if (isShow) { //如果显示则不执行
            return;
        }

        // Setting progress from code reaches the listener with fromUser false, so this resets the
        // bar only and does not change the camera's exposure.
        seekCompensation.setProgress(-minCompensation);
        cameraHelper.closeCamera();
        //回归开始界面
        layRoot.setVisibility(View.GONE); //隐藏
        layCinemaMask.setVisibility(View.GONE); //影院蒙版隐藏
        layCameraMask.setVisibility(View.GONE); //摄像机不显示蒙版
        surfaceView.setVisibility(View.GONE);
        layStar.setVisibility(View.VISIBLE); //开始页面显示
    }

    @Override
    public void getEventBus(EventBusMessage message) {
        if (!isShow) {
            return;
        }
        switch (message.message) {
            case "MSG_EVENT_LIGHT_STATUS":
                // The cast expects this message to carry a Light; a null value is skipped.
                Light stateLight = (Light) message.value;
                if (stateLight != null) {
                    // The light turning off gets the same reset as hiding the fragment.
                    if (!stateLight.isOnOff()) {
                        seekCompensation.setProgress(-minCompensation);
                        cameraHelper.closeCamera();
                        //回归开始界面
                        layRoot.setVisibility(View.GONE); //隐藏
                        layCinemaMask.setVisibility(View.GONE); //影院蒙版隐藏
                        layCameraMask.setVisibility(View.GONE); //摄像机不显示蒙版
                        surfaceView.setVisibility(View.GONE);
                        layStar.setVisibility(View.VISIBLE); //开始页面显示
                    }
                }
                break;
        }
    }

    @Override
    @OnClick({R.id.btn_start, R.id.tv_cinema, R.id.tv_camera, R.id.iv_close_cinema_tip, R.id.btn_lock})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                checkCameraPermission();
                break;
            case R.id.iv_close_cinema_tip:
                ivCloseCinemaTip.setVisibility(View.GONE);
                tvCinemaTip.setVisibility(View.GONE);
                break;
            case R.id.tv_camera:
                // This guard, and the matching one for cinema, make a tap on the tab that is
                // already active do nothing.
                if (index != INDEX_CAMERA) {
                    maskCamera.setRatioType(5);
                    tvCinema.setBackgroundResource(R.color.color_000000_alpha100);
                    tvCamera.setBackgroundResource(R.drawable.bg_round18_ffffff_alpha10);
                    ivCinema.setImageResource(R.mipmap.camera_pic);
                    index = INDEX_CAMERA;
                    // setIndexView only swaps the masks and sets exposure once the preview has
                    // started.
                    setIndexView();
                }
                break;
            case R.id.tv_cinema:
                if (index != INDEX_CINEMA) {
                    tvCinema.setBackgroundResource(R.drawable.bg_round18_ffffff_alpha10);
                    tvCamera.setBackgroundResource(R.color.color_000000_alpha100);
                    ivCinema.setImageResource(R.mipmap.cinema_pic);
                    index = INDEX_CINEMA;
                    setIndexView();
                    // Returning to cinema also clears the lock; setIndexView reopens the camera if
                    // it is closed.
                    btn_lock.setText(getText(R.string.camera_lock));
                    iSlocked = false;
                    btn_lock.setBackground(getResources().getDrawable(R.drawable.selector_camera_button_lock));
                }
                break;
            case R.id.btn_lock:
                // Locking closes the camera and keeps it closed across new textures; unlocking
                // opens it again.
                if (!iSlocked) {
                    cameraHelper.closeCamera();
                    iSlocked = true;
                    btn_lock.setText(getText(R.string.camera_unlock));
                    btn_lock.setBackground(getResources().getDrawable(R.drawable.selector_camera_button_unlock));
                } else {
                    cameraHelper.openCamera(mContext);
                    btn_lock.setText(getText(R.string.camera_lock));
                    iSlocked = false;
                    btn_lock.setBackground(getResources().getDrawable(R.drawable.selector_camera_button_lock));
                }
                break;
            default:
                break;
        }
    }


    private final CameraHelper.CameraHelperListener cameraHelperListener = new CameraHelper.CameraHelperListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onColorChange(int color) {
            // The helper's thread is not relied on: the colour is re-emitted on the main thread
            // before any view is touched.
            Observable.just(color)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer value) throws Exception {
                            int r = Color.red(value);
                            int g = Color.green(value);
                            int b = Color.blue(value);
                            // Color.red, green and blue each give 0..255, shown as decimal text.
                            tvR.setText(r + "");
                            tvG.setText(g + "");
                            tvB.setText(b + "");
                            viewColor.setBackgroundColor(value);
                            Color.colorToHSV(value, hsv);
                            // lightMode 1 sends the colour alone; any other mode sends mode 1
                            // together with the colour. Channels above 127 become negative bytes,
                            // so 200 is sent as -56 with the same bit pattern.
                            int lightMode = BleManager.getInstance().getLight().getLightMode();
                            if (lightMode == 1) {
                                BleManager.getInstance().writeCameraColor((byte) r, (byte) g, (byte) b, (byte) -1);
                            } else {
                                BleManager.getInstance().writeCameraModeAndColor((byte) 1, (byte) r, (byte) g, (byte) b);
                            }
                        }
                    }, error -> {
                        Log.e(TAG, "onColorChange error: " + error.toString());
                    });
        }
    };

    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // The texture is given to the helper before opening so the preview has a target; while
            // locked, only the texture is stored.
            cameraHelper.setSurfaceTexture(surface);
            if (!iSlocked) {
                cameraHelper.openCamera(mContext);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning false means the TextureView does not release the SurfaceTexture itself.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    private final SurfaceHolder.Callback surfaceHolderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            addAutoFitTextureView(); //添加TextureView
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The bar reset does not reach the helper (fromUser is false); the camera is closed
            // before its preview view is removed.
            seekCompensation.setProgress(-minCompensation);
            cameraHelper.closeCamera();
            removeAutoFitTextureView(); //移除TextureView
        }
    };

    private final SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags are forwarded, so resets made from code leave the exposure alone.
            if (!fromUser) {
                return;
            }
            cameraHelper.setExposureCompensation(progress + minCompensation);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Sends the final value once more when the drag ends.
            cameraHelper.setExposureCompensation(seekBar.getProgress() + minCompensation);
        }
    };


    //添加 AutoFitTextureView
    private void addAutoFitTextureView() {
        // A new texture view is made for each surface, and its aspect comes from the helper's
        // preview size for layRoot's current width and height.
        cameraPreview = new AutoFitTextureView(mContext);
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        cameraPreview.setLayoutParams(layoutParams);
        cameraPreview.setSurfaceTextureListener(surfaceTextureListener);
        Size previewSize = cameraHelper.getBetterPreviewSize(layRoot.getWidth(),
                layRoot.getHeight());
        // If no preview size is found, the view keeps its default aspect.
        if (previewSize != null) {
            cameraPreview.setAspectRatio(previewSize.getWidth(), previewSize.getHeight());
        }
        // Added 50 ms later; the camera then opens from onSurfaceTextureAvailable.
        layRoot.postDelayed(() -> layRoot.addView(cameraPreview), 50); //延迟添加
    }

    //移除 AutoFitTextureView
    private void removeAutoFitTextureView() {
        // The listener is cleared first so no more texture callbacks reach the helper.
        cameraPreview.setSurfaceTextureListener(null);
        layRoot.removeView(cameraPreview);
    }

    /**
     * Does nothing while the start layer is visible; otherwise it shows the chosen mask, sets
     * exposure and opens the camera if it is closed.
     */
    private void setIndexView() {
        //开始之前就不需要处理
        if (layStar.getVisibility() == View.VISIBLE) {
            return;
        }
        if (index == INDEX_CINEMA) {
            layCameraMask.setVisibility(View.GONE);
            layCinemaMask.setVisibility(View.VISIBLE);
            if (cameraHelper != null) {
                // Cinema applies the bar's compensation again (progress plus min), while camera
                // mode forces 0.
                cameraHelper.setExposureCompensation(seekCompensation.getProgress() + minCompensation);
                if (!cameraHelper.isOpened()) {
                    cameraHelper.openCamera(mContext);
                }
            }
        } else {
            layCinemaMask.setVisibility(View.GONE);
            layCameraMask.setVisibility(View.VISIBLE);
            if (cameraHelper != null) {
                cameraHelper.setExposureCompensation(0); //曝光补偿归零
                if (!cameraHelper.isOpened()) {
                    cameraHelper.openCamera(mContext);
                }
            }
        }
    }

    //camera 申请 permission
    private void checkCameraPermission() {
        // If permission is already granted, the preview starts at once. Otherwise a tips dialog
        // stays up during the system prompt and is dismissed after either answer.
        if (PermissionUIUtil.getInstance().isGranted(mBaseActivity, PermissionUIUtil.PermissionType.CAMERA)) {
            startCamera();
        } else {
            ((MainActivity)getActivity()).permissionTipsDialog.show(getChildFragmentManager(), getString(R.string.request_camera_permission),
                    getString(R.string.camera_desc));
            new RxPermissions(mBaseActivity)
                    .request(Manifest.permission.CAMERA)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            startCamera();
                        } else {
                            // On denial, offers the app settings page from the base class.
                            showPermissionDialog();
                        }
                        ((MainActivity)getActivity()).permissionTipsDialog.dismiss();
                    }, error -> {
                        Log.e(TAG, "checkCameraPermission error: " + error.toString());
                    });
        }
    }

    //start Camera
    private void startCamera() {
        // This only shows the layers; the camera opens later, once the SurfaceView's surface and
        // then the texture exist.
        layStar.setVisibility(View.GONE);
        layRoot.setVisibility(View.VISIBLE);
        if (index == INDEX_CINEMA) {
            layCinemaMask.setVisibility(View.VISIBLE);
        } else {
            // Entering the preview in camera mode clears any lock.
            layCameraMask.setVisibility(View.VISIBLE);
            btn_lock.setText(getText(R.string.camera_lock));
            iSlocked = false;
            btn_lock.setBackground(getResources().getDrawable(R.drawable.selector_camera_button_lock));
        }
        surfaceView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Null only if the view was never created, since the helper is made in initAllMembersData.
        if (cameraHelper != null) {
            cameraHelper.onDestroy();
        }
        super.onDestroy();
    }
}
