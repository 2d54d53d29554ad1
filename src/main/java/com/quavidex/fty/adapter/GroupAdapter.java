/*
 * Shows a list of light groups in a RecyclerView and passes taps to one OnItemClickListener.
 * setGroups copies a new list into the adapter's own list and redraws every row. onBindViewHolder
 * colours the row of the group that BleManager reports as current and shows each group's on/off
 * icon. updateSwitch patches the open flag of one stored group from an incoming copy. The listener
 * can be set at any time, because each click lambda reads the field when the tap happens rather
 * than at bind time.
 */
package com.quavidex.fty.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavidex.fty.R;
import com.quavidex.fty.bean.GroupBean;
import com.quavidex.fty.manager.BleManager;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder> {

    private static final String TAG = "GroupAdapter";

    private Context mContext;
    /**
     * This is the adapter's own list: setGroups clears and refills it, so adding to or removing
     * from the caller's list later does not change what is shown here.
     */
    private ArrayList<GroupBean> groups = new ArrayList<>();
    private OnItemClickListener listener;

    public GroupAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The group is read at the holder's current adapter position, while the row click below
        // reports the position passed in at bind time.
        final GroupBean group = groups.get(holder.getAdapterPosition());

        GroupBean mGroup = BleManager.getInstance().getGroup();
        // Groups are compared by id, so the highlight follows the current group even when
        // BleManager holds a different GroupBean object.
        if (mGroup != null && mGroup.getId().equals(group.getId())) {
            holder.tvGroupName.setTextColor(mContext.getResources().getColor(R.color.color_0bb7ff));
        } else {
            holder.tvGroupName.setTextColor(mContext.getResources().getColor(R.color.color_white));
        }
        holder.tvGroupName.setText(group.getGroupName());

        holder.ivLightStatus.setImageResource(group.isOpen() ? R.mipmap.icon_smartlight_on : R.mipmap.icon_smartlight_off);

        holder.ivLightStatus.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSwitchClick(group);
            }
        });

        holder.layItem.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(group, position);
            }
        });

        holder.ivGroupEdit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRenameClick(group);
            }
        });

        holder.ivGroupInfo.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEditClick(group);
            }
        });
    }

    /**
     * Copies only the open flag, into the first stored group whose id matches; the whole list is
     * redrawn even when no id matches.
     */
    public void updateSwitch(GroupBean data) {
        for (GroupBean group : groups) {
            if (group.getId().equals(data.getId())) {
                group.setOpen(data.isOpen());
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * 日志内容显示
     */
    private void logShow(String log) {
        Log.e(TAG, log);
    }

    public void setGroups(List<GroupBean> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * One callback for each of the four tappable parts of a row: the light icon, the row itself,
     * the edit icon, which calls onRenameClick, and the info icon, which calls onEditClick.
     */
    public interface OnItemClickListener {
        void onSwitchClick(GroupBean data);

        void onItemClick(GroupBean data, int position);

        void onEditClick(GroupBean newGroupData);

        void onRenameClick(GroupBean data);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lay_item)
        LinearLayout layItem;
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.img_light_status)
        ImageView ivLightStatus;
        @BindView(R.id.ivGroupEdit)
        ImageView ivGroupEdit;
        @BindView(R.id.iv_group_info)
        ImageView ivGroupInfo;
        @BindView(R.id.v_group_line)
        View vGroupLine;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
