/*
 * On app start, stores the Application in the static context that DaoManager reads, then sets up
 * screen adaptation and language support.
 */
package com.dorvefen.centercontrol;

import android.app.Application;
import android.content.Context;

import com.dorvefen.centercontrol.utils.TouScreenAdapter;
import com.hjq.language.MultiLanguages;

/**
 * 应用入口，保存全局 Context 供工具类使用。
 */
public class AppContext extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        TouScreenAdapter.setup(this);
        MultiLanguages.init(this);
    }
}
