/*
 * Shows a vertical list of screen devices built from fixed sample rows, and opens the screen
 * setting activity when a row's setting button is tapped. onCreateView inflates the view binding
 * and then calls initRecyclerView. That method fills the shared list, hands it to the adapter and
 * registers the click callbacks. The setting callback reads the tapped row from that same list by
 * position and passes its ip, name and device type as intent extras. The binding is dropped in
 * onDestroyView, while the list and adapter fields stay.
 */
package com.dorvefen.centercontrol.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.ScreenSetingActivity;
import com.dorvefen.centercontrol.bean.ScreenBean;
import com.dorvefen.centercontrol.databinding.FragmentDashboardBinding;
import com.dorvefen.centercontrol.ui.dashboard.adapter.UniversalAdapter;

import java.util.ArrayList;
import java.util.List;

public class DashboardFragment extends Fragment {
    /**
     * Valid only from onCreateView until onDestroyView sets it back to null; initRecyclerView
     * reads it, so it may only run inside that window.
     */
    private FragmentDashboardBinding binding;
    private UniversalAdapter<ScreenBean> adapter;

    /**
     * The adapter is given this very list rather than a copy, so a position it reports in a
     * callback indexes straight into it.
     */
    private List<ScreenBean>list=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        DashboardViewModel dashboardViewModel =
                new ViewModelProvider(this).get(DashboardViewModel.class);

        binding = FragmentDashboardBinding.inflate(inflater, container, false);

        View root = binding.getRoot();

        // Must come after the binding is inflated, because it reaches binding.recyclerView.
        initRecyclerView();

        return root;
    }

    private void initRecyclerView() {
        // Builds 11 rows (i from 0 to 10 inclusive); rows 2 and 3 get state 0, so the adapter
        // renders them offline and the rest online. The list outlives the view, so it is emptied
        // first.
        list.clear();
        for (int i=0;i<=10;i++){
            ScreenBean screenBean=new ScreenBean();
            screenBean.setDevieName("Y8-650A");
            screenBean.setIp("10.40.0.102");
            if (i==3||i==2){
                screenBean.setState(0);
            }else {
                screenBean.setState(1);
            }
            list.add(screenBean);
        }
        adapter=new UniversalAdapter<>(list,R.layout.item_screen,getActivity());
       binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
       binding.recyclerView.setAdapter(adapter);
       // The adapter keeps this listener in its own field, so it goes with this view's adapter.
       adapter.setOnItemClickListener(new UniversalAdapter.OnItemClickListener() {

           @Override
           public void onItemClick(View view, int position) {

           }

           @Override
           public void onSettingClick(View view, int position) {
               // The adapter makes s_setting non-clickable on rows whose state is not 1, so this
               // normally runs for online devices. Each extra is read from the bean at the tapped
               // position; for example, position 0 sends ip 10.40.0.102.
               Intent intent = new Intent(getContext(), ScreenSetingActivity.class);
               intent.putExtra("ip",list.get(position).getIp());
               intent.putExtra("name",list.get(position).getDevieName());
               intent.putExtra("deviceType",list.get(position).getDeviceType());
               startActivity(intent);
           }

           @Override
           public void onControlClick(View view, int position) {


           }

           @Override
           public void onSceneClick(View view, int position) {


           }
       });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view hierarchy; a later onCreateView inflates a fresh binding and
        // builds a new adapter.
        binding = null;
    }
}
