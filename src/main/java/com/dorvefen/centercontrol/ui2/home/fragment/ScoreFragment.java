/*
 * Shows the OSD score page by inflating its generated view binding, which is held only while the
 * view exists and is dropped in onDestroyView.
 */
package com.dorvefen.centercontrol.ui2.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorvefen.centercontrol.databinding.FragmentScoreBinding;

/**
 * OSD 比分页，显示 fragment_score 布局。
 */
public class ScoreFragment extends Fragment {
    private FragmentScoreBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentScoreBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the old view tree be collected while the fragment instance
        // itself may live on, for example on the back stack.
        binding = null;
    }
}
