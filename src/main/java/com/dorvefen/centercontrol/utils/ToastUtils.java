/*
 * Shows a short toast built from an inflated custom layout and placed at the screen's center
 * instead of the default position.
 */
package com.dorvefen.centercontrol.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvefen.centercontrol.R;

/**
 * 居中显示的自定义 Toast（布局 toast_layout，文字在 toast_message）。
 */
public class ToastUtils {

    public static void showCenter(Context context, String msg) {
        // Inflated with a null parent because the toast owns the view, so the root's layout
        // parameters from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        TextView textView = view.findViewById(R.id.toast_message);
        textView.setText(msg);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Zero offsets keep the toast exactly centered.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
