/*
 * Shows one text row per string in an array for an adapter-backed list view. Each row is inflated
 * from a layout, and a holder stored in the row's tag lets recycled rows be reused. setDatas swaps
 * in a new array.
 */
package com.dorvefen.centercontrol.ui2.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvefen.centercontrol.R;

public class ChildrenCategoryAdapter extends BaseAdapter {
    private Context mContext;
    private String[] datas;

    public void setDatas(String[] datas) {
        this.datas = datas;
    }

    public ChildrenCategoryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // With no array set, the list reports zero rows, so getView is not asked for any position
        // before setDatas runs.
        if (datas==null){
            return 0;
        }else
        return datas.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a fresh row is inflated and searched for its text view; a recycled row gets back
        // the holder stored in its tag.
        if (view == null) {
            holder= new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.activity_children_category_item,null);
            holder.tvChildrenCategoryName=view.findViewById(R.id.tv_children_category_name);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // Position i indexes the array directly, so it must stay below the length that getCount
        // reports.
        holder.tvChildrenCategoryName.setText(datas[i]);
        return view;
    }
    private class ViewHolder {
        private TextView tvChildrenCategoryName;
    }
}
