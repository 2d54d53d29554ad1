/*
 * Shows a dialog that explains why the app needs the chosen permissions, and checks whether those
 * permissions are held. A single shared instance is set up by chaining with, permissions and the
 * optional confirmAction and cancelAction. show then builds one row per permission type inside the
 * dialog. Confirm and close run their callback and then release, which dismisses the dialog and
 * clears all settings, so each later show needs a fresh with and permissions call first. isGranted
 * and isGrantedBlueScan only query permission state and request nothing.
 */
package com.quavidex.fty.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.quavidex.fty.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请工具
 */
public class PermissionUIUtil {

    /**
     * Each constant maps to one description row in getSinglePermissionItem and to one manifest
     * permission in isGranted.
     */
    public enum PermissionType {
        /**
         * 定位
         */
        LOCATION,
        /**
         * 存储
         */
        STORAGE,
        /**
         * 录音
         */
        RECORD_AUDIO,
        /**
         * 相机
         */
        CAMERA
    }

    /**
     * Held only between with() and release(); release sets it to null so the shared instance stops
     * referring to the activity.
     */
    private FragmentActivity mActivity;
    private PermissionType[] mPermissions;
    private AlertDialog mDialog;
    private ConfirmAction mConfirmAction;
    private CancelAction mCancelAction;

    /**
     * getInstance creates this once under the class lock, and all callers share its configuration
     * fields.
     */
    private static PermissionUIUtil uiUtil;

    private PermissionUIUtil() {
    }

    public static PermissionUIUtil getInstance() {
        synchronized (PermissionUIUtil.class) {
            if (uiUtil == null) {
                uiUtil = new PermissionUIUtil();
            }
            return uiUtil;
        }
    }

    public PermissionUIUtil with(FragmentActivity activity) {
        this.mActivity = activity;
        return this;
    }

    /**
     * Stores the varargs array as given, and its order sets the row order in the dialog. A call
     * with no arguments leaves a non-null empty array, which show accepts.
     */
    public PermissionUIUtil permissions(PermissionType... permissionTypes) {
        this.mPermissions = permissionTypes;
        return this;
    }

    public PermissionUIUtil confirmAction(ConfirmAction confirmAction) {
        this.mConfirmAction = confirmAction;
        return this;
    }

    public PermissionUIUtil cancelAction(CancelAction cancelAction) {
        this.mCancelAction = cancelAction;
        return this;
    }

    /**
     * 释放资源
     */
    public void release() {
        // Each step either checks for null or simply clears a field, so calling release a second
        // time changes nothing.
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
        mActivity = null;
        mPermissions = null;
        mConfirmAction = null;
        mCancelAction = null;
    }

