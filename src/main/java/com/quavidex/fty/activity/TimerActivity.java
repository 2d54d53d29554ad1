/*
 * Activity screen for two alarms on a connected light: timer 0 drives the views named "on" and is
 * sent as alarm 1, and timer 1 drives the "off" views and is sent as alarm 2. On resume it asks
 * BleManager to read the stored alarms up to five times while a loading dialog shows. The reply
 * arrives as an EventBus message that rebuilds the timers list and refreshes the labels, switches,
 * pickers and weekday toggles. Every edit calls saveTimingOn or saveTimingOff, which send the
 * whole alarm again. Those calls take the hour from the timers list, the minute from the label
 * text and the days from the toggle selection. The timers list must hold entries at positions 0
 * and 1, which initUI seeds before any reply arrives.
 */
package com.quavidex.fty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.quavidex.fty.R;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.bean.Timer;
import com.quavidex.fty.ble.TimeUtil;
import com.quavidex.fty.dialog.LoadingDialogFragment;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.utils.SharePreferecnceUtils;
import com.quavidex.fty.utils.TimeUtils;
import com.quavidex.fty.utils.TitleBarUtil;
import com.quavidex.fty.weidge.SwitchView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout comes from getContentView and view binding from the BindView fields. onEvent calls
 * super first, so BaseActivity's shared handling runs before this screen's cases.
 */
public class TimerActivity extends BaseActivity {

    private static final String TAG = TimerActivity.class.getSimpleName();

    /**
     * Subscription of the alarm-polling interval started in onResume. It is disposed by the
     * dialog's confirm callback, by a later onResume, by onDestroy and by the first clock reply.
     */
    private Disposable loadingDisposable;

