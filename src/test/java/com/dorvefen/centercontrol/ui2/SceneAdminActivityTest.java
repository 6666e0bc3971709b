/*
 * Drives the scene editor against a simulated device that logs one line per command it handles,
 * and checks both that log and the canvas of layers. open links the service to a device at the
 * given IP and starts the activity for it. It then waits until the event counts show that both
 * scenes and their layers have been read. The Seen subscriber counts each MessageEvent code the
 * service posts, so tests wait for a number of replies rather than for time. Canvas coordinates
 * are the device's units divided by the scale f that the first test computes.
 */
package com.dorvefen.centercontrol.ui2;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvefen.centercontrol.AppHarness;
import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.bean.MessageEvent;
import com.dorvefen.centercontrol.bean.ScreenBean;
import com.dorvefen.centercontrol.service.TcpService;
import com.dorvefen.centercontrol.view.ImageWrapper;
import com.dorvefen.centercontrol.view.PicsGestureLayout;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SceneAdminActivityTest {
    /** Counts the events the service posts; the lower priority delivers each after the activity has handled it. */
    public static class Seen {
        final Map<Integer, Integer> codes = new ConcurrentHashMap<>();

        @Subscribe(threadMode = ThreadMode.MAIN, priority = -1)
        public void onEvent(MessageEvent<Object> e) {
            // merge adds one per event of that code; of returns 0 for a code not yet seen.
            codes.merge(e.getCode(), 1, Integer::sum);
        }

        int of(int code) {
            return codes.getOrDefault(code, 0);
        }
    }

    private final Seen seen = new Seen();
    private TcpService service;
    private AppHarness.Device device;
    private ActivityController<SceneAdminActivity> controller;
    private SceneAdminActivity activity;
    private PicsGestureLayout pics;
    /**
     * Kept between touch calls so that MOVE and UP events carry their DOWN's time and form one
     * gesture with it.
     */
    private long downTime;

    private void open(String ip) throws Exception {
        device = new AppHarness.Device(ip, "Y8", "S" + ip, 9);
        // The bean carries the device's serial. The service's first entry must reach state 1
        // before the activity starts.
        service.tcpConnectOne(new ScreenBean(null, "A", "Y8", "m", "S" + ip, 0, 0, 0, 0, ip, 0));
        AppHarness.waitFor("connected", () -> service.getListServer().get(0).getState() == 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SceneAdminActivity.class).putExtra("ip", ip);
        controller = Robolectric.buildActivity(SceneAdminActivity.class, intent).setup();
        activity = controller.get();
        pics = activity.findViewById(R.id.pics_view);
        // readSourcesNum -> both scenes (103), each selects the scene in use and reads its layers (106)
        AppHarness.waitFor("scenes and layers", () -> seen.of(103) == 2 && seen.of(106) == 2 && seen.of(102) == 4);
        // The device has two scenes, and the scene in use shows one layer.
        assertEquals(2, rv(R.id.recyclerView).getAdapter().getItemCount());
        assertEquals(1, pics.getChildImageList().size());
    }

    @Before
    public void setUp() {
        // Registered before the service is bound, so that no reply to the connection goes
        // uncounted.
        EventBus.getDefault().register(seen);
        service = AppHarness.bindTcpService();
    }

    @After
    public void tearDown() {
        // The activity goes through pause, stop and destroy before the subscriber and the service
        // go away. The null checks cover a test that failed before open finished.
        if (controller != null) controller.pause().stop().destroy();
        EventBus.getDefault().unregister(seen);
        service.onDestroy();
        if (device != null) device.close();
    }

    private RecyclerView rv(int id) {
        return activity.findViewById(id);
    }

    private View row(int listId, int position, int viewId) {
        RecyclerView list = rv(listId);
        // Waits for the row to be bound, since a click needs a laid-out view.
        AppHarness.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        MotionEvent e = MotionEvent.obtain(downTime, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        // Returns the event to the pool once it has been dispatched.
        e.recycle();
    }

    private float cx(ImageWrapper w) {
        return w.mCenterPoint.x;
    }

    private float cy(ImageWrapper w) {
        return w.mCenterPoint.y;
    }

    /** Long press on the selected layer and choose an entry of the menu that opens. */
    private void longPressMenu(String entry) {
        ImageWrapper w = pics.getSelectedChildImage();
        Dialog before = ShadowDialog.getLatestDialog();
        // The press is held until a dialog other than the earlier one appears, so the long press
        // registers before the lift.
        touch(pics, MotionEvent.ACTION_DOWN, cx(w), cy(w));
        AppHarness.waitFor("menu", () -> ShadowDialog.getLatestDialog() != before);
        touch(pics, MotionEvent.ACTION_UP, cx(w), cy(w));
        click(ShadowDialog.getLatestDialog(), entry);
    }

    private static void click(Dialog dialog, String text) {
        assertTrue(dialog.isShowing());
        View v = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
    }

    private static View find(View v, String text) {
        // Depth-first search that returns the first TextView whose whole text equals the given
        // string.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static String toast() {
        // The toast uses a custom view, so its text is read from toast_message.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
    }

    private String field(int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the layers are really drawn
    public void pickSceneThenMoveTypeAndArrangeLayer() throws Exception {
        open("127.23.0.1");
        // Tapping the second scene row calls scene 2 on the device, whose two layers then replace
        // the canvas.
        row(R.id.recyclerView, 1, R.id.itemname).performClick();
        device.awaitLine("35/2/20 callScene 2 -> done");
        AppHarness.waitFor("scene 2 layers", () -> pics.getChildImageList().size() == 2);
        assertEquals(2, rv(R.id.recycler_hdmi).getAdapter().getItemCount());
        // the canvas fits the 1920x1080 scene into the frame; the device's units are f canvas pixels
        float f = 1920f / pics.desiredWidth;
        // Both axes use the same factor; a 960x540 canvas, for example, would give f = 2.
        assertEquals(f, 1080f / pics.desiredHeight, 0.05);
        ImageWrapper layer = pics.getChildImageList().get(1);
        assertEquals(1, layer.layerId);
        // Layer 1 starts at device x 960 and is 960 wide, half the scene. At f = 2 that is canvas
        // x 480 with a width of 480.
        assertEquals(960 / f, layer.mLTPoint.x, 0.5);
        assertEquals(960 / f, layer.mRTPoint.x - layer.mLTPoint.x, 0.5);
        AppHarness.assertLayersShown(pics);

        touch(pics, MotionEvent.ACTION_DOWN, cx(layer), cy(layer));
        touch(pics, MotionEvent.ACTION_UP, cx(layer), cy(layer));
        AppHarness.waitFor("tap selects", () -> pics.getSelectedChildImage() == layer);
        assertEquals("960,0,960,1080", field(R.id.x_coord) + "," + field(R.id.y_coord) + "," + field(R.id.w_coord) + "," + field(R.id.h_coord));
        // drag returns the seek bar value it reached, which the device must receive for layer 1.
        int diaphaneity = AppHarness.drag(activity.findViewById(R.id.seekbar));
        device.awaitLine("34/2/30 setDiaphaneity 1 " + diaphaneity + " -> done");

        // drag by (-dx, +dy) canvas pixels: sent once, on lift, in the screen's units
        float dx = 240 / f, dy = 120 / f;
        touch(pics, MotionEvent.ACTION_DOWN, cx(layer), cy(layer));
        touch(pics, MotionEvent.ACTION_MOVE, cx(layer) - dx, cy(layer) + dy);
        touch(pics, MotionEvent.ACTION_UP, cx(layer) - dx, cy(layer) + dy);
        // 960 - 240 gives x 720 and 0 + 120 gives y 120, with the size unchanged.
        device.awaitLine("34/2/10 setLayer 1 to 720,120 960x1080 -> done");
        // Exactly one setLayer line shows that the drag sent nothing while moving.
        assertEquals(1, device.lines.stream().filter(l -> l.contains("setLayer")).count());
        assertEquals("720", field(R.id.x_coord));

        // typing a coordinate sends the whole rectangle and moves the layer on the canvas
        touch(activity.findViewById(R.id.x_coord), MotionEvent.ACTION_DOWN, 1, 1);
        ((EditText) activity.findViewById(R.id.x_coord)).setText("480");
        device.awaitLine("setLayer 1 to 480,120 960x1080 -> done");
        // 480 device units put the layer's left edge at 480 / f on the canvas.
        assertEquals(480 / f, pics.getSelectedChildImage().mLTPoint.x, 0.5);
        // a lone minus sign begun for a negative x is sent as 0; in y it waits for the number
        ((EditText) activity.findViewById(R.id.x_coord)).setText("-");
        device.awaitLine("setLayer 1 to 0,120 960x1080 -> done");
        ((EditText) activity.findViewById(R.id.y_coord)).setText("-");

        // Full screen sets the layer to 0,0 with the whole 1920x1080 scene, so its right edge
        // meets the canvas width.
        longPressMenu("Full screen");
        device.awaitLine("setLayer 1 to 0,0 1920x1080 -> done");
        assertEquals(pics.desiredWidth, pics.getSelectedChildImage().mRBPoint.x, 0.5);
        longPressMenu("Move up"); // already on top: only its order goes up
        device.awaitLine("34/2/2 setLayerOrder 1 order 3 -> done");
        // Moving down brings the order back to 2, and layer 1 becomes the first child on the
        // canvas.
        longPressMenu("Move down");
        device.awaitLine("setLayerOrder 1 order 2 -> done");
        assertEquals(1, pics.getChildImageList().get(0).layerId);

        // the spinner sets the selected layer's source
        activity.findViewById(R.id.sources_spinner).performClick();
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        // Index of the DVI entry in the spinner's pop-up list. Choosing it sends source 3 for
        // layer 1.
        int dvi = -1;
        for (int i = 0; i < popup.getListView().getAdapter().getCount(); i++) {
            if ("DVI".equals(popup.getListView().getAdapter().getItem(i).toString())) dvi = i;
        }
        popup.performItemClick(dvi);
        device.awaitLine("34/2/3 readHostSource layer 1 source 3 -> done");
    }

    @Test
    public void addAndDeleteScenesAndLayers() throws Exception {
        open("127.23.0.2");
        // Adding a scene copies scene 1 on the device as scene 3.
        activity.findViewById(R.id.add_secne).performClick();
        device.awaitLine("35/2/10 addScene from 1 as 3 -> done");
        // One 107 event and a third row confirm the add; the layers are then read again, bringing
        // 106 to 5.
        AppHarness.waitFor("3 scenes", () -> seen.of(107) == 1 && rv(R.id.recyclerView).getAdapter().getItemCount() == 3);
        assertEquals("Scene added", toast());
        AppHarness.waitFor("reloaded", () -> seen.of(106) == 5);

        row(R.id.recyclerView, 2, R.id.delete).performClick();
        device.awaitLine("35/2/30 deleteScene 3 -> done");
        AppHarness.waitFor("2 scenes", () -> seen.of(108) == 1 && seen.of(106) == 7 && rv(R.id.recyclerView).getAdapter().getItemCount() == 2);
        assertEquals("Deleted", toast());
        assertEquals(1, pics.getChildImageList().size());

        activity.findViewById(R.id.add_hdmi).performClick();
        // The add-source dialog lists inputs by name. HDMI2 adds layer 1 with source 1 at 0,0,
        // sized 960x540.
        click(ShadowDialog.getLatestDialog(), "HDMI2");
        device.awaitLine("34/2/0 addLayer 1 source 1 at 0,0 960x540 -> done");
        assertEquals(2, pics.getChildImageList().size());
        assertEquals(2, rv(R.id.recycler_hdmi).getAdapter().getItemCount());

        // Clearing toasts makes toast() read the message of this layer delete, not the identical
        // one left by the scene delete.
        ShadowToast.reset();
        row(R.id.recycler_hdmi, 1, R.id.delete).performClick();
        device.awaitLine("34/2/40 deleteLayer 1 -> done");
        AppHarness.waitFor("layer gone", () -> pics.getChildImageList().size() == 1);
        assertEquals(1, rv(R.id.recycler_hdmi).getAdapter().getItemCount());
        // The layer that remains is layer 0.
        assertEquals(0, pics.getChildImageList().get(0).layerId);
        assertEquals("Deleted", toast());

        // with every scene deleted none is chosen: typed coordinates and add source do nothing
        row(R.id.recyclerView, 1, R.id.delete).performClick();
        // Deleting row 1 leaves one scene; deleting row 0 next sends deleteScene 1 and leaves
        // none.
        AppHarness.waitFor("1 scene", () -> seen.of(108) == 2 && seen.of(106) == 8 && rv(R.id.recyclerView).getAdapter().getItemCount() == 1);
        row(R.id.recyclerView, 0, R.id.delete).performClick();
        device.awaitLine("deleteScene 1 -> done");
        AppHarness.waitFor("no scene", () -> seen.of(108) == 3 && seen.of(102) == 20);
        // The field is touched first, as in the first test, before the values are typed.
        touch(activity.findViewById(R.id.x_coord), MotionEvent.ACTION_DOWN, 1, 1);
        for (int id : new int[]{R.id.x_coord, R.id.y_coord, R.id.w_coord, R.id.h_coord}) ((EditText) activity.findViewById(id)).setText("5");
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.add_hdmi).performClick();
        // No new dialog: with no scene chosen, add source does nothing.
        assertSame(before, ShadowDialog.getLatestDialog());
        AppHarness.idle(500);
        // No setLayer was sent during the whole test, and addLayer only once, for the earlier
        // HDMI2 layer.
        assertFalse(device.has("setLayer") || device.lines.stream().filter(l -> l.contains("addLayer")).count() > 1);
    }
}
