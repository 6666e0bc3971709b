/*
 * Shows scenes as RecyclerView rows built from a layout chosen by the caller, writes each scene
 * name into its row and highlights one selected row. A tap, handled in the holder, records the
 * tapped position as selected. It then redraws every row so the old highlight clears and the new
 * one appears, and passes the position to the listener set on the adapter.
 */
package com.dorvefen.centercontrol.ui2.home.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.bean.SceneBean;
import com.dorvefen.centercontrol.utils.L;

import java.util.List;

public class SceneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SceneBean> items;
    private int resource;

    public SceneAdapter(List<SceneBean> items, int resource) {
        this.items = items;
        this.resource = resource;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout id given to the constructor must contain views with the ids name and img,
        // because binding looks them up by those ids.
        View view = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = holder.itemView.findViewById(R.id.name);
        ImageView img = holder.itemView.findViewById(R.id.img);

        textView.setText(items.get(position).getSceneName());



        // The background is set on both branches because a recycled view may still carry the
        // highlight from its earlier position.
        if (selectedPosition == position) {
            holder.itemView.setBackgroundResource(R.drawable.select_shape);
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Each adapter's own listener, so it goes with the adapter and the fragment that set it.
     */
    public OnItemClickListener onItemClickListener;

    /**
     * -1 matches no adapter position, so no row is highlighted until the first tap. setItems does
     * not reset it, so after a list swap the same index stays highlighted.
     */
    private int selectedPosition = -1;

    public void setOnItemClickListener(SceneAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        // 其他控件
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);

            // 点击监听
            itemView.setOnClickListener(view -> {
                // The position is read at tap time rather than at bind time, so it reflects where
                // the row sits now.
                int position = getAdapterPosition();

                if (position != selectedPosition) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                }

                // The listener is optional; without one, a tap still moves the highlight.
                if (onItemClickListener != null) {
                    L.e("UDP_EVENT_104----" + position);
                    onItemClickListener.onItemClick(view, position);
                }
            });
        }


        public void bindData(Object object) {
        }
    }

    public void setItems(List<SceneBean> items) {
        // The new list replaces the old reference and every row is rebound; the selected index is
        // kept as it is.
        this.items = items;
        notifyDataSetChanged();
    }

    public void updateItem(SceneBean item) {
        notifyDataSetChanged();
    }
}
