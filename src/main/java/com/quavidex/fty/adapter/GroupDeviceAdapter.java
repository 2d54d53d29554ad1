/*
 * Lists devices for choosing the members of a group and keeps a MAC-to-selected map, which callers
 * read through getHmDevices. setDevices pre-marks the devices already in the given group,
 * setSelectedDevice marks the MACs in a comma-separated string, and row taps toggle entries.
 * groupType locks the selection to one device type, as DeviceControl reports it, and
 * checkChosedNum caps the count. A tap past the cap goes to the listener instead of selecting the
 * device.
 */
package com.quavidex.fty.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavidex.fty.R;
import com.quavidex.fty.bean.DeviceBean;
import com.quavidex.fty.manager.DeviceControl;
import com.quavidex.fty.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GroupDeviceAdapter extends RecyclerView.Adapter<GroupDeviceAdapter.ViewHolder> {

    private static final String TAG = "GroupDeviceAdapter";

    private Context mContext;
    /**
     * Keyed by MAC, with true meaning selected; setDevices adds or overwrites entries but keeps
     * MACs left over from earlier calls.
     */
    private HashMap<String, Boolean> hmDevices = new HashMap<>();
    private ArrayList<DeviceBean> devices = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Only taps change this count; setDevices and setSelectedDevice leave it as it is.
     */
    private int selectCnt;//选中设备数目
    /**
     * An empty value means no type is locked. It is set by the first selected row that is bound or
     * tapped, and cleared once the map holds no true value.
     */
    private String groupType = ""; //选择的分组设备类型

    public GroupDeviceAdapter(Context context) {
        mContext = context;
    }

    /**
     * 显示设备数据列表: 属于指定分组的设备默认选中
     *
     * @param devices 设备列表
     * @param groupID 分组ID
     */
    public void setDevices(ArrayList<DeviceBean> devices, int groupID) {
        for (DeviceBean device : devices) {
            String deviceMac = device.getDeviceMac();
            // For example, with groupID 2 a device in group 2 becomes true and any other device
            // becomes false, even if an earlier call selected it.
            hmDevices.put(deviceMac, device.getGroupId() == groupID);
        }
        this.devices.clear();
        this.devices.addAll(devices);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_group_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DeviceBean device = devices.get(holder.getAdapterPosition());
        String deviceMac = device.getDeviceMac();
        // The last two MAC characters tell devices with the same name apart; for example, a MAC
        // ending in 3F shows as Name(3F).
        holder.tvDeviceName.setText(device.getDeviceName() + "(" + deviceMac.substring(deviceMac.length() - 2) + ")");
        //获取是否已经分组
        Boolean isChosed = hmDevices.get(device.getDeviceMac());
        holder.tvDeviceName.setSelected(isChosed != null && isChosed);
        ///如果为空指定当前组件设备的类型
        if (TextUtils.isEmpty(groupType))
            if (isChosed != null && isChosed)
                groupType = DeviceControl.getInstance().deviceType(device.getDeviceMac(), device.getRealDeviceName());
        // The divider is hidden on the last row, judged against the device list size.
        if (position == devices.size() - 1) {
            holder.vLine.setVisibility(View.GONE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
        }
        holder.layItem.setOnClickListener(v -> {
            if (TextUtils.isEmpty(groupType))
                groupType = DeviceControl.getInstance().deviceType(device.getDeviceMac(), device.getRealDeviceName());
            if (isChosed != null && isChosed) {
                if (selectCnt > 0) selectCnt--;
                hmDevices.put(device.getDeviceMac(), false);
                notifyDataSetChanged();
            } else {
                String deviceType = DeviceControl.getInstance().deviceType(device.getDeviceMac(), device.getRealDeviceName());
                // With 3 MACs true the check passes and this device becomes the 4th; with 4 true
                // it fails and the device is handed to the listener instead.
                if (checkChosedNum()) {
                    checkType(device.getDeviceMac(), deviceType, position);
                } else if (listener != null) {
                    listener.onItemClick(device);
                }
            }
            // Once no device is selected, preselected ones included, the type lock is released.
            if (!hmDevices.containsValue(true)) groupType = "";
        });
    }

    /**
     * 相同类型才能分组
     */
    private void checkType(String deviceMac, String deviceType, int position) {
        // A device whose type differs from the locked type gets a tip dialog, and its entry stays
        // unchanged.
        if (groupType.equals(deviceType)) {
            selectCnt++;
            hmDevices.put(deviceMac, true);
            notifyItemChanged(position);
        } else {
            DialogUtils.showTipsDialog(mContext, "", mContext.getString(R.string.group_same_type_tip));
        }
    }

    /**
     * 选择是否超出分组限制
     */
    private boolean checkChosedNum() {
        // Counts the true entries and stops as soon as the count passes 3.
        int chosedNum = 0;
        for (Map.Entry<String, Boolean> entry : hmDevices.entrySet()) {
            if (entry.getValue()) {
                chosedNum++;
                if (chosedNum > 3) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int getItemCount() {
        // The count is the number of devices in the device list.
        return devices.size();
    }

    public void setSelectedDevice(String chosedDeviceStr) {
        // Empty pieces, such as the one after a trailing comma, are skipped, and entries not in
        // the string are left as they are.
        String[] devices = chosedDeviceStr.split(",");
        for (String chosedDevice : devices) {
            if (TextUtils.isEmpty(chosedDevice)) {
                continue;
            }
            hmDevices.put(chosedDevice, true);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, so any changes the caller makes to it are seen at the next bind.
     */
    public HashMap<String, Boolean> getHmDevices() {
        return hmDevices;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(DeviceBean data);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lay_item)
        LinearLayout layItem;
        @BindView(R.id.tv_device_name)
        TextView tvDeviceName;
        @BindView(R.id.v_group_line)
        View vLine;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
