/*
 * Tests the home screen that lists stored screens. It covers the first-start placeholder and
 * guide, the order and online state of rows as simulated devices come and go, the delete mode
 * reached from the pop-up menu, and the menu entries and buttons that open other screens. Each
 * test starts from an empty screen database, filled through store. Each also binds a fresh
 * TcpService and destroys it afterwards. The home activity fills its list by polling the service,
 * so row checks go through AppHarness.waitFor; pollers finds the threads doing that polling, so a
 * test can check they end with their activity.
 */
package com.dorvefen.centercontrol.ui2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import aiven.guide.view.layer.GuidView;
import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvefen.centercontrol.AppHarness;
import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.TestActivity;
import com.dorvefen.centercontrol.bean.ScreenBean;
import com.dorvefen.centercontrol.dao.DaoScreenUtils;
import com.dorvefen.centercontrol.service.TcpService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The height qualifier gives a 1000dp-high display, so that the rows the tests look up can be laid
 * out and bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class HomeActivityTest {
    /**
     * Bound anew before each test and destroyed after it.
     */
    private TcpService service;

    @Before
    public void setUp() {
        DaoScreenUtils.getInstance().deleteAllScreen();
        service = AppHarness.bindTcpService();
    }

    @After
    public void tearDown() {
        service.onDestroy();
    }

    private static void store(String... namesAndIps) {
        // Arguments come as name, IP pairs, so an odd count throws ArrayIndexOutOfBoundsException
        // on the missing IP. Each screen gets type Y8, serial "S" plus its name, and zeros in the
        // other numeric fields.
        for (int i = 0; i < namesAndIps.length; i += 2) {
            DaoScreenUtils.getInstance().daoinsertOrReplaceScreen(new ScreenBean(null, namesAndIps[i], "Y8",
                    "255.255.255.0", "S" + namesAndIps[i], 0, 0, 0, 0, namesAndIps[i + 1], 0));
        }
    }

    private static ActivityController<HomeActivity> home() {
        return Robolectric.buildActivity(HomeActivity.class).setup();
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    private static View row(RecyclerView rv, int pos, int id) {
        // Null while the row has no bound view holder, so callers can poll.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView.findViewById(id);
    }

    private static String text(RecyclerView rv, int pos, int id) {
        View v = row(rv, pos, id);
        // An unbound row reads as the empty string, so waits can compare text without null checks.
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    /** Waits until the list shows n rows (after a poll of the service's list). */
    private static void rows(RecyclerView rv, int n) {
        // Besides the count, the last row must be bound, so all n rows are in the adapter and laid
        // out. For n = 0 only the count matters.
        AppHarness.waitFor(n + " rows", () -> rv.getAdapter().getItemCount() == n && (n == 0 || row(rv, n - 1, R.id.device_ip) != null));
    }

    private static List<String> storedNames() {
        List<String> names = new ArrayList<>();
        // Names come in the order the query returns them, which the delete test compares with
        // insertion order.
        for (ScreenBean b : DaoScreenUtils.getInstance().daoQueryAllScreen()) names.add(b.getDevieName());
        return names;
    }

    private static GuidView guide(Activity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // Only direct children of the decor view are searched; null means no guide is showing.
        for (int i = 0; i < decor.getChildCount(); i++) if (decor.getChildAt(i) instanceof GuidView) return (GuidView) decor.getChildAt(i);
        return null;
    }

    /** Opens the home menu and taps the row with that text. */
    static void menu(Activity a, int text) {
        a.findViewById(R.id.show_pop).performClick();
        // The latest pop-up window's content view holds the menu rows in its first child. Each
        // row's tv_text is compared with the resolved string.
        ViewGroup rows = (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tv_text)).getText().toString().equals(a.getString(text))) {
                rows.getChildAt(i).performClick();
                // Idles 50 ms so the click's work has run before the caller checks. If no row
                // matches, the test fails.
                AppHarness.idle(50);
                return;
            }
        }
        fail("no menu row " + a.getString(text));
    }

    /** Threads running HomeActivity code (its poller). */
    private static Set<Thread> pollers() {
        Set<Thread> s = new HashSet<>();
        Thread.getAllStackTraces().forEach((t, st) -> {
            // A thread counts if any of its frames is in a nested or anonymous class of
            // HomeActivity, whose names carry a $ after the outer name.
            for (StackTraceElement e : st) if (e.getClassName().startsWith(HomeActivity.class.getName() + "$")) s.add(t);
        });
        return s;
    }

    private static String started(Activity a) {
        // Takes the next started-activity intent off the shadow's queue, so each call reads the
        // next start in order.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartShowsPlaceholderAndGuideOnceThenStoredScreenGoesToService() {
        // Threads already running HomeActivity code beforehand, so that only pollers started in
        // this test have to end.
        Set<Thread> before = pollers();
        try (ActivityController<HomeActivity> c = home()) {
            HomeActivity a = c.get();
            AppHarness.idle(100);
            assertEquals(View.VISIBLE, a.findViewById(R.id.meiyou).getVisibility());
            GuidView g = guide(a);
            assertNotNull("guide shown", g);
            long t = SystemClock.uptimeMillis();
            // A down and an up at the centre make one tap, which dismisses the guide.
            g.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, g.getWidth() / 2f, g.getHeight() / 2f, 0));
            g.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, g.getWidth() / 2f, g.getHeight() / 2f, 0));
            assertNull("guide gone after tap", guide(a));
            // The tap records newbie = 1 in the "Linsn" preferences, and the second start then
            // shows no guide.
            assertEquals(1, a.getSharedPreferences("Linsn", 0).getInt("newbie", -1));
        }
        store("A", "127.21.0.5");
        try (ActivityController<HomeActivity> c = home()) {
            AppHarness.idle(100);
            assertNull("no guide on second start", guide(c.get()));
            // The placeholder hides only after the activity has polled the service's list and
            // found the stored screen.
            AppHarness.waitFor("poll of the service's list", () -> c.get().findViewById(R.id.meiyou).getVisibility() == View.GONE);
            assertEquals("127.21.0.5", service.getListServer().get(0).getIp());
            assertEquals(1, list(c.get()).getAdapter().getItemCount());
        }
        // Both activities are closed by now; the wait passes once no poller remains beyond those
        // present before the test.
        AppHarness.waitFor("each screen's poller ends with it", () -> before.containsAll(pollers()));
    }

    @Test
    public void onlineScreenFirstAndStateFollowsItsDevice() throws Exception {
        // B is stored before A, yet A, which has a device, must come first.
        store("B", "127.21.0.4", "A", "127.21.0.3");
        try (AppHarness.Device d = new AppHarness.Device("127.21.0.3", "Y8", "SA", 9);
             ActivityController<HomeActivity> c = home()) {
            RecyclerView rv = list(c.get());
            // Row 0 must show A's IP with the online text while row 1, B, stays offline.
            AppHarness.waitFor("A online in row 0", () -> text(rv, 0, R.id.device_ip).equals("ip:127.21.0.3")
                    && text(rv, 0, R.id.line_tv).equals("在线") && text(rv, 1, R.id.line_tv).equals("离线"));
            d.close();
            // Closing the device drops A's state in the service to 0, and the row's text follows.
            AppHarness.waitFor("A offline", () -> service.getListServer().get(0).getState() == 0 && text(rv, 0, R.id.line_tv).equals("离线"));
            // A new device at the same IP must bring A back to state 1 and the online text,
            // without restarting the activity.
            try (AppHarness.Device again = new AppHarness.Device("127.21.0.3", "Y8", "SA", 9)) {
                AppHarness.waitFor("A reconnected", () -> text(rv, 0, R.id.device_ip).equals("ip:127.21.0.3")
                        && service.getListServer().get(0).getState() == 1 && text(rv, 0, R.id.line_tv).equals("在线"));
            }
        }
    }

    @Test
    public void deleteModeRemovesOnlyCheckedRows() {
        store("A", "127.21.0.6", "B", "127.21.0.7", "C", "127.21.0.8", "D", "127.21.0.9");
        try (ActivityController<HomeActivity> c = home()) {
            HomeActivity a = c.get();
            RecyclerView rv = list(a);
            View bar = a.findViewById(R.id.delete_bt);
            // Waits for all four rows to be bound before delete mode, since the checkbox lookups
            // need them.
            rows(rv, 4);
            menu(a, R.string.delete);
            assertEquals(View.VISIBLE, bar.getVisibility());
            assertEquals(View.VISIBLE, row(rv, 0, R.id.chebox_view).getVisibility());
            // Row 3 holds D, the only row checked here.
            row(rv, 3, R.id.checkbox).performClick();
            a.findViewById(R.id.delete).performClick();
            assertEquals(Arrays.asList("A", "B", "C"), storedNames());
            rows(rv, 3);
            // A delete leaves delete mode, which hides the bar.
            assertEquals(View.GONE, bar.getVisibility());
            menu(a, R.string.delete);
            // Cancel leaves delete mode without deleting, and hides both the bar and the row
            // checkboxes.
            a.findViewById(R.id.cancel).performClick();
            AppHarness.idle(50);
            assertEquals(View.GONE, bar.getVisibility());
            assertEquals(View.GONE, row(rv, 0, R.id.chebox_view).getVisibility());
            // rows are numbered anew after a delete: checking row 0 now takes A alone
            menu(a, R.string.delete);
            row(rv, 0, R.id.checkbox).performClick();
            a.findViewById(R.id.delete).performClick();
            assertEquals(Arrays.asList("B", "C"), storedNames());
            rows(rv, 2);
            menu(a, R.string.delete);
            // all_check selects every row, so the delete empties both the database and the list.
            a.findViewById(R.id.all_check).performClick();
            a.findViewById(R.id.delete).performClick();
            assertEquals(0, storedNames().size());
            rows(rv, 0);
        }
    }

    @Test
    public void menuAndButtonsOpenTheirScreens() {
        try (ActivityController<HomeActivity> c = home()) {
            HomeActivity a = c.get();
            menu(a, R.string.add);
            assertEquals(AddActivity.class.getName(), started(a));
            menu(a, R.string.system_setting);
            assertEquals(SettingActivity.class.getName(), started(a));
            menu(a, R.string.tab);
            // The tab entry opens a dialog. Clicking its fast_switch entry must show a toast of
            // "click " followed by that text.
            Dialog d = ShadowDialog.getLatestDialog();
            ArrayList<View> hits = new ArrayList<>();
            d.getWindow().getDecorView().findViewsWithText(hits, a.getString(R.string.fast_switch), View.FIND_VIEWS_WITH_TEXT);
            hits.get(0).performClick();
            assertEquals("click " + a.getString(R.string.fast_switch), ShadowToast.getTextOfLatestToast());
            // Besides the menu, the test and addsrceen buttons each start their own activity.
            a.findViewById(R.id.test).performClick();
            assertEquals(TestActivity.class.getName(), started(a));
            a.findViewById(R.id.addsrceen).performClick();
            assertEquals(AddActivity.class.getName(), started(a));
        }
    }
}
