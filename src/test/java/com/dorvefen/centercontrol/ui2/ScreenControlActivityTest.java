/*
 * Drives ScreenControlActivity under Robolectric against an AppHarness.Device peer, using a
 * TcpService bound before each test and destroyed after it. open() first connects the service to
 * the device's IP and waits until the service's first server entry reports state 1. Only then does
 * it launch the activity with the ip and deviceType extras. The helpers list(), row() and text()
 * reach through a ViewPager2's inner RecyclerView to a page's list and its rows, waiting for each
 * view holder to be bound. Each UI action is paired with a line awaited from the device for the
 * request it handled.
 */
package com.dorvefen.centercontrol.ui2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.dorvefen.centercontrol.AppHarness;
import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.bean.ScreenBean;
import com.dorvefen.centercontrol.service.TcpService;
import com.dorvefen.centercontrol.view.ImageWrapper;
import com.dorvefen.centercontrol.view.PicsGestureLayout;
import com.google.android.material.tabs.TabLayout;
import java.time.Duration;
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

@RunWith(RobolectricTestRunner.class)
public class ScreenControlActivityTest {
    /**
     * Bound anew in setUp and destroyed in tearDown; open() connects it to the device before any
     * activity exists.
     */
    private TcpService service;

    @Before
    public void setUp() {
        service = AppHarness.bindTcpService();
    }

    @After
    public void tearDown() {
        service.onDestroy();
    }

