/*
 * Builds popup menus that drop down from a tapped view. Each static method inflates a layout into
 * a full-width PopupWindow and shows it under the anchor. Each item click first dismisses the
 * popup, then opens an activity, shows a tip dialog or reports a choice to the caller. The two
 * settings variants use OnPopShowListener to tell the caller when the popup appears and when it
 * goes away, and they differ only in whether the timing row is shown. The remote variant reports
 * which of three modes was picked, as a number plus its label.
 */
package com.quavidex.fty.utils;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavidex.fty.R;
import com.quavidex.fty.activity.SettingActivity;
import com.quavidex.fty.activity.TimerActivity;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.manager.BleManager;

public class PopUtil {

    /**
     * Timing row visibility is decided once, when the popup opens. The row is hidden if
     * BleManager's current light is a breeze device, judged by its MAC, and shown if there is no
     * current light.
     */
    public static void showSettingsPop(final Context context, final View view, final OnPopShowListener onPopShowListener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_settings, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout llSetting = contentView.findViewById(R.id.llSetting);
        LinearLayout llTiming = contentView.findViewById(R.id.llTiming);

        Light light = BleManager.getInstance().getLight();
        if (light!=null && BleManager.getInstance().isBreeze(light.getMac())) {
            llTiming.setVisibility(View.GONE);
        } else {
            llTiming.setVisibility(View.VISIBLE);
        }

        popupWindow.setAnimationStyle(R.style.showPopupAnimation);
        // Outside touch together with focusable lets a tap outside or a back press dismiss the
        // popup, which fires the dismiss listener below.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // true is reported before the window shows. The matching false comes from the dismiss
        // listener, so every way of closing the popup sends it, whether an item click or an
        // outside tap.
        onPopShowListener.onPopShow(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onPopShowListener.onPopShow(false);
            }
        });
        // Below API 24, showAsDropDown places the window under the anchor; from 24 the position is
        // computed and passed to showAtLocation. y is the anchor's top on screen plus its height:
        // a top of 200 px and a height of 48 px give y 248, just under the anchor's bottom edge,
        // at x 0 with full width.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(view);
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            popupWindow.showAtLocation(view, Gravity.TOP, 0, location[1] + view.getHeight());
        }

        llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the popup and fires onPopShow(false) before the settings
                // screen starts.
                popupWindow.dismiss();
                SettingActivity.startActivity(context);
            }
        });

        llTiming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Checks the current light again at tap time, since it may have changed after the
                // popup opened; a breeze light gets a not-supported tip instead of the timer
                // screen.
                Light light = BleManager.getInstance().getLight();
                if (light!=null && BleManager.getInstance().isBreeze(light.getMac())) {
                    DialogUtils.showTipsDialog(context, context.getString(R.string.remind), context.getString(R.string.not_support_feature));
                } else {
                    TimerActivity.startActivity(context);
                }

            }
        });
    }

    /**
     * Same popup as showSettingsPop, but the timing row is always hidden, which leaves only the
     * settings entry.
     */
    public static void showOnlySettingsPop(final Context context, final View view, final OnPopShowListener onPopShowListener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_settings, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout llSetting = contentView.findViewById(R.id.llSetting);
        LinearLayout llTiming = contentView.findViewById(R.id.llTiming);

        BleManager.getInstance().getLight();

        llTiming.setVisibility(View.GONE);

        popupWindow.setAnimationStyle(R.style.showPopupAnimation);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        onPopShowListener.onPopShow(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onPopShowListener.onPopShow(false);
            }
        });
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(view);
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            popupWindow.showAtLocation(view, Gravity.TOP, 0, location[1] + view.getHeight());
        }

        llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                SettingActivity.startActivity(context);
            }
        });

        llTiming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Light light = BleManager.getInstance().getLight();
                if (light!=null && BleManager.getInstance().isBreeze(light.getMac())) {
                    DialogUtils.showTipsDialog(context, context.getString(R.string.remind), context.getString(R.string.not_support_feature));
                } else {
                    TimerActivity.startActivity(context);
                }

            }
        });
    }

    /**
     * Shows three mode options. Unlike the settings popups it has no show or dismiss callback.
     */
    public static void showRemoteSettingsPop(final Context context, final View view, final OnRemotePopListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_pir_remote_group, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView apMode = contentView.findViewById(R.id.mode_pir);
        TextView sapMode = contentView.findViewById(R.id.mode_photodiode);
        TextView deviceMode = contentView.findViewById(R.id.mode_combined);

        popupWindow.setAnimationStyle(R.style.showPopupAnimation);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(view);
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            popupWindow.showAtLocation(view, Gravity.TOP, 0, location[1] + view.getHeight());
        }
        // Each option reports a fixed type (1 for the mode_pir view, 2 for mode_photodiode, 3 for
        // mode_combined) along with that view's displayed text.
        apMode.setOnClickListener(v -> {
            popupWindow.dismiss();
            listener.onSelected(1, apMode.getText().toString());
        });
        sapMode.setOnClickListener(v -> {
            popupWindow.dismiss();
            listener.onSelected(2, sapMode.getText().toString());
        });
        deviceMode.setOnClickListener(v -> {
            popupWindow.dismiss();
            listener.onSelected(3, deviceMode.getText().toString());
        });
    }

    /**
     * type is 1, 2 or 3 as set in showRemoteSettingsPop; modeStr is the label of the tapped
     * option.
     */
    public interface OnRemotePopListener {
        void onSelected(int type, String modeStr);
    }

    /**
     * Receives true when a settings popup opens and false once it is dismissed.
     */
    public interface OnPopShowListener {
        void onPopShow(boolean isShow);
    }
}
