/*
 * Shows a bottom sheet where the user picks a colour with three seek bars, starting from the
 * colour of the light that BleManager holds. onCreateDialog inflates and binds the layout, adds a
 * sheet callback that either expands or dismisses the sheet when it settles, registers with
 * EventBus and then calls initView. Each seek bar writes its channel field, updates its number
 * label and calls updatePreview. updatePreview repaints the swatch and disables confirm while all
 * three channels are zero. Confirm passes the three values to the listener and dismisses the
 * sheet; onDestroyView unregisters from EventBus and releases the bindings.
 */
package com.quavidex.fty.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavidex.fty.R;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.listener.SeekBarChangeListener;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RgbDialogFragment extends BottomSheetDialogFragment {
    @BindView(R.id.color_preview)
    TextView colorPreview;
    @BindView(R.id.seek_red)
    SeekBar seekRed;
    @BindView(R.id.tv_red_pos)
    TextView tvRedPos;
    @BindView(R.id.seek_green)
    SeekBar seekGreen;
    @BindView(R.id.tv_green_pos)
    TextView tvGreenPos;
    @BindView(R.id.seek_blue)
    SeekBar seekBlue;
    @BindView(R.id.tv_blue_pos)
    TextView tvBluePos;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.v_close)
    View vClose;
    /**
     * Handle returned by ButterKnife.bind in onCreateDialog and released and nulled in
     * onDestroyView.
     */
    private Unbinder mBind;
    /**
     * Set in onCreateDialog and read in onStart, so onStart depends on the dialog having been
     * created first.
     */
    private BottomSheetBehavior mBehavior;
    /**
     * Channel values from 0 to 255, taken from the masked light colour or from seek bar progress,
     * and passed as they are to onDone.
     */
    private int red;
    private int green;
    private int blue;
    /**
     * May be null, in which case confirm only dismisses the sheet.
     */
    private RgbDialogListener listener;

    /**
     * Adds the fragment passed in, which need not be this one, under an empty tag.
     * commitAllowingStateLoss lets the call succeed after the activity has saved its state, but
     * the dialog may then not be restored.
     */
    public void showDialog(FragmentManager fragmentManager, BottomSheetDialogFragment dialogFragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(dialogFragment, "");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_rgb, null);
        dialog.setContentView(view);
        // Clears the sheet container's background so only the layout's own background shows.
        dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);
        mBind = ButterKnife.bind(this, view);
        // The behavior belongs to the container that setContentView placed the view in, so it is
        // looked up on the parent and not on the inflated view.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        mBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            // Last offset reported by onSlide, read when the sheet starts settling.
            private float slideOffset;

            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                Log.e("RgbDialogFragment", "onStateChanged: " + newState);
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        // When a drag is released, an offset of at least 0.6 snaps the sheet back
                        // to expanded and anything lower closes it. For example, releasing at 0.4
                        // dismisses the dialog.
                        if (slideOffset >= 0.6) {
                            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        } else {
                            dismissAllowingStateLoss();
                        }
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
                slideOffset = v;
            }
        });
        //  getEvent has no effect without registration
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forces the fully expanded state each time the fragment starts, so the sheet never opens
        // at its peek height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void initView() {
        vClose.setOnClickListener(view -> dismissAllowingStateLoss());
        // onChanged gets the new progress directly, while onStopTouch reads it back from the bar.
        // Both update the field, the label and the preview.
        seekRed.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onChanged(SeekBar seekBar, int i, boolean b) {
                red = i;
                tvRedPos.setText(red + "");
                updatePreview();
            }

            @Override
            public void onStopTouch(SeekBar seekBar) {
                red = seekBar.getProgress();
                tvRedPos.setText(red + "");
                updatePreview();
            }
        });
        seekGreen.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onChanged(SeekBar seekBar, int i, boolean b) {
                green = i;
                tvGreenPos.setText(green + "");
                updatePreview();
            }

            @Override
            public void onStopTouch(SeekBar seekBar) {
                green = seekBar.getProgress();
                tvGreenPos.setText(green + "");
                updatePreview();
            }
        });
        seekBlue.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onChanged(SeekBar seekBar, int i, boolean b) {
                blue = i;
                tvBluePos.setText(blue + "");
                updatePreview();
            }

            @Override
            public void onStopTouch(SeekBar seekBar) {
                blue = seekBar.getProgress();
                tvBluePos.setText(blue + "");
                updatePreview();
            }
        });
        // Masking with 0xff keeps the low eight bits, so a stored -1 becomes 255 and fits the bar
        // range.
        Light.Color color = BleManager.getInstance().getLight().getColor();
        seekRed.setProgress(color.getR() & 0xff);
        seekGreen.setProgress(color.getG() & 0xff);
        seekBlue.setProgress(color.getB() & 0xff);
        // The fields and the preview are also set directly, because setProgress reports nothing
        // when a bar already holds that value, for example 0 on a fresh bar.
        red = color.getR() & 0xff;
        green = color.getG() & 0xff;
        blue = color.getB() & 0xff;
        updatePreview();
    }

    private void updatePreview() {
        // Alpha is fixed at 255, so the swatch is always opaque. For example, 255, 128, 0 gives
        // 0xFFFF8000.
        int argb = Color.argb(255, red, green, blue);
        // A new drawable with 17dp corners is built on every change and replaces the swatch
        // background.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(argb);
        drawable.setCornerRadius(AppUtils.Dp2Px(17f));
        drawable.setShape(GradientDrawable.RECTANGLE);
        colorPreview.setBackground(drawable);

        // All-zero black disables confirm and dims it to 30% opacity. Any non-zero channel
        // restores it.
        if (red == 0 && green == 0 && blue == 0) {
            tvConfirm.setEnabled(false);
            tvConfirm.setAlpha(0.3f);
        } else {
            tvConfirm.setEnabled(true);
            tvConfirm.setAlpha(1f);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(EventBusMessage obj) {
    }

    @Override
    public void onDestroyView() {
        // Unregisters before unbinding so no event can reach the fragment after its view fields
        // are nulled.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mBind != null) {
            mBind.unbind();
            mBind = null;
        }
        super.onDestroyView();
    }

    @OnClick({R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Only tv_confirm is routed here. The listener sees the current values before the sheet is
        // dismissed.
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (listener != null) listener.onDone(red, green, blue);
                dismissAllowingStateLoss();
                break;
        }
    }

    public void setDoneListener(RgbDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Receives each channel in the range 0 to 255.
     */
    public interface RgbDialogListener {
        void onDone(int red, int green, int blue);
    }
}
