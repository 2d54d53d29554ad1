package com.quavidex.fty.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quavidex.fty.databinding.DialogPermissionTipsBinding;

/**
 * Explains a permission while the system request is open. show is skipped when already shown or
 * after state is saved; dismiss does nothing when it never showed.
 */
public class PermissionTipsDialog extends DialogFragment {
    private String title;
    private String desc;

    public void show(FragmentManager manager, String title, String desc) {
        if (getFragmentManager() != null || manager.isStateSaved()) return;
        this.title = title;
        this.desc = desc;
        show(manager, "");
    }

    @Override
    public void dismiss() {
        if (getFragmentManager() != null) dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        DialogPermissionTipsBinding binding = DialogPermissionTipsBinding.inflate(inflater, container, false);
        binding.tv.setText(title);
        binding.tv2.setText(desc);
        return binding.getRoot();
    }
}
