/*
 * Exercises PicsGestureLayout on its own, without an activity. setUp records the click, lift and
 * long-press callbacks as strings in events. add() places a blank bitmap of a given size at a
 * given point, and touch() sends MotionEvents that share the down time of the last ACTION_DOWN, so
 * moves and lifts belong to one gesture. drawn() renders the view into a 400x300 bitmap for pixel
 * checks.
 */
package com.dorvefen.centercontrol.view;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.dorvefen.centercontrol.AppHarness;
import com.dorvefen.centercontrol.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class PicsGestureLayoutTest {
    private PicsGestureLayout view;
    /**
     * Each listener appends one string here; last() returns the newest one, or null when none was
     * added.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Set on each ACTION_DOWN and reused for the later events of that gesture.
     */
    private long downTime;

    @Before
    public void setUp() {
        view = new PicsGestureLayout(RuntimeEnvironment.getApplication(), null);
        view.setOnMoveListener(new PicsGestureLayout.onMoveListener() {
            // Moves are not recorded; only the rectangle reported on lift is checked.
            @Override
            public void itemMove(float x, float y, float w, float h, int position) {
            }

            @Override
            public void onClickItem(float x, float y, float w, float h, int position) {
                events.add("click " + (int) x + "," + (int) y + "," + (int) w + "," + (int) h + " #" + position);
            }
        });
        // Lifts are logged with one decimal, so a test can compare the exact reported rectangle as
        // text.
        view.setOnUpListener((x, y, w, h, position) -> events.add(String.format("up %.1f,%.1f,%.1f,%.1f", x, y, w, h)));
        view.setOnLongListener(() -> events.add("long"));
    }

    private ImageWrapper add(float x, float y, int w, int h) {
        ImageWrapper image = new ImageWrapper(x, y, Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
        view.addChildImage(image);
        return image;
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        MotionEvent e = MotionEvent.obtain(downTime, now, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        AppHarness.idle(400); // selection is confirmed once the double-tap time (300 ms) has passed
    }

    private Bitmap drawn() {
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    /** Each edge's middle shows the middle of a handle image. */
    private void assertHandlesOnEdges(ImageWrapper w) {
        // The colour of pixel (20, 20) in the R.drawable.zheng bitmap is taken as a handle's
        // middle colour. Each edge midpoint of the drawn layer must show exactly that colour.
        int handle = PicsGestureLayout.drawableToBitmap(view.getResources().getDrawable(R.drawable.zheng)).getPixel(20, 20);
        Bitmap b = drawn();
        float cx = (w.mLTPoint.x + w.mRBPoint.x) / 2, cy = (w.mLTPoint.y + w.mRBPoint.y) / 2;
        float[][] middles = {{cx, w.mLTPoint.y}, {w.mLTPoint.x, cy}, {cx, w.mRBPoint.y}, {w.mRBPoint.x, cy}};
        for (float[] m : middles) {
            assertEquals("handle at " + m[0] + "," + m[1], Integer.toHexString(handle), Integer.toHexString(b.getPixel((int) m[0], (int) m[1])));
        }
    }

    private String last() {
        return events.isEmpty() ? null : events.get(events.size() - 1);
    }

    @Test
    public void desiredSizeKeepsScreenAspectWithinMax() {
        // The screen size is scaled to fit in the max box, keeping its aspect, and the fraction is
        // dropped. 1920x1080 in 720x720 is width-bound: 720*1080/1920 = 405. In 1280x600 it is
        // height-bound: 600*1920/1080 = 1066.67, giving 1066. Likewise 300*1920/1080 = 533.33
        // gives 533.
        int[][] cases = { // maxW, maxH, screenW, screenH, desiredW, desiredH
                {720, 720, 1920, 1080, 720, 405}, {1280, 600, 1920, 1080, 1066, 600},
                {720, 720, 1080, 1920, 405, 720}, {300, 720, 1080, 1920, 300, 533}, {320, 220, 1920, 1080, 320, 180}};
        for (int[] c : cases) {
            view.setDesiredMax(c[0], c[1]);
            view.setDesiredSize(c[2], c[3]);
            assertEquals(c[2] + "x" + c[3] + " in " + c[0] + "x" + c[1], c[4] + "x" + c[5], view.desiredWidth + "x" + view.desiredHeight);
        }
        // The last case, 320x180, is still in effect here. Measuring with AT_MOST 1000 yields
        // exactly that desired size.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        assertEquals("320x180", view.getMeasuredWidth() + "x" + view.getMeasuredHeight());
    }

    @Test
    public void tapSelectsTopmostLayerUnderFingerAndOutsideClears() {
        add(0, 0, 200, 100);
        add(100, 50, 200, 100);
        tap(150, 75); // both cover it: the later (upper) one wins
        assertSame(view.getChildImageList().get(1), view.getSelectedChildImage());
        assertEquals("click 100,50,200,100 #1", last());
        tap(20, 20); // only the lower one
        assertSame(view.getChildImageList().get(0), view.getSelectedChildImage());
        assertEquals("click 0,0,200,100 #0", last());
        tap(250, 280); // nothing there
        assertNull(view.getSelectedChildImage());
        // A tap on empty space clears the selection and reports no click, so only two clicks are
        // counted.
        assertEquals(2, events.stream().filter(e -> e.startsWith("click")).count());
    }

    @Test
    public void dragAndRightHandleReportRectangleOnLift() {
        ImageWrapper image = add(100, 50, 200, 100);
        // The tap selects the layer first, so the following press inside it drags the layer.
        // Moving by 60,40 reports it at 160,90 with its 200x100 size unchanged.
        tap(200, 100);
        touch(MotionEvent.ACTION_DOWN, 200, 100);
        touch(MotionEvent.ACTION_MOVE, 260, 140);
        touch(MotionEvent.ACTION_UP, 260, 140);
        assertEquals("up 160.0,90.0,200.0,100.0", last());

        touch(MotionEvent.ACTION_DOWN, 360, 140); // right handle: right edge, middle of the side
        // dot 4 marks the right handle as held; it is back to 0 after the lift.
        assertEquals(4, image.dot);
        AppHarness.idle(1000); // a long press on a handle opens no menu
        touch(MotionEvent.ACTION_MOVE, 420, 140);
        touch(MotionEvent.ACTION_UP, 420, 140);
        String[] r = last().substring(3).split(",");
        float x = Float.parseFloat(r[0]), y = Float.parseFloat(r[1]), w = Float.parseFloat(r[2]), h = Float.parseFloat(r[3]);
        // Pulling the right handle out by 60 widens the layer about its centre. The centre stays
        // at x 260, while y and height stay 90 and 100.
        assertTrue("wider: " + last(), w > 200);
        assertEquals("about the centre", 260, x + w / 2, 0.1);
        assertEquals(90, y, 0.1);
        assertEquals(100, h, 0.1);
        assertEquals(0, image.dot);
        assertFalse(events.contains("long"));

        touch(MotionEvent.ACTION_DOWN, 260, 140); // held in the middle: the layer's menu
        AppHarness.idle(1000);
        touch(MotionEvent.ACTION_UP, 260, 140);
        assertTrue(events.contains("long"));
    }

    @Test
    public void edgeHandlesResizeByTheFingersMoveAlongTheirAxis() {
        ImageWrapper image = add(100, 50, 200, 100);
        view.setSelectedIndex(0);
        // Each press lands inside a handle but away from the edge's middle. Each 2 px move grows
        // that axis by 4: the top up by 2 gives 200x104, the left out by 2 gives 204x104, and so
        // on.
        float[][] steps = { // press x, y (inside the handle, off the edge's middle), move by dx, dy, then width, height
                {220, 50, 0, -2, 200, 104}, {100, 120, -2, 0, 204, 104}, {180, 152, 0, 2, 204, 108}, {302, 80, 2, 0, 208, 108}};
        for (float[] s : steps) {
            touch(MotionEvent.ACTION_DOWN, s[0], s[1]);
            touch(MotionEvent.ACTION_MOVE, s[0] + s[2], s[1] + s[3]);
            touch(MotionEvent.ACTION_UP, s[0] + s[2], s[1] + s[3]);
            assertEquals(s[4] + "x" + s[5], (image.mRBPoint.x - image.mLTPoint.x) + "x" + (image.mRBPoint.y - image.mLTPoint.y));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the frame is really drawn
    public void handlesStayOnTheEdgesWhileAnEdgeIsHeld() {
        ImageWrapper image = add(100, 50, 200, 100);
        view.setSelectedIndex(0);
        assertHandlesOnEdges(image); // four handles, none under another
        touch(MotionEvent.ACTION_DOWN, 200, 50); // top handle
        assertHandlesOnEdges(image);
        touch(MotionEvent.ACTION_MOVE, 200, 10);
        assertHandlesOnEdges(image);
        touch(MotionEvent.ACTION_UP, 200, 10);
        touch(MotionEvent.ACTION_DOWN, 100, 100); // left handle
        assertHandlesOnEdges(image);
    }

    @Test
    public void fullScreenFillsTheCanvasFromAnyPlace() {
        view.setDesiredMax(720, 720);
        view.setDesiredSize(1920, 1080);
        ImageWrapper image = add(100, 50, 200, 100);
        // setFull moves the layer to 0,0 at the desired size, which is 720x405 for 1920x1080
        // within 720x720, wherever the layer was before.
        view.setFull(image);
        assertArrayEquals(new float[]{0, 0, 720, 405}, new float[]{image.mLTPoint.x, image.mLTPoint.y, image.mRBPoint.x, image.mRBPoint.y}, 0.01f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lineModeShowsTheFingersLine() {
        // In ACTION_DRAWLINE mode, a drag from 20,20 to 150,150 must leave red at 85,85, the
        // midpoint of that line.
        view.action = PicsGestureLayout.ACTION_DRAWLINE;
        touch(MotionEvent.ACTION_DOWN, 20, 20);
        touch(MotionEvent.ACTION_MOVE, 150, 150);
        assertEquals(Integer.toHexString(Color.RED), Integer.toHexString(drawn().getPixel(85, 85)));
    }
}
