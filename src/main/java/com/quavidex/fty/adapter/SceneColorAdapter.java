/*
 * Positions run from swatches at 0 to n-1, then the add item at n when shown, then the delete item
 * last; getItemViewType derives the type from the position and list size alone. Every click ends
 * in select, which stores the index, redraws all items and reports the chosen swatch's colour and
 * colorW to the listener.
 */
package com.quavidex.fty.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.fty.bean.SceneColorBean;
import com.quavidex.fty.databinding.ItemSceneColorAddBinding;
import com.quavidex.fty.databinding.ItemSceneColorBinding;
import com.quavidex.fty.databinding.ItemSceneColorDeleteBinding;
import com.quavidex.fty.utils.DensityUtil;

import java.util.List;

/**
 * Swatches of a scene's colour list, then an add item (while fewer than MAX_COLORS) and a delete
 * item (while more than one). The list passed in is edited in place: one swatch is selected,
 * setColor recolours it, add appends a swatch, delete removes the selected one.
 */
public class SceneColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Three 12-byte packets carry the scene byte and up to 8 colours of 4 bytes.
    private static final int MAX_COLORS = 8;
    private static final int TYPE_COLOR = 0;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_DELETE = 2;

    private List<SceneColorBean> colors;
    /**
     * Index into colors of the selected swatch; setSceneColor resets it to 0 even when the new
     * list is empty.
     */
    private int selectPos;
    private SceneColorListener listener;

    public SceneColorAdapter(List<SceneColorBean> colors) {
        this.colors = colors;
    }

    public void setSceneColor(List<SceneColorBean> colors) {
        this.colors = colors;
        selectPos = 0;
        notifyDataSetChanged();
    }

    /**
     * Ignored when the list is empty or the index is past the end, so a stale selection never
     * throws.
     */
    public void setColor(int color, int colorW) {
        if (selectPos >= colors.size()) return;
        colors.get(selectPos).setColor(color);
        colors.get(selectPos).setColorW(colorW);
        notifyItemChanged(selectPos);
    }

    public void setSceneColorListener(SceneColorListener listener) {
        this.listener = listener;
    }

    private boolean hasAdd() {
        // Example: with 7 swatches the add item shows; with 8 it does not.
        return colors.size() < MAX_COLORS;
    }

    @Override
    public int getItemCount() {
        // Example: 3 swatches give 3 + 1 + 1 = 5 items, 8 give 8 + 0 + 1 = 9, 1 gives 1 + 1 + 0 =
        // 2, and an empty list gives 0 + 1 + 0 = 1.
        return colors.size() + (hasAdd() ? 1 : 0) + (colors.size() > 1 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < colors.size()) return TYPE_COLOR;
        // Example: with 8 swatches, position 8 is not the add item because hasAdd is false, so it
        // is the delete item.
        return position == colors.size() && hasAdd() ? TYPE_ADD : TYPE_DELETE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ADD) {
            // An anonymous subclass is used because RecyclerView.ViewHolder is abstract; the
            // holders need no fields of their own.
            return new RecyclerView.ViewHolder(ItemSceneColorAddBinding.inflate(inflater, parent, false).getRoot()) {};
        } else if (viewType == TYPE_DELETE) {
            return new RecyclerView.ViewHolder(ItemSceneColorDeleteBinding.inflate(inflater, parent, false).getRoot()) {};
        }
        return new RecyclerView.ViewHolder(ItemSceneColorBinding.inflate(inflater, parent, false).getRoot()) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_ADD) {
            holder.itemView.setOnClickListener(v -> {
                // New swatches start as opaque red with colorW 101 and become the selection at
                // once, so the listener hears about them.
                colors.add(new SceneColorBean(0xFFFF0000, 101));
                select(colors.size() - 1);
            });
        } else if (type == TYPE_DELETE) {
            holder.itemView.setOnClickListener(v -> {
                // Guards against a click bound while the list still had more than one swatch.
                if (colors.size() <= 1) return;
                colors.remove(selectPos);
                // Example: 3 swatches with index 2 selected; after removal the size is 2, and
                // min(2, 1) = 1 selects the new last one.
                select(Math.min(selectPos, colors.size() - 1));
            });
        } else {
            ItemSceneColorBinding binding = ItemSceneColorBinding.bind(holder.itemView);
            SceneColorBean bean = colors.get(position);
            binding.sceneColor.setColor(bean.getColor());
            boolean selected = position == selectPos;
            binding.sceneColor.setOutCircle(selected);
            binding.sceneColor.setShadowColor(selected ? bean.getColor() : 0);
            binding.sceneColor.setShadowRadius(selected ? DensityUtil.dp2px(3f) : 0);
            // The position is read at click time, because add and delete shift items after this
            // holder was bound.
            holder.itemView.setOnClickListener(v -> select(holder.getAdapterPosition()));
        }
    }

    private void select(int position) {
        selectPos = position;
        // A full refresh, because the old and new selections change their ring and the add and
        // delete items may appear or disappear.
        notifyDataSetChanged();
        if (listener != null) {
            SceneColorBean bean = colors.get(position);
            listener.onSceneColor(bean.getColor(), bean.getColorW());
        }
    }

    public interface SceneColorListener {
        void onSceneColor(int color, int colorW);
    }
}
