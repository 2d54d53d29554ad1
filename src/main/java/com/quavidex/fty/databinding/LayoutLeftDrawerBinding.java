/*
 * Binds the left drawer layout to typed public fields. Its FrameLayout root holds twelve bound
 * children: two RelativeLayouts, two Buttons, three ImageViews, three TextViews and two
 * RecyclerViews. Both inflate overloads inflate the layout and hand its root to bind, which
 * resolves all twelve by ID and returns a binding giving direct access to them. If any child is
 * missing, bind throws a NullPointerException naming it and returns nothing. The class only
 * locates views; no adapters, listeners or text are set here.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class LayoutLeftDrawerBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as FrameLayout so callers
     * need no cast.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RelativeLayout deviceHideShow;
    @NonNull
    public final Button drawerAddGroup;
    @NonNull
    public final Button drawerAddLight;
    @NonNull
    public final RelativeLayout drawerDeviceEmpty;
    @NonNull
    public final ImageView drawerDeviceEmptyImg;
    @NonNull
    public final TextView drawerDeviceNumbers;
    @NonNull
    public final RecyclerView drawerDevices;
    @NonNull
    public final TextView drawerGroupNumbers;
    @NonNull
    public final RecyclerView drawerGroups;
    @NonNull
    public final TextView drawerTitle;
    @NonNull
    public final ImageView ivDeviceArrow;
    @NonNull
    public final ImageView ivGroupArrow;

    private LayoutLeftDrawerBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout deviceHideShow,
            @NonNull Button drawerAddGroup, @NonNull Button drawerAddLight, @NonNull RelativeLayout drawerDeviceEmpty,
            @NonNull ImageView drawerDeviceEmptyImg, @NonNull TextView drawerDeviceNumbers,
            @NonNull RecyclerView drawerDevices, @NonNull TextView drawerGroupNumbers,
            @NonNull RecyclerView drawerGroups, @NonNull TextView drawerTitle, @NonNull ImageView ivDeviceArrow,
            @NonNull ImageView ivGroupArrow) {
        this.rootView = rootView;
        this.deviceHideShow = deviceHideShow;
        this.drawerAddGroup = drawerAddGroup;
        this.drawerAddLight = drawerAddLight;
        this.drawerDeviceEmpty = drawerDeviceEmpty;
        this.drawerDeviceEmptyImg = drawerDeviceEmptyImg;
        this.drawerDeviceNumbers = drawerDeviceNumbers;
        this.drawerDevices = drawerDevices;
        this.drawerGroupNumbers = drawerGroupNumbers;
        this.drawerGroups = drawerGroups;
        this.drawerTitle = drawerTitle;
        this.ivDeviceArrow = ivDeviceArrow;
        this.ivGroupArrow = ivGroupArrow;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLeftDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build the root's layout parameters
        // from, and the root stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLeftDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets parent supply layout parameters while the inflater
        // attaches nothing; the addView below attaches on request and requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_left_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLeftDrawerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in alphabetical order of their ID names, from device_hide_show to
        // iv_group_arrow, and the first null ends the chain, so only one ID is reported even when
        // several are missing.
        missingId: {
            // Each lookup records its ID so a missing view can be reported.
            id = R.id.device_hide_show;
            RelativeLayout deviceHideShow = rootView.findViewById(R.id.device_hide_show);
            if (deviceHideShow != null) {
                id = R.id.drawer_add_group;
                Button drawerAddGroup = rootView.findViewById(R.id.drawer_add_group);
                if (drawerAddGroup != null) {
                    id = R.id.drawer_add_light;
                    Button drawerAddLight = rootView.findViewById(R.id.drawer_add_light);
                    if (drawerAddLight != null) {
                        id = R.id.drawer_device_empty;
                        RelativeLayout drawerDeviceEmpty = rootView.findViewById(R.id.drawer_device_empty);
                        if (drawerDeviceEmpty != null) {
                            id = R.id.drawer_device_empty_img;
                            ImageView drawerDeviceEmptyImg = rootView.findViewById(R.id.drawer_device_empty_img);
                            if (drawerDeviceEmptyImg != null) {
                                id = R.id.drawer_device_numbers;
                                TextView drawerDeviceNumbers = rootView.findViewById(R.id.drawer_device_numbers);
                                if (drawerDeviceNumbers != null) {
                                    id = R.id.drawer_devices;
                                    RecyclerView drawerDevices = rootView.findViewById(R.id.drawer_devices);
                                    if (drawerDevices != null) {
                                        id = R.id.drawer_group_numbers;
                                        TextView drawerGroupNumbers = rootView.findViewById(R.id.drawer_group_numbers);
                                        if (drawerGroupNumbers != null) {
                                            id = R.id.drawer_groups;
                                            RecyclerView drawerGroups = rootView.findViewById(R.id.drawer_groups);
                                            if (drawerGroups != null) {
                                                id = R.id.drawer_title;
                                                TextView drawerTitle = rootView.findViewById(R.id.drawer_title);
                                                if (drawerTitle != null) {
                                                    id = R.id.iv_device_arrow;
                                                    ImageView ivDeviceArrow = rootView.findViewById(R.id.iv_device_arrow);
                                                    if (ivDeviceArrow != null) {
                                                        id = R.id.iv_group_arrow;
                                                        ImageView ivGroupArrow = rootView.findViewById(R.id.iv_group_arrow);
                                                        if (ivGroupArrow != null) {
                                                            // Reached only when all twelve lookups returned
                                                            // non-null; the root cast comes last, so a root of
                                                            // another type with every ID present fails here with
                                                            // ClassCastException rather than with the
                                                            // missing-view message.
                                                            return new LayoutLeftDrawerBinding((FrameLayout) rootView, deviceHideShow,
                                                                    drawerAddGroup, drawerAddLight, drawerDeviceEmpty,
                                                                    drawerDeviceEmptyImg, drawerDeviceNumbers, drawerDevices,
                                                                    drawerGroupNumbers, drawerGroups, drawerTitle, ivDeviceArrow,
                                                                    ivGroupArrow);
                                                        }
                                                        // Each break leaves id at the ID whose lookup just
                                                        // failed and jumps past the labeled block to the
                                                        // throw below.
                                                        break missingId;
                                                    }
                                                    break missingId;
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // If every view through drawer_groups is found but drawer_title is absent, id was last set
        // to drawer_title, so getResourceName turns that integer into its full package:type/entry
        // name and the message reports drawer_title, even if iv_device_arrow or iv_group_arrow are
        // also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