    public void show() {
        // show does nothing unless with and permissions were both called.
        if (mActivity == null) {
            Log.e("Marvelight", "上下文不能为空，应先调用with方法");
            return;
        }
        if (mPermissions == null) {
            Log.e("Marvelight", "权限类型不能为空，需调用permissions方法");
            return;
        }
        // If a dialog from this instance is already on screen, nothing is rebuilt. Newly set
        // actions still take effect, because the click lambdas read the fields at tap time.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        // The themed wrapper applies the MyDialog style to the AlertDialog.
        mDialog = new AlertDialog.Builder(new ContextThemeWrapper(mActivity, R.style.MyDialog)).create();
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View rootView = inflater.inflate(R.layout.dialog_permission_desc, null);
        TextView tvClose = rootView.findViewById(R.id.tvClose);
        LinearLayout llPermissions = rootView.findViewById(R.id.llPermissions);
        TextView tvConfirm = rootView.findViewById(R.id.tvConfirm);
        llPermissions.removeAllViews();
        // 如果界面已销毁，则不展示
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            // Returning here leaves mDialog created but never shown, so the isShowing check above
            // lets a later show() build a new one.
            return;
        }
        for (PermissionType permission : mPermissions) {
            llPermissions.addView(getSinglePermissionItem(permission));
        }
        // Close calls the cancel callback if one is set, then release dismisses the dialog and
        // clears every field.
        ClickUtils.applySingleDebouncing(tvClose, view -> {
            if (mCancelAction != null) {
                mCancelAction.cancel();
            }
            release();
        });
        // Confirm follows the same pattern but runs the confirm callback.
        ClickUtils.applySingleDebouncing(tvConfirm, view -> {
            if (mConfirmAction != null) {
                mConfirmAction.confirm();
            }
            release();
        });
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        // Back press or a touch outside cancels the dialog and only releases it, so neither
        // callback runs on that path. The dismiss() inside release does not fire this cancel
        // listener.
        mDialog.setOnCancelListener(dialog -> release());
        // The content view is set after show() so it replaces the layout that AlertDialog installs
        // while showing.
        mDialog.setContentView(rootView);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Stretches the dialog window to fill the screen in both directions.
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 获取单个权限申请项的展示
     */
    private View getSinglePermissionItem(PermissionType permission) {
        // Inflated with a null parent, so layout_ attributes on the row's root view are not
        // applied when it is added to llPermissions.
        View root = LayoutInflater.from(mActivity).inflate(R.layout.layout_single_permission, null);
        TextView tvPermission = root.findViewById(R.id.tvPermission);
        TextView tvPermissionDesc = root.findViewById(R.id.tvPermissionDesc);
        switch (permission) {
            case LOCATION:
                tvPermission.setText(R.string.location);
                tvPermissionDesc.setText(R.string.location_desc);
                break;
            case STORAGE:
                tvPermission.setText(R.string.storage_permission);
                tvPermissionDesc.setText(R.string.storage_desc);
                break;
            case RECORD_AUDIO:
                tvPermission.setText(R.string.microphone);
                tvPermissionDesc.setText(R.string.record_audio_desc);
                break;
            case CAMERA:
                tvPermission.setText(R.string.camera);
                tvPermissionDesc.setText(R.string.camera_desc);
                break;
            // Reached only by a constant that has no case of its own; that row then shows blank
            // text.
            default:
                tvPermission.setText("");
                tvPermissionDesc.setText("");
                break;
        }
        return root;
    }

    /**
     * 判断是否已授权
     */
    public boolean isGranted(FragmentActivity activity, PermissionType permissionType) {
        // A null activity counts as not granted instead of throwing.
        if (activity == null) {
            Log.e("Marvelight", "上下文不能为空");
            return false;
        }
        String[] permissions;
        switch (permissionType) {
            case LOCATION:
                permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                break;
            case STORAGE:
                permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                break;
            case RECORD_AUDIO:
                permissions = new String[]{Manifest.permission.RECORD_AUDIO};
                break;
            case CAMERA:
                permissions = new String[]{Manifest.permission.CAMERA};
                break;
            default:
                return false;
        }
        // Collects denied permissions and returns true only when none were denied. Each type maps
        // to exactly one permission, so the result is true exactly when that one permission is
        // granted.
        List<String> permissionDeniedList = new ArrayList<>();
        for (String permission : permissions) {
            boolean has = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            if (!has) {
                permissionDeniedList.add(permission);
            }
        }
        return permissionDeniedList.isEmpty();
    }

    /**
     * 是否已授予蓝牙扫描、连接和广播权限
     */
    public static boolean isGrantedBlueScan(Context context) {
        // Needs all three Bluetooth permissions. For example, with scan and connect granted but
        // advertise denied, the list gets one entry and the method returns false.
        String[] permissions = new String[]{Manifest.permission.BLUETOOTH_SCAN
                , Manifest.permission.BLUETOOTH_CONNECT
                , Manifest.permission.BLUETOOTH_ADVERTISE};
        List<String> permissionDeniedList = new ArrayList<>();
        for (String permission : permissions) {
            boolean has = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            if (!has)
                permissionDeniedList.add(permission);
        }
        return permissionDeniedList.isEmpty();
    }

    /**
     * Called just before release when the confirm view is tapped.
     */
    public interface ConfirmAction {
        void confirm();
    }

    /**
     * Called just before release when the close view is tapped; it is not called on back press or
     * an outside touch.
     */
    public interface CancelAction {
        void cancel();
    }
}
