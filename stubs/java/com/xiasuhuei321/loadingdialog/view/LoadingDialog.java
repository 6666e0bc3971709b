// Stand-in for the unavailable loading-dialog library (com.xiasuhuei321.loadingdialog.view): a
// Dialog with a ProgressBar and a text; loadSuccess shows its text, then closes after
// the chosen speed's interval times the repeat count.
package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog {

    public enum Speed {
        SPEED_ONE(1000);

        final long millis;

        Speed(long millis) {
            this.millis = millis;
        }
    }

    private final Dialog dialog;
    private final ProgressBar bar;
    private final TextView text;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String loadingText = "";
    private String successText = "";
    private String failedText = "";
    private Speed speed = Speed.SPEED_ONE;
    private int repeatCount = 1;

    public LoadingDialog(Context context) {
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(Color.WHITE);
        bar = new ProgressBar(context);
        text = new TextView(context);
        text.setTextColor(Color.BLACK);
        text.setPadding(0, pad / 2, 0, 0);
        box.addView(bar);
        box.addView(text);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(false);
    }

    public LoadingDialog setLoadingText(String s) {
        loadingText = s;
        text.setText(s);
        return this;
    }

    public LoadingDialog setSuccessText(String s) {
        successText = s;
        return this;
    }

    public LoadingDialog setFailedText(String s) {
        failedText = s;
        return this;
    }

    public LoadingDialog setInterceptBack(boolean intercept) {
        dialog.setCancelable(!intercept);
        return this;
    }

    public LoadingDialog setLoadSpeed(Speed s) {
        speed = s;
        return this;
    }

    public LoadingDialog setRepeatCount(int count) {
        repeatCount = count;
        return this;
    }

    public void show() {
        handler.removeCallbacksAndMessages(null);
        bar.setVisibility(View.VISIBLE);
        text.setText(loadingText);
        dialog.show();
    }

    /**
     * Unlike the library, which plays an animated success mark, this stub only hides the progress
     * bar and shows the success text. The failed text is stored but never shown, since the stub
     * has no loadFailed.
     */
    public void loadSuccess() {
        bar.setVisibility(View.GONE);
        text.setText(successText);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            if (dialog.isShowing()) dialog.dismiss();
        }, speed.millis * Math.max(1, repeatCount));
    }
}
