/*
 * Generic RecyclerView adapter that binds source beans or scene beans into a layout chosen by the
 * caller and highlights one selected row. Binding checks each item's runtime type. A source gets
 * its name, an icon chosen by its type and state, and a text color by state; a scene gets only its
 * name; an item of any other type changes only the row background. Taps move the highlight in the
 * holder's click handler, redraw every row and then report the position to the adapter's listener.
 */
package com.dorvefen.centercontrol.ui2.home.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.bean.SceneBean;
import com.dorvefen.centercontrol.bean.SourcesTypeBean;

import java.util.List;

public class UniversalAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> items;
    private int resource;

    public UniversalAdapter(List<T> items, int resource) {
        this.items = items;
        this.resource = resource;
    }

    @Override
    public UniversalAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row comes from the one layout id passed in, which must hold views with the ids
        // name and img for binding to find.
        View view = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = holder.itemView.findViewById(R.id.name);
        ImageView img = holder.itemView.findViewById(R.id.img);
        // Runtime type checks, not T, decide how a row is bound, which lets one adapter class
        // serve both bean kinds.
        if (items.get(position) instanceof SourcesTypeBean) {
            SourcesTypeBean sourcesTypeBean = (SourcesTypeBean) items.get(position);
            // A null or empty name falls back to the label HDMI, so unnamed sources still show
            // text.
            if (TextUtils.isEmpty(sourcesTypeBean.getSourcesName())) {
                textView.setText("HDMI");
            } else {
                textView.setText(sourcesTypeBean.getSourcesName());
            }
            // State 1 picks the "_yes" icon variants and the first text color; any other state
            // picks the plain icons and the second color. For example, type 3 shows dp_yes with
            // state 1 and dp with state 2.
            if (sourcesTypeBean.getState() == 1) {
                // Types 1 and 2 share the HDMI icon. Type 0, and any value outside 1 to 8, leaves
                // the image view as it was before this bind.
                switch (sourcesTypeBean.getSourcesType()) {
                    case 0:

                        break;
                    case 1:
                        img.setImageResource(R.drawable.hdmi_yes);
                        break;
                    case 2:
                        img.setImageResource(R.drawable.hdmi_yes);
                        break;
                    case 3:
                        img.setImageResource(R.drawable.dp_yes);
                        break;
                    case 4:
                        img.setImageResource(R.drawable.dvi_yes);
                        break;
                    case 5:
                        img.setImageResource(R.drawable.vga_yes);
                        break;
                    case 6:
                        img.setImageResource(R.drawable.sdi_yes);
                        break;
                    case 7:
                        img.setImageResource(R.drawable.cvbs_yes);
                        break;
                    case 8:
                        img.setImageResource(R.drawable.usb_yes);
                        break;
                }
                // The text color is set on both branches because a recycled row would otherwise
                // keep the color from its earlier item.
                textView.setTextColor(Color.parseColor("#02D77D"));

            } else {
                switch (sourcesTypeBean.getSourcesType()) {
                    case 0:

                        break;
                    case 1:
                        img.setImageResource(R.drawable.hdmi);
                        break;
                    case 2:
                        img.setImageResource(R.drawable.hdmi);
                        break;
                    case 3:
                        img.setImageResource(R.drawable.dp);
                        break;
                    case 4:
                        img.setImageResource(R.drawable.dvi);
                        break;
                    case 5:
                        img.setImageResource(R.drawable.vga);
                        break;
                    case 6:
                        img.setImageResource(R.drawable.sdi);
                        break;
                    case 7:
                        img.setImageResource(R.drawable.cvbs);
                        break;
                    case 8:
                        img.setImageResource(R.drawable.usb);
                        break;
                }
                textView.setTextColor(Color.parseColor("#333333"));

            }

        }
        // A scene row sets only its name; its image and text color stay as the layout or an
        // earlier bind left them.
        if (items.get(position) instanceof SceneBean) {
            SceneBean sceneBean = (SceneBean) items.get(position);
            textView.setText(sceneBean.getSceneName());


        }

        // 选中项高亮
        if (selectedPosition == position) {
            // Both branches set the background, so a recycled row cannot carry a stale highlight.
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
     * Each adapter's own listener, so clicks in one list reach only the listener set on it.
     */
    public OnItemClickListener onItemClickListener;

    /**
     * -1 means no row is selected. setItems leaves it unchanged, so the same index stays
     * highlighted in a new list.
     */
    private int selectedPosition = -1;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        // 其他控件
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);

            // 点击监听
            itemView.setOnClickListener(view -> {
                // The position is read at tap time, so it reflects the row's current place in the
                // adapter.
                int position = getAdapterPosition();

                if (position != selectedPosition) {
                    selectedPosition = position;
                    // Every row is redrawn because only a fresh bind updates a row's background;
                    // this is what clears the previous highlight.
                    notifyDataSetChanged();
                }

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            });
        }


        public void bindData(Object object) {
        }
    }


    public void setItems(List<T> items) {
        // The new list replaces the old reference rather than copying its contents, and every row
        // is rebound.
        this.items = items;
        notifyDataSetChanged();
    }

    public void updateItem(SourcesTypeBean item) {
        for (Object object : items) {
            if (object instanceof SourcesTypeBean) {
                int ids=((SourcesTypeBean) object).getSourcesId();
                int id=item.getSourcesId();
              if (ids==id){

                }
            }
        }
        notifyDataSetChanged();
    }
}
