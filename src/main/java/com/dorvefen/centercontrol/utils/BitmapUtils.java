/*
 * Draws placeholder layer previews. createTextBitmap fills a new ARGB bitmap with one color
 * resource and centers white text on it. getColorId picks that resource by cycling a fixed palette
 * with the layer serial and uses a separate color for disabled layers.
 */
package com.dorvefen.centercontrol.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.dorvefen.centercontrol.R;

/**
 * 生成图层预览用的文字位图。
 */
public class BitmapUtils {
    private static final int[] COLORS = {R.color.bitmap0, R.color.bitmap1, R.color.bitmap2,
            R.color.bitmap3, R.color.bitmap4, R.color.bitmap5, R.color.bitmap6};

    /**
     * 生成 w*h 的位图，以 colorId 颜色填充，text 居中绘制；宽或高不大于 0 时返回 null
     */
    public static Bitmap createTextBitmap(Context context, String text, int w, int h, int colorId) {
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ContextCompat.getColor(context, colorId));
        if (text != null && !text.isEmpty()) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            // The starting size is a third of the height, capped at 48 px and never below 1; for h
            // = 60 that gives 20.
            paint.setTextSize(Math.max(1f, Math.min(h / 3f, 48f)));
            //文字过宽时按比例缩小
            float textW = paint.measureText(text);
            if (textW > w * 0.9f) {
                // Rescales so the text spans 90% of the width: with w = 100 and a measured 180 px
                // at size 20, the new size is 20 * 90 / 180 = 10.
                paint.setTextSize(Math.max(1f, paint.getTextSize() * w * 0.9f / textW));
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Shifting by half of ascent plus descent centers the glyph box on h / 2; ascent is
            // negative, so the baseline moves down.
            canvas.drawText(text, w / 2f, h / 2f - (fm.ascent + fm.descent) / 2f, paint);
        }
        return bitmap;
    }

    /**
     * 按图层编号取颜色，未启用（enabled == 0）的图层用 bitmap999
     */
    public static int getColorId(int serial, int enabled) {
        if (enabled == 0) {
            return R.color.bitmap999;
        }
        // Math.abs keeps negative serials in range because Java's remainder takes the dividend's
        // sign: serial -9 gives -2, so index 2.
        return COLORS[Math.abs(serial % COLORS.length)];
    }
}
