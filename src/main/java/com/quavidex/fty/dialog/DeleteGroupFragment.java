/*
 * Confirms deleting one group: the group is read from the arguments, its name is filled into the
 * tip, Cancel only closes, and Done closes and hands that same group object to the listener.
 */
package com.quavidex.fty.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.quavidex.fty.R;
import com.quavidex.fty.bean.GroupBean;
import com.quavidex.fty.databinding.DialogDeleteGroupBinding;

/**
 * Asks to delete the group passed as "intent_group_detail"; "done" hands it to the listener.
 */
public class DeleteGroupFragment extends DialogFragment {
    private OnDoneListener doneListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogDeleteGroupBinding binding = DialogDeleteGroupBinding.inflate(inflater, container, false);
        GroupBean group = requireArguments().getParcelable("intent_group_detail");
        // The group must be in the arguments; a missing entry leaves group null, and getGroupName
        // then throws.
        binding.tvTipDelete.setText(getString(R.string.delete_group_tip, group.getGroupName()));
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvDone.setOnClickListener(v -> {
            dismiss();
            // With no listener set, Done only closes.
            if (doneListener != null) doneListener.onDone(group);
        });
        return binding.getRoot();
    }

    public void setDoneListener(OnDoneListener listener) {
        doneListener = listener;
    }

    public interface OnDoneListener {
        void onDone(GroupBean group);
    }
}
