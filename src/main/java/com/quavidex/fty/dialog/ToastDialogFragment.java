/*
 * Shows a dialog with a tip read from the "intent_toast_tip" argument and a done button. Tapping
 * outside cancels it. Done notifies the optional listener and then dismisses.
 */
package com.quavidex.fty.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavidex.fty.R;

public class ToastDialogFragment extends DialogFragment {

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_tip_done)
    TextView tvTipDone;
    private Unbinder bind;
    private ToastDialogListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_toast, container, false);
        bind = ButterKnife.bind(this, view);
        // The title is removed here, before the fragment attaches this view as the dialog's
        // content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        // A transparent window background lets only the layout's own background show.
        Drawable drawable = ContextCompat.getDrawable(getActivity(), android.R.color.transparent);
        getDialog().getWindow().setBackgroundDrawable(drawable);
        // There is no null check, so the caller must set arguments before showing the dialog.
        String tip = getArguments().getString("intent_toast_tip");
        tvTip.setText(tip);
        return view;
    }

    public void setDoneListener(ToastDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bindings are released in onDestroy, after the superclass has run.
        bind.unbind();
    }

    @OnClick({R.id.tv_tip_done})
    public void onViewClicked() {
        if (listener != null) {
            listener.onDone();
        }
        dismissAllowingStateLoss();
    }

    public interface ToastDialogListener {
        void onDone();
    }
}
