/*
 * Shows a tip read from the "intent_toast_tip" argument with no buttons, and closes itself one
 * second later. Outside touches do not close it. The close comes from an RxJava timer, and
 * onDismiss disposes it, so a dismiss from elsewhere cancels the pending close.
 */
package com.quavidex.fty.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavidex.fty.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ToastNoDoneDialogFragment extends DialogFragment {
    @BindView(R.id.tv_tip)
    TextView tvTip;
    private Unbinder bind;
    // timer for one second closure
    private Disposable subscribe;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_toast_no_done, container, false);
        bind = ButterKnife.bind(this, view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), android.R.color.transparent);
        getDialog().getWindow().setBackgroundDrawable(drawable);
        String tip = getArguments().getString("intent_toast_tip");
        tvTip.setText(tip);
        // The timer emits on a background scheduler, so observeOn moves the dismiss onto the main
        // thread.
        subscribe = Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Disposing stops the timer from firing a second dismiss on a fragment that is already
        // closing.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bindings are released after the superclass's onDestroy.
        bind.unbind();
    }

}
