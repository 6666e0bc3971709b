/*
 * Shows a list in a RecyclerView, writing each SceneBean's scene name into its row and
 * highlighting the one selected row. Tapping a row or its delete icon first moves the selection to
 * that row and redraws the list. It then passes the position to the static click or delete
 * listener. setSelectedPosition lets the owner move the selection from code, and it also fires the
 * click listener.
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

import java.util.List;

/**
 * Description:场景adapter
 */
public class EditSceneAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so every instance of this adapter shares one click listener and one delete listener;
     * a setter called on any instance replaces the listener for all of them.
     */
    public static OnItemClickListener onItemClickListener;
    public static OnItemDeleteClickListener onItemDeleteClickListener;
    private Context mContect;
    private List<T> items;
    private int resource;
    /**
     * Index of the highlighted row; -1 matches no position, so no row is highlighted until a tap
     * or setSelectedPosition.
     */
    private int selectedPosition = -1;


    public EditSceneAdapter(List<T> items, int resource, Context mContect) {
        this.items = items;
        this.resource = resource;
        this.mContect = mContect;

    }

    @NonNull
    @Override
    public EditSceneAdapter<T>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is whichever resource id the constructor received; it must contain views
        // with ids name, itemname and delete, because the holder and bind code look them up by id
        // and call methods on them.
        View view = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tv = holder.itemView.findViewById(R.id.name);
        View itemname = holder.itemView.findViewById(R.id.itemname);
        // Only SceneBean items set the text; any other element type leaves the TextView unchanged.
        if (items.get(position) instanceof SceneBean) {
            tv.setText(((SceneBean) (items.get(position))).getSceneName());
        }
        // Rows are recycled, so both branches are needed: a row that was highlighted must go back
        // to a white background when it is rebound at another position.
        if (selectedPosition == position) {
            itemname.setBackgroundResource(R.drawable.select_shape);
        } else {
            itemname.setBackgroundColor(Color.parseColor("#FFFFFF"));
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
                    // The position is read at tap time rather than captured when the holder is
                    // built, because one holder is reused for many positions; e.g. tapping row 3
                    // while row 1 is selected sets selectedPosition to 3 and redraws all rows.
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
                    // The delete icon also moves the highlight to its row before the delete
                    // listener gets the position, so the row being deleted is the selected one
                    // when the listener runs.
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
     * Replaces the list reference and redraws everything; selectedPosition is kept, so it may
     * point at a different item, or at none, in the new list.
     */
    public void setData(List<T> datas) {
        this.items = datas;
        notifyDataSetChanged();
    }

    /**
     * Unlike a tap, this always notifies the click listener, even when the position is unchanged,
     * and passes a null View, so listener code must not assume v is non-null.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(null, selectedPosition);
        }
        notifyDataSetChanged();
    }

    /**
     * 点击条目
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * 点击删除
     */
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
