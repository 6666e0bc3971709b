package com.dorvefen.centercontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import com.dorvefen.centercontrol.service.TcpService;
import com.dorvefen.centercontrol.view.ImageWrapper;
import com.dorvefen.centercontrol.view.PicsGestureLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: the device stand-in as a child process, the host's service binding, waiting on the main looper. */
public final class AppHarness {
    private AppHarness() {
    }

    /** Runs the main looper (and real time) until cond holds, at most 20 s. */
    public static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            idle(50);
        }
    }

    public static void idle(long ms) {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Does the host's part of bindService: creates TcpService and hands its binder to every bind. */
    public static TcpService bindTcpService() {
        Application app = RuntimeEnvironment.getApplication();
        TcpService service = Robolectric.buildService(TcpService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TcpService.class), service.onBind(null));
        return service;
    }

    /** Drags the bar from its left end to 3/4 of its width and lifts, as a finger does. */
    public static int drag(SeekBar bar) {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f, x = bar.getWidth() * 3 / 4f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        return bar.getProgress();
    }

    /**
     * Asserts that each layer shows where the window puts it: the canvas drawn by its parent (which
     * skips onDraw of a view that will not draw) matches the canvas's own drawing there, not black.
     */
    public static void assertLayersShown(PicsGestureLayout pics) {
        View parent = (View) pics.getParent();
        Bitmap window = Bitmap.createBitmap(parent.getWidth(), parent.getHeight(), Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(window));
        Bitmap own = Bitmap.createBitmap(pics.getWidth(), pics.getHeight(), Bitmap.Config.ARGB_8888);
        pics.draw(new Canvas(own));
        for (ImageWrapper w : pics.getChildImageList()) {
            int x = (int) (w.mLTPoint.x + (w.mRBPoint.x - w.mLTPoint.x) / 8), y = (int) (w.mLTPoint.y + (w.mRBPoint.y - w.mLTPoint.y) / 8);
            assertNotEquals("layer " + w.layerId + " drawn", Color.BLACK, own.getPixel(x, y));
            assertEquals("layer " + w.layerId + " shown", own.getPixel(x, y), window.getPixel(pics.getLeft() + x, pics.getTop() + y));
        }
    }

    /** The device stand-in (stubs/device/ScreenDevice.java) in its own JVM, on a loopback address of the test's. */
    public static final class Device implements AutoCloseable {
        public final List<String> lines = new CopyOnWriteArrayList<>();
        private final Process process;

        public Device(String ip, String type, String serial, int announcePort) throws Exception {
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            process = new ProcessBuilder(java, "-Dannounce.port=" + announcePort, "stubs/device/ScreenDevice.java", ip, type, serial)
                    .redirectErrorStream(true).start();
            Thread reader = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    for (String line; (line = in.readLine()) != null; ) lines.add(line);
                } catch (Exception ignored) {
                }
            });
            reader.setDaemon(true);
            reader.start();
            awaitLine("listening on");
        }

        /** Waits (running the main looper) for a printed line containing text. */
        public void awaitLine(String text) {
            waitFor("device line '" + text + "' in " + lines, () -> has(text));
        }

        public boolean has(String text) {
            for (String line : lines) if (line.contains(text)) return true;
            return false;
        }

        @Override
        public void close() {
            process.destroyForcibly();
        }
    }
}
