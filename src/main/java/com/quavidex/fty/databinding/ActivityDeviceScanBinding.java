/*
 * Binds the activity_device_scan layout: a LinearLayout root holding an ImageView, a
 * SwipeRefreshLayout, an inner LinearLayout, a RecyclerView and two TextViews. inflate builds the
 * tree and passes its root to bind. bind looks each child up by id in a fixed order and returns
 * only when all six are found. Otherwise it throws a NullPointerException with the resource name
 * of the first missing id.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class ActivityDeviceScanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSearchLoading;

    @NonNull
    public final SwipeRefreshLayout layRefresh;

    /**
     * The root view itself, unlike laySearching, which is a separate child found by id.
     */
    @NonNull
    public final LinearLayout layRoot;

    @NonNull
    public final LinearLayout laySearching;

    @NonNull
    public final RecyclerView rvScanDevice;

    @NonNull
    public final TextView tvConnectAllDevice;

    @NonNull
    public final TextView tvDisconnectDevice;

    private ActivityDeviceScanBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSearchLoading,
            @NonNull SwipeRefreshLayout layRefresh, @NonNull LinearLayout layRoot,
            @NonNull LinearLayout laySearching, @NonNull RecyclerView rvScanDevice,
            @NonNull TextView tvConnectAllDevice, @NonNull TextView tvDisconnectDevice) {
        this.rootView = rootView;
        this.ivSearchLoading = ivSearchLoading;
        this.layRefresh = layRefresh;
        this.layRoot = layRoot;
        this.laySearching = laySearching;
        this.rvScanDevice = rvScanDevice;
        this.tvConnectAllDevice = tvConnectAllDevice;
        this.tvDisconnectDevice = tvDisconnectDevice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so bind gets this layout's root; when attachToParent is true
        // the root is added below, and a null parent then throws at addView.
        View root = inflater.inflate(R.layout.activity_device_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceScanBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id naming the view that was
        // not found, and later lookups are skipped.
        missingId: {
            id = R.id.iv_search_loading;
            ImageView ivSearchLoading = rootView.findViewById(id);
            if (ivSearchLoading == null) {
                break missingId;
            }

            id = R.id.lay_refresh;
            SwipeRefreshLayout layRefresh = rootView.findViewById(id);
            if (layRefresh == null) {
                break missingId;
            }

            // Cast between lookups, so a missing iv_search_loading or lay_refresh is reported
            // before a non-LinearLayout root would throw ClassCastException.
            LinearLayout layRoot = (LinearLayout) rootView;

            id = R.id.lay_searching;
            LinearLayout laySearching = rootView.findViewById(id);
            if (laySearching == null) {
                break missingId;
            }

            id = R.id.rv_scan_device;
            RecyclerView rvScanDevice = rootView.findViewById(id);
            if (rvScanDevice == null) {
                break missingId;
            }

            id = R.id.tv_connect_all_device;
            TextView tvConnectAllDevice = rootView.findViewById(id);
            if (tvConnectAllDevice == null) {
                break missingId;
            }

            id = R.id.tv_disconnect_device;
            TextView tvDisconnectDevice = rootView.findViewById(id);
            if (tvDisconnectDevice == null) {
                break missingId;
            }

            // All six children were found, so every field of the new binding is non-null.
            return new ActivityDeviceScanBinding((LinearLayout) rootView, ivSearchLoading,
                    layRefresh, layRoot, laySearching, rvScanDevice, tvConnectAllDevice,
                    tvDisconnectDevice);
        }
        // getResourceName turns the stored int id into a readable resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
