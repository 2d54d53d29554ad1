/*
 * Binds the permission instruction layout: a LinearLayout root with two buttons and a text view.
 * inflate builds the tree from activity_permission_instruction and hands it to bind. bind checks
 * that each child id is present, casts the root, and then constructs the binding, throwing a
 * NullPointerException named after the first missing id.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

// 授权页面
public final class ActivityPermissionInstructionBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object that bind stores in layRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAgree;

    @NonNull
    public final Button btnDisagree;

    /**
     * Not found by id. bind uses the root view itself here.
     */
    @NonNull
    public final LinearLayout layRoot;

    @NonNull
    public final TextView tvReadandagree;

    private ActivityPermissionInstructionBinding(@NonNull LinearLayout rootView,
                                                 @NonNull Button btnAgree,
                                                 @NonNull Button btnDisagree,
                                                 @NonNull LinearLayout layRoot,
                                                 @NonNull TextView tvReadandagree) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnDisagree = btnDisagree;
        this.layRoot = layRoot;
        this.tvReadandagree = tvReadandagree;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPermissionInstructionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the tree stays detached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPermissionInstructionBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // The parent is used only to build layout params. Attachment happens below, so bind gets
        // the layout's root rather than the parent.
        View root = inflater.inflate(R.layout.activity_permission_instruction, parent, false);
        // When this is true, parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPermissionInstructionBinding bind(@NonNull View rootView) {
        // The child checks run before the root cast. A missing btn_agree is reported even when the
        // root is also the wrong type.
        Button btnAgree = rootView.findViewById(R.id.btn_agree);
        if (btnAgree == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.btn_agree)));
        }

        Button btnDisagree = rootView.findViewById(R.id.btn_disagree);
        if (btnDisagree == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.btn_disagree)));
        }

        // Throws ClassCastException if the root is not a LinearLayout; this is reached only after
        // both buttons were found.
        LinearLayout layRoot = (LinearLayout) rootView;

        // If this id is present but is not a TextView, the implicit cast throws
        // ClassCastException.
        TextView tvReadandagree = rootView.findViewById(R.id.tv_readandagree);
        if (tvReadandagree == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.tv_readandagree)));
        }

        // The same root is passed as rootView and again as layRoot.
        return new ActivityPermissionInstructionBinding(
                (LinearLayout) rootView,
                btnAgree,
                btnDisagree,
                layRoot,
                tvReadandagree);
    }
}
