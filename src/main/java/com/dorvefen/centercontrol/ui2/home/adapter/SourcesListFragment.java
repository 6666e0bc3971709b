/*
 * Hosts a horizontal list of video sources backed by a UniversalAdapter. Each tap posts a
 * MessageEvent with the UDP_EVENT_105 code and the tapped position on the default EventBus.
 * setData builds entries from a screen's source count, while updateItems takes a full list from
 * the caller. Both push their result into the adapter, which is created in onCreateView, so they
 * need the view to exist first.
 */
package com.dorvefen.centercontrol.ui2.home.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvefen.centercontrol.Constant;
import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.bean.MessageEvent;
import com.dorvefen.centercontrol.bean.ScreenBean;
import com.dorvefen.centercontrol.bean.SourcesTypeBean;
import com.dorvefen.centercontrol.databinding.FragmentSourcesListBinding;
import com.dorvefen.centercontrol.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SourcesListFragment extends Fragment {
    private List<SourcesTypeBean> list = new ArrayList<>();
    private FragmentSourcesListBinding binding;
    private UniversalAdapter<SourcesTypeBean> universalAdapter;

    public void setData(ScreenBean screenBeanDTO) {
        // Entries are appended to whatever the list already holds, with ids counting from 0. A
        // count of 3 adds ids 0, 1 and 2; a second call with 3 adds 0, 1 and 2 again after them.
        for (int i = 0; i < screenBeanDTO.getSourcesNumber(); i++) {
            // Only the id is set here; the name, state and type keep whatever a new
            // SourcesTypeBean holds.
            SourcesTypeBean sources = new SourcesTypeBean();
            sources.setSourcesId(i);
            list.add(sources);
        }
        universalAdapter.setItems(list);


    }

    public void updateItems(List<SourcesTypeBean> bean) {
        // After this the field points at the caller's list, so a later setData appends to that
        // list.
        list=bean;
        L.e("ssssssdddddddddddddd"+list.toString());
        universalAdapter.setItems(list);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentSourcesListBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        initList();
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void initList() {

        // The adapter starts on the same list object that setData appends to.
        universalAdapter = new UniversalAdapter<>(list, R.layout.item_sources);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);

        binding.recyclerView.setLayoutManager(layoutManager1);
        binding.recyclerView.setAdapter(universalAdapter);

        universalAdapter.setOnItemClickListener(new UniversalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is posted, not the source id. When setData has filled an empty
                // list, the two are equal.
                EventBus.getDefault().post(new MessageEvent(Constant.UDP_EVENT_105, position));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
