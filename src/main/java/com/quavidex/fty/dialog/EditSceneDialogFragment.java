/*
 * Shows a bottom sheet for editing a light scene's colour list and sends the result to the
 * connected light. On open, initView loads the list saved under the light's MAC, falling back to
 * one red colour-mode entry, and shows it in a 7-column grid. It then asks the light for its own
 * list, which replaces the grid when MSG_EVENT_MODE_COLOR arrives. Confirm writes packet 0 and
 * saves the list, and each EVENT_BLUETOOTH_READ_SETTINGCOLOR event sends the next packet until the
 * count of 12-byte blocks is reached. A colorW above 100 means colour mode, and 100 or below means
 * white mode.
 */
package com.quavidex.fty.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavidex.fty.R;
import com.quavidex.fty.adapter.SceneColorAdapter;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.bean.SceneColorBean;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.utils.DensityUtil;
import com.quavidex.fty.utils.SceneDefaultColor;
import com.quavidex.fty.utils.SharePreferecnceUtils;
import com.quavidex.fty.weidge.LinearColorView;
import com.quavidex.fty.weidge.LinearWhiteView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 场景色发编辑弹框
 */
public class EditSceneDialogFragment extends BottomSheetDialogFragment {

    @BindView(R.id.rv_scene_color)
    RecyclerView rvSceneColor;
    @BindView(R.id.linearColorView)
    LinearColorView linearColorView;
    @BindView(R.id.linearWhiteView)
    LinearWhiteView linearWhiteView;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_white)
    TextView tvWhite;
    @BindView(R.id.indicatorColor)
    View indicatorColor;
    @BindView(R.id.indicatorWhite)
    View indicatorWhite;

    /**
     * Set in onCreateDialog and used again in onStart, so onCreateDialog must run first.
     */
    private BottomSheetBehavior mBehavior;
    private SceneColorAdapter mSceneColorAdapter;
    /**
     * Number of the packet last sent in the confirm sequence: confirm sets it to 0, and each
     * acknowledgement event adds one.
     */
    int packnumber = 0;
    /**
     * Set by reset so that acknowledgement events neither send packets nor close the sheet;
     * confirm clears it.
     */
    boolean isReSetting = false;

    /**
     * The list both shown and written. Whenever the field is replaced (reset, light reply), the
     * new list is handed to the adapter with setSceneColor so the two stay in step.
     */
    private List<SceneColorBean> mSceneColors = new ArrayList<>();
    private Unbinder mBind;
    private int mSceneType;

    /**
     * The scene type is cast to a byte on every write to the light, so only values from -128 to
     * 127 reach the device unchanged. It is kept in the arguments, so the framework can rebuild
     * the dialog with the no-argument constructor.
     */
    public EditSceneDialogFragment(int sceneType) {
        mSceneType = sceneType;
        Bundle args = new Bundle();
        args.putInt("sceneType", sceneType);
        setArguments(args);
    }

    /**
     * Used when the framework recreates the fragment; mSceneType is then restored from the
     * arguments in onCreateDialog.
     */
    public EditSceneDialogFragment() {
    }

    /**
     * Adds the given fragment, not necessarily this one, under an empty tag;
     * commitAllowingStateLoss lets this run even after the host has saved its state.
     */
    public void showDialog(FragmentManager manager, BottomSheetDialogFragment bottomSheetDialogFragment) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(bottomSheetDialogFragment, "");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Reading from the arguments rather than the constructor field keeps the type after
        // recreation; requireArguments throws if the fragment was built without arguments.
        mSceneType = requireArguments().getInt("sceneType");
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_edit_scene, null);
        dialog.setContentView(view);
        // 设置BottomSheetDialog去背景
        dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(0);
        // 绑定控件
        mBind = ButterKnife.bind(this, view);
        // The behaviour belongs to the sheet container, which is the parent of the inflated
        // content.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        // 设置行为变化监听
        mBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            // Last offset reported by onSlide, checked when the sheet starts settling.
            private float slideOffset;

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // On release, a sheet at least 60% open snaps back to expanded, and anything lower
                // closes: an offset of 0.7 expands, 0.4 dismisses.
                if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    if (slideOffset >= 0.6) {
                        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    } else {
                        dismissAllowingStateLoss();
                    }
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                this.slideOffset = slideOffset;
            }
        });
        // onCreateDialog can run more than once, and EventBus throws when a registered subscriber
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs after registration so the light's reply to the read request in initView is
        // received.
        initView();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forces the fully expanded state each time the dialog starts instead of the peek height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @OnClick({R.id.v_close, R.id.tv_color, R.id.tv_white, R.id.tv_reset, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_close:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_confirm:
                // Starts a new send sequence at packet 0 and clears the reset flag so
                // acknowledgements advance it.
                packnumber = 0;
                isReSetting = false;
                byte[] bytes = SceneDefaultColor.getSceneColorData(mSceneColors);
                BleManager.getInstance().writeModeColor((byte) mSceneType, bytes, Long.valueOf(packnumber));
                // Stored under the light's MAC, where initView looks it up next time.
                saveModeColor(BleManager.getInstance().getLight().getMac());
                break;
            case R.id.tv_reset:
                // Reset writes the defaults without a packet number, and the flag keeps the
                // acknowledgement handler from continuing a sequence.
                isReSetting = true;
                mSceneColors = SceneDefaultColor.getDefaultSceneColor(mSceneType);
                mSceneColorAdapter.setSceneColor(mSceneColors);
                setColorType(mSceneColors.get(0).getColor(), mSceneColors.get(0).getColorW());
                byte[] datas = SceneDefaultColor.getSceneColorData(mSceneColors);
                BleManager.getInstance().writeModeColor((byte) mSceneType, datas);
                break;
            case R.id.tv_color:
                // Tapping the tab that is already selected does nothing; otherwise every swatch is
                // recoloured into the new mode.
                if (tvColor.isSelected()) return;
                setColorType(0xFFFF0000, 101);//设置成红色和 色
                mSceneColorAdapter.setColor(0xFFFF0000, 101); //设置加颜色 加 W为101
                break;
            case R.id.tv_white:
                if (tvWhite.isSelected()) return;
                setColorType(0xFFFFC546, 0);//设置白色和 色
                mSceneColorAdapter.setColor(0xFFFFC546, 0); //设置加颜色 加 W为0
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(EventBusMessage eventBusMessage) {
        Log.e(EventBus.TAG, "getEvent:====number " + packnumber + eventBusMessage.message);
        // Reply to the read request made in initView; a null or empty list is ignored and the
        // current list kept.
        if ("MSG_EVENT_MODE_COLOR".equals(eventBusMessage.message)) {
            List<SceneColorBean> colors = (List<SceneColorBean>) eventBusMessage.value;
            if (colors == null || colors.isEmpty()) return;
            mSceneColors = colors;
            mSceneColorAdapter.setSceneColor(colors);
            setColorType(mSceneColors.get(0).getColor(), mSceneColors.get(0).getColorW());
        } else if ("EVENT_BLUETOOTH_READ_SETTINGCOLOR".equalsIgnoreCase(eventBusMessage.message)) {
            // Each acknowledgement sends the next packet, but only numbers 1 and 2, so at most
            // three packets are sent.
            if (isReSetting) return;
            packnumber++;
            Log.e(EventBus.TAG, "getEvent:====number " + packnumber);
            byte[] bytes = SceneDefaultColor.getSceneColorData(mSceneColors);
            if (packnumber < 3) {
                BleManager.getInstance().writeModeColor((byte) mSceneType, bytes, Long.valueOf(packnumber));
            }
            // Number of 12-byte blocks. With 36 bytes this is 3: acknowledgements 1 and 2 send
            // packets 1 and 2, and the third raises packnumber to 3, which closes the sheet.
            int length = bytes.length / 12;
            if (packnumber >= length) {
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Reads the saved list for the current light's MAC and sets up the grid and both sliders.
     */
    private void initView() {
        Light light = BleManager.getInstance().getLight();
        // The colour tab starts selected.
        tvColor.setSelected(true);
        List<SceneColorBean> sceneColorBeans = readModeColor(light.getMac());
        if (sceneColorBeans == null || sceneColorBeans.isEmpty()) {
            // With nothing saved, the grid starts with a single red entry, whose W of 101 marks
            // colour mode.
            mSceneColors.add(new SceneColorBean(0xffff0000, 101));
        } else {
            mSceneColors.addAll(sceneColorBeans);
        }
        // 设置布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvSceneColor.setNestedScrollingEnabled(false);
        rvSceneColor.setLayoutManager(layoutManager);
        rvSceneColor.addItemDecoration(new ColorItemDecoration());
        mSceneColorAdapter = new SceneColorAdapter(mSceneColors);
        rvSceneColor.setAdapter(mSceneColorAdapter);
        // Picking a swatch switches tabs and sliders to match that swatch's values.
        mSceneColorAdapter.setSceneColorListener(this::setColorType);
        //设置选择的颜色监听
        linearColorView.setOnColorChangeListener(new LinearColorView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
            }

            @Override
            public void onColorSelecting(int r, int g, int b, int progressColor) {
                // The colour slider always passes W 101, keeping the edited swatch in colour mode.
                mSceneColorAdapter.setColor(progressColor, 101);
            }

            @Override
            public void onColorSelected(int r, int g, int b) {
                mSceneColorAdapter.setColor(Color.argb(0xFF, r, g, b), 101);
            }
        });
        //设置颜色选择监听
        linearWhiteView.setOnColorTemperatureListener(new LinearWhiteView.OnColorTemperatureListener() {
            @Override
            public void onColorTemperatureSelecting(int colorW, int progressColor) {
                // The white slider passes its own W value, which setColorType treats as white mode
                // while it is 100 or below.
                mSceneColorAdapter.setColor(progressColor, colorW);
            }

            @Override
            public void onColorTemperatureSelected(int colorW, int progressColor) {
                mSceneColorAdapter.setColor(progressColor, colorW);
            }
        });
        // The lamp's own colours for this scene come back as MSG_EVENT_MODE_COLOR.
        BleManager.getInstance().readModeColor((byte) mSceneType);
    }

    /**
     * Exactly one of the two tabs ends up selected. colorW 101 shows the colour slider set to
     * color; colorW 0 shows the white slider set to W 0.
     */
    private void setColorType(int color, int colorW) {
        boolean selectedColor = colorW > 100;
        boolean selectedWhite = colorW <= 100;
        tvColor.setSelected(selectedColor);
        tvWhite.setSelected(selectedWhite);
        indicatorColor.setVisibility(selectedColor ? View.VISIBLE : View.INVISIBLE);
        indicatorWhite.setVisibility(selectedWhite ? View.VISIBLE : View.INVISIBLE);
        linearColorView.setVisibility(selectedColor ? View.VISIBLE : View.GONE);
        linearWhiteView.setVisibility(selectedWhite ? View.VISIBLE : View.GONE);
        if (selectedColor) {
            linearColorView.setColor(color);
        }
        if (selectedWhite) {
            linearWhiteView.setColorW(colorW);
        }
    }


    @Override
    public void onDestroyView() {
        // mBind is nulled after unbinding because a second unbind throws.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mBind != null) {
            mBind.unbind();
            mBind = null;
        }
        super.onDestroyView();
    }

    /**
     * Puts an 18 dp gap above every swatch after the first row: positions 0 to 6 get none, and
     * position 7 starts the second row with the gap.
     */
    private static class ColorItemDecoration extends RecyclerView.ItemDecoration {

        private int topSpace = DensityUtil.dp2px(18);

        public ColorItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            boolean flag = parent.getChildAdapterPosition(view) > 6;
            if (flag) {
                outRect.top = topSpace;
            }
        }
    }


    /**
     * Returns null when nothing is stored for this MAC; otherwise Gson parses the stored JSON
     * array into beans.
     */
    private List<SceneColorBean> readModeColor(String mac) {
        String json = SharePreferecnceUtils.getString(mac);
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, new TypeToken<List<SceneColorBean>>() {
            }.getType());
        }
        return null;
    }

    /**
     * Writes the current list as JSON under the MAC key that readModeColor reads.
     */
    private void saveModeColor(String mac) {
        SharePreferecnceUtils.setString(mac, new Gson().toJson(mSceneColors));
    }
}
