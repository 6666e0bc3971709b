/*
 * Lists scenes or sources in a RecyclerView, showing a SceneBean's scene name or a SourcesBean's
 * source name. The selected row is drawn with a selection shape and the others are transparent.
 * Taps on a row or its delete icon move the selection and redraw the list, then hand the position
 * to static listeners shared by all instances. The owner can read or set the selection and can
 * replace the list with setItems.
 */
package com.dorvefen.centercontrol.ui.edit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.bean.SceneBean;
import com.dorvefen.centercontrol.bean.SourcesBean;

import java.util.List;

public class EditSourcesAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so all instances share these listeners; setting one through any adapter replaces it
     * for every other adapter of this class.
     */
    public static OnItemClickListener onItemClickListener;
    public static OnItemDeleteClickListener onItemDeleteClickListener;
    private Context mContect;
    private List<T> items;
    private int resource;
    /**
     * Starts at 0, so the first row is highlighted as soon as the list has items, before any tap.
     */
    private int selectedPosition = 0;

    public EditSourcesAdapter(List<T> items, int resource, Context mContect) {
        this.items = items;
        this.resource = resource;
        this.mContect = mContect;

    }

    @NonNull
    @Override
    public EditSourcesAdapter<T>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tv = holder.itemView.findViewById(R.id.name);
        View itemname = holder.itemView.findViewById(R.id.itemname);
        // Both checks run in turn: a SceneBean gets its scene name, a SourcesBean gets its source
        // name, and any other type leaves the text as it was.
        if (items.get(position) instanceof SceneBean) {
            tv.setText(((SceneBean) (items.get(position))).getSceneName());
        }
        if (items.get(position) instanceof SourcesBean) {
            tv.setText(((SourcesBean) (items.get(position))).getSourceName());
        }
        // The highlight goes on the whole row view, not on itemname; the other branch sets a fully
        // transparent color so a recycled row loses the shape.
        if (selectedPosition == position) {
            holder.itemView.setBackgroundResource(R.drawable.select_sources_shape);
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            View itemname = itemView.findViewById(R.id.itemname);
            ImageView delete = itemView.findViewById(R.id.delete);
            itemname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time because the holder is rebound to other positions; a tap on
                    // the already selected row skips the redraw but still reaches the listener.
                    int position = getAdapterPosition();
                    if (position != selectedPosition) {

                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete tap first makes its row the selected one, so after the delete
                    // listener runs, selectedPosition refers to the deleted index.
                    int position = getAdapterPosition();
                    if (position != selectedPosition) {
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                    if (onItemDeleteClickListener != null) {
                        onItemDeleteClickListener.delete(v, position);
                    }
                }
            });

        }

        public void bindData(Object items) {

        }
    }

    /**
     * selectedPosition is kept across the swap; e.g. if row 2 was selected and the new list has
     * one item, no row is highlighted and getSelectedPosition still returns 2.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Lets the owner read which index is highlighted; the value is not checked against the current
     * list size.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only redraws; unlike a tap, it does not notify the click listener, so a selection made here
     * is not reported through onItemClick.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * 点击条目
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemDeleteClickListener {
        void delete(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener deleteClickListener) {
        this.onItemDeleteClickListener = deleteClickListener;
    }
}