    /**
     * The ScreenBean sets only the type and ip that matter here. Waiting for getState() == 1 means
     * the activity starts with an online screen. The check reads get(0), so it assumes this screen
     * is the first entry in the service's list.
     */
    private ActivityController<ScreenControlActivity> open(String ip, String type) {
        service.tcpConnectOne(new ScreenBean(null, "A", type, "m", "S", 0, 0, 0, 0, ip, 0));
        AppHarness.waitFor("online", () -> service.getListServer().get(0).getState() == 1);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ScreenControlActivity.class)
                .putExtra("ip", ip).putExtra("deviceType", type);
        return Robolectric.buildActivity(ScreenControlActivity.class, i).setup();
    }

    /**
     * ViewPager2 holds its pages in an inner RecyclerView at child 0. A page's view holder exists
     * only once that page is bound, hence the wait before looking up its R.id.recyclerView.
     */
    private static RecyclerView list(ScreenControlActivity a, int page) {
        RecyclerView pages = (RecyclerView) ((ViewPager2) a.findViewById(R.id.viewPager2)).getChildAt(0);
        AppHarness.waitFor("page " + page, () -> pages.findViewHolderForAdapterPosition(page) != null);
        return pages.findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.recyclerView);
    }

    /**
     * findViewHolderForAdapterPosition gives null until layout has bound that position, so the row
     * is awaited before its itemView is returned.
     */
    private static View row(RecyclerView rv, int pos) {
        AppHarness.waitFor("row " + pos, () -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.name)).getText().toString();
    }

    /**
     * Y8 flow: the four sources load with names, colours and icons, clicking HDMI2 calls it, and
     * the scene tab lists two scenes. Calling Scene2 then loads its two half-width layers, and the
     * volume and brightness controls send their values.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the layers are really drawn
    public void y8SourcesScenesAndOperate() throws Exception {
        try (AppHarness.Device d = new AppHarness.Device("127.22.0.1", "Y8", "Y8C1", 9);
             ActivityController<ScreenControlActivity> c = open("127.22.0.1", "Y8")) {
            ScreenControlActivity a = c.get();
            PicsGestureLayout pics = a.findViewById(R.id.pics_view);
            RecyclerView sources = list(a, 0);
            // The list can fill only after the device was asked for sources 0..3. The wait checks
            // the last row's name, so all four names have arrived and not just the count.
            d.awaitLine("readSources 0..3");
            AppHarness.waitFor("4 sources named", () -> sources.getAdapter().getItemCount() == 4
                    && "DVI".equals(text(row(sources, 3))));
            String[] names = {"HDMI1", "HDMI2", "DP", "DVI"};
            int[] icons = {R.drawable.hdmi_yes, R.drawable.hdmi_yes, R.drawable.dp, R.drawable.dvi_yes};
            for (int i = 0; i < 4; i++) {
                View r = row(sources, i);
                assertEquals(names[i], text(r));
                // Only index 2 (DP) is expected in #333333 with R.drawable.dp; the other three use
                // #02D77D and the _yes icons.
                assertEquals(Color.parseColor(i == 2 ? "#333333" : "#02D77D"), ((TextView) r.findViewById(R.id.name)).getCurrentTextColor());
                assertEquals(icons[i], shadowOf(((ImageView) r.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
            }

            // Clicking HDMI2 (position 1) must reach the device as callSources 1 and leave exactly
            // one image in the layout.
            row(sources, 1).performClick();
            d.awaitLine("callSources 1 -> done");
            assertEquals(1, pics.getChildImageList().size());

            TabLayout tabs = a.findViewById(R.id.mTableLayout);
            tabs.getTabAt(1).select();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // page in before the paced replies come
            RecyclerView scenes = list(a, 1);
            d.awaitLine("readSingleScene 2");
            AppHarness.waitFor("2 scenes", () -> scenes.getAdapter().getItemCount() == 2 && "Scene2".equals(text(row(scenes, 1))));
            assertEquals("Scene1", text(row(scenes, 0)));
            row(scenes, 1).performClick();
            d.awaitLine("callScene 2 -> done");
            // After Scene2 is called, its layers 0..1 are read. The second layer must then start
            // at the layout's horizontal middle and span half of desiredWidth, within 1 px.
            d.awaitLine("readBitmapData scene 2 layers 0..1");
            AppHarness.waitFor("two layers drawn", () -> pics.getChildImageList().size() == 2);
            ImageWrapper right = pics.getChildImageList().get(1);
            assertEquals(pics.desiredWidth / 2f, right.mLTPoint.x, 1);
            assertEquals(pics.desiredWidth / 2f, right.displayXSize, 1);
            AppHarness.assertLayersShown(pics);

            // The operate controls sit on a second ViewPager2, whose first page holds the volume
            // and brightness controls.
            RecyclerView osd = (RecyclerView) ((ViewPager2) a.findViewById(R.id.viewPagerTwo)).getChildAt(0);
            AppHarness.waitFor("operate page", () -> osd.findViewHolderForAdapterPosition(0) != null);
            View operate = osd.findViewHolderForAdapterPosition(0).itemView;
            // AppHarness.drag returns the value the drag produced. The device must log that same
            // number, and the volume label must show it.
            int volume = AppHarness.drag(operate.findViewById(R.id.volume));
            d.awaitLine("setVolume " + volume + " -> done");
            int brightness = AppHarness.drag(operate.findViewById(R.id.brightness));
            d.awaitLine("setBrightness " + brightness + " -> done");
            assertTrue(volume > 0 && brightness > 100);
            assertEquals(String.valueOf(volume), ((TextView) operate.findViewById(R.id.volume_value)).getText().toString());
        }
    }

    /**
     * For an X1 screen, clicking DVI (index 3) sends readHostSource for layer 0 with source 3
     * instead of callSources. A dialog stays showing, and the layout keeps one image.
     */
    @Test
    public void x1SourceAsksHostSourceWithLoading() throws Exception {
        try (AppHarness.Device d = new AppHarness.Device("127.22.0.2", "X1", "X1C2", 9);
             ActivityController<ScreenControlActivity> c = open("127.22.0.2", "X1")) {
            ScreenControlActivity a = c.get();
            RecyclerView sources = list(a, 0);
            AppHarness.waitFor("sources", () -> sources.getAdapter().getItemCount() == 4 && "DVI".equals(text(row(sources, 3))));
            row(sources, 3).performClick();
            d.awaitLine("readHostSource layer 0 source 3 -> done");
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(1, ((PicsGestureLayout) a.findViewById(R.id.pics_view)).getChildImageList().size());
            assertFalse(d.has("callSources"));
        }
    }
}
