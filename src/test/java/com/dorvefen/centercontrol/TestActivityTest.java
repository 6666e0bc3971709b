/*
 * Checks that TestActivity's MediaRecorder follows its SurfaceView's lifetime and that getmap
 * saves a view as a PNG of that view's size. The test fires the surface callbacks itself through
 * Robolectric's surface holder. It reads the private videoRecorder and mediaRecorder fields by
 * reflection to see when a recorder exists and which state its shadow reports.
 */
package com.dorvefen.centercontrol;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import com.dorvefen.centercontrol.utils.VideoRecorder;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    @Test
    public void recordsWhileTheSurfaceLivesAndCapturesAView() {
        try (ActivityController<TestActivity> c = Robolectric.buildActivity(TestActivity.class).setup()) {
            TestActivity activity = c.get();
            VideoRecorder recorder = ReflectionHelpers.getField(activity, "videoRecorder");
            // No MediaRecorder exists before a surface is created.
            assertNull(ReflectionHelpers.getField(recorder, "mediaRecorder"));
            // the host creates and destroys the surface
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf((SurfaceView) activity.findViewById(R.id.surfaceView))).getFakeSurfaceHolder();
            assertEquals(1, holder.getCallbacks().size());
            // Creating the surface starts a MediaRecorder that records from a surface at 500x300.
            for (SurfaceHolder.Callback cb : holder.getCallbacks()) cb.surfaceCreated(holder);
            MediaRecorder media = ReflectionHelpers.getField(recorder, "mediaRecorder");
            ShadowMediaRecorder shadow = shadowOf(media);
            assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
            assertEquals(MediaRecorder.VideoSource.SURFACE, shadow.getVideoSource());
            assertEquals(500, shadow.getVideoWidth());
            assertEquals(300, shadow.getVideoHeight());
            // Destroying the surface releases the recorder and clears the field; creating it again
            // starts a fresh recorder.
            for (SurfaceHolder.Callback cb : holder.getCallbacks()) cb.surfaceDestroyed(holder);
            assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
            assertNull(ReflectionHelpers.getField(recorder, "mediaRecorder"));
            for (SurfaceHolder.Callback cb : holder.getCallbacks()) cb.surfaceCreated(holder);
            assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf((MediaRecorder) ReflectionHelpers.getField(recorder, "mediaRecorder")).getState());

            Button button = activity.findViewById(R.id.recordButton);
            File file = new File(activity.getExternalFilesDir(null), "screenshot.png");
            // Deleting the file first ensures that the decoded file was written by this getmap
            // call.
            file.delete();
            activity.getmap(button);
            // 100 ms of looper time runs any work getmap posted before the file is read.
            AppHarness.idle(100);
            Bitmap shot = BitmapFactory.decodeFile(file.getPath());
            assertNotNull(shot);
            // The PNG must match the button's laid-out size, and the nonzero width check rules out
            // an empty layout.
            assertEquals(button.getWidth() + "x" + button.getHeight(), shot.getWidth() + "x" + shot.getHeight());
            assertTrue(button.getWidth() > 0);
        }
    }
}
