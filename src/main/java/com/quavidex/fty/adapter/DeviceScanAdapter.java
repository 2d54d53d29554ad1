/*
 * Lists devices found by a scan and shows each one's connection state. The user can pick several
 * devices in the same state and connect or disconnect them together. Each DeviceBean holds a
 * numeric state (0 and 4 shown as not added, 1 connecting, 2 added, 3 disconnecting) and a
 * selected flag. Taps toggle the flag, and getSelectDeviceState reads the state of the first
 * selected device to decide which other rows may join. connectDevices and disconnectDevices act on
 * every selected device and clear its flag. They then tell the hosting DeviceScanActivity to
 * update its button and redraw, so the context must be that activity, because it is cast to it.
 */
package com.quavidex.fty.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavidex.fty.R;
import com.quavidex.fty.activity.DeviceScanActivity;
import com.quavidex.fty.bean.DeviceBean;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.manager.GreenDaoManager;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class DeviceScanAdapter extends RecyclerView.Adapter<DeviceScanAdapter.ViewHolder> {

    private static final String TAG = "DeviceScanAdapter";
    private Context mContext;

    private ArrayList<DeviceBean> devices = new ArrayList<>();
    private DeviceScanAdapter.OnItemClickListener listener;
    private final int colorConnect, colorIdle;
    private int clickConnect = 0;
    private final RotateAnimation mRotateAnim;

    public DeviceScanAdapter(Context context) {
        this.mContext = context;
        colorConnect = ContextCompat.getColor(context, R.color.color_0bb7ff);
        colorIdle = ContextCompat.getColor(mContext, R.color.color_cccccc);

        // One shared animation turns the icon a full circle around its centre each second, linear
        // and repeating forever. It is started on each connecting or disconnecting icon.
        mRotateAnim = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnim.setInterpolator(new LinearInterpolator());
        mRotateAnim.setRepeatCount(Animation.INFINITE);
        mRotateAnim.setFillAfter(true);
        mRotateAnim.setDuration(1000L);
    }

    @NonNull
    @Override
    public DeviceScanAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceScanAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_device_scan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceScanAdapter.ViewHolder holder, int ints) {
        DeviceBean device = devices.get(holder.getAdapterPosition());
        // The divider is hidden only under the last row.
        if (holder.getAdapterPosition() == devices.size() - 1) {
            holder.vDivider.setVisibility(View.INVISIBLE);
        } else {
            holder.vDivider.setVisibility(View.VISIBLE);
        }

        String mac = device.getDeviceMac();
        holder.tvDeviceName.setText(device.getDeviceName() + "(" + mac.substring(mac.length() - 2) + ")");
        // Clears any spin left on a recycled holder before the state branch decides whether to
        // start it again.
        holder.ivDeviceState.setAnimation(null);
        if (device.getDeviceState() == 0) {
            holder.ivDeviceState.setVisibility(View.GONE);
            holder.tvDeviceState.setTextColor(colorIdle);
            holder.tvDeviceState.setText(R.string.not_added);

        } else if (device.getDeviceState() == 2) {
            holder.ivDeviceState.setVisibility(View.GONE);
            holder.tvDeviceState.setTextColor(colorConnect);
            holder.tvDeviceState.setText(R.string.added);

        } else if (device.getDeviceState() == 1) {
            holder.ivDeviceState.setImageResource(R.mipmap.connecting);
            holder.ivDeviceState.startAnimation(mRotateAnim);
            holder.ivDeviceState.setVisibility(View.VISIBLE);
            holder.tvDeviceState.setTextColor(colorIdle);
            holder.tvDeviceState.setText(R.string.connecting);

        } else if (device.getDeviceState() == 3) {
            holder.ivDeviceState.setImageResource(R.mipmap.connecting);
            holder.ivDeviceState.startAnimation(mRotateAnim);
            holder.ivDeviceState.setVisibility(View.VISIBLE);
            holder.tvDeviceState.setTextColor(colorIdle);
            holder.tvDeviceState.setText(R.string.disconnecting);

        } else if (device.getDeviceState() == 4) {
            holder.tvDeviceState.setTextColor(colorIdle);
            holder.tvDeviceState.setText(R.string.not_added);
            holder.ivDeviceState.setVisibility(View.GONE);

        } else {
            holder.ivDeviceState.setVisibility(View.GONE);
        }

        // A selected row shows the check icon in place of whatever image the state branch chose.
        if (device.isSelected()) {
            holder.ivDeviceState.setImageResource(R.mipmap.scan_device_selected);
            holder.ivDeviceState.setVisibility(View.VISIBLE);
        }

        holder.layItem.setOnClickListener(view -> {
            // Rows that are connecting ignore taps.
            if (device.getDeviceState() == 1) {
                return;
            }

            // Only devices in the same state as the current selection can be toggled
            if (getSelectDeviceState() == -1) {
                // With nothing selected, any row that is not connecting can be picked. For
                // example, once a state-2 row is selected, tapping a state-0 row does nothing,
                // while another state-2 row toggles.
                device.setSelected(!device.isSelected());
            } else if (getSelectDeviceState() == 0) {
                if (device.getDeviceState() == 0) {
                    device.setSelected(!device.isSelected());
                }
            } else if (getSelectDeviceState() == 2) {
                if (device.getDeviceState() == 2) {
                    device.setSelected(!device.isSelected());
                }
            }
            ((DeviceScanActivity) mContext).showDisConnectButton();
            notifyDataSetChanged();

        });
    }

    public void connectDevices() {
        // Steps through indexes 0 to size-1 at one every 100 ms, starting at once, on the main
        // thread, and handles only selected devices. Each selected device is handed to BleManager
        // for auto-connect, marked connecting (1) and unselected. With 3 devices the ticks fall at
        // 0, 100 and 200 ms.
        Flowable.intervalRange(0, devices.size(), 0, 100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(it -> devices.get(it.intValue()).isSelected())
                .subscribe(it -> {
                    DeviceBean deviceBean = devices.get(it.intValue());
                    BleManager.getInstance().addAutoConnectDevice(deviceBean);

                    deviceBean.setDeviceState(1);
                    deviceBean.setSelected(false);
                });

        // Fires once after size × 100 ms, which is 300 ms for 3 devices and 100 ms after the last
        // tick. It updates the button and redraws all rows once, rather than once per device.
        Observable.timer(devices.size() * 100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    ((DeviceScanActivity) mContext).showDisConnectButton();
                    notifyDataSetChanged();
                });
    }

    public void disconnectDevices() {

        for (DeviceBean deviceBean : devices) {
            if (deviceBean.isSelected()) {
                // Auto-connect is turned off in storage for the MAC before the link is dropped.
                // The row returns to state 0, unselected.
                GreenDaoManager.getInstance().updateDeviceAuto(deviceBean.getDeviceMac(), false);

                deviceBean.setDeviceState(0);
                deviceBean.setSelected(false);
                BleManager.getInstance().disconnect(deviceBean.getDeviceMac());
            }
        }
        ((DeviceScanActivity) mContext).showDisConnectButton();
        notifyDataSetChanged();

    }

    /**
     * Returns the state of the first selected device in list order, or -1 when none is selected.
     * The tap rule above depends on this value.
     */
    public int getSelectDeviceState() {
        for (DeviceBean deviceBean : devices) {
            if (deviceBean.isSelected()) {
                return deviceBean.getDeviceState();
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lay_item)
        LinearLayout layItem;
        @BindView(R.id.tv_device_name)
        TextView tvDeviceName;
        @BindView(R.id.tv_device_state)
        TextView tvDeviceState;
        @BindView(R.id.iv_device_state)
        ImageView ivDeviceState;
        @BindView(R.id.v_divider)
        View vDivider;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    private void logShow(String string) {
        Log.e(TAG, string);
    }

    /**
     * Returns the adapter's own list, so changes made through it show only after a notify.
     */
    public ArrayList<DeviceBean> getDevices() {
        return devices;
    }

    public void setListener(DeviceScanAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(DeviceBean deviceBean);
    }

}