    @BindView(R.id.lay_root)
    FrameLayout layRoot;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_hour_on)
    TextView tvHourOn;

    @BindView(R.id.tv_min_on)
    TextView tvMinOn;

    @BindView(R.id.tv_hour_off)
    TextView tvHourOff;

    @BindView(R.id.tv_min_off)
    TextView tvMinOff;

    @BindView(R.id.sv_open)
    SwitchView svOpen;

    @BindView(R.id.lay_hour_min_on)
    LinearLayout layHourMinOn;

    @BindView(R.id.lay_hour_min_off)
    LinearLayout layHourMinOff;

    @BindView(R.id.sv_close)
    SwitchView svClose;

    @BindView(R.id.tv_sunday_on)
    TextView tvSundayOn;

    @BindView(R.id.tv_monday_on)
    TextView tvMondayOn;

    @BindView(R.id.tv_tuesday_on)
    TextView tvTuesdayOn;

    @BindView(R.id.tv_wednesday_on)
    TextView tvWednesdayOn;

    @BindView(R.id.tv_thursday_on)
    TextView tvThursdayOn;

    @BindView(R.id.tv_friday_on)
    TextView tvFridayOn;

    @BindView(R.id.tv_saturday_on)
    TextView tvSaturdayOn;

    @BindView(R.id.tv_sunday_off)
    TextView tvSundayOff;

    @BindView(R.id.tv_monday_off)
    TextView tvMondayOff;

    @BindView(R.id.tv_tuesday_off)
    TextView tvTuesdayOff;

    @BindView(R.id.tv_wednesday_off)
    TextView tvWednesdayOff;

    @BindView(R.id.tv_thursday_off)
    TextView tvThursdayOff;

    @BindView(R.id.tv_friday_off)
    TextView tvFridayOff;

    @BindView(R.id.tv_saturday_off)
    TextView tvSaturdayOff;

    @BindView(R.id.picker_hour_on)
    NumberPickerView mPickerHourOn;

    @BindView(R.id.picker_am_pm_on)
    NumberPickerView mPickerAmPmOn;

    @BindView(R.id.picker_minute_on)
    NumberPickerView mPickerMinuteOn;

    @BindView(R.id.tv_time_format_on)
    TextView tvTimeFormatOn;

    @BindView(R.id.picker_hour_off)
    NumberPickerView mPickerHourOff;

    @BindView(R.id.picker_am_pm_off)
    NumberPickerView mPickerAmPmOff;

    @BindView(R.id.picker_minute_off)
    NumberPickerView mPickerMinuteOff;

    @BindView(R.id.tv_time_format_off)
    TextView tvTimeFormatOff;

    /**
     * Either the 24-hour or the 12-hour hour list, chosen once in initUI. A picker value is an
     * index into it: in 24-hour mode the index is used directly as the hour, and in 12-hour mode
     * the save code treats index + 1 as the displayed hour.
     */
    private String[] hours; // 小时数组
    private String[] minutes; // 分钟数组
    private String[] AM_PM;  // 12小时制 AM PM
    /**
     * Position 0 is the on timer and position 1 the off timer. Both save methods and both init
     * methods read those positions directly.
     */
    private List<Timer> timers = new ArrayList<>();

    private LoadingDialogFragment loadingDialog;

    /**
     * Launches this screen from any Context with a plain intent and no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TimerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Read once from preferences in initUI. Every conversion between the stored 24-hour value and
     * the picker index depends on it, so a change in the setting takes effect only when the
     * activity is created again.
     */
    private boolean is24TimeFormat = false;
    @Override
    protected int getContentView() {
        return R.layout.fragment_timer;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    private void initUI() {
        is24TimeFormat = SharePreferecnceUtils.getShareTimeFormat();
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // The layout is drawn under the status bar. The next line pads the root by the height that
        // createStatusView returns, so the title bar is not covered.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        layRoot.setPadding(0, TitleBarUtil.createStatusView(this), 0, 0);
        tvTitle.setText(R.string.timing);
        // Two defaults at 00:00 with no weekdays, in the argument order onEvent uses (number,
        // hour, minute, days, then three flags). They let positions 0 and 1 be read before the
        // device answers or when no device is connected.
        timers.add(new Timer(1, 0, 0, new TimeUtil.DayOfWeek[]{}, true, false, true));
        timers.add(new Timer(2, 0, 0, new TimeUtil.DayOfWeek[]{}, false, false, true));

        hours = is24TimeFormat ? getResources().getStringArray(R.array.time_list_hour) : getResources().getStringArray(R.array.time_list_hour_12);
        minutes = getResources().getStringArray(R.array.time_list_minute);
        AM_PM = getResources().getStringArray(R.array.time_format_am_pm);
        // The hour pickers get their text from the hours array and range from 0 to length - 1. The
        // minute pickers get only the range, so their value is likewise an index into minutes.
        mPickerHourOn.setDisplayedValues(hours);
        mPickerHourOn.setMinValue(0);
        mPickerHourOn.setMaxValue(hours.length - 1);
        mPickerMinuteOn.setMinValue(0);
        mPickerMinuteOn.setMaxValue(minutes.length - 1);

        mPickerHourOff.setDisplayedValues(hours);
        mPickerHourOff.setMinValue(0);
        mPickerHourOff.setMaxValue(hours.length - 1);
        mPickerMinuteOff.setMinValue(0);
        mPickerMinuteOff.setMaxValue(minutes.length - 1);

        // The AM/PM pickers hold 0 or 1, an index into AM_PM. The save code treats 1 as the
        // afternoon half and adds 12.
        mPickerAmPmOn.setMaxValue(1);
        mPickerAmPmOff.setMaxValue(1);

        loadingDialog = new LoadingDialogFragment();
        // Confirming the loading dialog disposes the poll, so no further readAlarm calls are sent.
        loadingDialog.setOnConfirmInterface(() -> {
            if (loadingDisposable != null) loadingDisposable.dispose();
        });

        // Sends a time sync to the current light only when it has a non-empty MAC.
        if (!TextUtils.isEmpty(BleManager.getInstance().getLight().getMac())) {
            BleManager.getInstance().syncTime(BleManager.getInstance().getLight().getMac());
        }

        // The manual tips view is shown only when the connected device reports the exact name "PIR
        // Light". A null device bean also hides it.
        if (BleManager.getInstance().getDeviceBean() != null && TextUtils.equals(BleManager.getInstance().getDeviceBean().getRealDeviceName(), "PIR Light")){
            pirManualTips.setVisibility(View.VISIBLE);
        }else {
            pirManualTips.setVisibility(View.GONE);
        }
        // In 24-hour mode the AM/PM pickers and labels are hidden, since the hour index already
        // covers 0 to 23.
        if (is24TimeFormat){
            tvTimeFormatOn.setVisibility(View.GONE);
            tvTimeFormatOff.setVisibility(View.GONE);
            mPickerAmPmOn.setVisibility(View.GONE);
            mPickerAmPmOff.setVisibility(View.GONE);
        }else {
            tvTimeFormatOn.setVisibility(View.VISIBLE);
            tvTimeFormatOff.setVisibility(View.VISIBLE);
            mPickerAmPmOn.setVisibility(View.VISIBLE);
            mPickerAmPmOff.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no connected device nothing is polled and the dialog never shows, so the screen
        // keeps the seeded defaults.
        if (BleManager.getInstance().getConnectedDevices().isEmpty()) return;
        // Stops a poll left running from an earlier resume, so two pollers never call readAlarm at
        // once.
        if (loadingDisposable != null && !loadingDisposable.isDisposed()) {
            loadingDisposable.dispose();
        }

        // The interval first fires at 300 ms and then every 500 ms. Zipping it with five items
        // caps it at five ticks (about 300, 800, 1300, 1800 and 2300 ms), after which it completes
        // and the dialog closes. The first MSG_EVENT_READ_CLOCK reply disposes it earlier.
        Observable.interval(300, 500, TimeUnit.MILLISECONDS)
                .zipWith(Observable.just(1, 2, 3, 4, 5), (aLong, integer) -> aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the dialog callback, onDestroy and the clock reply can stop the
                        // poll.
                        loadingDisposable = d;
                        loadingDialog.show(getSupportFragmentManager());
                    }

                    @Override
                    public void onNext(Long num) {
                        Log.e(TAG, "onNext: " + "同步定时");
                        BleManager.getInstance().readAlarm();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending poll so readAlarm is not called after the screen is gone.
        if (loadingDisposable != null) loadingDisposable.dispose();
    }

    /**
     * One handler serves every clickable view. Switches and weekday toggles resend their alarm at
     * once, the time rows open a slide-up picker sheet, and save or cancel close it.
     */
    @OnClick({R.id.lay_left, R.id.sv_open, R.id.tv_sunday_on, R.id.tv_monday_on, R.id.tv_tuesday_on,
            R.id.tv_wednesday_on, R.id.tv_thursday_on, R.id.tv_friday_on, R.id.tv_saturday_on, R.id.tv_cancel_on,
            R.id.v_close_on, R.id.tv_save_on, R.id.lay_time_on, R.id.lay_time_off, R.id.sv_close, R.id.tv_sunday_off,
            R.id.tv_monday_off, R.id.tv_tuesday_off, R.id.tv_wednesday_off, R.id.tv_thursday_off, R.id.tv_friday_off,
            R.id.tv_saturday_off, R.id.tv_cancel_off, R.id.v_close_off, R.id.tv_save_off})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.lay_left:
                finish();
                break;

            case R.id.lay_time_on:
                // Slides the on-time picker sheet up and tints the status bar while it is open.
                // Cancel, save and back restore it to transparent.
                layHourMinOn.setAnimation(getVisAnimation());
                layHourMinOn.setVisibility(View.VISIBLE);
                getWindow().setStatusBarColor(Color.parseColor("#8003020C"));
                break;

            case R.id.lay_time_off:
                layHourMinOff.setAnimation(getVisAnimation());
                layHourMinOff.setVisibility(View.VISIBLE);
                getWindow().setStatusBarColor(Color.parseColor("#8003020C"));
                break;

            case R.id.sv_open:
                saveTimingOn();
                break;

            case R.id.tv_sunday_on:
                // Flips the day's selection, then sends the whole on alarm, so each tap results in
                // a call to setAlarmOn.
                tvSundayOn.setSelected(!tvSundayOn.isSelected());
                saveTimingOn();
                break;

            case R.id.tv_monday_on:
                tvMondayOn.setSelected(!tvMondayOn.isSelected());
                saveTimingOn();
                break;

            case R.id.tv_tuesday_on:
                tvTuesdayOn.setSelected(!tvTuesdayOn.isSelected());
                saveTimingOn();
                break;

            case R.id.tv_wednesday_on:
                tvWednesdayOn.setSelected(!tvWednesdayOn.isSelected());
                saveTimingOn();
                break;

            case R.id.tv_thursday_on:
                tvThursdayOn.setSelected(!tvThursdayOn.isSelected());
                saveTimingOn();
                break;

            case R.id.tv_friday_on:
                tvFridayOn.setSelected(!tvFridayOn.isSelected());
                saveTimingOn();
                break;

            case R.id.tv_saturday_on:
                tvSaturdayOn.setSelected(!tvSaturdayOn.isSelected());
                saveTimingOn();
                break;

            case R.id.tv_cancel_on:
            case R.id.v_close_on:
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                layHourMinOn.setAnimation(getGoneAnimation());
                layHourMinOn.setVisibility(View.GONE);
                break;

            case R.id.tv_save_on:
                // Converts the picker choice into the 24-hour hour stored in the timer. In 12-hour
                // mode, hour index 2 gives 3, which becomes 15 with AM/PM value 1 and stays 3 with
                // value 0. Index 11 gives 12, which becomes 12 with value 1 and 0 with value 0.
                Timer onTimer = this.timers.get(0);
                if (is24TimeFormat){
                    int hourIndex = mPickerHourOn.getValue();
                    int minuteIndex = mPickerMinuteOn.getValue();
                    onTimer.setHour(hourIndex);
                    onTimer.setMinute(minuteIndex);
                    // The labels show the picker hour zero-padded (12-hour text in 12-hour mode),
                    // while the timer keeps the 24-hour value that saveTimingOn sends.
                    tvHourOn.setText(hourIndex<10?("0"+hourIndex):(hourIndex+""));
                    tvMinOn.setText(minuteIndex<10?("0"+minuteIndex):(minuteIndex+""));
                }else {
                    int hourIndex = mPickerHourOn.getValue()+1;
                    if (mPickerAmPmOn.getValue()==1){
                        onTimer.setHour(hourIndex==12?12:hourIndex+12);
                    }else {
                        onTimer.setHour(hourIndex==12?0:hourIndex);
                    }
                    tvHourOn.setText(hourIndex<10?("0"+hourIndex):(hourIndex+""));
                    int minuteIndex = mPickerMinuteOn.getValue();
                    tvMinOn.setText(minuteIndex<10?("0"+minuteIndex):(minuteIndex+""));
                    onTimer.setMinute(minuteIndex);
                    tvTimeFormatOn.setText(AM_PM[mPickerAmPmOn.getValue()]);
                }
                Log.e(TAG, "onViewClicked: "+onTimer.getHour()+":"+onTimer.getMinute() );

                // This must follow the label update, because saveTimingOn parses the minute from
                // tvMinOn rather than from the timer.
                saveTimingOn();
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                layHourMinOn.setAnimation(getGoneAnimation());
                layHourMinOn.setVisibility(View.GONE);
                break;

            case R.id.sv_close:
                saveTimingOff();
                break;

            case R.id.tv_sunday_off:
                tvSundayOff.setSelected(!tvSundayOff.isSelected());
                saveTimingOff();
                break;

            case R.id.tv_monday_off:
                tvMondayOff.setSelected(!tvMondayOff.isSelected());
                saveTimingOff();
                break;

            case R.id.tv_tuesday_off:
                tvTuesdayOff.setSelected(!tvTuesdayOff.isSelected());
                saveTimingOff();
                break;

            case R.id.tv_wednesday_off:
                tvWednesdayOff.setSelected(!tvWednesdayOff.isSelected());
                saveTimingOff();
                break;

            case R.id.tv_thursday_off:
                tvThursdayOff.setSelected(!tvThursdayOff.isSelected());
                saveTimingOff();
                break;

            case R.id.tv_friday_off:
                tvFridayOff.setSelected(!tvFridayOff.isSelected());
                saveTimingOff();
                break;

            case R.id.tv_saturday_off:
                tvSaturdayOff.setSelected(!tvSaturdayOff.isSelected());
                saveTimingOff();
                break;

            case R.id.tv_cancel_off:
            case R.id.v_close_off:
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                layHourMinOff.setAnimation(getGoneAnimation());
                layHourMinOff.setVisibility(View.GONE);
                break;

            case R.id.tv_save_off:
                // Same conversion as the on branch, applied to timer 1. saveTimingOff then sends
                // it as alarm 2.
                Timer offTimer = this.timers.get(1);
                if (is24TimeFormat){
                    int hourIndex = mPickerHourOff.getValue();
                    int minuteIndex = mPickerMinuteOff.getValue();
                    offTimer.setHour(hourIndex);
                    offTimer.setMinute(minuteIndex);
                    tvHourOff.setText(hourIndex<10?("0"+hourIndex):(hourIndex+""));
                    tvMinOff.setText(minuteIndex<10?("0"+minuteIndex):(minuteIndex+""));
                }else {
                    int hourIndex = mPickerHourOff.getValue()+1;
                    if (mPickerAmPmOff.getValue()==1){
                        offTimer.setHour(hourIndex==12?12:hourIndex+12);
                    }else {
                        offTimer.setHour(hourIndex==12?0:hourIndex);
                    }
                    tvHourOff.setText(hourIndex<10?("0"+hourIndex):(hourIndex+""));
                    int minuteIndex = mPickerMinuteOff.getValue();
                    tvMinOff.setText(minuteIndex<10?("0"+minuteIndex):(minuteIndex+""));
                    offTimer.setMinute(minuteIndex);
                    tvTimeFormatOff.setText(AM_PM[mPickerAmPmOff.getValue()]);
                }
                Log.e(TAG, "onViewClicked: "+offTimer.getHour()+":"+offTimer.getMinute() );

                saveTimingOff();
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                layHourMinOff.setAnimation(getGoneAnimation());
                layHourMinOff.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage message) {
        super.onEvent(message);
        // Events are matched by their message string. Cases not listed here end at the default
        // branch.
        switch (message.message) {
            case "MSG_EVENT_LIGHT_STATUS":
                Light light = (Light) message.value;
                if (light == null) {
                    return;
                } else {
                    if (!light.getMac().equals(BleManager.getInstance().getLight().getMac())) {
                        return;
                    }
                }
                break;

            case "MSG_EVENT_READ_CLOCK":
                // A clock reply ends polling and closes the dialog, so the remaining interval
                // ticks are skipped.
                loadingDisposable.dispose();
                loadingDialog.dismiss();
                Light commentLight = (Light) message.value;
                HashMap<Integer, Light.Clock> clocks = commentLight.getClocks();
                // A reply with fewer than two entries leaves the current list untouched, so the
                // two timers remain and updateUI can still read positions 0 and 1.
                if (clocks.size() < 2) {
                    updateUI();
                    break;
                }
                // The list is rebuilt in the map's iteration order, and updateUI then treats its
                // first two entries as the on and off timers.
                timers.clear();
                for (Map.Entry<Integer, Light.Clock> integerClockEntry : clocks.entrySet()) {
                    Light.Clock clock = integerClockEntry.getValue();
                    Timer timer;
                    // Bit 0x80 of the week byte chooses the last constructor flag, and getWeeks
                    // decodes the low seven bits as days. For example, week 0x83 gives the flag
                    // true and days valueof(0) and valueof(1).
                    if ((clock.getWeek() & 0x80) != 0) {
                        timer = new Timer(clock.getNumber(), clock.getHour(), clock.getMinute(),
                                getWeeks(clock.getWeek()), clock.getCountDownAction() == 1, clock.isEnable(), true);
                    } else {
                        timer = new Timer(clock.getNumber(), clock.getHour(), clock.getMinute(),
                                getWeeks(clock.getWeek()), clock.getCountDownAction() == 1, clock.isEnable(), false);
                    }
                    timers.add(timer);
                }
                updateUI();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the two stored 24-hour timers in the current format. hour2FormatIndex supplies the
     * AM/PM index, and a negative result leaves that picker and label unchanged. timeChange
     * supplies the displayed hour.
     */
    private void updateUI() {
        if (timers.size() == 0) return;

        Timer onTimer = timers.get(0);
        int value = TimeUtils.hour2FormatIndex(onTimer.getHour(),is24TimeFormat);
        if (value>=0) {
            mPickerAmPmOn.setValue(value);
            tvTimeFormatOn.setText(AM_PM[value]);
        }
        int currentHour = TimeUtils.timeChange(onTimer.getHour(),is24TimeFormat,value==0);
        tvHourOn.setText(currentHour < 10 ? ("0" + currentHour) : (currentHour + ""));
        tvMinOn.setText(onTimer.getMinute() < 10 ? ("0" + onTimer.getMinute()) : (onTimer.getMinute() + ""));
        // The switch is set from the timer's isOnoff flag, and saveTimingOn later reads the switch
        // back as the enabled argument.
        svOpen.setOpened(onTimer.isOnoff());

        Timer offTimer = timers.get(1);
        int hourOff = TimeUtils.hour2FormatIndex(offTimer.getHour(),is24TimeFormat);
        if (hourOff>=0) {
            mPickerAmPmOff.setValue(hourOff);
            tvTimeFormatOff.setText(AM_PM[hourOff]);
        }
        int currentHourOff = TimeUtils.timeChange(offTimer.getHour(),is24TimeFormat,hourOff==0?true:false);
        tvHourOff.setText(currentHourOff < 10 ? ("0" + currentHourOff) : (currentHourOff + ""));
        tvMinOff.setText(offTimer.getMinute() < 10 ? ("0" + offTimer.getMinute()) : (offTimer.getMinute() + ""));
        svClose.setOpened(offTimer.isOnoff());
        // Must run after the AM/PM pickers are set above, because initOnData and initOffData read
        // those picker values to convert the hour.
        initOnData();
        initOffData();

    }

    /**
     * Moves the on pickers to the stored time by matching text: the converted hour against the
     * hours entries and the zero-padded minute against the minutes entries. If nothing matches,
     * the picker keeps its previous value.
     */
    private void initOnData() {

        Timer timer = timers.get(0);
        String hourStr =  TimeUtils.timeChange(timer.getHour(),is24TimeFormat,mPickerAmPmOn.getValue()==0)+ "";
        String minuteStr = timer.getMinute() + "";
        // Pads single digits, so minute 5 becomes "05" to match the minute list.
        if (Integer.valueOf(minuteStr)<10) minuteStr = "0"+Integer.valueOf(minuteStr);
        for (int i = 0; i < hours.length; i++) {
            if (hours[i].equals(hourStr)) mPickerHourOn.setValue(i);
        }
        for (int i = 0; i < minutes.length; i++) {
            if (minutes[i].equals(minuteStr)) mPickerMinuteOn.setValue(i);
        }

        // For a repeating timer, the toggles for its days are selected, with 0 as Monday through 6
        // as Sunday. Days not listed keep their current selection.
        if (!timer.isOnlyOnce()) {
            TimeUtil.DayOfWeek[] dayofweek = timer.getDayofweek();
            for (TimeUtil.DayOfWeek week : dayofweek) {
                switch (week.getValue()) {
                    case 0:
                        tvMondayOn.setSelected(true);
                        break;
                    case 1:
                        tvTuesdayOn.setSelected(true);
                        break;
                    case 2:
                        tvWednesdayOn.setSelected(true);
                        break;
                    case 3:
                        tvThursdayOn.setSelected(true);
                        break;
                    case 4:
                        tvFridayOn.setSelected(true);
                        break;
                    case 5:
                        tvSaturdayOn.setSelected(true);
                        break;
                    case 6:
                        tvSundayOn.setSelected(true);
                        break;
                }
            }
        } else {
            // For a one-shot timer all toggles are cleared. Its single stored day is derived from
            // the clock in saveTimingOn, not picked by the user.
            tvMondayOn.setSelected(false);
            tvTuesdayOn.setSelected(false);
            tvWednesdayOn.setSelected(false);
            tvThursdayOn.setSelected(false);
            tvFridayOn.setSelected(false);
            tvSaturdayOn.setSelected(false);
            tvSundayOn.setSelected(false);
        }
    }

    /**
     * Mirror of initOnData for timer 1 and the off pickers and toggles.
     */
    private void initOffData() {

        Timer timer = timers.get(1);
        String hourStr = TimeUtils.timeChange(timer.getHour(),is24TimeFormat,mPickerAmPmOff.getValue()==0) + "";
        String minuteStr = timer.getMinute() + "";
        if (Integer.valueOf(minuteStr)<10) minuteStr = "0"+Integer.valueOf(minuteStr);
        for (int i = 0; i < hours.length; i++) {
            if (hours[i].equals(hourStr)) mPickerHourOff.setValue(i);
        }
        for (int i = 0; i < minutes.length; i++) {
            if (minutes[i].equals(minuteStr)) mPickerMinuteOff.setValue(i);
        }

        if (!timer.isOnlyOnce()) {
            TimeUtil.DayOfWeek[] dayofweek = timer.getDayofweek();
            for (TimeUtil.DayOfWeek week : dayofweek) {
                switch (week.getValue()) {
                    case 0:
                        tvMondayOff.setSelected(true);
                        break;
                    case 1:
                        tvTuesdayOff.setSelected(true);
                        break;
                    case 2:
                        tvWednesdayOff.setSelected(true);
                        break;
                    case 3:
                        tvThursdayOff.setSelected(true);
                        break;
                    case 4:
                        tvFridayOff.setSelected(true);
                        break;
                    case 5:
                        tvSaturdayOff.setSelected(true);
                        break;
                    case 6:
                        tvSundayOff.setSelected(true);
                        break;
                }
            }
        } else {
            tvMondayOff.setSelected(false);
            tvTuesdayOff.setSelected(false);
            tvWednesdayOff.setSelected(false);
            tvThursdayOff.setSelected(false);
            tvFridayOff.setSelected(false);
            tvSaturdayOff.setSelected(false);
            tvSundayOff.setSelected(false);
        }
    }

    /**
     * Sends alarm 1 from the current screen state. The hour comes from timer 0, already in 24-hour
     * form. The minute is parsed from the label, which must hold a plain number such as "05", as
     * written by save or updateUI.
     */
    private void saveTimingOn() {
        Timer onTimer = timers.get(0);
        int hour = onTimer.getHour();
        int minute = Integer.parseInt(tvMinOn.getText().toString());
        boolean onlyOnce;
        // When any day is selected, the alarm repeats on those days, collected in Monday to Sunday
        // order.
        if (tvMondayOn.isSelected() || tvTuesdayOn.isSelected() || tvWednesdayOn.isSelected()
                || tvThursdayOn.isSelected() || tvFridayOn.isSelected() || tvSaturdayOn.isSelected()
                || tvSundayOn.isSelected()) {
            List<Integer> weeks = new ArrayList<>();
            if (tvMondayOn.isSelected()) weeks.add(TimeUtil.DayOfWeek.MONDAY.getValue());
            if (tvTuesdayOn.isSelected()) weeks.add(TimeUtil.DayOfWeek.TUESDAY.getValue());
            if (tvWednesdayOn.isSelected()) weeks.add(TimeUtil.DayOfWeek.WEDNESDAY.getValue());
            if (tvThursdayOn.isSelected()) weeks.add(TimeUtil.DayOfWeek.THURSDAY.getValue());
            if (tvFridayOn.isSelected()) weeks.add(TimeUtil.DayOfWeek.FRIDAY.getValue());
            if (tvSaturdayOn.isSelected()) weeks.add(TimeUtil.DayOfWeek.SATURDAY.getValue());
            if (tvSundayOn.isSelected()) weeks.add(TimeUtil.DayOfWeek.SUNDAY.getValue());
            // The shared weekDay field is rebuilt on every call and used only as the setAlarmOn
            // argument.
            weekDay = new TimeUtil.DayOfWeek[weeks.size()];
            for (int i = 0; i < weeks.size(); i++) {
                weekDay[i] = TimeUtil.DayOfWeek.valueof(weeks.get(i));
            }
            onlyOnce = false;
        } else {
            // When no day is selected, the alarm fires once: tomorrow if the current time is at or
            // past the alarm time, otherwise today. Calendar numbers Sunday as 1 through Saturday
            // as 7, and day - 2 maps these onto 0 for Monday through 6 for Sunday. For example, on
            // Wednesday (4) at 10:00 with an alarm at 08:30, day becomes 5 and valueof(3) is
            // Thursday.
            Calendar calendar = Calendar.getInstance();
            int hour1 = calendar.get(Calendar.HOUR_OF_DAY);
            int minute1 = calendar.get(Calendar.MINUTE);
            if (hour1 > hour || (hour1 == hour && minute1 >= minute)) {
                int day = calendar.get(Calendar.DAY_OF_WEEK); //1~7 为星期天到星期六
                day += 1;
                // A Saturday that is already past becomes 8, which is handled here as Sunday
                // because 8 - 2 would fall outside 0 to 6.
                if (day == 8) {
                    weekDay = new TimeUtil.DayOfWeek[]{TimeUtil.DayOfWeek.SUNDAY};
                } else {
                    weekDay = new TimeUtil.DayOfWeek[]{TimeUtil.DayOfWeek.valueof(day - 2)}; //星期一-星期天映射0-6
                }
            } else {
                int day = calendar.get(Calendar.DAY_OF_WEEK); //1~7 为星期天到星期六
                // Sunday is 1 in Calendar, which day - 2 cannot map, so it is set to 6 explicitly.
                if (day == 1) {
                    weekDay = new TimeUtil.DayOfWeek[]{TimeUtil.DayOfWeek.valueof(6)};
                } else {
                    weekDay = new TimeUtil.DayOfWeek[]{TimeUtil.DayOfWeek.valueof(day - 2)}; //星期一-星期天映射0-6
                }
            }
            onlyOnce = true;
        }
        // Alarm number 1 carries the switch state, the hour and minute (0–23 and 0–59 fit in a
        // byte), a zero byte, the days, the flag true and the one-shot flag.
        BleManager.getInstance().setAlarmOn((byte) 1,
                svOpen.isOpened(),
                (byte) hour,
                (byte) minute,
                (byte) 0,
                weekDay,
                true,
                onlyOnce);
    }

    /**
     * Scratch array shared by both save methods. Each call overwrites it before use.
     */
    private TimeUtil.DayOfWeek[] weekDay;

    /**
     * Same logic as saveTimingOn for timer 1, using the off switch, off label and off toggles. It
     * sends alarm number 2 with the flag false.
     */
    private void saveTimingOff() {
        Timer offTimer = timers.get(1);
        int hour = offTimer.getHour();
        int minute = Integer.parseInt(tvMinOff.getText().toString());
        boolean onlyOnce;
        if (tvMondayOff.isSelected() || tvTuesdayOff.isSelected() || tvWednesdayOff.isSelected()
                || tvThursdayOff.isSelected() || tvFridayOff.isSelected() || tvSaturdayOff.isSelected()
                || tvSundayOff.isSelected()) {
            List<Integer> weeks = new ArrayList<>();
            if (tvMondayOff.isSelected()) weeks.add(TimeUtil.DayOfWeek.MONDAY.getValue());
            if (tvTuesdayOff.isSelected()) weeks.add(TimeUtil.DayOfWeek.TUESDAY.getValue());
            if (tvWednesdayOff.isSelected()) weeks.add(TimeUtil.DayOfWeek.WEDNESDAY.getValue());
            if (tvThursdayOff.isSelected()) weeks.add(TimeUtil.DayOfWeek.THURSDAY.getValue());
            if (tvFridayOff.isSelected()) weeks.add(TimeUtil.DayOfWeek.FRIDAY.getValue());
            if (tvSaturdayOff.isSelected()) weeks.add(TimeUtil.DayOfWeek.SATURDAY.getValue());
            if (tvSundayOff.isSelected()) weeks.add(TimeUtil.DayOfWeek.SUNDAY.getValue());
            weekDay = new TimeUtil.DayOfWeek[weeks.size()];
            for (int i = 0; i < weeks.size(); i++) {
                weekDay[i] = TimeUtil.DayOfWeek.valueof(weeks.get(i));
            }
            onlyOnce = false;
        } else {
            Calendar calendar = Calendar.getInstance();
            int hour1 = calendar.get(Calendar.HOUR_OF_DAY);
            int minute1 = calendar.get(Calendar.MINUTE);
            if (hour1 > hour || (hour1 == hour && minute1 >= minute)) {
                int day = calendar.get(Calendar.DAY_OF_WEEK); //1~7 为星期天到星期六
                day += 1;
                if (day == 8) {
                    weekDay = new TimeUtil.DayOfWeek[]{TimeUtil.DayOfWeek.SUNDAY};
                } else {
                    weekDay = new TimeUtil.DayOfWeek[]{TimeUtil.DayOfWeek.valueof(day - 2)}; //星期一-星期天映射0-6
                }
            } else {
                int day = calendar.get(Calendar.DAY_OF_WEEK); //1~7 为星期天到星期六
                if (day == 1) {
                    weekDay = new TimeUtil.DayOfWeek[]{TimeUtil.DayOfWeek.valueof(6)};
                } else {
                    weekDay = new TimeUtil.DayOfWeek[]{TimeUtil.DayOfWeek.valueof(day - 2)}; //星期一-星期天映射0-6
                }
            }
            onlyOnce = true;
        }
        BleManager.getInstance().setAlarmOn((byte) 2,
                svClose.isOpened(),
                (byte) hour,
                (byte) minute,
                (byte) 0,
                weekDay,
                false,
                onlyOnce);

    }

    /**
     * Bit i of the byte gives valueof(i) for i from 0 to 6, so the 0x80 flag is ignored here. A
     * byte made negative by that flag still keeps its low bits after sign extension. For example,
     * 0x05 gives valueof(0) and valueof(2), which are Monday and Wednesday.
     */
    private TimeUtil.DayOfWeek[] getWeeks(byte week) {
        List<TimeUtil.DayOfWeek> weeks = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            int i1 = 1 << i;
            if ((i1 & week) != 0) {
                weeks.add(TimeUtil.DayOfWeek.valueof(i));
            }
        }
        TimeUtil.DayOfWeek[] weekArray = new TimeUtil.DayOfWeek[weeks.size()];
        for (int i = 0; i < weekArray.length; i++) {
            weekArray[i] = weeks.get(i);
        }
        return weekArray;
    }

    /**
     * Loads a new slide-down animation on each call, so every sheet gets its own instance.
     */
    private Animation getGoneAnimation() {
        Animation mHiddenAction = AnimationUtils.loadAnimation(this, R.anim.anim_slide_to_bottom);
        return mHiddenAction;
    }

    private Animation getVisAnimation() {
        Animation mVisibleAction = AnimationUtils.loadAnimation(this, R.anim.anim_slide_to_top);
        return mVisibleAction;
    }

    /**
     * Back first closes whichever picker sheet is open, checking the on sheet before the off
     * sheet, and restores the transparent status bar. Only with both sheets closed does it leave
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if (layHourMinOn.getVisibility() == View.VISIBLE) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            layHourMinOn.setAnimation(getGoneAnimation());
            layHourMinOn.setVisibility(View.GONE);
        } else if (layHourMinOff.getVisibility() == View.VISIBLE) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            layHourMinOff.setAnimation(getGoneAnimation());
            layHourMinOff.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean finishByDisconnect() {
        return true;
    }

    private void logShow(String strJson) {
        Log.e(TAG, strJson);
    }

    /**
     * Bound like the other views; initUI shows it only for the PIR device.
     */
    @BindView(R.id.pir_manual_tips)
    TextView pirManualTips;
}
