/*
 * Builds an edit screen with two dropdowns and two horizontal lists, all filled with fixed sample
 * data. onCreateView inflates the binding and then calls four helpers in turn: setupSs (the source
 * dropdown), initList (the scene row), initSources (the HDMI source row) and inintSpinner (the
 * device dropdown). Each helper writes through the binding, so all of them depend on that
 * inflation step. The list fields outlive the view and are refilled on each onCreateView, while
 * the binding is released in onDestroyView.
 */
package com.dorvefen.centercontrol.ui.edit;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.bean.SceneBean;
import com.dorvefen.centercontrol.bean.SourcesBean;
import com.dorvefen.centercontrol.databinding.FragmentEditBinding;
import com.dorvefen.centercontrol.ui.edit.adapter.EditSceneAdapter;
import com.dorvefen.centercontrol.ui.edit.adapter.EditSourcesAdapter;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.angmarch.views.SpinnerTextFormatter;

public class EditFragment extends Fragment {

    /**
     * Valid only between onCreateView and onDestroyView, which nulls it.
     */
    private FragmentEditBinding binding;
    private EditSceneAdapter<SceneBean> adapter;
    private EditSourcesAdapter<SourcesBean> editSourcesAdapter;

    /**
     * Handed by reference to the scene adapter, so edits to this list show in that adapter.
     */
    private List<SceneBean> list=new ArrayList<>();
    private List<SourcesBean> SourcesList=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        EditViewModel editViewModel =
                new ViewModelProvider(this).get(EditViewModel.class);

        binding = FragmentEditBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // All four helpers use binding, so they must follow the inflate call; their order decides
        // nothing else here.
        setupSs();
        initList();
        initSources();
        inintSpinner();

        return root;
    }

    private void inintSpinner() {
        List<String> dataset = new ArrayList<>();
        // Runs i from 1 to 19 inclusive, giving 19 entries, from Y8_650A1 to Y8_650A19.
        for (int i=1;i<=19;i++){
            dataset.add("Y8_650A"+i);
        }
        // Returns each item unchanged as a Spannable; the same formatter draws both the dropdown
        // rows and the selected text.
        SpinnerTextFormatter contentFormatter = new SpinnerTextFormatter<String>() {
            @Override
            public Spannable format(String item) {
                return new SpannableString(item);
            }
        };
        binding.deviceSpinner.setSpinnerTextFormatter(contentFormatter);
        binding.deviceSpinner.setSelectedTextFormatter(contentFormatter);

        binding.deviceSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {

            }
        });
        binding.deviceSpinner.attachDataSource(dataset);
    }

    private void initSources() {
        // Only the first source uses the three-argument constructor; the other two rely on the
        // two-argument one. The list outlives the view, so it is emptied first.
        SourcesList.clear();
        SourcesList.add(new SourcesBean(1L,"HDMI 1",true));
        SourcesList.add(new SourcesBean(2L,"HDMI 2"));
        SourcesList.add(new SourcesBean(3L,"HDMI 3"));
        // The adapter receives the hosting activity as its context, with the HDMI row layout.
        editSourcesAdapter=new EditSourcesAdapter<>(SourcesList,R.layout.item_sources_edit,getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation makes the sources scroll sideways rather than stack.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerHdmi.setLayoutManager(linearLayoutManager);
        binding.recyclerHdmi.setAdapter(editSourcesAdapter);
    }

    private void initList() {
        // Three empty beans fill the horizontal list, emptied first as it outlives the view.
        list.clear();
        list.add(new SceneBean());
        list.add(new SceneBean());
        list.add(new SceneBean());

        // Uses the scene edit row layout and the same three-element list.
        adapter=new EditSceneAdapter<>(list,R.layout.item_scene_edit,getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);

    }

    private void setupSs() {
        List<String> dataset = new ArrayList<>();
        // Gives 19 labels, from HDMI 1 to HDMI 19.
        for (int i=1;i<=19;i++){
            dataset.add("HDMI "+i);
        }
        SpinnerTextFormatter contentFormatter = new SpinnerTextFormatter<String>() {
            @Override
            public Spannable format(String item) {
                return new SpannableString(item);
            }
        };
        binding.sourcesSpinner.setSpinnerTextFormatter(contentFormatter);
        binding.sourcesSpinner.setSelectedTextFormatter(contentFormatter);

        binding.sourcesSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {

            }
        });
        binding.sourcesSpinner.attachDataSource(dataset);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view hierarchy reference; the adapters and lists stay until the next
        // onCreateView replaces them.
        binding = null;
    }
}
