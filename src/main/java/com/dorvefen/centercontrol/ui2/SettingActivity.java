/*
 * Settings screen with a back button and a language picker. Picking an entry sets the app locale
 * through MultiLanguages and, only when that call returns true, finishes every activity tracked by
 * ActivityUtil half a second later so the app can be reopened in the new language.
 */
package com.dorvefen.centercontrol.ui2;

import android.os.Handler;
import android.os.Message;

import com.hjq.language.MultiLanguages;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.bean.MessageEvent;
import com.dorvefen.centercontrol.databinding.ActivitySettingBinding;
import com.dorvefen.centercontrol.utils.ActivityUtil;
import com.dorvefen.centercontrol.utils.BaseActivity;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 系统设置
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding> {
    @Override
    protected void initView() {
        binding.back.setOnClickListener((view)->{
            finish();
        });
        binding.tabLan.setOnClickListener((view)->{
            showL();
        });
    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent<Object> event){

    }

    private void showL(){
        new XPopup.Builder(this)
                .asCenterList(getString(R.string.select), new String[]{"中文简体", "English"},
                        null,
                        1,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                showToast("click " + text);
                                // Entry 0 maps to Locale.CHINA and entry 1 to Locale.ENGLISH; the
                                // list opens with index 1 preselected.
                                if(position==0) {
                                    switchLanguage(Locale.CHINA);
                                }
                                else if(position==1){
                                    switchLanguage(Locale.ENGLISH);
                                }

                            }
                        })
                .show();
    }

    public void switchLanguage(Locale locale) {
        // The delayed shutdown is scheduled only when setAppLanguage returns true; the Handler is
        // bound to the calling thread's looper, which for this UI callback is the main thread.
        if (MultiLanguages.setAppLanguage(this, locale)) {
            // 延迟 500 毫秒后关闭所有界面
            new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Runs once, 500 ms after the message is sent, so the toast and popup can
                    // finish before every screen closes.
                    Exit();
                    return false;
                }
            }).sendEmptyMessageDelayed(0, 500);
        }
    }

    private void Exit(){
        // Closes every activity recorded by ActivityUtil, not just this one.
        ActivityUtil.getInstance().finishAllActivity();
    }
}
