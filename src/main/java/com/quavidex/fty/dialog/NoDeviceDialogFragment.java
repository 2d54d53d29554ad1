/*
 * Shows a fixed notice with a single Done button; tapping it closes the dialog and then calls the
 * listener, if one was set.
 */
package com.quavidex.fty.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.quavidex.fty.databinding.DialogNoDeviceBinding;

/**
 * Tells that the scan found no lamp; "done" closes it and runs the listener (scan again).
 */
public class NoDeviceDialogFragment extends DialogFragment {
    private OnDoneListener doneListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogNoDeviceBinding binding = DialogNoDeviceBinding.inflate(inflater, container, false);
        binding.tvTipDone.setOnClickListener(v -> {
            dismiss();
            // dismiss is called before the listener, so the listener runs after this dialog has
            // been asked to close; a null listener means the tap only closes.
            if (doneListener != null) doneListener.onDone();
        });
        return binding.getRoot();
    }

    public void setDoneListener(OnDoneListener listener) {
        doneListener = listener;
    }

    public interface OnDoneListener {
        void onDone();
    }
}
