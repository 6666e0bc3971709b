/*
 * Shows a list in a RecyclerView, each row inflated from the layout resource id given at
 * construction. For ScreenBean items the row's tv_text and tv_ip views get the device type and IP,
 * and other item types leave the row's text as it was. Each holder wires two clicks: a row click
 * records the clicked position as selected and refreshes all rows, and a click on the row's add_bt
 * button does not. Both clicks are passed, with the adapter position, to the one
 * OnItemClickListener set through setOnItemClickListener.
 */
package com.dorvefen.centercontrol.ui2.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.bean.ScreenBean;

import java.util.List;

public class AddDeviceAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> items;
    private int resource;
    private Context mContect;
    /**
     * -1 means no row is selected; a row click sets it to that row's adapter position.
     */
    private int selectedPosition = -1;
    public AddDeviceAdapter(List<T> items, int resource, Context context) {
        this.items = items;
        this.resource = resource;
        this.mContect = context;
    }

    @Override
    public AddDeviceAdapter<T>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // lets the layout's root take its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row layout must hold tv_text and tv_ip; without them findViewById gives null and
        // setText throws for a ScreenBean item.
        TextView tv_txt = holder.itemView.findViewById(R.id.tv_text);
        TextView tv_ip = holder.itemView.findViewById(R.id.tv_ip);
        if (items.get(position) instanceof ScreenBean){
            ScreenBean item = (ScreenBean) items.get(position);
            tv_txt.setText(item.getDeviceType());
            tv_ip.setText(item.getIp());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Listeners are set once per holder and read the position when clicked, so a recycled
            // holder reports the row it shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taken before notifyDataSetChanged, after which the holder has no position
                    // until the next layout, so the comparison and the listener use the position
                    // at click time.
                    int adapterPostion = getAdapterPosition();
                    // Clicking the row that is already selected skips the refresh but still
                    // reaches the listener.
                    if (adapterPostion != selectedPosition){
                        selectedPosition = adapterPostion;
                        notifyDataSetChanged();
                    }
                    if (onItemClickListener != null){
                        onItemClickListener.onItemClick(view,adapterPostion);
                    }
                }
            });
            // Every row layout must contain add_bt, or setOnClickListener throws while the holder
            // is built.
            Button add_bt= itemView.findViewById(R.id.add_bt);
            add_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = getAdapterPosition();
                    if (onItemClickListener != null){
                        onItemClickListener.onAddClick(v,getAdapterPosition());
                    }
                }
            });
        }

        public void bindData(Object item){

        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
        void onAddClick(View view,int position);
    }
    /**
     * Each adapter's own listener, so it goes with the adapter and its hosting screen.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * The new list replaces the old reference and every row is rebound, since no finer change is
     * known.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
