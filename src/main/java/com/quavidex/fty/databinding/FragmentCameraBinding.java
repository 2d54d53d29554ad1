/*
 * Gives typed access to the views of the fragment_camera layout, so a caller holds one object
 * instead of running repeated lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind resolves every public field by id, in a fixed order, stops at the first
 * lookup that returns null, and throws with that view's resource name. A successful bind passes
 * all the references to the private constructor, which stores them in final fields. A binding
 * never changes which views it points to, and must be rebuilt whenever the layout is inflated
 * again.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.CameraMaskView;
import com.quavidex.fty.weidge.MDMRadioButton;

public final class FragmentCameraBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot; none of the public fields refers to this root
     * object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnLock;

    @NonNull
    public final Button btnStart;

    @NonNull
    public final ImageView ivBrightness;

    @NonNull
    public final ImageView ivCinema;

    @NonNull
    public final ImageView ivCloseCinemaTip;

    @NonNull
    public final FrameLayout layCameraMask;

    @NonNull
    public final RelativeLayout layCinemaMask;

    /**
     * Found by id like the other fields, not taken from the root, and declared as a FrameLayout
     * while the root is a RelativeLayout.
     */
    @NonNull
    public final FrameLayout layRoot;

    @NonNull
    public final RelativeLayout layStart;

    @NonNull
    public final CameraMaskView maskCamera;

    @NonNull
    public final CameraMaskView maskCinema;

    /**
     * Each radio button is looked up from the root on its own, so bind does not check that these
     * buttons sit inside rgMaskRadius.
     */
    @NonNull
    public final MDMRadioButton rb1610;

    @NonNull
    public final MDMRadioButton rb169;

    @NonNull
    public final MDMRadioButton rb43;

    @NonNull
    public final MDMRadioButton rb54;

    /**
     * Found independently of the buttons above. findViewById searches the whole tree, so a
     * successful bind says nothing about how the group and the buttons are nested.
     */
    @NonNull
    public final RadioGroup rgMaskRadius;

    @NonNull
    public final RelativeLayout rlBrightness;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final SeekBar seekCompensation;

    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final TextView tvB;

    @NonNull
    public final TextView tvCamera;

    @NonNull
    public final TextView tvCinema;

    @NonNull
    public final TextView tvCinemaTip;

    @NonNull
    public final TextView tvG;

    @NonNull
    public final TextView tvR;

    /**
     * Typed as plain View, so any widget carrying the view_color id satisfies this lookup.
     */
    @NonNull
    public final View viewColor;

    /**
     * Private, so the only way to get an instance is through bind, after every argument has passed
     * its null check.
     */
    private FragmentCameraBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLock, @NonNull Button btnStart,
            @NonNull ImageView ivBrightness, @NonNull ImageView ivCinema, @NonNull ImageView ivCloseCinemaTip,
            @NonNull FrameLayout layCameraMask, @NonNull RelativeLayout layCinemaMask, @NonNull FrameLayout layRoot,
            @NonNull RelativeLayout layStart, @NonNull CameraMaskView maskCamera,
            @NonNull CameraMaskView maskCinema, @NonNull MDMRadioButton rb1610, @NonNull MDMRadioButton rb169,
            @NonNull MDMRadioButton rb43, @NonNull MDMRadioButton rb54, @NonNull RadioGroup rgMaskRadius,
            @NonNull RelativeLayout rlBrightness, @NonNull RelativeLayout rlTitle,
            @NonNull SeekBar seekCompensation, @NonNull SurfaceView surfaceView, @NonNull TextView tvB,
            @NonNull TextView tvCamera, @NonNull TextView tvCinema, @NonNull TextView tvCinemaTip,
            @NonNull TextView tvG, @NonNull TextView tvR, @NonNull View viewColor) {
        this.rootView = rootView;
        this.btnLock = btnLock;
        this.btnStart = btnStart;
        this.ivBrightness = ivBrightness;
        this.ivCinema = ivCinema;
        this.ivCloseCinemaTip = ivCloseCinemaTip;
        this.layCameraMask = layCameraMask;
        this.layCinemaMask = layCinemaMask;
        this.layRoot = layRoot;
        this.layStart = layStart;
        this.maskCamera = maskCamera;
        this.maskCinema = maskCinema;
        this.rb1610 = rb1610;
        this.rb169 = rb169;
        this.rb43 = rb43;
        this.rb54 = rb54;
        this.rgMaskRadius = rgMaskRadius;
        this.rlBrightness = rlBrightness;
        this.rlTitle = rlTitle;
        this.seekCompensation = seekCompensation;
        this.surfaceView = surfaceView;
        this.tvB = tvB;
        this.tvCamera = tvCamera;
        this.tvCinema = tvCinema;
        this.tvCinemaTip = tvCinemaTip;
        this.tvG = tvG;
        this.tvR = tvR;
        this.viewColor = viewColor;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers get the root without
     * casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root element's layout_ attributes are not turned into
        // LayoutParams, and the view is returned detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the new root instead of the
        // parent, and bind receives the right view. Attaching is done separately with addView,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCameraBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so when control leaves the labeled block early it holds the
        // id whose view was missing.
        int id;
        // A break jumps past the return to the error path. Lookups are checked one at a time, so
        // only the first missing view is ever named.
        missingId: {
            id = R.id.btn_lock;
            // findViewById infers its type from the assignment, so a view of an incompatible class
            // carrying this id throws ClassCastException here rather than counting as missing.
            Button btnLock = rootView.findViewById(id);

            if (btnLock == null) {
                break missingId;
            }

            id = R.id.btn_start;
            Button btnStart = rootView.findViewById(id);

            if (btnStart == null) {
                break missingId;
            }

            id = R.id.ivBrightness;
            ImageView ivBrightness = rootView.findViewById(id);

            if (ivBrightness == null) {
                break missingId;
            }

            id = R.id.ivCinema;
            ImageView ivCinema = rootView.findViewById(id);

            if (ivCinema == null) {
                break missingId;
            }

            id = R.id.iv_close_cinema_tip;
            ImageView ivCloseCinemaTip = rootView.findViewById(id);

            if (ivCloseCinemaTip == null) {
                break missingId;
            }

            id = R.id.lay_camera_mask;
            FrameLayout layCameraMask = rootView.findViewById(id);

            if (layCameraMask == null) {
                break missingId;
            }

            id = R.id.lay_cinema_mask;
            RelativeLayout layCinemaMask = rootView.findViewById(id);

            if (layCinemaMask == null) {
                break missingId;
            }

            id = R.id.lay_root;
            FrameLayout layRoot = rootView.findViewById(id);

            if (layRoot == null) {
                break missingId;
            }

            id = R.id.lay_start;
            RelativeLayout layStart = rootView.findViewById(id);

            if (layStart == null) {
                break missingId;
            }

            id = R.id.maskCamera;
            CameraMaskView maskCamera = rootView.findViewById(id);

            if (maskCamera == null) {
                break missingId;
            }

            id = R.id.mask_cinema;
            CameraMaskView maskCinema = rootView.findViewById(id);

            if (maskCinema == null) {
                break missingId;
            }

            id = R.id.rb_16_10;
            MDMRadioButton rb1610 = rootView.findViewById(id);

            if (rb1610 == null) {
                break missingId;
            }

            id = R.id.rb_16_9;
            MDMRadioButton rb169 = rootView.findViewById(id);

            if (rb169 == null) {
                break missingId;
            }

            id = R.id.rb_4_3;
            MDMRadioButton rb43 = rootView.findViewById(id);

            if (rb43 == null) {
                break missingId;
            }

            id = R.id.rb_5_4;
            MDMRadioButton rb54 = rootView.findViewById(id);

            if (rb54 == null) {
                break missingId;
            }

            id = R.id.rgMaskRadius;
            RadioGroup rgMaskRadius = rootView.findViewById(id);

            if (rgMaskRadius == null) {
                break missingId;
            }

            id = R.id.rlBrightness;
            RelativeLayout rlBrightness = rootView.findViewById(id);

            if (rlBrightness == null) {
                break missingId;
            }

            id = R.id.rlTitle;
            RelativeLayout rlTitle = rootView.findViewById(id);

            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.seek_compensation;
            SeekBar seekCompensation = rootView.findViewById(id);

            if (seekCompensation == null) {
                break missingId;
            }

            id = R.id.surfaceView;
            SurfaceView surfaceView = rootView.findViewById(id);

            if (surfaceView == null) {
                break missingId;
            }

            id = R.id.tv_b;
            TextView tvB = rootView.findViewById(id);

            if (tvB == null) {
                break missingId;
            }

            id = R.id.tv_camera;
            TextView tvCamera = rootView.findViewById(id);

            if (tvCamera == null) {
                break missingId;
            }

            id = R.id.tv_cinema;
            TextView tvCinema = rootView.findViewById(id);

            if (tvCinema == null) {
                break missingId;
            }

            id = R.id.tvCinemaTip;
            TextView tvCinemaTip = rootView.findViewById(id);

            if (tvCinemaTip == null) {
                break missingId;
            }

            id = R.id.tv_g;
            TextView tvG = rootView.findViewById(id);

            if (tvG == null) {
                break missingId;
            }

            id = R.id.tv_r;
            TextView tvR = rootView.findViewById(id);

            if (tvR == null) {
                break missingId;
            }

            id = R.id.view_color;
            View viewColor = rootView.findViewById(id);

            if (viewColor == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a layout whose root is not a RelativeLayout
            // fails here with ClassCastException after all the lookups have succeeded.
            return new FragmentCameraBinding((RelativeLayout) rootView, btnLock, btnStart, ivBrightness, ivCinema,
                    ivCloseCinemaTip, layCameraMask, layCinemaMask, layRoot, layStart, maskCamera, maskCinema,
                    rb1610, rb169, rb43, rb54, rgMaskRadius, rlBrightness, rlTitle, seekCompensation, surfaceView,
                    tvB, tvCamera, tvCinema, tvCinemaTip, tvG, tvR, viewColor);
        }

        // getResourceName gives the full name, e.g. package:id/btn_lock when the btnLock lookup
        // returned null, which is more useful in the message than the raw int.
        String missingId = rootView.getResources().getResourceName(id);

        // Thrown as NullPointerException carrying the resource name rather than returning a
        // binding with a null field, so every field of a built binding stays non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
