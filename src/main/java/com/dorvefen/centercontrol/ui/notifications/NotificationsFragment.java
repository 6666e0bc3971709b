/*
 * Shows the notifications screen, whose exit button shuts down the app through ActivityUtil. The
 * view binding is created in onCreateView, used to wire the button, and cleared in onDestroyView.
 */
package com.dorvefen.centercontrol.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dorvefen.centercontrol.databinding.FragmentNotificationsBinding;
import com.dorvefen.centercontrol.utils.ActivityUtil;

public class NotificationsFragment extends Fragment {

    private FragmentNotificationsBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        NotificationsViewModel notificationsViewModel =
                new ViewModelProvider(this).get(NotificationsViewModel.class);

        binding = FragmentNotificationsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // initView reads binding, so it must run after the inflate above has assigned it.
        initView();

        return root;
    }

    private void initView() {
        binding.exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.getInstance().exitApp();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding after the view is destroyed keeps the fragment from holding the old
        // view hierarchy while it sits on the back stack.
        binding = null;
    }
}
