/*
 * Builds the home screen through view binding: two tab strips, each paired with a non-swipeable
 * ViewPager2, plus a device spinner and an apply button. The upper strip switches between
 * source-list and scene-list pages, the lower among four OSD pages (operate, inform, time, score),
 * with titles taken by position from two string arrays. onCreateView loads the titles, styles the
 * tabs, then gives each pager an adapter, a TabLayoutMediator and a page callback that restyles
 * every tab on a page change. Page fragments are made once per HomeFragment object and survive
 * view recreation; the binding is dropped in onDestroyView.
 */
package com.dorvefen.centercontrol.ui2.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.databinding.FragmentHomeBinding;
import com.dorvefen.centercontrol.ui2.home.adapter.FragmentAdapter;
import com.dorvefen.centercontrol.ui2.home.adapter.SceneListFragment;
import com.dorvefen.centercontrol.ui2.home.adapter.SourcesListFragment;
import com.dorvefen.centercontrol.ui2.home.fragment.InformFragment;
import com.dorvefen.centercontrol.ui2.home.fragment.OperateFragment;
import com.dorvefen.centercontrol.ui2.home.fragment.ScoreFragment;
import com.dorvefen.centercontrol.ui2.home.fragment.TimeFragment;
import com.dorvefen.centercontrol.utils.OnSingleClickListener;
import com.dorvefen.centercontrol.view.DragScaleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.angmarch.views.SpinnerTextFormatter;

public class HomeFragment extends Fragment {

