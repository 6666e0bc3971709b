/*
 * Shows the OSD time page through its generated view binding, which the fragment keeps only
 * between onCreateView and onDestroyView.
 */
package com.dorvefen.centercontrol.ui2.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorvefen.centercontrol.databinding.FragmentTimeBinding;

/**
 * OSD 时间页，显示 fragment_time 布局。
 */
public class TimeFragment extends Fragment {
    private FragmentTimeBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentTimeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a fragment that outlives its view does not hold the destroyed layout; any use
        // of binding after this point would see null.
        binding = null;
    }
}
