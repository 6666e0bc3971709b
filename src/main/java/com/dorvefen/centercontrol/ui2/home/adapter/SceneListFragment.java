/*
 * Hosts a horizontal scene list. Creating the view builds a SceneAdapter over the fragment's list
 * and makes each tap post a MessageEvent with the UDP_EVENT_104 code and the tapped position on
 * the default EventBus. setBean hands a new list to that adapter, so it needs onCreateView to have
 * run first, since the adapter is only made there.
 */
package com.dorvefen.centercontrol.ui2.home.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvefen.centercontrol.Constant;
import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.bean.MessageEvent;
import com.dorvefen.centercontrol.bean.SceneBean;
import com.dorvefen.centercontrol.databinding.FragmentSceneListBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SceneListFragment extends Fragment {
    private List<SceneBean> list = new ArrayList<>();
    private FragmentSceneListBinding binding;
    private SceneAdapter sceneAdapter;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentSceneListBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        initList();


        return root;
    }


    private void initList(){

        // The adapter starts with this same list reference; setBean later swaps both the field and
        // the adapter's list together.
        sceneAdapter = new SceneAdapter(list, R.layout.item_scene);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);

        binding.recyclerView.setLayoutManager(layoutManager1);
        binding.recyclerView.setAdapter(sceneAdapter);

        sceneAdapter.setOnItemClickListener(new SceneAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the position is posted, so a receiver must map it back to the scene list it
                // holds.
                EventBus.getDefault().post(new MessageEvent(Constant.UDP_EVENT_104, position));
            }

        });
    }


    public void setBean(List<SceneBean> bean){
        list=bean;
        sceneAdapter.setItems(list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding once the view is destroyed stops the fragment from holding on to
        // dead views; the adapter field is kept.
        binding = null;
    }
}
