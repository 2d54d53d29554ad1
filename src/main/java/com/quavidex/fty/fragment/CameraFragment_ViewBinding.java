/*
 * Attaches a CameraFragment to the views of its inflated layout. The constructor looks up each
 * required view in source by id, checks it against the field's widget type and stores it on the
 * target. For five clickable views it also installs a debouncing listener that forwards every tap
 * to the target's single onClick, and it keeps those five views on the binding. unbind is the
 * counterpart: it works only once, nulls every field the constructor filled and detaches the five
 * listeners through the kept references.
 */
package com.quavidex.fty.fragment;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.CameraMaskView;

public class CameraFragment_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind, which uses null here as the sign that the bindings are
     * already cleared.
     */
    private CameraFragment target;

    /**
     * These five views got click listeners in the constructor and are kept so unbind can reach
     * them; btn_start has no field on the fragment, so btnStartView is the only way back to its
     * listener.
     */
    private View tvCinemaView;
    private View tvCameraView;
    private View btnLockView;
    private View ivCloseCinemaTipView;
    private View btnStartView;

    public CameraFragment_ViewBinding(final CameraFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException quoting this description when the id is
        // absent from source, so a layout missing any bound id fails at bind time instead of
        // leaving a null field.
        view = Utils.findRequiredView(source, R.id.tv_cinema, "field 'tvCinema' and method 'onClick'");
        // castView checks the same view against TextView and fails with the field description if
        // the layout uses a different widget there.
        target.tvCinema = Utils.castView(view, R.id.tv_cinema, "field 'tvCinema'", TextView.class);
        tvCinemaView = view;
        // All five listeners call the same target.onClick, so the fragment must tell them apart by
        // the view it receives, such as by its id; debouncing drops a tap that arrives while an
        // earlier one is still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tvCamera' and method 'onClick'");
        target.tvCamera = Utils.castView(view, R.id.tv_camera, "field 'tvCamera'", TextView.class);
        tvCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler use findRequiredViewAsType, which does the lookup and the
        // type check in one call.
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
        target.layCinemaMask = Utils.findRequiredViewAsType(source, R.id.lay_cinema_mask, "field 'layCinemaMask'", RelativeLayout.class);
        target.maskCinema = Utils.findRequiredViewAsType(source, R.id.mask_cinema, "field 'maskCinema'", CameraMaskView.class);
        target.maskCamera = Utils.findRequiredViewAsType(source, R.id.maskCamera, "field 'maskCamera'", CameraMaskView.class);
        target.layCameraMask = Utils.findRequiredViewAsType(source, R.id.lay_camera_mask, "field 'layCameraMask'", FrameLayout.class);
        target.seekCompensation = Utils.findRequiredViewAsType(source, R.id.seek_compensation, "field 'seekCompensation'", SeekBar.class);
        target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
        target.tvG = Utils.findRequiredViewAsType(source, R.id.tv_g, "field 'tvG'", TextView.class);
        target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
        // viewColor is stored as a plain View, so no cast or type check is needed.
        target.viewColor = Utils.findRequiredView(source, R.id.view_color, "field 'viewColor'");
        target.layStar = Utils.findRequiredViewAsType(source, R.id.lay_start, "field 'layStar'", RelativeLayout.class);
        target.layRoot = Utils.findRequiredViewAsType(source, R.id.lay_root, "field 'layRoot'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_lock, "field 'btn_lock' and method 'onClick'");
        target.btn_lock = Utils.castView(view, R.id.btn_lock, "field 'btn_lock'", Button.class);
        btnLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rgMaskRadius = Utils.findRequiredViewAsType(source, R.id.rgMaskRadius, "field 'rgMaskRadius'", RadioGroup.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
        target.tvCinemaTip = Utils.findRequiredViewAsType(source, R.id.tvCinemaTip, "field 'tvCinemaTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close_cinema_tip, "field 'ivCloseCinemaTip' and method 'onClick'");
        target.ivCloseCinemaTip = Utils.castView(view, R.id.iv_close_cinema_tip, "field 'ivCloseCinemaTip'", ImageView.class);
        ivCloseCinemaTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivCinema = Utils.findRequiredViewAsType(source, R.id.ivCinema, "field 'ivCinema'", ImageView.class);
        // Only a click handler is bound for btn_start, which is why the description names just the
        // method and no target field is assigned.
        view = Utils.findRequiredView(source, R.id.btn_start, "method 'onClick'");
        btnStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CameraFragment target = this.target;
        // The check runs before anything is cleared, so a second call throws without touching the
        // fragment; nulling this.target next makes every later call hit it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment no longer holds its views, and any of its code that reads these
        // fields afterwards gets null.
        target.tvCinema = null;
        target.tvCamera = null;
        target.surfaceView = null;
        target.layCinemaMask = null;
        target.maskCinema = null;
        target.maskCamera = null;
        target.layCameraMask = null;
        target.seekCompensation = null;
        target.tvR = null;
        target.tvG = null;
        target.tvB = null;
        target.viewColor = null;
        target.layStar = null;
        target.layRoot = null;
        target.btn_lock = null;
        target.rgMaskRadius = null;
        target.rlTitle = null;
        target.tvCinemaTip = null;
        target.ivCloseCinemaTip = null;
        target.ivCinema = null;

        // Each anonymous listener captures the target fragment, so removing them stops the views
        // from keeping the fragment reachable.
        tvCinemaView.setOnClickListener(null);
        tvCinemaView = null;
        tvCameraView.setOnClickListener(null);
        tvCameraView = null;
        btnLockView.setOnClickListener(null);
        btnLockView = null;
        ivCloseCinemaTipView.setOnClickListener(null);
        ivCloseCinemaTipView = null;
        btnStartView.setOnClickListener(null);
        btnStartView = null;
    }
}
