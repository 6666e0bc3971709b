/*
 * Shows a fixed OSD notification page: only the layout is inflated, with no binding, listeners or
 * state, so onDestroyView has nothing to clear.
 */
package com.dorvefen.centercontrol.ui2.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorvefen.centercontrol.R;

/**
 * OSD 通知页，只显示 fragment_inform 布局。
 */
public class InformFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_inform, container, false);
    }
}
