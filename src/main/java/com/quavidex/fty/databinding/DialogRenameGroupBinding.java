/*
 * Binds the dialog_rename_group layout to an EditText and three TextViews under a FrameLayout
 * root. It looks up the same four child IDs as the rename-device binding, but against a different
 * layout resource. The inflate overloads create the tree and pass it to bind, which requires every
 * child and then constructs the immutable binding.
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

public final class DialogRenameGroupBinding implements ViewBinding {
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

    private DialogRenameGroupBinding(@NonNull FrameLayout rootView, @NonNull EditText etRename,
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
    public static DialogRenameGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a root that is not attached to any parent, with its own layout_* attributes
        // left unresolved because no container was supplied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRenameGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never lets the inflater attach the view. This keeps the return value as the layout root
        // instead of parent, which the cast in bind relies on.
        View root = inflater.inflate(R.layout.dialog_rename_group, parent, false);
        if (attachToParent) {
            // Attaches manually only on request. It needs a non-null parent, or it throws
            // NullPointerException once inflation has finished.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRenameGroupBinding bind(@NonNull View rootView) {
        // Records the ID being checked, so the exception after the block names the first absent
        // child in lookup order. If tv_cancel and tv_tip_delete are both absent, the message names
        // tv_cancel.
        int id;
        missingId: {
            id = R.id.et_rename;
            // The typed assignment adds a cast. A view with this ID that is not an EditText throws
            // ClassCastException here rather than being reported as missing.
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

            // Only reached once all four lookups succeed. The root must itself be a FrameLayout or
            // the cast throws ClassCastException.
            return new DialogRenameGroupBinding((FrameLayout) rootView, etRename, tvCancel, tvDone,
                    tvTipDelete);
        }
        // Every break lands here. The ID is turned into package:type/name text for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
