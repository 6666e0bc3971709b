/*
 * Builds the OSD operate page from its view binding and wires both sliders through one helper. The
 * number beside each slider follows it live, while the EventBus post happens only once per release
 * and carries the final progress.
 */
package com.dorvefen.centercontrol.ui2.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorvefen.centercontrol.Constant;
import com.dorvefen.centercontrol.bean.MessageEvent;
import com.dorvefen.centercontrol.databinding.FragmentOperateBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * OSD 操作页：音量、亮度滑块，数值显示在旁边，松手时发送事件 114（音量）/ 115（亮度）。
 */
public class OperateFragment extends Fragment {
    /**
     * Valid only between onCreateView and onDestroyView; it is cleared afterwards so the fragment
     * does not keep the destroyed view tree alive.
     */
    private FragmentOperateBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentOperateBinding.inflate(inflater, container, false);
        initSeekBar(binding.volume, binding.volumeValue, Constant.UDP_EVENT_114);
        initSeekBar(binding.brightness, binding.brightnessValue, Constant.UDP_EVENT_115);
        return binding.getRoot();
    }

    private void initSeekBar(SeekBar seekBar, TextView valueView, int code) {
        // Seeds the label with the layout's starting progress, since onProgressChanged fires only
        // when the value later changes.
        valueView.setText(String.valueOf(seekBar.getProgress()));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so programmatic progress changes also update the label.
                valueView.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Posting on release sends one event per gesture instead of one per intermediate
                // step; code is the value captured from the helper's argument.
                EventBus.getDefault().post(new MessageEvent<>(code, seekBar.getProgress()));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
