/*
 * Opens the screen settings activity against an AppHarness.Device and checks what the activity
 * reads, shows and sends. Each test first connects the bound TcpService to the device and waits
 * for it to be online. It then builds the activity with ip, name and deviceType extras and waits
 * for the size reply. After that it clicks apply or rename and checks the device's recorded lines
 * and the latest toast. tearDown takes the activity through pause, stop and destroy before
 * destroying the service.
 */
package com.dorvefen.centercontrol;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;
import com.dorvefen.centercontrol.bean.ScreenBean;
import com.dorvefen.centercontrol.service.TcpService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenSetingActivityTest {
    /**
     * Toast text expected when a name is rejected for length.
     */
    private static final String TOO_LONG = "名字超过最大长度（限中文6位或英文12位）";
    private TcpService service;
    private ActivityController<ScreenSetingActivity> c;
    private ScreenSetingActivity a;

    @Before
    public void setUp() {
        service = AppHarness.bindTcpService();
    }

    @After
    public void tearDown() {
        // c stays null if a test never opened the activity, so teardown only drives an activity
        // that was built.
        if (c != null) c.pause().stop().destroy();
        service.onDestroy();
    }

    private void open(String ip, String type, String name) {
        service.tcpConnectOne(new ScreenBean(null, name, type, "m", "S", 0, 0, 0, 0, ip, 0));
        // The activity is built only once the connection is up, so its first read reaches the
        // device.
        AppHarness.waitFor("online", () -> service.getListServer().get(0).getState() == 1);
        c = Robolectric.buildActivity(ScreenSetingActivity.class, new Intent(AppContext.context, ScreenSetingActivity.class)
                .putExtra("ip", ip).putExtra("name", name).putExtra("deviceType", type)).setup();
        a = c.get();
        // setup() returns before the size reply arrives; once the width field shows 1920, the
        // reply (event 111) has been applied to the views.
        AppHarness.waitFor("size read (111)", () -> "1920".equals(text(R.id.big_w)));
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when no toast has been shown since the last reset; otherwise reads the message
     * field of the toast's custom view.
     */
    private static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
    }

    private void apply(String w, String h) {
        ((TextView) a.findViewById(R.id.big_w)).setText(w);
        ((TextView) a.findViewById(R.id.big_h)).setText(h);
        a.findViewById(R.id.apply_bt).performClick();
    }

    private void rename(String name) {
        // Clears earlier toasts so that toast() can only return this rename's result.
        ShadowToast.reset();
        ((TextView) a.findViewById(R.id.edit_name)).setText(name);
        a.findViewById(R.id.updata).performClick();
    }

    private static List<String> lines(AppHarness.Device d, String what) {
        List<String> out = new ArrayList<>();
        // Keeps each line containing what, cut to start there, so a match reads like "setBigScreen
        // 500x100@60 -> done" whatever came before it.
        for (String l : d.lines) if (l.contains(what)) out.add(l.substring(l.indexOf(what)));
        return out;
    }

    @Test
    public void showsNameAndSizeAppliesSizeAndRenames() throws Exception {
        try (AppHarness.Device d = new AppHarness.Device("127.22.0.3", "X1", "X1C3", 9)) {
            open("127.22.0.3", "X1", "Hall");
            assertEquals("Hall", text(R.id.edit_name));
            assertEquals("Hall", text(R.id.edit_name2));
            assertEquals("1080", text(R.id.big_h));
            assertEquals("1920", text(R.id.canvas_w));
            assertEquals("1080", text(R.id.canvas_h));

            // Applying a size sends setBigScreen and then deleteAllLayer, followed by the ok
            // toast.
            apply("3840", "2160");
            d.awaitLine("setBigScreen 3840x2160@60 -> done");
            d.awaitLine("deleteAllLayer -> done");
            AppHarness.waitFor("112 toast", () -> a.getString(R.string.ok).equals(toast()));

            // A rename writes the name and then reads it back, after which the service's screen
            // list carries the new name.
            rename("Lobby");
            d.awaitLine("writeDeviceName \"Lobby\" -> done");
            d.awaitLine("readDeviceName \"Lobby\"");
            assertEquals(a.getString(R.string.ok), toast());
            AppHarness.waitFor("name re-read", () -> "Lobby".equals(service.getListServer().get(0).getDevieName()));
        }
    }

    @Test
    public void applySizeRangesAndLargeAreaWidthAndRate() throws Exception {
        try (AppHarness.Device d = new AppHarness.Device("127.22.0.4", "Y8", "Y8C4", 9)) {
            open("127.22.0.4", "Y8", "S4");
            // Empty fields, widths outside 500..18600 and heights outside 100..8192 send nothing;
            // the final list holds exactly the six sizes applied after these.
            String[][] ignored = {{"", "1080"}, {"1920", ""}, {"499", "1080"}, {"18601", "1080"}, {"1920", "99"}, {"1920", "8193"}};
            for (String[] s : ignored) apply(s[0], s[1]);
            apply("500", "100");
            apply("12000", "1080");
            apply("13000", "1080");
            apply("18000", "1080");
            apply("18600", "8192");
            apply("1920", "1080"); // a small area after a lowered rate runs at 60 Hz again
            // Waiting for the last size means every earlier command has been recorded before the
            // list is compared.
            d.awaitLine("setBigScreen 1920x1080");
            // Widths up to 12000 go out unchanged at 60 Hz. 13000, 18000 and 18600 go out as
            // 17152, 18048 and 19968, which are multiples of 128, and the rate drops to 57 at
            // 18048x1080 and to 7 at 19968x8192.
            assertEquals(Arrays.asList("setBigScreen 500x100@60 -> done", "setBigScreen 12000x1080@60 -> done",
                    "setBigScreen 17152x1080@60 -> done", "setBigScreen 18048x1080@57 -> done",
                    "setBigScreen 19968x8192@7 -> done", "setBigScreen 1920x1080@60 -> done"), lines(d, "setBigScreen"));
        }
    }

    @Test
    public void nameLimitIsTwelveGbkBytes() throws Exception {
        try (AppHarness.Device d = new AppHarness.Device("127.22.0.5", "Y8", "Y8C5", 9)) {
            open("127.22.0.5", "Y8", "S5");
            // Names are measured in GBK bytes, where each of these Chinese characters takes two.
            // Seven characters (14 bytes) are rejected and six (12 bytes) pass; thirteen ASCII
            // letters are rejected and twelve pass.
            String[][] cases = {{"一二三四五六七", null}, {"一二三四五六", "ok"}, {"ABCDEFGHIJKLM", null}, {"ABCDEFGHIJKL", "ok"}};
            int sent = 0;
            for (String[] k : cases) {
                rename(k[0]);
                if (k[1] == null) {
                    assertEquals(k[0], TOO_LONG, toast());
                    continue;
                }
                sent++;
                // n is the effectively final copy the lambda needs. The wait asks for more than n
                // read lines, one more than the renames sent so far, and for the new name in the
                // service's list.
                int n = sent;
                AppHarness.waitFor(k[0] + " renamed", () -> lines(d, "readDeviceName").size() > n
                        && k[0].equals(service.getListServer().get(0).getDevieName()));
            }
            // Only the two accepted names were written to the device.
            assertEquals(2, lines(d, "writeDeviceName").size());
        }
    }
}
