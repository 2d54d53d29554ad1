/*
 * Lists known lighting devices, one row each, with the name tagged by the last two MAC characters,
 * a power icon and a settings icon. Each row's look comes from two sources: the list given to
 * setData, and BleManager. BleManager supplies the device currently held, which is drawn in the
 * highlight colour, and the Light whose on/off flag picks the power icon. Tapping the power icon
 * points BleManager's command target at that device and then writes the inverted on/off value.
 * Taps on the settings icon and on the row go to the listener.
 */
package com.quavidex.fty.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavidex.fty.R;
import com.quavidex.fty.bean.DeviceBean;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.manager.DeviceControl;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {

    private static final String TAG = "DeviceAdapter";
    private ArrayList<DeviceBean> unAudits = new ArrayList<>();
    private FragmentActivity mContext;

    private DeviceAdapter.OnItemClickListener listener;

    public DeviceAdapter(FragmentActivity context) {
        this.mContext = context;
    }

    /**
     * Replaces the whole list with the items of newData and redraws every row.
     */
    public void setData(List<DeviceBean> newData) {
        unAudits.clear();
        unAudits.addAll(newData);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DeviceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceAdapter.ViewHolder holder, int ints) {
        // Uses the holder's position rather than the int argument. The lambdas below keep the
        // device and light found in this bind.
        int position = holder.getAdapterPosition();
        DeviceBean device = unAudits.get(position);

        DeviceBean deviceManage = BleManager.getInstance().getDeviceBean();
        // Only the row whose MAC equals BleManager's current device is tinted with the highlight
        // colour; every other row is white.
        if (deviceManage != null && deviceManage.getDeviceMac().equals(device.getDeviceMac())) {
            holder.tvDeviceName.setTextColor(mContext.getResources().getColor(R.color.color_0bb7ff));
        } else {
            holder.tvDeviceName.setTextColor(mContext.getResources().getColor(R.color.color_white));
        }

        String mac = device.getDeviceMac();
        Light light = BleManager.getInstance().getLight(device.getDeviceMac());
        // The label is the name plus the last two MAC characters, so the MAC needs at least two.
        // For example, "Lamp" with a MAC ending in A1 shows "Lamp(A1)".
        holder.tvDeviceName.setText(device.getDeviceName() + "(" + mac.substring(mac.length() - 2) + ")");
        holder.ivLightSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSettingsClick(device);
                }
            }
        });

        // 设置开关
        holder.ivLightStatus.setImageResource(light.isOnOff() ? R.mipmap.icon_smartlight_on : R.mipmap.icon_smartlight_off);
        holder.ivLightStatus.setOnClickListener(view -> {
            // Devices whose type name resolves to PIR or CABINET ignore power taps.
            if (!TextUtils.equals(DeviceControl.getInstance().deviceTypeByName(device.getRealDeviceName()), "PIR") &&
                    !TextUtils.equals(DeviceControl.getInstance().deviceTypeByName(device.getRealDeviceName()), "CABINET")) {
                // The command target is set before the write, so the switch command goes to this
                // row's device and not to the one used last.
                BleManager.getInstance().initCmdDevice(device);

                // The icon is flipped at once from the current cached flag, and the opposite of
                // that flag is sent. The full redraw then re-reads every row's Light and the
                // current device.
                boolean isOn = light.isOnOff();
                holder.ivLightStatus.setImageResource(isOn ? R.mipmap.icon_smartlight_off : R.mipmap.icon_smartlight_on);
                BleManager.getInstance().writeLightSwitch(!isOn);
                notifyDataSetChanged();
            }
        });

        holder.layItem.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(device);
            }
        });
    }

    @Override
    public int getItemCount() {
        return unAudits.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lay_item)
        LinearLayout layItem;
        @BindView(R.id.tv_device_name)
        TextView tvDeviceName;
        @BindView(R.id.img_light_status)
        ImageView ivLightStatus;
        @BindView(R.id.ivLightSetting)
        ImageView ivLightSetting;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    private void logShow(String string) {
        Log.e(TAG, string);
    }

    public void setListener(DeviceAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onSettingsClick(DeviceBean deviceBean);
        void onItemClick(DeviceBean deviceBean);
    }
}
