/*
 * Gives every screen the same setup. The binding class is read by reflection from the generic
 * argument of the class that directly extends BaseActivity, inflated and set as content. The
 * activity is then registered with ActivityUtil and EventBus, after which initView and initData
 * run in that order. onDestroy reverses both registrations.
 */
package com.dorvefen.centercontrol.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity 基类：按泛型参数 T 反射调用 T.inflate(LayoutInflater) 生成 binding 并设为内容，
 * 存活期间注册 EventBus 与 ActivityUtil，依次调用 initView、initData。
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    protected T binding;
    protected Context context;
    protected String TAG = getClass().getSimpleName();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = inflateBinding();
        setContentView(binding.getRoot());
        ActivityUtil.getInstance().addActivity(this);
        // greenrobot EventBus throws on register when a class has no @Subscribe method, so every
        // subclass needs at least one.
        EventBus.getDefault().register(this);
        // Runs after setContentView so initView can already use binding, and always before
        // initData.
        initView();
        initData();
    }

    @SuppressWarnings("unchecked")
    private T inflateBinding() {
        Class<?> cls = getClass();
        // Walks up to the class that directly extends BaseActivity, because only its generic
        // superclass carries the concrete binding type; that class must name a concrete
        // ViewBinding class as T.
        while (cls.getSuperclass() != BaseActivity.class) {
            cls = cls.getSuperclass();
        }
        Type type = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // Calls the static inflate(LayoutInflater) that generated view binding classes
            // provide; the receiver is null because the method is static.
            return (T) ((Class<?>) type).getMethod("inflate", LayoutInflater.class)
                    .invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an unchecked exception, so onCreate stops with the
            // binding type in the message.
            throw new RuntimeException("inflate " + type + " failed", e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so a destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
        ActivityUtil.getInstance().removeActivity(this);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        View view = getCurrentFocus();
        if (view == null) {
            // Falls back to the decor view when nothing has focus, so a window token is still
            // available.
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
