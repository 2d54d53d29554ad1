/*
 * Shows the update offer as a fragment dialog and saves the user's answer in shared preferences
 * before closing it. The offered version is passed to show and kept in a field so the Update
 * button can store it.
 */
package com.quavidex.fty.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quavidex.fty.databinding.DialogAppUpdateTipsBinding;
import com.quavidex.fty.utils.Constants;
import com.quavidex.fty.utils.SharePreferecnceUtils;

/**
 * Offers a newer app version. Cancel ("don't remind") sets SF_KEY_APP_UPDATE_DONT_TIPS, which stops
 * the check; Update stores that version under SF_KEY_APP_UPDATE_TIPS so it is not offered again and
 * opens the store page.
 */
public class AppUpdateTipsDialog extends DialogFragment {
    private int newVersion;

    /**
     * False both before the dialog is first shown and after it is dismissed.
     */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void show(FragmentManager manager, String tag, int newVersion) {
        // Returns without showing when this fragment is already attached, or when the manager has
        // saved its state and a commit would throw IllegalStateException.
        if (getFragmentManager() != null || manager.isStateSaved()) return;
        this.newVersion = newVersion;
        show(manager, tag);
    }

    @Override
    public void dismiss() {
        // Dismisses with state loss allowed, so a tap after state is saved does not throw; does
        // nothing when the dialog is not attached.
        if (getFragmentManager() != null) dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        DialogAppUpdateTipsBinding binding = DialogAppUpdateTipsBinding.inflate(inflater, container, false);
        binding.tvCancel.setOnClickListener(v -> {
            SharePreferecnceUtils.setBoolean("SF_KEY_APP_UPDATE_DONT_TIPS", true);
            dismiss();
        });
        binding.tvSure.setOnClickListener(v -> {
            // The version is stored before dismissing; the app is expected to compare it on the
            // next check.
            SharePreferecnceUtils.setInt("SF_KEY_APP_UPDATE_TIPS", newVersion);
            dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.GOOGLE_PLAY_DETAIL_URL));
            // resolveActivity returns null when no installed app can open the link, and then
            // nothing is started.
            if (intent.resolveActivity(requireContext().getPackageManager()) != null) startActivity(intent);
        });
        return binding.getRoot();
    }
}
