/*
 * Feeds a ViewPager2 with fragments from a list. The page count is the list size, and each
 * position returns the fragment already stored at that index instead of creating a new one. The
 * constructors differ in what owns the pages: a fragment manager with a lifecycle, an activity, or
 * a fragment.
 */
package com.dorvefen.centercontrol.ui2.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends  FragmentStateAdapter{
    List<Fragment> mFragments;

    public FragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        // This constructor starts with an empty list, so getItemCount reports zero until something
        // fills the field.
        mFragments=new ArrayList<>();
    }

    public FragmentAdapter(FragmentActivity mActivity, List<Fragment> fragments) {
        super(mActivity);
        mFragments=new ArrayList<>();
        // The caller's list replaces the empty one made on the line above, so later changes to
        // that list change what getItemCount reports.
        mFragments=fragments;
    }

    /**
     * Keeps the caller's list itself, like the activity constructor; the pages belong to the
     * fragment's child manager, so they go with that fragment.
     */
    public FragmentAdapter(Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        mFragments=fragments;
    }


    RecyclerView.RecycledViewPool mRecycledViewPool =new RecyclerView.RecycledViewPool();
    @Override
    public int getItemCount() {
        return mFragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The pager asks only for positions below getItemCount, so the position indexes the list
        // directly.
        return mFragments.get(position);
    }
}
