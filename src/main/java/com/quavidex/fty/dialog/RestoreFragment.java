/*
 * Shows a two-button restore prompt in a bare dialog window; only the right button calls the
 * listener, and both buttons close with dismissAllowingStateLoss.
 */
package com.quavidex.fty.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quavidex.fty.databinding.DialogRestoreBinding;

/**
 * Asks whether to restore the default settings. The right button runs the listener and closes;
 * the left one only closes.
 */
public class RestoreFragment extends DialogFragment {

    private RestoreListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        DialogRestoreBinding binding = DialogRestoreBinding.inflate(inflater, container, false);
        // The window loses its title bar and gets a transparent background, so only the inflated
        // layout is drawn; getDialog is not null here when the fragment is shown as a dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding.tvLeft.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.tvRight.setOnClickListener(v -> {
            // The listener runs before the dialog closes; with no listener set, the button only
            // closes.
            if (listener != null) listener.onRestore();
            dismissAllowingStateLoss();
        });
        return binding.getRoot();
    }

    public void setListener(RestoreListener listener) {
        this.listener = listener;
    }

    public interface RestoreListener {
        void onRestore();
    }
}
