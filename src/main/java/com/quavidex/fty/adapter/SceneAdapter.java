/*
 * Shows scene cards and marks the one whose scene type equals selectSceneType. A card tap stores
 * its type from the view tag, redraws, and reports the type through onSelected. setSelectSceneType
 * sets the type from outside, redraws, and reports the index of the first matching card through
 * onSelectPositionChange. The constructor keeps the list it is given by reference rather than
 * copying it.
 */
package com.quavidex.fty.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavidex.fty.R;
import com.quavidex.fty.bean.SceneBean;
import com.quavidex.fty.weidge.CircleView;

import java.util.List;

public class SceneAdapter extends RecyclerView.Adapter<SceneAdapter.SceneHolder> {

    //默认选中的场景类型
    private int selectSceneType = 193;
    private SceneSelectListener sceneSelectListener;

    /**
     * One listener serves all cards; it reads the card's scene type from the tag set in
     * onBindViewHolder, so onSelected receives a type, not a position.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int sceneType = (int) v.getTag();
            selectSceneType = sceneType;
            notifyDataSetChanged();
            if (sceneSelectListener != null) {
                sceneSelectListener.onSelected(sceneType);
            }
        }
    };
    private List<SceneBean> scenes;

    public SceneAdapter(List<SceneBean> scenes) {
        this.scenes = scenes;
    }

    public void setSelectSceneType(int selectSceneType) {
        this.selectSceneType = selectSceneType;
        notifyDataSetChanged();
        // Searches for the first card with this type. If none matches, or scenes is null, no
        // position callback is made, although the redraw above has already run.
        int position = -1;
        for (int i = 0; scenes != null && i < scenes.size(); i++) {
            if (selectSceneType == scenes.get(i).getSceneType()) {
                position = i;
                break;
            }
        }

        if (position != -1 && sceneSelectListener != null) {
            sceneSelectListener.onSelectPositionChange(position);
        }
    }

    public void setSceneSelectListener(SceneSelectListener sceneSelectListener) {
        this.sceneSelectListener = sceneSelectListener;
    }

    @NonNull
    @Override
    public SceneHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scene, parent, false);
        return new SceneHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SceneHolder holder, int position) {
        SceneBean scene = scenes.get(position);
        holder.ivScene.setImageResource(scene.getScenePic());
        holder.tvSceneName.setText(scene.getSceneName());
        // Only the matching card shows the mark; the others use INVISIBLE rather than GONE, so
        // each card keeps its layout space.
        if (selectSceneType == scene.getSceneType()) {
            holder.cbChoose.setVisibility(View.VISIBLE);
            holder.tvSceneName.setSelected(true);
        } else {
            holder.cbChoose.setVisibility(View.INVISIBLE);
            holder.tvSceneName.setSelected(false);
        }
        holder.itemView.setTag(scene.getSceneType());
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // scenes must be non-null here, because size is called on it directly.
        return scenes.size();
    }

    static class SceneHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lay_scene)
        FrameLayout layScene;
        @BindView(R.id.iv_scene)
        ImageView ivScene;
        @BindView(R.id.tv_scene_name)
        TextView tvSceneName;
        @BindView(R.id.cbChoose)
        CircleView cbChoose;

        public SceneHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 场景回调
     */
    public interface SceneSelectListener {
        //选择某种场景回调
        void onSelected(int sceneType);

        //切换场景卡片回调
        void onSelectPositionChange(int cardPosition);
    }
}
