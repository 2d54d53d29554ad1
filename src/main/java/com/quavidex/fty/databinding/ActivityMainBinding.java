/*
 * Binds the main screen layout, whose root is a DrawerLayout, to final typed fields for its child
 * views: frames, relative layouts, image and text views, plain views and a progress bar. inflate
 * builds the tree from activity_main and passes it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind resolves the children in the order the fields are declared and throws a
 * NullPointerException on the first id it cannot find, so the private constructor only ever
 * receives non-null views. Callers read the public fields directly; nothing in the class changes
 * them after construction.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

// 主页面
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind stores the same DrawerLayout here and in layoutDrawer.
     */
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final RelativeLayout drawer;

    @NonNull
    public final FrameLayout flLightOffMask;

    @NonNull
    public final ImageView ivLightSwitch;

    @NonNull
    public final ImageView ivSettings;

    @NonNull
    public final FrameLayout layNoDevice;

    /**
     * This field is not looked up by id. bind assigns the root view itself, so layoutDrawer and
     * getRoot() are the same object.
     */
    @NonNull
    public final DrawerLayout layoutDrawer;

    /**
     * Typed as plain View, so any widget class can carry this id, but callers must cast to use
     * anything beyond View methods.
     */
    @NonNull
    public final View lightOffMask;

    @NonNull
    public final FrameLayout main;

    @NonNull
    public final RelativeLayout mainDrawerHideShow;

    @NonNull
    public final FrameLayout mainFragment;

    @NonNull
    public final TextView mainTitle;

    @NonNull
    public final ProgressBar pbMainBluetooth;

    @NonNull
    public final RelativeLayout rlDrawerBg;

    @NonNull
    public final RelativeLayout rlNotSupport;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvNoDevice;

    /**
     * Also a plain View, with the same consequence as lightOffMask: only the id is checked, not
     * the widget type.
     */
    @NonNull
    public final View vNoDevice;

    /**
     * Private, so bind is the only way to create an instance, and bind checks every argument for
     * null before calling this.
     */
    private ActivityMainBinding(@NonNull DrawerLayout rootView,
                                @NonNull RelativeLayout drawer,
                                @NonNull FrameLayout flLightOffMask,
                                @NonNull ImageView ivLightSwitch,
                                @NonNull ImageView ivSettings,
                                @NonNull FrameLayout layNoDevice,
                                @NonNull DrawerLayout layoutDrawer,
                                @NonNull View lightOffMask,
                                @NonNull FrameLayout main,
                                @NonNull RelativeLayout mainDrawerHideShow,
                                @NonNull FrameLayout mainFragment,
                                @NonNull TextView mainTitle,
                                @NonNull ProgressBar pbMainBluetooth,
                                @NonNull RelativeLayout rlDrawerBg,
                                @NonNull RelativeLayout rlNotSupport,
                                @NonNull RelativeLayout rlTitle,
                                @NonNull TextView tvNoDevice,
                                @NonNull View vNoDevice) {
        this.rootView = rootView;
        this.drawer = drawer;
        this.flLightOffMask = flLightOffMask;
        this.ivLightSwitch = ivLightSwitch;
        this.ivSettings = ivSettings;
        this.layNoDevice = layNoDevice;
        this.layoutDrawer = layoutDrawer;
        this.lightOffMask = lightOffMask;
        this.main = main;
        this.mainDrawerHideShow = mainDrawerHideShow;
        this.mainFragment = mainFragment;
        this.mainTitle = mainTitle;
        this.pbMainBluetooth = pbMainBluetooth;
        this.rlDrawerBg = rlDrawerBg;
        this.rlNotSupport = rlNotSupport;
        this.rlTitle = rlTitle;
        this.tvNoDevice = tvNoDevice;
        this.vNoDevice = vNoDevice;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent; the caller attaches the root, for example with
        // setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent supplies layout params for the root, but attachToRoot is false so that the
        // returned view is the DrawerLayout root that bind expects, not the parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // When this is true, parent must not be null, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The lookups run in sequence. If two ids are missing, the message names the earlier one:
        // with both drawer and main absent, it reports drawer.
        RelativeLayout drawer = rootView.findViewById(R.id.drawer);
        if (drawer == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.drawer)));
        }

        // The assignment casts the found view to FrameLayout, so a view of another class under
        // this id throws ClassCastException instead of returning null.
        FrameLayout flLightOffMask = rootView.findViewById(R.id.flLightOffMask);
        if (flLightOffMask == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.flLightOffMask)));
        }

        ImageView ivLightSwitch = rootView.findViewById(R.id.iv_light_switch);
        if (ivLightSwitch == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.iv_light_switch)));
        }

        ImageView ivSettings = rootView.findViewById(R.id.iv_settings);
        if (ivSettings == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.iv_settings)));
        }

        FrameLayout layNoDevice = rootView.findViewById(R.id.lay_no_device);
        if (layNoDevice == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.lay_no_device)));
        }

        // The cast comes after the layNoDevice check. A root that is not a DrawerLayout fails here
        // with ClassCastException unless an earlier lookup has already thrown.
        DrawerLayout layoutDrawer = (DrawerLayout) rootView;

        // Fetched as a plain View, so only the presence of this id is required.
        View lightOffMask = rootView.findViewById(R.id.light_off_mask);
        if (lightOffMask == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.light_off_mask)));
        }

        FrameLayout main = rootView.findViewById(R.id.main);
        if (main == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.main)));
        }

        RelativeLayout mainDrawerHideShow = rootView.findViewById(R.id.main_drawer_hide_show);
        if (mainDrawerHideShow == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.main_drawer_hide_show)));
        }

        FrameLayout mainFragment = rootView.findViewById(R.id.main_fragment);
        if (mainFragment == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.main_fragment)));
        }

        TextView mainTitle = rootView.findViewById(R.id.main_title);
        if (mainTitle == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.main_title)));
        }

        // A view under this id that is not a ProgressBar fails on the implicit cast, not on the
        // null check.
        ProgressBar pbMainBluetooth = rootView.findViewById(R.id.pb_main_bluetooth);
        if (pbMainBluetooth == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.pb_main_bluetooth)));
        }

        RelativeLayout rlDrawerBg = rootView.findViewById(R.id.rlDrawerBg);
        if (rlDrawerBg == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.rlDrawerBg)));
        }

        RelativeLayout rlNotSupport = rootView.findViewById(R.id.rlNotSupport);
        if (rlNotSupport == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.rlNotSupport)));
        }

        RelativeLayout rlTitle = rootView.findViewById(R.id.rl_title);
        if (rlTitle == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.rl_title)));
        }

        TextView tvNoDevice = rootView.findViewById(R.id.tv_no_device);
        if (tvNoDevice == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.tv_no_device)));
        }

        View vNoDevice = rootView.findViewById(R.id.v_no_device);
        if (vNoDevice == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.v_no_device)));
        }

        // The root is cast again here and passed both as rootView and, through layoutDrawer, a
        // second time as the same object.
        return new ActivityMainBinding(
                (DrawerLayout) rootView,
                drawer,
                flLightOffMask,
                ivLightSwitch,
                ivSettings,
                layNoDevice,
                layoutDrawer,
                lightOffMask,
                main,
                mainDrawerHideShow,
                mainFragment,
                mainTitle,
                pbMainBluetooth,
                rlDrawerBg,
                rlNotSupport,
                rlTitle,
                tvNoDevice,
                vNoDevice);
    }
}
