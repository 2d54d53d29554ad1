package com.quavidex.fty.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quavidex.fty.R;
import com.quavidex.fty.databinding.DialogPrivacyTipsBinding;
import com.quavidex.fty.utils.SetPromptInstance;

/**
 * First-run consent: the text links the user agreement and privacy policy; Done or Cancel closes
 * the dialog and reports the choice.
 */
public class PrivacyTipsDialog extends DialogFragment {
    private PrivacyCallback privacyCallback;

    public void setPrivacyCallback(PrivacyCallback privacyCallback) {
        this.privacyCallback = privacyCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The alert theme of DialogUtils' dialogs: wide enough for the text and both buttons.
        setStyle(STYLE_NORMAL, R.style.MyDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        DialogPrivacyTipsBinding binding = DialogPrivacyTipsBinding.inflate(inflater, container, false);
        setCancelable(false);
        new SetPromptInstance(requireContext()).setPrompt(binding.content);
        binding.tvCancel.setOnClickListener(v -> onChoice(false));
        binding.tvDone.setOnClickListener(v -> onChoice(true));
        return binding.getRoot();
    }

    private void onChoice(boolean confirm) {
        dismissAllowingStateLoss();
        if (privacyCallback != null) privacyCallback.onPrivacy(confirm);
    }

    public interface PrivacyCallback {
        void onPrivacy(boolean confirm);
    }
}
