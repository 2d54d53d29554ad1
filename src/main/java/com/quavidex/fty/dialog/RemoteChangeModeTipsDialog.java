package com.quavidex.fty.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quavidex.fty.R;
import com.quavidex.fty.databinding.DialogToastNoDoneBinding;

/**
 * Tells the user the PIR lamp's mode was changed from its remote. One instance is shown again and
 * again, so show skips while it is up and dismiss does nothing when it is not.
 */
public class RemoteChangeModeTipsDialog extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        if (getFragmentManager() != null || manager.isStateSaved()) return;
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        if (getFragmentManager() != null) dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        DialogToastNoDoneBinding binding = DialogToastNoDoneBinding.inflate(inflater, container, false);
        binding.tvTip.setText(R.string.remote_change_mode_tip);
        return binding.getRoot();
    }
}
