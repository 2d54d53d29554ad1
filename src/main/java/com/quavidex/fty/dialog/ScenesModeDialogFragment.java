/*
 * Shows a bottom sheet with a three-column grid of lighting scenes and highlights the mode the
 * current light reports. onCreateDialog inflates and binds the layout, adds the same
 * settle-to-expand-or-dismiss callback, registers with EventBus, reads the group, loads the scene
 * list and builds the adapter, then marks the light's mode. Choosing a scene passes its type as a
 * byte to the listener. For type 194, when a group exists, it also asks BleManager to sync the
 * group scene. While the sheet is open, light-status events for the same MAC move the highlight.
 */
package com.quavidex.fty.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavidex.fty.R;
import com.quavidex.fty.adapter.SceneAdapter;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.GroupBean;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.bean.SceneBean;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.utils.ScenesModeUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScenesModeDialogFragment extends BottomSheetDialogFragment {

    private static final String TAG = "ScenesModeDialogFragment";
    @BindView(R.id.rv_scene)
    RecyclerView rvScene;
    @BindView(R.id.v_close)
    View vClose;
    /**
     * Read from BleManager when the dialog is created. When it is null, group sync is skipped.
     */
    private GroupBean group;
    private Unbinder mBind;
    private BottomSheetBehavior mBehavior;
    /**
     * The same list instance is handed to the adapter, so initData has to fill it before initView
     * builds the adapter.
     */
    private List<SceneBean> mScenes = new ArrayList<>();
    private int mSceneType;
    private int mSceneEffect = -64;
    private SceneAdapter mSceneAdapter;
    private SceneModeChange listener;

    /**
     * Adds the given fragment under an empty tag with commitAllowingStateLoss, which tolerates
     * state already saved.
     */
    public void showDialog(FragmentManager fragmentManager, BottomSheetDialogFragment dialogFragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(dialogFragment, "");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_scenes, null);
        dialog.setContentView(view);
        dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);
        mBind = ButterKnife.bind(this, view);
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        mBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            private float slideOffset;

            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        // An offset of at least 0.6 when a drag is released re-expands the sheet,
                        // and lower offsets dismiss it.
                        if (slideOffset >= 0.6) {
                            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        } else {
                            dismissAllowingStateLoss();
                        }
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
                slideOffset = v;
            }
        });
        //  getEvent has no effect without registration
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // initData must run before initView, because the adapter is built from mScenes.
        group = BleManager.getInstance().getGroup();
        initData();
        initView();
        Light light = BleManager.getInstance().getLight();
        if (light != null) {
            // Masking turns a negative byte into 0 to 255. For example, -62 becomes 194.
            int mode = light.getLightMode() & 0xFF;
            Log.e(TAG, "mode: "+mode );
            mSceneAdapter.setSelectSceneType(light.getLightMode() & 0xFF);
        } else {
            // With no light, no scene is highlighted.
            Log.e(TAG, "light is null");
        }
        vClose.setOnClickListener(v -> dismissAllowingStateLoss());
        return dialog;
    }

    private void initData() {
        // Clearing first keeps a repeated call from duplicating the scenes.
        mScenes.clear();
        mSceneType = 192;
        mScenes.addAll(ScenesModeUtil.getScenesData());
    }

    @Override
    public void onStart() {
        super.onStart();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(EventBusMessage obj) {
        // Only light-status messages are handled, and their value is cast to Light. Other messages
        // are ignored.
        switch (obj.message) {
            case "MSG_EVENT_LIGHT_STATUS":
                Light light = (Light) obj.value;
                // Status from any device other than the current light leaves the highlight
                // unchanged.
                if (!light.getMac().equals(BleManager.getInstance().getLight().getMac())) {
                    return;
                }
                mSceneAdapter.setSelectSceneType(light.getLightMode() & 0xFF);
                break;
        }
    }

    private void initView() {
        Light light = BleManager.getInstance().getLight();
        // Three columns. The layout manager is captured by the callback below to find the visible
        // range.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        rvScene.setLayoutManager(layoutManager);
        mSceneAdapter = new SceneAdapter(mScenes);
        rvScene.setAdapter(mSceneAdapter);
        // Keeps the grid from passing nested scroll events to the sheet behavior.
        rvScene.setNestedScrollingEnabled(false);
        mSceneAdapter.setSceneSelectListener(new SceneAdapter.SceneSelectListener() {
            @Override
            public void onSelected(int sceneType) {
                if (group != null) {
                    // Group sync happens only when a group exists and the type is 194. Every other
                    // type goes only to the listener.
                    if (sceneType == 194) {
                        BleManager.getInstance().syncGroupScene((byte) sceneType);
                    }
                }
                if (listener != null) {
                    // The byte cast wraps values above 127, so 194 arrives as -62. A receiver
                    // needs to mask with 0xFF to get 194 back.
                    listener.onSceneModeChange((byte) sceneType);
                }
            }

            @Override
            public void onSelectPositionChange(int position) {
                // Scrolls only when the new selection is not fully visible. For example, with
                // items 0 to 5 visible, position 8 scrolls and position 3 does not.
                int startIndex = layoutManager.findFirstCompletelyVisibleItemPosition();
                int endIndex = layoutManager.findLastCompletelyVisibleItemPosition();
                if (startIndex > position || endIndex < position) {
                    rvScene.smoothScrollToPosition(position);
                }
            }
        });
        if (light != null) {
            mSceneAdapter.setSelectSceneType(light.getLightMode() & 0xFF);
        }

    }

    @Override
    public void onDestroyView() {
        // Unregisters before unbinding so a late status event cannot reach the adapter after the
        // views are cleared.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mBind != null) {
            mBind.unbind();
            mBind = null;
        }
        super.onDestroyView();
    }

    public void setSceneModeChangeListener(SceneModeChange listener) {
        this.listener = listener;
    }

    /**
     * Receives the chosen scene type as a signed byte.
     */
    public interface SceneModeChange {
        void onSceneModeChange(byte scene);
    }
}