    private FragmentHomeBinding binding;
    private String[] mTitles;
    private String[] mTitles2;
    private TabLayout tabLayout;
    private ViewPager2 viewPager2;
    /**
     * Tab text size in sp: setTextSize(float) in initTab and initTab2 uses sp by default, matching
     * the COMPLEX_UNIT_SP used by the page callbacks, so a tab keeps the same size when restyled.
     */
    private int tabTxtSize = 12;
    /**
     * Page lists for the upper and lower pagers; they live as long as this fragment object, not
     * its view, so a recreated view reuses the same page fragments.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<Fragment> osdList = new ArrayList<>();
    /**
     * Held so each page fragment is made once per HomeFragment; the null checks in initFragment1
     * and initOSD also stop the lists from gaining duplicates when onCreateView runs again.
     */
    Fragment sourcesListFragment;
    Fragment sceneListFragment;
    Fragment operateFragment;
    Fragment informFragment;
    Fragment timeFragment;
    Fragment scoreFragment;
    private DragScaleView dragScaleView;
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        HomeViewModel homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        LinearLayout linearLayout = binding.getRoot();
        // Both title arrays must be loaded before initTab and initTab2 run, and must have at least
        // as many entries as their pagers have pages (two and four), since the tab callbacks index
        // them by page position.
        mTitles = this.getResources().getStringArray(R.array.tab_titles);
        mTitles2 = this.getResources().getStringArray(R.array.tab_titles2);
        //获取调节画面的View
        dragScaleView = binding.dragscaleView;
        tabLayout = binding.mTableLayout;
        // The manual tab setup runs before the pagers are attached to the same TabLayouts by the
        // mediators in initOSD and initFragment1.
        initTab();
        initTab2();
        initOSD();
        //viewPage2适配fragment
        initFragment1();
        inintSpinner();
        binding.applyBt.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Log.e("连续点击", "onSingleClick: " );
            }
        });
        return linearLayout;
    }

    private void inintSpinner() {
        List<String> dataset = new ArrayList<>();
        // i runs from 1 to 19, so the spinner gets 19 entries, from Y8_650A1 to Y8_650A19.
        for (int i=1; i<20; i++){
            dataset.add("Y8_650A"+i);
        }
        // The formatter casts each item to String, which holds because the data source is a
        // List<String>; the same formatter is used for the list rows and the selected text.
        SpinnerTextFormatter spinnerTextFormatter = new SpinnerTextFormatter() {
            @Override
            public Spannable format(Object item) {
                return new SpannableString((String)item);
            }
        };
        binding.deviceSpinner.setSpinnerTextFormatter(spinnerTextFormatter);
        binding.deviceSpinner.setSelectedTextFormatter(spinnerTextFormatter);
        binding.deviceSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {

            }
        });
        binding.deviceSpinner.attachDataSource(dataset);
    }

    private void initOSD() {
        if (null == operateFragment){
            operateFragment = new OperateFragment();
            osdList.add(operateFragment);
        }
        if (null == informFragment){
            informFragment = new InformFragment();
            osdList.add(informFragment);
        }
        if (null == timeFragment){
            timeFragment = new TimeFragment();
            osdList.add(timeFragment);
        }
        if (null == scoreFragment){
            scoreFragment = new ScoreFragment();
            osdList.add(scoreFragment);
        }
        // Built from this fragment, so the page fragments belong to its child manager and go
        // with it, not with the activity.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(this, osdList);
        // OFFSCREEN_PAGE_LIMIT_DEFAULT leaves page caching to RecyclerView's own defaults instead
        // of keeping a fixed number of neighbouring pages alive.
        binding.viewPagerTwo.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // Swipes are off, so pages change only when a tab is picked and the mediator moves the
        // pager; setCurrentItem still works with user input disabled.
        binding.viewPagerTwo.setUserInputEnabled(false);
        binding.viewPagerTwo.setAdapter(fragmentAdapter);
        // attach() links the lower tab strip to the four OSD pages; each tab gets a plain centered
        // TextView titled from mTitles2 by position, which is why the page callback can cast the
        // custom view to TextView.
        new TabLayoutMediator(binding.mTableLayout2, binding.viewPagerTwo, (tab, position) -> {
            TextView textView = new TextView(getContext());
            textView.setText(mTitles2[position]);
            textView.setGravity(Gravity.CENTER);
            tab.setCustomView(textView);
        }).attach();
        binding.viewPagerTwo.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Every tab is restyled on each selection, not just the old and new ones, so no
                // earlier highlight is left behind: the selected tab gets white text on teal_101
                // and the rest get txt_333 text over the tab_line drawable.
                int tabCount = binding.mTableLayout2.getTabCount();
                for (int i = 0; i < tabCount; i++) {
                    Drawable drawable;
                    TabLayout.Tab tab = binding.mTableLayout2.getTabAt(i);
                    TextView textView = (TextView) tab.getCustomView();
                    if(tab.getPosition()==position) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTxtSize);
                        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        drawable = getActivity().getDrawable(R.color.teal_101);
                        ViewCompat.setBackground(tab.view, drawable);
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTxtSize);
                        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_333));
                        drawable = getActivity().getDrawable(R.drawable.tab_line);
                        ViewCompat.setBackground(tab.view, drawable);
                    }
                }
            }
        });
    }


    private void initTab2() {
        // Tab 0 is styled as selected (white text, teal_101 background) and every other tab
        // plainly (#333333 text, tab_line background).
        for (int i = 0; i < mTitles2.length; i++) {
            TabLayout.Tab tab = binding.mTableLayout2.newTab();
            tab.setCustomView(R.layout.tab_item);
            binding.mTableLayout2.addTab(tab);
            // requireNonNull fails fast if tab_item did not give a custom view; tab_item must also
            // contain tab_text.
            TextView tabTitle = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tab_text);
            tabTitle.setText(mTitles2[i]);
            Drawable drawable ;
            if (i == 0) {
                tabTitle.setTextColor(Color.WHITE);
                tabTitle.setTextSize(tabTxtSize);
                drawable = getActivity().getDrawable(R.color.teal_101);
                ViewCompat.setBackground(tab.view,drawable);
            } else {
                tabTitle.setTextColor(Color.parseColor("#333333"));
                tabTitle.setTextSize(tabTxtSize);
                drawable = getActivity().getDrawable(R.drawable.tab_line);
            }
            ViewCompat.setBackground(tab.view,drawable);
        }
    }

    private void initFragment1() {
        if (null == sourcesListFragment){
            sourcesListFragment = new SourcesListFragment();
            fragmentList.add(sourcesListFragment);
        }
        if (null == sceneListFragment){
            sceneListFragment = new SceneListFragment();
            fragmentList.add(sceneListFragment);
        }
        // A new adapter is built on every view creation, but over the same fragmentList, so the
        // pages keep their fragment objects.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(this, fragmentList);
        binding.viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        binding.viewPager2.setUserInputEnabled(false);
        binding.viewPager2.setAdapter(fragmentAdapter);
        // Same linkage as in initOSD, here for the two list pages and mTitles.
        new TabLayoutMediator(binding.mTableLayout, binding.viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                TextView textView = new TextView(getContext());
                Log.e("tag", "onConfigureTab: "+position );
                textView.setText(mTitles[position]);
                textView.setGravity(Gravity.CENTER);
                tab.setCustomView(textView);
            }
        }).attach();
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Same full restyle as the lower strip, except that unselected tabs here take the
                // teal_102 colour instead of the tab_line drawable.
                int tabCount = binding.mTableLayout.getTabCount();
                for (int i = 0; i < tabCount; i++) {
                    Drawable drawable;
                    TabLayout.Tab tab = binding.mTableLayout.getTabAt(i);
                    TextView textView = (TextView) tab.getCustomView();
                    if(tab.getPosition()==position) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTxtSize);
                        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        drawable = getActivity().getDrawable(R.color.teal_101);
                        ViewCompat.setBackground(tab.view, drawable);
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTxtSize);
                        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_333));
                        drawable = getActivity().getDrawable(R.color.teal_102);
                        ViewCompat.setBackground(tab.view, drawable);
                    }
                }
            }
        });
    }

    /**
     * Only defers to the base class; all setup happens in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Same as initTab2 but for the upper strip and mTitles, through the tabLayout field set in
     * onCreateView, which must be assigned first.
     */
    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.tab_item);
            tabLayout.addTab(tab);
            TextView tabTitle = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tab_text);
            tabTitle.setText(mTitles[i]);
            Drawable drawable ;
            if (i == 0) {
                tabTitle.setTextColor(Color.WHITE);
                tabTitle.setTextSize(tabTxtSize);
                drawable = getActivity().getDrawable(R.color.teal_101);
                ViewCompat.setBackground(tab.view,drawable);
            } else {
                tabTitle.setTextColor(Color.parseColor("#333333"));
                tabTitle.setTextSize(tabTxtSize);
                drawable = getActivity().getDrawable(R.drawable.tab_line);
            }
            ViewCompat.setBackground(tab.view,drawable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding refers to the destroyed view tree; clearing it lets those views be freed
        // while the fragment itself lives on, and onCreateView builds a new one.
        binding = null;
    }
}
