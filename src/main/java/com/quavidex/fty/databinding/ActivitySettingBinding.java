/*
 * Binds the settings layout: a LinearLayout root, several LinearLayout rows, a spacer view, a text
 * view, a SwitchView widget, and an included layout exposed as its own LayoutShakeBinding. inflate
 * builds the tree from activity_setting and passes it to bind. bind casts the root first and then
 * resolves each child in turn. For the included layout, it locates the include's root by id and
 * delegates to LayoutShakeBinding.bind, so a failure inside that binding also aborts this one.
 * Every field is final and set once by the private constructor.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.SwitchView;

// 设置页面
public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as layRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layRoot;

    /**
     * This holds a nested binding, not a view. Children of the included layout are reached through
     * it, for example binding.layoutShake.getRoot() for its root.
     */
    @NonNull
    public final LayoutShakeBinding layoutShake;

    @NonNull
    public final LinearLayout llAbout;

    @NonNull
    public final LinearLayout llRestore;

    @NonNull
    public final LinearLayout llTimeFormat;

    @NonNull
    public final LinearLayout llUserGuidance;

    /**
     * A plain View, so only the presence of this id is checked, not the widget class.
     */
    @NonNull
    public final View space;

    /**
     * A custom widget class. A view under sv_time_format that is not a SwitchView fails on the
     * implicit cast in bind with ClassCastException.
     */
    @NonNull
    public final SwitchView svTimeFormat;

    @NonNull
    public final TextView tvTimeFormat;

    private ActivitySettingBinding(@NonNull LinearLayout rootView,
                                   @NonNull LinearLayout layRoot,
                                   @NonNull LayoutShakeBinding layoutShake,
                                   @NonNull LinearLayout llAbout,
                                   @NonNull LinearLayout llRestore,
                                   @NonNull LinearLayout llTimeFormat,
                                   @NonNull LinearLayout llUserGuidance,
                                   @NonNull View space,
                                   @NonNull SwitchView svTimeFormat,
                                   @NonNull TextView tvTimeFormat) {
        this.rootView = rootView;
        this.layRoot = layRoot;
        this.layoutShake = layoutShake;
        this.llAbout = llAbout;
        this.llRestore = llRestore;
        this.llTimeFormat = llTimeFormat;
        this.llUserGuidance = llUserGuidance;
        this.space = space;
        this.svTimeFormat = svTimeFormat;
        this.tvTimeFormat = tvTimeFormat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: there is no parent, so no layout params come from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent only shapes layout params. attachToRoot is false so that bind receives the
        // layout's root, and attachment is done below.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        // When this is true, parent must not be null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // Unlike some sibling bindings, the root cast comes first here, so a root of the wrong
        // type fails before any child lookup.
        LinearLayout layRoot = (LinearLayout) rootView;

        // The include is first fetched as a plain View so the missing-id message can name
        // layout_shake before it is handed to the nested binding.
        View layoutShake = rootView.findViewById(R.id.layout_shake);
        if (layoutShake == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.layout_shake)));
        }
        // Whatever LayoutShakeBinding.bind throws propagates out of this method, and the remaining
        // rows are not looked up.
        LayoutShakeBinding binding_layoutShake = LayoutShakeBinding.bind(layoutShake);

        LinearLayout llAbout = rootView.findViewById(R.id.ll_about);
        if (llAbout == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.ll_about)));
        }

        LinearLayout llRestore = rootView.findViewById(R.id.ll_restore);
        if (llRestore == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.ll_restore)));
        }

        LinearLayout llTimeFormat = rootView.findViewById(R.id.ll_time_format);
        if (llTimeFormat == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.ll_time_format)));
        }

        LinearLayout llUserGuidance = rootView.findViewById(R.id.ll_user_guidance);
        if (llUserGuidance == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.ll_user_guidance)));
        }

        View space = rootView.findViewById(R.id.space);
        if (space == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.space)));
        }

        // findViewById is generic, so assigning its result to SwitchView inserts a cast that
        // throws if the view has a different class.
        SwitchView svTimeFormat = rootView.findViewById(R.id.sv_time_format);
        if (svTimeFormat == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.sv_time_format)));
        }

        TextView tvTimeFormat = rootView.findViewById(R.id.tv_time_format);
        if (tvTimeFormat == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.tv_time_format)));
        }

        // The root is passed twice, as rootView and as layRoot, and the nested binding is passed
        // in place of the include's view.
        return new ActivitySettingBinding(
                (LinearLayout) rootView,
                layRoot,
                binding_layoutShake,
                llAbout,
                llRestore,
                llTimeFormat,
                llUserGuidance,
                space,
                svTimeFormat,
                tvTimeFormat);
    }
}
