/*
 * Binds the activity_device_settings layout: a LinearLayout root with a Button, an ImageView, four
 * LinearLayout rows and four TextViews. inflate creates the tree and passes its root to bind. bind
 * resolves ten children by id in a fixed order, then builds a binding whose fields are all
 * non-null. The first id not found stops the search and is named in a NullPointerException.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class ActivityDeviceSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button2;

  @NonNull
  public final ImageView ivNewVersionTip;

  @NonNull
  public final LinearLayout llDeviceRestore;

  @NonNull
  public final LinearLayout llDeviceVersion;

  @NonNull
  public final LinearLayout llRemoteSet;

  @NonNull
  public final LinearLayout llRename;

  /**
   * The root view itself, the same object getRoot returns, rather than a child looked up by id.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceVersion;

  @NonNull
  public final TextView tvDisconnectDevice;

  @NonNull
  public final TextView tvRemoteMode;

  private ActivityDeviceSettingsBinding(@NonNull LinearLayout rootView, @NonNull Button button2,
      @NonNull ImageView ivNewVersionTip, @NonNull LinearLayout llDeviceRestore,
      @NonNull LinearLayout llDeviceVersion, @NonNull LinearLayout llRemoteSet,
      @NonNull LinearLayout llRename, @NonNull LinearLayout llRoot, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceVersion, @NonNull TextView tvDisconnectDevice,
      @NonNull TextView tvRemoteMode) {
    this.rootView = rootView;
    this.button2 = button2;
    this.ivNewVersionTip = ivNewVersionTip;
    this.llDeviceRestore = llDeviceRestore;
    this.llDeviceVersion = llDeviceVersion;
    this.llRemoteSet = llRemoteSet;
    this.llRename = llRename;
    this.llRoot = llRoot;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceVersion = tvDeviceVersion;
    this.tvDisconnectDevice = tvDisconnectDevice;
    this.tvRemoteMode = tvRemoteMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done separately below so bind
    // always receives this layout's root. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_device_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break hands the missing view's id to the message
    // after the block. Only the first absent view is reported; for example, with llRename and
    // tvDeviceName both missing, llRename is named.
    missingId: {
      id = R.id.button2;
      Button button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.ivNewVersionTip;
      ImageView ivNewVersionTip = rootView.findViewById(id);
      if (ivNewVersionTip == null) {
        break missingId;
      }

      id = R.id.llDeviceRestore;
      LinearLayout llDeviceRestore = rootView.findViewById(id);
      if (llDeviceRestore == null) {
        break missingId;
      }

      id = R.id.llDeviceVersion;
      LinearLayout llDeviceVersion = rootView.findViewById(id);
      if (llDeviceVersion == null) {
        break missingId;
      }

      id = R.id.llRemoteSet;
      LinearLayout llRemoteSet = rootView.findViewById(id);
      if (llRemoteSet == null) {
        break missingId;
      }

      id = R.id.llRename;
      LinearLayout llRename = rootView.findViewById(id);
      if (llRename == null) {
        break missingId;
      }

      // Cast after six lookups, so any missing view among those is reported before a
      // non-LinearLayout root would throw ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvDeviceName;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceVersion;
      TextView tvDeviceVersion = rootView.findViewById(id);
      if (tvDeviceVersion == null) {
        break missingId;
      }

      id = R.id.tvDisconnectDevice;
      TextView tvDisconnectDevice = rootView.findViewById(id);
      if (tvDisconnectDevice == null) {
        break missingId;
      }

      // The layout's id must be spelled exactly as tv_remote_mode, unlike the camel-case ids
      // above, or this lookup returns null and bind throws.
      id = R.id.tv_remote_mode;
      TextView tvRemoteMode = rootView.findViewById(id);
      if (tvRemoteMode == null) {
        break missingId;
      }

      return new ActivityDeviceSettingsBinding((LinearLayout) rootView, button2, ivNewVersionTip,
          llDeviceRestore, llDeviceVersion, llRemoteSet, llRename, llRoot, tvDeviceName,
          tvDeviceVersion, tvDisconnectDevice, tvRemoteMode);
    }
    // Converts the int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
