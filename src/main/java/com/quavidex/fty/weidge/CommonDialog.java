/*
 * Shows a confirmation dialog whose title, message and up to two button labels come from string
 * resource ids set through chained setters. The setters only store values in fields, and
 * onCreateView reads them once when the view is built, so changes made after showing do not reach
 * the screen. show and dismiss guard against adding the fragment twice or acting after state is
 * saved. Clicking a button only runs the caller's listener, and nothing here closes the dialog, so
 * the listener has to call dismiss.
 */
package com.quavidex.fty.weidge;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quavidex.fty.R;

public class CommonDialog extends DialogFragment {
    /**
     * Zero means unset: onCreateView hides the title when titleResId stays 0, while a zero message
     * leaves whatever text the layout defines.
     */
    private int titleResId = 0;
    private int messageResId = 0;
    private int negativeResId;
    private int positiveResId;
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvNegative;
    private TextView tvPositive;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;
    /**
     * Passed to setCancelable, so false blocks cancelling by back press as well as by touching
     * outside.
     */
    private boolean mCanceledOnTouchOutside = false;

    /**
     * 设置资源文件标题
     *
     * @param titleResId 资源文件标题
     * @return CommonDialog
     */
    public CommonDialog setTitle(int titleResId) {
        this.titleResId = titleResId;
        return this;
    }

    /**
     * 设置资源文件内容
     *
     * @param messageResId 资源文件内容
     * @return CommonDialog
     */
    public CommonDialog setMessage(int messageResId) {
        this.messageResId = messageResId;
        return this;
    }

    /**
     * 设置左按钮监听器
     *
     * @param negativeResId 左按钮资源文件文字
     * @param listener      左按钮监听器
     * @return CommonDialog
     */
    public CommonDialog setNegativeButton(int negativeResId, View.OnClickListener listener) {
        this.negativeResId = negativeResId;
        this.negativeListener = listener;
        return this;
    }

    /**
     * 设置右按钮监听器
     *
     * @param positiveResId 右按钮资源文件文字
     * @param listener      右按钮监听器
     * @return CommonDialog
     */
    public CommonDialog setPositiveButton(int positiveResId, View.OnClickListener listener) {
        this.positiveResId = positiveResId;
        this.positiveListener = listener;
        return this;
    }

    /**
     * 是否可以点击空白处取消
     *
     * @param outsideCancel true:可以，false:不可以
     */
    public CommonDialog setCanceledOnTouchOutside(boolean outsideCancel) {
        this.mCanceledOnTouchOutside = outsideCancel;
        return this;
    }

    /**
     * 防止状态丢失，不在不可见状态显示dialog
     */
    public void show(FragmentManager manager) {
        // Skips showing when the fragment is already added or resumed, or when the manager has
        // saved state, where a commit would throw; showNow commits synchronously under the fixed
        // tag.
        if (!isAdded() && !isResumed() && !manager.isStateSaved()) {
            showNow(manager, "CommonDialog");
        }
    }

    /**
     * 防止销毁异常
     */
    @Override
    public void dismiss() {
        // Does nothing when no dialog exists or it is not showing; dismissAllowingStateLoss lets a
        // call that arrives after state was saved still close it.
        if (getDialog() != null && getDialog().isShowing()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common, container, false);
        // The title feature must be requested before the dialog's content is installed, which
        // happens after onCreateView returns; the transparent background removes the default
        // window frame around the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvTitle = view.findViewById(R.id.tv_title);
        tvMessage = view.findViewById(R.id.tv_message);
        tvNegative = view.findViewById(R.id.tv_negative);
        tvPositive = view.findViewById(R.id.tv_positive);

        setCancelable(mCanceledOnTouchOutside);

        if (titleResId != 0) {
            tvTitle.setText(titleResId);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (messageResId != 0) {
            tvMessage.setText(messageResId);
        }

        // A button with no label id is hidden, so calling only one of the button setters leaves a
        // single-button dialog.
        if (negativeResId != 0) {
            tvNegative.setText(negativeResId);
            tvNegative.setOnClickListener(negativeListener);
        } else {
            tvNegative.setVisibility(View.GONE);
        }

        if (positiveResId != 0) {
            tvPositive.setText(positiveResId);
            tvPositive.setOnClickListener(positiveListener);
        } else {
            tvPositive.setVisibility(View.GONE);
        }

        return view;
    }
}
