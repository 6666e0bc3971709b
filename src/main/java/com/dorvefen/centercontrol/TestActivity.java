/*
 * Test screen that ties a VideoRecorder to the life of a SurfaceView and captures views into
 * bitmaps. The surface callbacks start recording when the surface appears and stop it when it goes
 * away. initData crops the window's drawing cache to the record button's bounds and discards the
 * result. getmap renders a TextView into the bitmap field and writes it to a PNG in the app's
 * external files directory.
 */
package com.dorvefen.centercontrol;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import com.dorvefen.centercontrol.bean.MessageEvent;
import com.dorvefen.centercontrol.databinding.ActivityTestBinding;
import com.dorvefen.centercontrol.utils.BaseActivity;
import com.dorvefen.centercontrol.utils.L;
import com.dorvefen.centercontrol.utils.VideoRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestActivity extends BaseActivity<ActivityTestBinding> implements SurfaceHolder.Callback {

    /**
     * Written by the runnable that getmap posts, on the UI thread.
     */
    Bitmap bitmap;

    private VideoRecorder videoRecorder;
    private SurfaceHolder surfaceHolder;

    @Override
    protected void initView() {
        // Created before the callback is registered, so surfaceCreated always finds a recorder.
        videoRecorder = new VideoRecorder();
        // 获取SurfaceHolder实例
        surfaceHolder = binding.surfaceView.getHolder();

        // 添加SurfaceHolder.Callback
        surfaceHolder.addCallback(this);

        // The listener is empty; recording is driven only by the surface callbacks.
        binding.recordButton.setOnClickListener(v -> {
        });

    }

    @Override
    protected void initData() {
        try {
            // The returned crop is not kept. Any exception, such as a crop outside the cached
            // bitmap, is only logged.
            getBitmap(binding.recordButton);
        } catch (Exception e) {
            L.e("sssssssssssssss" + e.getMessage());
        }
    }

    /**
     * The capture runs later inside the posted runnable, so the value returned is whatever the
     * bitmap field held when the call was made.
     */
    public Bitmap getmap(TextView view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                // Posting waits until the view has been laid out, so getWidth and getHeight are
                // normally nonzero; Bitmap.createBitmap throws for a zero size.
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);

                // 保存图片到文件
                FileOutputStream fos = null;
                // The file name is fixed, so every capture overwrites the previous screenshot.png.
                File file = new File(context.getExternalFilesDir(null), "screenshot.png");
                try {
                    fos = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        return bitmap;
    }

    /**
     * Takes the decor view's drawing cache and cuts out the rectangle the given view covers, using
     * its on-screen position and size. It returns null when no cache could be built.
     */
    private Bitmap getBitmap(View view) throws Exception {
        View screenView = getWindow().getDecorView();
        screenView.setDrawingCacheEnabled(true);
        screenView.buildDrawingCache();
        Bitmap bitmap = screenView.getDrawingCache();

        if (bitmap != null) {
            int width = view.getWidth();
            int height = view.getHeight();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The crop must fit inside the cached bitmap, or createBitmap throws; the caller
            // catches and logs that.
            bitmap = Bitmap.createBitmap(bitmap, location[0], location[1], width, height);
            return bitmap;
        }

        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent<String> event) {
        event.getCode();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The recording is tied to the surface: it starts here with a fixed output path and the
        // arguments 500 and 300.
        videoRecorder.startRecording("/sdcard/Pictures/6.mp4",500,300);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Stops the recording started in surfaceCreated when the surface is torn down.
        videoRecorder.stopRecording();
    }
}
