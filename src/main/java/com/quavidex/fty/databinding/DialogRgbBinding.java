/*
 * Binds the dialog_rgb layout, a LinearLayout root holding a preview TextView, three SeekBars,
 * four more TextViews and two plain Views, to typed public fields. Inflation and binding are
 * chained: either inflate overload produces the tree and passes its root to bind. bind checks all
 * ten children in a fixed order and throws at the first one missing. Only when every lookup
 * succeeds is the immutable binding built, so callers can use any field without a null check.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class DialogRgbBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView colorPreview;

    @NonNull
    public final SeekBar seekBlue;

    @NonNull
    public final SeekBar seekGreen;

    @NonNull
    public final SeekBar seekRed;

    @NonNull
    public final TextView tvBluePos;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvGreenPos;

    @NonNull
    public final TextView tvRedPos;

    /**
     * Declared as plain View, so the layout may use any widget type under v_close without a cast
     * failure. The same holds for vLine.
     */
    @NonNull
    public final View vClose;

    @NonNull
    public final View vLine;

    private DialogRgbBinding(@NonNull LinearLayout rootView, @NonNull TextView colorPreview,
            @NonNull SeekBar seekBlue, @NonNull SeekBar seekGreen, @NonNull SeekBar seekRed,
            @NonNull TextView tvBluePos, @NonNull TextView tvConfirm, @NonNull TextView tvGreenPos,
            @NonNull TextView tvRedPos, @NonNull View vClose, @NonNull View vLine) {
        this.rootView = rootView;
        this.colorPreview = colorPreview;
        this.seekBlue = seekBlue;
        this.seekGreen = seekGreen;
        this.seekRed = seekRed;
        this.tvBluePos = tvBluePos;
        this.tvConfirm = tvConfirm;
        this.tvGreenPos = tvGreenPos;
        this.tvRedPos = tvRedPos;
        this.vClose = vClose;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRgbBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root with no container, so the root's layout_* attributes are not
        // applied until the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRgbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the LinearLayout root itself. Attaching is left to
        // addView below, and bind's cast depends on receiving that root.
        View root = inflater.inflate(R.layout.dialog_rgb, parent, false);
        if (attachToParent) {
            // Attaches with the layout params the inflater built from parent. A null parent
            // combined with attachToParent true throws NullPointerException here, after inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRgbBinding bind(@NonNull View rootView) {
        // Reassigned before each of the ten lookups, so a break leaves the failing ID in place.
        // The order is color_preview, the three seek bars blue, green, red, then tv_blue_pos,
        // tv_confirm, tv_green_pos, tv_red_pos, v_close, v_line. Only the earliest absent child is
        // reported: with both tv_confirm and v_line missing, the message names tv_confirm.
        int id;
        missingId: {
            id = R.id.color_preview;
            TextView colorPreview = rootView.findViewById(id);
            if (colorPreview == null) {
                break missingId;
            }

            id = R.id.seek_blue;
            // The SeekBar-typed assignment inserts a cast. A view found under seek_blue that is
            // not a SeekBar throws ClassCastException instead of reaching the missing-ID message.
            SeekBar seekBlue = rootView.findViewById(id);
            if (seekBlue == null) {
                break missingId;
            }

            id = R.id.seek_green;
            SeekBar seekGreen = rootView.findViewById(id);
            if (seekGreen == null) {
                break missingId;
            }

            id = R.id.seek_red;
            SeekBar seekRed = rootView.findViewById(id);
            if (seekRed == null) {
                break missingId;
            }

            id = R.id.tv_blue_pos;
            TextView tvBluePos = rootView.findViewById(id);
            if (tvBluePos == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_green_pos;
            TextView tvGreenPos = rootView.findViewById(id);
            if (tvGreenPos == null) {
                break missingId;
            }

            id = R.id.tv_red_pos;
            TextView tvRedPos = rootView.findViewById(id);
            if (tvRedPos == null) {
                break missingId;
            }

            id = R.id.v_close;
            View vClose = rootView.findViewById(id);
            if (vClose == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            // Runs only after all ten lookups succeed. The root must itself be a LinearLayout, or
            // the cast throws ClassCastException.
            return new DialogRgbBinding((LinearLayout) rootView, colorPreview, seekBlue, seekGreen,
                    seekRed, tvBluePos, tvConfirm, tvGreenPos, tvRedPos, vClose, vLine);
        }
        // Only a break reaches this line. getResourceName turns the numeric ID into readable
        // package:type/name text for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
