/*
 * Builds, shows and returns the app's modal dialogs: confirmations, tips, a rename field, a
 * disconnect notice, a loading overlay and three motion-sensor settings editors. Each method
 * inflates its own layout into an AlertDialog themed with R.style.MyDialog and wires button
 * listeners. Those listeners report the choice through one of the nested callback interfaces and
 * dismiss the dialog. The methods share no state. Each calls show() before setContentView and the
 * window sizing, so the custom view replaces the content AlertDialog installs while it is first
 * shown. The sensor editors convert stored values to picker positions and back, and clamp the
 * result before reporting it.
 */
package com.quavidex.fty.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.quavidex.fty.R;
import com.quavidex.fty.bean.PirEnableTime;
import com.quavidex.fty.weidge.PirRadioGroup;
import com.quavidex.fty.weidge.RangeSeekBar;

/**
 * Only static methods and nested callback interfaces; nothing here keeps an instance or a field,
 * so every call builds a fresh dialog.
 */
public class DialogUtils {

    /**
     * The title falls back to the R.string.remind text when null or empty. Each button calls the
     * callback first and then dismisses, so clickCallback must be non-null. A back press still
     * closes the dialog but calls neither sure() nor cancel().
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String desc, final DialogConfirmClickCallback clickCallback) {
        // Wrapping the context applies the MyDialog style to the dialog window without changing
        // the caller's theme.
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.MyDialog)).create();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with a null root, so the XML root's layout params are dropped; the size comes
        // from setLayout after the dialog is shown.
        View layout = layoutInflater.inflate(R.layout.dialog_confirm, null);
        final TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
        TextView tvDesc = (TextView) layout.findViewById(R.id.tvDesc);
        TextView tvCancel = (TextView) layout.findViewById(R.id.tvCancel);
        TextView tvSure = (TextView) layout.findViewById(R.id.tvSure);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText(context.getResources().getString(R.string.remind));
        } else {
            tvTitle.setText(title);
        }
        tvDesc.setText(desc);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallback.cancel();
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallback.sure();
                dialog.dismiss();
            }
        });
        // show() must come before setContentView; otherwise the content AlertDialog installs while
        // showing would replace this layout.
        dialog.show();
        // Taps outside the dialog are ignored, but setCancelable(true) keeps the back key working.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(layout);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The window spans the full width and wraps its height; this only takes effect once the
        // window exists after show().
        dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        return dialog;
    }


    /**
     * Shows only the message text with a cancel and a sure button, and reports through the same
     * callback as the titled variant. If the activity is finishing or destroyed, the dialog is
     * built and returned but never shown, and neither callback method can fire.
     */
    public static AlertDialog showConfirmWithoutTitleDialog(Activity activity, String text, String title, String cancel, final DialogConfirmClickCallback clickCallback) {
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialog)).create();
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View layout = layoutInflater.inflate(R.layout.dialog_confirm_without_title, null);
        TextView tvDesc = (TextView) layout.findViewById(R.id.tvDesc);
        TextView tvCancel = (TextView) layout.findViewById(R.id.tvCancel);
        TextView tvSure = (TextView) layout.findViewById(R.id.tvSure);
        tvDesc.setText(text);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallback.cancel();
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallback.sure();
                dialog.dismiss();
            }
        });
        // Showing a window for an activity that is finishing or already destroyed fails, so the
        // whole show-and-size sequence is skipped in that case.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.setContentView(layout);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * A single sure button that only dismisses; no callback is invoked, and the empty-title
     * fallback matches showConfirmDialog.
     */
    public static AlertDialog showTipsDialog(Context context, String title, String desc) {
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.MyDialog)).create();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layout = layoutInflater.inflate(R.layout.dialog_tips, null);
        final TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
        TextView tvDesc = (TextView) layout.findViewById(R.id.tvDesc);
        TextView tvSure = (TextView) layout.findViewById(R.id.tvSure);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText(R.string.remind);
        } else {
            tvTitle.setText(title);
        }
        tvDesc.setText(desc);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(layout);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    /**
     * Opens an edit field prefilled with deviceName and calls back with the trimmed text on sure.
     * deviceName must be non-null, because its length places the cursor and feeds the counter. The
     * counter reads like "12/50". Input made only of spaces passes the empty check but reaches the
     * callback as an empty string after trim.
     */
    public static void renameDevice(Context context, String deviceName, final OnEditNameCallback callback) {
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.MyDialog)).create();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layout = layoutInflater.inflate(R.layout.dialog_edit_device_name, null);
        final EditText etRename = layout.findViewById(R.id.etRename);
        final TextView tvNameLength = layout.findViewById(R.id.tvNameLength);
        TextView tvCancel = layout.findViewById(R.id.tvCancel);
        final TextView tvSure = layout.findViewById(R.id.tvSure);

        etRename.setText(deviceName);
        // Places the cursor after the last character, so typing appends to the current name.
        etRename.setSelection(deviceName.length());
        etRename.setFocusable(true);
        etRename.requestFocus();
        // Seeds the counter now, because the watcher below runs only on later edits.
        tvNameLength.setText(String.format("%d/50", deviceName.length()));
        etRename.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field disables sure and dims it to 20% opacity, so an empty name
                // cannot be submitted; any text restores full opacity.
                if (TextUtils.isEmpty(s)) {
                    tvNameLength.setText(String.format("%d/50", 0));
                    tvSure.setEnabled(false);
                    tvSure.setAlpha(0.2f);
                } else {
                    tvNameLength.setText(String.format("%d/50", s.length()));
                    tvSure.setEnabled(true);
                    tvSure.setAlpha(1f);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read at tap time, so it reflects the latest edit and not the initial
                // deviceName.
                callback.onNameEdit(etRename.getText().toString().trim());
                dialog.dismiss();
            }
        });
        dialog.show();

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(layout);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // AlertDialog windows can carry FLAG_ALT_FOCUSABLE_IM, which keeps the soft keyboard from
        // the dialog's fields; clearing it lets the EditText take input.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks for the soft keyboard to open as soon as the dialog gains focus, matching the
        // requestFocus above.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows a disconnect notice naming ip, or the group message when ip is null or empty.
     * actionClick runs in the dismiss listener, so it fires once for any dismissal: the done
     * button and a back press alike.
     */
    public static AlertDialog showDisconnectDialog(Context context, String ip, final SingleActionClick actionClick) {
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.MyDialog)).create();
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_disconnect_tip, null);
        TextView tvName = layout.findViewById(R.id.tv_tip_name);
        TextView tvDone = layout.findViewById(R.id.tv_tip_done);
        if(TextUtils.isEmpty(ip)){
            tvName.setText(context.getString(R.string.tip_disconnect_group));
        }else {
            // The ip is passed as a format argument to the R.string.tip_disconnect resource.
            tvName.setText(context.getString(R.string.tip_disconnect, ip));
        }
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                actionClick.onActionClick();
            }
        });
        dialog.show();

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(layout);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Unlike the other tip dialogs, the window fills the screen in both directions.
        dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    /**
     * Like showTipsDialog, but the sure button dismisses and then calls actionClick. A back press
     * dismisses without the callback. The same finishing/destroyed guard as
     * showConfirmWithoutTitleDialog applies.
     */
    public static AlertDialog showTipsDialogSingleClick(Activity activity, String title, String desc, final SingleActionClick actionClick) {
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialog)).create();
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View layout = layoutInflater.inflate(R.layout.dialog_tips, null);
        final TextView tvTitle = layout.findViewById(R.id.tvTitle);
        TextView tvDesc = layout.findViewById(R.id.tvDesc);
        TextView tvSure = layout.findViewById(R.id.tvSure);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText(R.string.remind);
        } else {
            tvTitle.setText(title);
        }
        tvDesc.setText(desc);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                actionClick.onActionClick();
            }
        });
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();

            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.setContentView(layout);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * 进度提示对话框，点击任意处关闭
     */
    public static AlertDialog showLoadingProgress(Context ctx, String tip) {
        // Hides the tip text when tip is null or empty. The container listens for clicks and the
        // window is sized MATCH_PARENT both ways, so a tap anywhere on the screen-sized view
        // dismisses the dialog.
        final AlertDialog currDialog = new AlertDialog.Builder(new ContextThemeWrapper(ctx, R.style.MyDialog)).create();
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        View layout = layoutInflater.inflate(R.layout.dialog_loading_progress, null);
        FrameLayout flContainer = (FrameLayout) layout.findViewById(R.id.flDialogContainer);
        TextView tvTip = (TextView) layout.findViewById(R.id.tvTip);
        if (TextUtils.isEmpty(tip)) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(tip);
        }
        flContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currDialog.dismiss();
            }
        });

        currDialog.show();
        currDialog.setCanceledOnTouchOutside(false);
        currDialog.setCancelable(true);
        currDialog.setContentView(layout);
        currDialog.getWindow().setGravity(Gravity.CENTER);
        currDialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        return currDialog;
    }

    /**
     * Edits a motion-sensor sensitivity. curMode 101, 102 and 103 select preset levels 77, 50 and
     * 1; any other value is taken as a custom level. On sure, a preset is reported as (mode, 0)
     * and custom as (104, level), and a null callback just dismisses.
     */
    public static AlertDialog modifyPIRSensitivity(Context ctx, int curMode, OnPirSensitivityChangedCallback callback) {
        final AlertDialog currDialog = new AlertDialog.Builder(new ContextThemeWrapper(ctx, R.style.MyDialog)).create();
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        View layout = layoutInflater.inflate(R.layout.dialog_pir_sensitivity, null);
        final TextView seekProgress = (TextView) layout.findViewById(R.id.tv_seek_progress);
        final TextView tips = (TextView) layout.findViewById(R.id.tips);
        final RangeSeekBar seek = (RangeSeekBar) layout.findViewById(R.id.seek_sensitivity);
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows the bar value as a percent, such as "50%". The tips line appears
                // only above 77, so custom 78 shows it while the high preset, 77, does not.
                seekProgress.setText(String.format("%s%%", seek.getProgress()));
                tips.setVisibility(seek.getProgress() <= 77 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        final RadioGroup group = (RadioGroup) layout.findViewById(R.id.mode_group);
        // Picking a preset moves the bar to its fixed level and locks the bar and label. Picking
        // custom only unlocks them and keeps the last value, so switching from high to custom
        // starts at 77.
        group.setOnCheckedChangeListener((group1, checkedId) -> {
            switch (checkedId) {
                case R.id.sensitivity_custom:
                    seek.setEnabled(true);
                    seekProgress.setEnabled(true);
                    break;
                case R.id.sensitivity_high:
                    seek.setProgress(77);
                    seek.setEnabled(false);
                    seekProgress.setEnabled(false);
                    break;
                case R.id.sensitivity_middle:
                    seek.setProgress(50);
                    seek.setEnabled(false);
                    seekProgress.setEnabled(false);
                    break;
                case R.id.sensitivity_low:
                    seek.setProgress(1);
                    seek.setEnabled(false);
                    seekProgress.setEnabled(false);
                    break;
            }
        });
        // 101: high, 102: middle, 103: low, otherwise a custom level
        if (curMode == 101) {
            // check() already fires the listener above, which sets the same level; the explicit
            // setProgress keeps the result the same even if no change event is sent. In the else
            // branch a value such as 60 becomes the bar position, shown as 60%.
            group.check(R.id.sensitivity_high);
            seek.setProgress(77);
        } else if (curMode == 102) {
            group.check(R.id.sensitivity_middle);
            seek.setProgress(50);
        } else if (curMode == 103) {
            group.check(R.id.sensitivity_low);
            seek.setProgress(1);
        } else {
            group.check(R.id.sensitivity_custom);
            seek.setProgress(curMode);
        }
        // A SeekBar reports no change when the value is unchanged, so the label is set directly
        // here, for example for a custom level equal to the bar's starting value.
        seekProgress.setText(String.format("%s%%", seek.getProgress()));
        layout.findViewById(R.id.tvCancel).setOnClickListener(view -> currDialog.dismiss());
        layout.findViewById(R.id.tvSure).setOnClickListener(view -> {
            if (callback != null) {
                // The reported mode follows the checked button, not the bar; only custom reads the
                // bar's level.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.sensitivity_high:
                        callback.onChanged(101, 0);
                        break;
                    case R.id.sensitivity_middle:
                        callback.onChanged(102, 0);
                        break;
                    case R.id.sensitivity_low:
                        callback.onChanged(103, 0);
                        break;
                    case R.id.sensitivity_custom:
                        callback.onChanged(104, seek.getProgress());
                        break;
                }
            }
            currDialog.dismiss();
        });
        currDialog.show();
        currDialog.setCanceledOnTouchOutside(false);
        currDialog.setCancelable(true);
        currDialog.setContentView(layout);
        currDialog.getWindow().setGravity(Gravity.CENTER);
        currDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        currDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The width is set from the display size after show(); the factor of 1.0 gives the full
        // width, for example 1080 pixels stays 1080, while the height wraps the content.
        Display display = currDialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = currDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        Point point = new Point();
        display.getSize(point);
        lp.width = (int) (point.x * 1.0f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        currDialog.getWindow().setAttributes(lp);
        return currDialog;
    }

    /**
     * Edits an off delay in seconds with a minute picker and a second picker. The input is raised
     * to at least 5 and split into minutes and seconds; the sure result is clamped to 5..3600 and
     * passed to a callback that must be non-null. For example, 125 gives minute 2 and second 5,
     * and 3 is raised to 5, giving minute 0 and second 5.
     */
    public static AlertDialog modifyPIRDelayClose(Context ctx, int delaySecond, OnPirDelayCloseChangedCallback callback) {
        final AlertDialog currDialog = new AlertDialog.Builder(new ContextThemeWrapper(ctx, R.style.MyDialog)).create();
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        View layout = layoutInflater.inflate(R.layout.dialog_pir_delay, null);
        delaySecond = Math.max(delaySecond, 5);
        int min = delaySecond / 60;
        int sec = delaySecond % 60;
        final NumberPickerView pickerMin = layout.findViewById(R.id.picker_delay_minute);
        final NumberPickerView pickerSec = layout.findViewById(R.id.picker_delay_second);
        pickerMin.refreshByNewDisplayedValues(StringUtils.getRangeNumber(0, 60));
        pickerMin.setValue(min);
        // The second list depends on the minute: it starts at 5 when the minute is 0, has a single
        // entry at 60 minutes (capping the total at 3600), and otherwise has the full 0..59 list.
        if (min == 0) {
            pickerSec.refreshByNewDisplayedValues(StringUtils.getRangeNumber(5, 60));
        } else if (min == 60) {
            pickerSec.refreshByNewDisplayedValues(StringUtils.getRangeNumber(0, 0));
        } else {
            pickerSec.refreshByNewDisplayedValues(StringUtils.getRangeNumber(0, 59));
        }
        if (min == 0) {
            // At minute 0 the second list starts at 5, so the index is offset: 20 seconds becomes
            // index 15, and the minimum of 5 becomes index 0.
            pickerSec.setValue(sec - 5);
        } else {
            pickerSec.setValue(sec);
        }
        // Rebuilds the second list only when the minute enters or leaves 0 or 60. The length check
        // skips a rebuild when the full 60-entry list is already shown.
        pickerMin.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal == 0) {
                pickerSec.refreshByNewDisplayedValues(StringUtils.getRangeNumber(5, 60));
            } else if (newVal == 60) {
                pickerSec.refreshByNewDisplayedValues(StringUtils.getRangeNumber(0, 0));
            } else {
                if (pickerSec.getDisplayedValues().length != 60) {
                    pickerSec.refreshByNewDisplayedValues(StringUtils.getRangeNumber(0, 59));
                }
            }
        });
        layout.findViewById(R.id.tvCancel).setOnClickListener(v -> currDialog.dismiss());
        layout.findViewById(R.id.tvSure).setOnClickListener(v -> {
            // The displayed texts are parsed instead of the indices, so the offset list at minute
            // 0 needs no correction; "1" and "30" give 90 seconds.
            int result = Integer.parseInt(pickerMin.getContentByCurrValue()) * 60 + Integer.parseInt(pickerSec.getContentByCurrValue());
            if (result < 5) {
                result = 5;
            } else {
                result = Math.min(result, 3600);
            }
            callback.onChanged(result);
            currDialog.dismiss();
        });

        currDialog.show();
        currDialog.setCanceledOnTouchOutside(false);
        currDialog.setCancelable(true);
        currDialog.setContentView(layout);
        currDialog.getWindow().setGravity(Gravity.CENTER);
        currDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        currDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Display display = currDialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = currDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        Point point = new Point();
        display.getSize(point);
        lp.width = (int) (point.x * 1.0f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        currDialog.getWindow().setAttributes(lp);
        return currDialog;
    }

    /**
     * Edits a start-to-end enable window, using 24-hour or 12-hour hour labels according to the
     * shared time-format preference. The tab group switches between the start pickers and the end
     * pickers. Sure writes the chosen hours and minutes into the passed time object and hands that
     * same object to callback; cancel leaves it unchanged.
     */
    public static AlertDialog modifyPIREnable(Context ctx, PirEnableTime time, OnPirEnableChangedCallback callback) {
        final AlertDialog currDialog = new AlertDialog.Builder(new ContextThemeWrapper(ctx, R.style.MyDialog)).create();
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        View layout = layoutInflater.inflate(R.layout.dialog_pir_enable, null);
        final PirRadioGroup radioGroup = layout.findViewById(R.id.ll_mode_tab);
        // true selects the 24-hour label array with the AM/PM pickers hidden; false selects the
        // 12-hour array and uses the AM/PM pickers.
        boolean format = SharePreferecnceUtils.getShareTimeFormat();
        String[] rangeHour = format ? ctx.getResources().getStringArray(R.array.time_list_hour) : ctx.getResources().getStringArray(R.array.time_list_hour_12);
        final NumberPickerView startHour = layout.findViewById(R.id.picker_start_hour);
        startHour.setDisplayedValues(rangeHour);
        startHour.setMaxValue(rangeHour.length - 1);
        final NumberPickerView startMinute = layout.findViewById(R.id.picker_start_minute);
        // The minute pickers keep the values from the layout; only their upper bound is set, to
        // the last index of that content.
        startMinute.setMaxValue(startMinute.getRawContentSize() - 1);
        final NumberPickerView startamPm = layout.findViewById(R.id.picker_start_am_pm);
        // Two positions: 0 and 1. Sure treats 1 as the afternoon half when converting back to
        // 24-hour hours.
        startamPm.setMaxValue(1);
        final NumberPickerView endHour = layout.findViewById(R.id.picker_end_hour);
        endHour.setDisplayedValues(rangeHour);
        endHour.setMaxValue(rangeHour.length - 1);
        final NumberPickerView endMinute = layout.findViewById(R.id.picker_end_minute);
        endMinute.setMaxValue(endMinute.getRawContentSize() - 1);
        final NumberPickerView endamPm = layout.findViewById(R.id.picker_end_am_pm);
        endamPm.setMaxValue(1);
        // In 12-hour mode only the active tab's AM/PM picker is visible; the other is INVISIBLE
        // rather than GONE, so the row keeps its layout. In 24-hour mode both pickers are removed.
        if (radioGroup.isChecked()) {
            //开始
            if (format) {
                startamPm.setVisibility(View.GONE);
                endamPm.setVisibility(View.GONE);
            } else {
                startamPm.setVisibility(View.VISIBLE);
                endamPm.setVisibility(View.INVISIBLE);
            }
        } else {
            if (format) {
                startamPm.setVisibility(View.GONE);
                endamPm.setVisibility(View.GONE);
            } else {
                startamPm.setVisibility(View.INVISIBLE);
                endamPm.setVisibility(View.VISIBLE);
            }
        }
        // A negative index from TimeUtils is skipped, leaving the AM/PM picker at its layout
        // default.
        int startAmPm = TimeUtils.hour2FormatIndex(time.getEnableStartHour(), format);
        if (startAmPm >= 0) {
            startamPm.setValue(startAmPm);
        }
        // The stored hour becomes label text, and the loop selects the first label equal to it; if
        // no label matches, the hour picker stays at its initial position.
        String startHour1 = TimeUtils.timeChange(time.getEnableStartHour(), format, startAmPm == 0) + "";
        for (int i = 0; i < rangeHour.length; i++) {
            if (rangeHour[i].equals(startHour1)) {
                startHour.setValue(i);
            }
        }
        // The stored minute is used directly as the picker index, so the minute list's position n
        // must stand for minute n.
        startMinute.setValue(time.getEnableStartMinute());

        int endAmPm = TimeUtils.hour2FormatIndex(time.getEnableEndHour(), format);
        if (endAmPm >= 0) {
            endamPm.setValue(endAmPm);
        }
        String endHour1 = TimeUtils.timeChange(time.getEnableEndHour(), format, endAmPm == 0) + "";
        for (int i = 0; i < rangeHour.length; i++) {
            if (rangeHour[i].equals(endHour1)) {
                endHour.setValue(i);
            }
        }
        endMinute.setValue(time.getEnableEndMinute());
        // The listener ignores its argument and reads the group state again, showing one tab's
        // pickers and hiding the other's. It returns null because the listener type expects a
        // return value.
        radioGroup.setCheckChangeListener(isStart -> {
            if (radioGroup.isChecked()) {
                startHour.setVisibility(View.VISIBLE);
                startMinute.setVisibility(View.VISIBLE);
                //结束
                endHour.setVisibility(View.INVISIBLE);
                endMinute.setVisibility(View.INVISIBLE);
                if (format) {
                    startamPm.setVisibility(View.GONE);
                    endamPm.setVisibility(View.GONE);
                } else {
                    startamPm.setVisibility(View.VISIBLE);
                    endamPm.setVisibility(View.INVISIBLE);
                }
            } else {
                //开始
                startHour.setVisibility(View.INVISIBLE);
                startMinute.setVisibility(View.INVISIBLE);
                //结束
                endHour.setVisibility(View.VISIBLE);
                endMinute.setVisibility(View.VISIBLE);
                if (format) {
                    startamPm.setVisibility(View.GONE);
                    endamPm.setVisibility(View.GONE);
                } else {
                    startamPm.setVisibility(View.INVISIBLE);
                    endamPm.setVisibility(View.VISIBLE);
                }
            }
            return null;
        });
        layout.findViewById(R.id.tvCancel).setOnClickListener(v -> currDialog.dismiss());
        layout.findViewById(R.id.tvSure).setOnClickListener(v -> {
            // In 24-hour mode the hour labels are numbers and are parsed directly.
            if (format) {
                time.setEnableStartHour(Integer.parseInt(startHour.getContentByCurrValue()));
                time.setEnableEndHour(Integer.parseInt(endHour.getContentByCurrValue()));
            } else {
                // In 12-hour mode the position plus 1 is taken as the 12-hour value. With AM/PM at
                // 1, 12 stays 12 and other values add 12; with 0, 12 becomes 0. For example,
                // position 2 with value 1 gives 15, and position 11 with value 0 gives 0.
                int startValue = startHour.getValue() + 1;
                int endValue = endHour.getValue() + 1;
                if (startamPm.getValue() == 1) {
                    time.setEnableStartHour(startValue == 12 ? 12 : startValue + 12);
                } else {
                    time.setEnableStartHour(startValue == 12 ? 0 : startValue);
                }

                if (endamPm.getValue() == 1) {
                    time.setEnableEndHour(endValue == 12 ? 12 : endValue + 12);
                } else {
                    time.setEnableEndHour(endValue == 12 ? 0 : endValue);
                }
            }
            // Minutes are parsed from the displayed text, independent of how the seeding step
            // above used indices.
            time.setEnableStartMinute(Integer.parseInt(startMinute.getContentByCurrValue()));
            time.setEnableEndMinute(Integer.parseInt(endMinute.getContentByCurrValue()));
            // The instance passed in is the one reported, already changed, so the caller's
            // reference sees the new values too.
            callback.onChanged(time);
            currDialog.dismiss();
        });

        currDialog.show();
        currDialog.setCanceledOnTouchOutside(false);
        currDialog.setCancelable(true);
        currDialog.setContentView(layout);
        currDialog.getWindow().setGravity(Gravity.CENTER);
        currDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        currDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Same full-width, wrap-height sizing as the other sensor editors, applied after show().
        Display display = currDialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = currDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        Point point = new Point();
        display.getSize(point);
        lp.width = (int) (point.x * 1.0f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        currDialog.getWindow().setAttributes(lp);
        return currDialog;
    }

    /**
     * sure() and cancel() run only from the two buttons, each before the dialog is dismissed;
     * closing by back press calls neither.
     */
    public interface DialogConfirmClickCallback {
        void sure();

        void cancel();
    }

    /**
     * Receives the trimmed field text; the sure button can be tapped only while the field is not
     * empty.
     */
    public interface OnEditNameCallback {
        void onNameEdit(String newName);
    }

    /**
     * When this fires depends on the method: showDisconnectDialog calls it on every dismissal, and
     * showTipsDialogSingleClick calls it only from its button.
     */
    public interface SingleActionClick {
        void onActionClick();
    }

    /**
     * mode is 101, 102 or 103 for a preset, with level 0, or 104 for custom, with level holding
     * the bar value.
     */
    public interface OnPirSensitivityChangedCallback {
        void onChanged(int mode, int level);
    }

    /**
     * second is the total delay, clamped to 5..3600 before the call.
     */
    public interface OnPirDelayCloseChangedCallback {
        void onChanged(int second);
    }

    /**
     * time is the same object passed to modifyPIREnable, with its hours and minutes already
     * overwritten.
     */
    public interface OnPirEnableChangedCallback {
        void onChanged(PirEnableTime time);
    }

}
