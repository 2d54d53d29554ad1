/*
 * Shows a centred, transparent loading dialog with a constantly rotating image. Touching outside
 * does not close it, and cancelling is turned off. The back key dismisses it and calls the
 * registered callback. show adds it only when it is not already added, resumed or past a saved
 * state, and showNow commits at once.
 */
package com.quavidex.fty.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quavidex.fty.R;

public class LoadingDialogFragment extends DialogFragment {

    /**
     * The back-key handler calls this without a null check, so it has to be set before the dialog
     * can receive a back press.
     */
    private OnCallbackInterface mOnCallbackInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflating because requestWindowFeature must come before any content is set
        // on the window.
        initDialog();
        View view = inflater.inflate(getDialogLayoutViewId(), container, false);
        ImageView imgLoading = view.findViewById(R.id.img_loading);
        //动画开启状态
        Animation am = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_circle_rotate);
        // A linear interpolator keeps the rotation at a constant speed across repeats.
        LinearInterpolator lin = new LinearInterpolator();//设置动画匀速运动
        am.setInterpolator(lin);
        imgLoading.startAnimation(am);
        // Only the key-down of back is consumed; every other key event falls through to the
        // dialog.
        getDialog().setOnKeyListener((arg0, arg1, arg2) -> {
            if (arg2.getAction() == KeyEvent.ACTION_DOWN && arg1 == KeyEvent.KEYCODE_BACK) {
                dismissAllowingStateLoss();
                mOnCallbackInterface.onCallback();
                return true;
            } else {
                return false;
            }
        });
        return view;
    }

    private void initDialog() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().setCanceledOnTouchOutside(false);
        // Because the dialog is not cancelable, the key listener above is the only way back closes
        // it.
        getDialog().setCancelable(false);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowLp = window.getAttributes();
        windowLp.gravity = Gravity.CENTER;
        window.setAttributes(windowLp);
    }

    public void show(FragmentManager manager) {
        // showNow commits synchronously, so isAdded is true right after and a second call is
        // skipped.
        if (!isAdded() && !isResumed() && !isStateSaved()) {
            super.showNow(manager, "LoadingDialogFragment");
        }
    }

    public void setOnConfirmInterface(OnCallbackInterface onCallbackInterface) {
        mOnCallbackInterface = onCallbackInterface;
    }


    public interface OnCallbackInterface {
        void onCallback();
    }

    private int getDialogLayoutViewId() {
        return R.layout.dialog_loading;
    }

}
