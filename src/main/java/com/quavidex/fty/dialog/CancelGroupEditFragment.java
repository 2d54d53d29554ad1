/*
 * Confirms leaving the group screen without saving: the tip text is chosen from a boolean
 * argument, Cancel only closes, and Done closes and then calls the listener set through
 * setDoneListener.
 */
package com.quavidex.fty.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.quavidex.fty.R;
import com.quavidex.fty.databinding.DialogCancelGroupEditBinding;

/**
 * Asks to leave the group screen unsaved ("intent_group_add": a new group or an edit).
 */
public class CancelGroupEditFragment extends DialogFragment {
    private OnDoneListener doneListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogCancelGroupEditBinding binding = DialogCancelGroupEditBinding.inflate(inflater, container, false);
        // requireArguments throws IllegalStateException when the fragment has no arguments; a
        // missing key reads as false and gives the edit tip.
        boolean add = requireArguments().getBoolean("intent_group_add");
        binding.tvCancelTip.setText(add ? R.string.cancel_group_add_tip : R.string.cancel_group_edit_tip);
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvDone.setOnClickListener(v -> {
            dismiss();
            // With no listener set, Done only closes the dialog.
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
