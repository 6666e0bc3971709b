/*
 * Draws each ScreenBean row with its name, type and ip and an online or offline badge, and greys
 * out and disables the three action buttons when the state is not 1. The ViewHolder constructor
 * attaches click and check handlers once per inflated row. Each handler reads getAdapterPosition
 * at event time and forwards it to the listener the host registered. A selection mode, switched by
 * setCheckbox, shows a checkbox per row whose checked state comes from checkMap keyed by position.
 * setItems replaces the list and reorders it so online rows come first.
 */
package com.dorvefen.centercontrol.ui.dashboard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.bean.ScreenBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UniversalAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor stores the caller's list itself, so the host and the adapter see the same
     * order until setItems swaps in another list.
     */
    private List<ScreenBean> items;
    private int resource;
    /**
     * -1 means no row has been tapped yet; the row click handler overwrites it.
     */
    private int selectedPosition = -1;
    private Context mContect;

    private boolean isCheckbox=false;

    /**
     * Maps adapter position to checked state; a missing key is shown as unchecked.
     */
    private  Map<Integer,Boolean> checkMap=new HashMap<>();
    private boolean isCheckboxValue=false;

    public UniversalAdapter(List<ScreenBean> items, int resource, Context context) {
        this.items = items;
        this.resource = resource;
        this.mContect=context;
    }

    @NonNull
    @Override
    public UniversalAdapter<T>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the layout id given to the constructor; attachToRoot is false because the
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every bind looks these views up again by id, so the row layout must contain each id or
        // the setters below throw NullPointerException.
        View chebox_View=holder.itemView.findViewById(R.id.chebox_view);
        View s_setting=holder.itemView.findViewById(R.id.s_setting);
        View s_details=holder.itemView.findViewById(R.id.s_details);
        View s_delete=holder.itemView.findViewById(R.id.s_delete);
        View caozuo=holder.itemView.findViewById(R.id.caozuo);
        TextView line_tv=holder.itemView.findViewById(R.id.line_tv);
        ImageView ivControl=holder.itemView.findViewById(R.id.iv_control);
        ImageView ivSetting=holder.itemView.findViewById(R.id.iv_setting);
        ImageView ivScene=holder.itemView.findViewById(R.id.iv_scene);
        TextView tvControl=holder.itemView.findViewById(R.id.tv_control);
        TextView tvSetting=holder.itemView.findViewById(R.id.tv_setting);
        TextView tvScene=holder.itemView.findViewById(R.id.tv_scene);
        TextView device_name=holder.itemView.findViewById(R.id.device_name);
        TextView device_type=holder.itemView.findViewById(R.id.device_type);
        TextView device_ip=holder.itemView.findViewById(R.id.device_ip);
        CheckBox checkbox=holder.itemView.findViewById(R.id.checkbox);
        // Because items holds ScreenBean, this is false only for a null element, which skips all
        // text and state setup for that row.
        if (items.get(position) instanceof ScreenBean){
            ScreenBean bean=items.get(position);
            device_name.setText(bean.getDevieName());
            device_type.setText(bean.getDeviceType());
            device_ip.setText("ip:"+bean.getIp());
            // Only state 1 counts as online; 0 or any other value takes the offline branch.
            if (items.get(position).getState()==1){
                // Clickability is set in both branches because row views are recycled; otherwise a
                // view last bound offline would stay disabled when reused for an online device.
                holder.itemView.setClickable(true);
                line_tv.setText("在线");
                line_tv.setBackgroundResource(R.color.teal_101);
                line_tv.setTextColor(Color.parseColor("#FFFFFF"));

                ivControl.setImageResource(R.drawable.control);
                tvControl.setTextColor(Color.parseColor("#333333"));
                // s_details feeds onControlClick and s_delete feeds onSceneClick, so each is
                // enabled together with the matching icon and label.
                s_details.setClickable(true);

                ivSetting.setImageResource(R.drawable.setting);
                tvSetting.setTextColor(Color.parseColor("#333333"));
                s_setting.setClickable(true);

                ivScene.setImageResource(R.drawable.scene_admin);
                tvScene.setTextColor(Color.parseColor("#333333"));
                s_delete.setClickable(true);

            }else {
                holder.itemView.setClickable(false);
                line_tv.setText("离线");
                line_tv.setBackgroundResource(R.color.hui);
                line_tv.setTextColor(Color.parseColor("#DF4C4C"));

                ivControl.setImageResource(R.drawable.control_no);
                tvControl.setTextColor(Color.parseColor("#dbdbdb"));
                s_details.setClickable(false);


                ivSetting.setImageResource(R.drawable.setting_no);
                tvSetting.setTextColor(Color.parseColor("#dbdbdb"));
                s_setting.setClickable(false);

                ivScene.setImageResource(R.drawable.scene_admin_no);
                tvScene.setTextColor(Color.parseColor("#dbdbdb"));
                s_delete.setClickable(false);



            }


        }
        if (isCheckbox){
            chebox_View.setVisibility(View.VISIBLE);
            // Boolean.TRUE.equals turns an absent key (null) into false. If the value differs from
            // the recycled checkbox's current state, setChecked also fires the check listener,
            // which reports it to the host.
            checkbox.setChecked(Boolean.TRUE.equals(checkMap.get(position)));
        }else {
            // GONE, not INVISIBLE, so the row takes no space for the checkbox outside selection
            // mode.
            chebox_View.setVisibility(View.GONE);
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
            // A tap on a different row stores its position and rebinds every row before the click
            // is reported; tapping the same row again only reports it. The position is read at
            // click time, so it reflects where the row is now.
            itemView.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if (position != selectedPosition) {
                    selectedPosition = position;
                    notifyDataSetChanged();

                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            });

            // These listeners are set once, when the view is created, not on every bind; the
            // setClickable calls in onBindViewHolder then decide per row whether they can fire.
            View s_setting=itemView.findViewById(R.id.s_setting);
            View s_details=itemView.findViewById(R.id.s_details);
            View s_delete=itemView.findViewById(R.id.s_delete);
            CheckBox checkbox=itemView.findViewById(R.id.checkbox);
            s_setting.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if (onItemClickListener!= null) {
                    onItemClickListener.onSettingClick(view, position);
                }
            });

            s_details.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if (onItemClickListener!= null) {
                    onItemClickListener.onControlClick(view, position);
                }
            });

            s_delete.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if (onItemClickListener!= null) {
                    onItemClickListener.onSceneClick(view, position);
                }
            });
            // Also fires when onBindViewHolder changes the checked value, not only on user taps.
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int position = getAdapterPosition();
                    if (onItemCheckListener!= null) {
                        onItemCheckListener.onItemCheck(position,isChecked);
                    }
                }
            });


        }


        public void bindData(Object item) {

        }
    }
    /**
     * Sorts the given list in place, so the caller's list is reordered as well, and descending by
     * state. For example, states [0,1,0,1] become [1,1,0,0]. The sort is stable, so rows with
     * equal state keep their relative order.
     */
    public void setItems(List<ScreenBean> items) {
        this.items = items;
        // online devices (state 1) first
        Collections.sort(this.items, (o1, o2) -> Integer.compare(o2.getState(), o1.getState()));
        notifyDataSetChanged();
    }
    /**
     * Switches selection mode and rebinds all rows, so the checkboxes appear or hide at once.
     */
    public void setCheckbox(boolean isCheckbox){
        this.isCheckbox=isCheckbox;
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's map itself; its keys are adapter positions, so after setItems reorders
     * the list they refer to the new order.
     */
    public void setCheckboxAll(Map<Integer,Boolean> checkMap){
        this.checkMap=checkMap;
        notifyDataSetChanged();
    }

    /**
     * Each adapter's own listener, so clicks in one list reach only the listener set on it.
     */
    public OnItemClickListener onItemClickListener;

    /**
     * onItemClick comes from the whole row, onSettingClick from s_setting, onControlClick from
     * s_details and onSceneClick from s_delete. Each receives the adapter position at click time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onSettingClick(View view, int position);

        void onControlClick(View view,int position);
        void onSceneClick(View view,int position);
    }

    /**
     * Replaces any earlier listener; passing null silences the callbacks, since every handler
     * checks for null first.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        onItemClickListener = itemClickListener;
    }


    /**
     * Each adapter's own, like the click listener.
     */
    public onItemCheckListener onItemCheckListener;

    public interface onItemCheckListener{
        /**
         * isCheck is the checkbox's new state after the change.
         */
        void onItemCheck(int position,boolean isCheck);


    }
    public void setOnItemCheckListener(onItemCheckListener itemCheckListener){
        this.onItemCheckListener=itemCheckListener;
    }

}
