/*
 * Binds the dialog_rename_device layout to typed fields: one EditText and three TextViews under a
 * FrameLayout root. Inflation and binding are separate steps, so a view inflated elsewhere can
 * still be wrapped by calling bind directly. Both inflate paths end in bind, which checks every
 * child before the private constructor runs, so a binding never holds a null field.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class DialogRenameDeviceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EditText etRename;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDone;

    @NonNull
    public final TextView tvTipDelete;

    private DialogRenameDeviceBinding(@NonNull FrameLayout rootView, @NonNull EditText etRename,
            @NonNull TextView tvCancel, @NonNull TextView tvDone, @NonNull TextView tvTipDelete) {
        this.rootView = rootView;
        this.etRename = etRename;
        this.tvCancel = tvCancel;
        this.tvDone = tvDone;
        this.tvTipDelete = tvTipDelete;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRenameDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflation. The root's layout_* attributes get no container to
        // resolve against until the caller attaches the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRenameDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false. Attaching, if wanted, is done by the addView below,
        // so root is the inflated layout itself and can go straight to bind.
        View root = inflater.inflate(R.layout.dialog_rename_device, parent, false);
        if (attachToParent) {
            // Adds the view with the layout params the inflater made from parent. A null parent
            // combined with attachToParent true fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRenameDeviceBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it still holds the ID that failed. The
        // lookups run et_rename, tv_cancel, tv_done, tv_tip_delete, and only the first missing one
        // is reported.
        int id;
        missingId: {
            id = R.id.et_rename;
            // findViewById searches rootView and its descendants. If the view found under
            // et_rename is not an EditText, the assignment throws ClassCastException instead of
            // taking the missing-view path.
            EditText etRename = rootView.findViewById(id);
            if (etRename == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_done;
            TextView tvDone = rootView.findViewById(id);
            if (tvDone == null) {
                break missingId;
            }

            id = R.id.tv_tip_delete;
            TextView tvTipDelete = rootView.findViewById(id);
            if (tvTipDelete == null) {
                break missingId;
            }

            // The root is cast to FrameLayout. A root of any other type causes ClassCastException
            // even though all children were found.
            return new DialogRenameDeviceBinding((FrameLayout) rootView, etRename, tvCancel, tvDone,
                    tvTipDelete);
        }
        // Runs only after a break. The numeric ID is resolved to its resource name so the
        // exception message says which child the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
