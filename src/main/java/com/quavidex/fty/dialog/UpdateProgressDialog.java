/*
 * Builds and drives a centered dialog for a device update. It shows a progress bar and a status
 * text, and once the update is finished it shows a success or failure icon. createDialog inflates
 * the layout, stores the three views in the instance and installs the listeners. Callers then
 * drive it through setMaxProgress and setProgress, and finish with updateState. The dismiss
 * listener puts the bar back to a max of 100, progress 0 and the loading text.
 */
package com.quavidex.fty.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.DownloadProgress;

/**
 * Progress dialog for a device update. Build it only through createDialog; the public themed
 * constructor alone leaves the views unset.
 */
public class UpdateProgressDialog extends Dialog {
    /**
     * These are set by createDialog for each dialog it builds. Every instance method writes to
     * the views of its own dialog.
     */
    private DownloadProgress mDownloadProgress;
    private TextView tvUpdateState;
    private ImageView ivUpdateState;

    private UpdateProgressDialog(@NonNull Context context) {
        super(context);
    }

    public UpdateProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static UpdateProgressDialog createDialog(Context context) {

        final UpdateProgressDialog mProgressDialog =
                new UpdateProgressDialog(context, R.style.MyDialog);
        // Inflated with a null parent, so the root's layout_* attributes are ignored and
        // setContentView below decides its size.
        View view =
                LayoutInflater.from(context).inflate(R.layout.dialog_update_device_version, null);
        // The views are looked up before setContentView, so every instance method can reach them
        // as soon as createDialog returns, even before show.
        mProgressDialog.tvUpdateState = view.findViewById(R.id.tvUpdateState);
        mProgressDialog.mDownloadProgress = view.findViewById(R.id.downloadProgress);
        mProgressDialog.ivUpdateState = view.findViewById(R.id.ivUpdateState);
        mProgressDialog.setContentView(view);
        mProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Together with the back-key listener, this means a touch outside or back cannot close the
        // dialog, so only a dismiss call from code closes it.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mProgressDialog.mDownloadProgress.setMaxProgress(100);
                mProgressDialog.mDownloadProgress.setProgress(0);
                mProgressDialog.tvUpdateState.setText(R.string.loading);
            }
        });
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returns true for both down and up of the back key, which consumes it before the
                // dialog's own back handling runs; every other key returns false and passes on.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        // These starting values match the reset in onDismiss, so a new dialog and a dismissed one
        // start from the same state.
        mProgressDialog.mDownloadProgress.setMaxProgress(100);
        mProgressDialog.tvUpdateState.setText(R.string.loading);
        return mProgressDialog;
    }

    /**
     * Switches the text to updating on every call, then passes the value through to the bar
     * unchanged.
     */
    public void setProgress(int progress) {
        tvUpdateState.setText(R.string.updating);
        mDownloadProgress.setProgress(progress);
    }

    public void showProgressText(boolean b) {
        mDownloadProgress.setShowProgressText(b);
    }

    /**
     * Resets the text to loading, so calling this after setProgress replaces the updating text.
     */
    public void setMaxProgress(int progress) {
        tvUpdateState.setText(R.string.loading);
        mDownloadProgress.setMaxProgress(progress);
    }

    public int getMaxProgress() {
        return mDownloadProgress.getMaxProgress();
    }

    /**
     * true picks the success text and icon, false the failure ones; in both cases the icon is made
     * visible and the bar is set to GONE, so it takes no space.
     */
    public void updateState(boolean state) {
        if (state) {
            tvUpdateState.setText(R.string.update_success);
            ivUpdateState.setImageResource(R.mipmap.icon_success);
        } else {
            tvUpdateState.setText(R.string.update_fail);
            ivUpdateState.setImageResource(R.mipmap.icon_failed);
        }
        ivUpdateState.setVisibility(View.VISIBLE);
        mDownloadProgress.setVisibility(View.GONE);
    }
}
