/*
 * Shows preset colours as a row of circles, highlights the one picked, and saves edits to six
 * stored colour slots. Colours arrive through setColors and are drawn in onBindViewHolder. A tap
 * stores the row in selectPos, reports it to the listener and redraws every row. A value whose
 * alpha is below full is not drawn as itself: its alpha is mapped to an index into the temperature
 * string array, and that colour is shown instead. updateColor writes one slot, then copies the
 * first six into the stored common-colour record and saves it.
 */
package com.quavidex.fty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavidex.fty.LightLifeApplication;
import com.quavidex.fty.R;
import com.quavidex.fty.bean.CommonColorBean;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.manager.GreenDaoManager;
import com.quavidex.fty.utils.DensityUtil;
import com.quavidex.fty.weidge.CircleView;

import java.util.ArrayList;

public class DefaultColorAdapter extends RecyclerView.Adapter<DefaultColorAdapter.ViewHolder> {

    private static final String TAG = "DefaultColorAdapter";
    private Context mContext;
    private String[] colorTemperature;

    private ArrayList<Integer> colors = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * -1 means no row is selected; getSelectPos returns it unchanged.
     */
    private int selectPos = -1;

    public DefaultColorAdapter(Context context) {
        this.mContext = context;
        colorTemperature = LightLifeApplication.getInstance().getResources().getStringArray(R.array.temperature);
    }

    @NonNull
    @Override
    public DefaultColorAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DefaultColorAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_default_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DefaultColorAdapter.ViewHolder holder, int ints) {
        // Reads the position from the holder rather than from the int argument. The click lambda
        // below keeps this value.
        int position = holder.getAdapterPosition();
        int colorInt = colors.get(position);
        // An alpha below 255 marks the value as a colour temperature rather than a plain colour.
        // formatTemperature turns that alpha into an index into colorTemperature, whose entry must
        // be a string Color.parseColor accepts.
        if (Color.alpha(colorInt) != 255) {
            int pos = BleManager.getInstance().formatTemperature(Color.alpha(colorInt));
            colorInt = Color.parseColor(colorTemperature[pos]);
        }
        holder.civDefaultTemperature.setColor(colorInt);

        // Only the selected row gets the outer ring and a 3dp shadow in its own colour. Other rows
        // set both to zero, because a recycled holder would otherwise keep the previous row's
        // look.
        if (position == selectPos) {
            holder.civDefaultTemperature.setOutCircle(true);
            holder.civDefaultTemperature.setShadowColor(colorInt);
            holder.civDefaultTemperature.setShadowRadius(DensityUtil.dp2px(3f));
        } else {
            holder.civDefaultTemperature.setOutCircle(false);
            holder.civDefaultTemperature.setShadowColor(0);
            holder.civDefaultTemperature.setShadowRadius(0);
        }

        // Redrawing every row after the tap is what moves the highlight off the row selected
        // before.
        holder.civDefaultTemperature.setOnClickListener(view -> {
            selectPos = position;
            if (listener != null) {
                // The listener gets the raw stored value, so a temperature entry arrives with its
                // reduced alpha, not as the mapped display colour.
                listener.onItemClick(position, colors.get(position));
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_default_temperature)
        CircleView civDefaultTemperature;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    private void logShow(String string) {
        Log.e(TAG, string);
    }

    /**
     * Copies the given items into the adapter's own list, so later edits to the caller's list do
     * not reach it.
     */
    public void setColors(ArrayList<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
        notifyDataSetChanged();
    }

    public void updateColor(int position, Integer color) {
        logShow("position: " + color);
        colors.set(position, color);
        // colors must hold at least six entries, since indexes 0 to 5 are copied into the stored
        // record below.
        CommonColorBean commonColorBean = GreenDaoManager.getInstance().queryCommonColor();
        commonColorBean.setColorOne(colors.get(0));
        commonColorBean.setColorTwo(colors.get(1));
        commonColorBean.setColorThree(colors.get(2));
        commonColorBean.setColorFour(colors.get(3));
        commonColorBean.setColorFive(colors.get(4));
        commonColorBean.setColorSix(colors.get(5));

        GreenDaoManager.getInstance().updateCommonColor(commonColorBean);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so edits made through it appear only after the next notify.
     */
    public ArrayList<Integer> getColors() {
        return colors;
    }

    public void setSelectPos(int selectPos) {
        // Redraws only when the selection really changes.
        if (this.selectPos != selectPos) {
            this.selectPos = selectPos;
            notifyDataSetChanged();
        }
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, int color);
    }

}
