/*
 * Sets up the main screen's navigation: initView looks up the NavController of the
 * nav_host_fragment_activity_main host and passes it, with binding.navView, to NavigationUI, which
 * keeps that view's selected item in step with the current destination.
 */
package com.dorvefen.centercontrol;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.dorvefen.centercontrol.bean.MessageEvent;
import com.dorvefen.centercontrol.databinding.ActivityMainBinding;
import com.dorvefen.centercontrol.utils.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    @Override
    protected void initView() {
        // This lookup throws if that host is not yet in the activity's view hierarchy.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupWithNavController(binding.navView, navController);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent<String> event) {
        event.getCode();
    }

    @Override
    protected void initData() {

    }
}
