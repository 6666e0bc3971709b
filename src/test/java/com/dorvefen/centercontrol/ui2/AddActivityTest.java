/*
 * Drives the screen-discovery activity with simulated devices, each announcing itself on
 * Constant.UDP_PORT from its own loopback address. It checks what reaches the screen database and
 * the bound TcpService. The first test follows a screen from discovery to storage, connection and
 * name readback on the home activity; it then deletes and re-adds the screen and backs out of a
 * search. The second checks that a known serial number only has its IP replaced. The database is
 * emptied before each test, so stored counts start at zero.
 */
package com.dorvefen.centercontrol.ui2;

import static org.junit.Assert.*;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvefen.centercontrol.AppHarness;
import com.dorvefen.centercontrol.Constant;
import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.bean.ScreenBean;
import com.dorvefen.centercontrol.dao.DaoScreenUtils;
import com.dorvefen.centercontrol.service.TcpService;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AddActivityTest {
    @Before
    public void setUp() {
        DaoScreenUtils.getInstance().deleteAllScreen();
    }

    private static ActivityController<AddActivity> add() {
        return Robolectric.buildActivity(AddActivity.class).setup();
    }

    /** The "add" button of the shown row for ip, or null. */
    private static View addButton(RecyclerView rv, String ip) {
        // Only bound view holders are inspected. A row that is in the adapter but not yet laid out
        // counts as absent, so the waits keep polling.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && ((TextView) h.itemView.findViewById(R.id.tv_ip)).getText().toString().equals(ip)) {
                return h.itemView.findViewById(R.id.add_bt);
            }
        }
        return null;
    }

    @Test
    public void eachScreenListedOnceAndAddedOneIsStoredAndConnected() throws Exception {
        // Bound outside the try so that the finally block can destroy it after the devices and the
        // home activity have closed.
        TcpService service = AppHarness.bindTcpService();
        try (AppHarness.Device d1 = new AppHarness.Device("127.21.0.1", "Y8", "S211", Constant.UDP_PORT);
             AppHarness.Device d2 = new AppHarness.Device("127.21.0.2", "X1", "S212", Constant.UDP_PORT);
             ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup()) {
            try (ActivityController<AddActivity> c = add()) {
                RecyclerView rv = c.get().findViewById(R.id.recyclerView);
                // A one-element array lets the anonymous observer increment it; each onChanged
                // counts one list refresh.
                int[] replies = {0};
                rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        replies[0]++;
                    }
                });
                // At least six refreshes while the list still holds two rows show that repeated
                // announcements from a device add no duplicate row.
                AppHarness.waitFor("several announcements of both", () -> replies[0] >= 6 && addButton(rv, "127.21.0.1") != null
                        && addButton(rv, "127.21.0.2") != null);
                assertEquals(2, rv.getAdapter().getItemCount());
                addButton(rv, "127.21.0.1").performClick();
                // Tapping add stores the screen and finishes the activity at once.
                assertTrue(c.get().isFinishing());
                List<ScreenBean> stored = DaoScreenUtils.getInstance().daoQueryAllScreen();
                assertEquals(1, stored.size());
                assertEquals("127.21.0.1 Y8 S211", stored.get(0).getIp() + " " + stored.get(0).getDeviceType() + " " + stored.get(0).getSerialNumber());
            }
            // The home activity hands the stored screen to the service. The wait needs exactly
            // that one entry, at its IP, with state 1, which these tests treat as linked.
            AppHarness.waitFor("home has the service connect it", () -> service.getListServer().size() == 1
                    && "127.21.0.1".equals(service.getListServer().get(0).getIp()) && service.getListServer().get(0).getState() == 1);
            // The stored name is checked only after the link exists, not at add time.
            AppHarness.waitFor("device name stored", () -> "Y8-Screen1".equals(DaoScreenUtils.getInstance().daoQueryAllScreen().get(0).getDevieName()));

            // deleted on home and added again while its link stays: the new row reads the device's name too
            RecyclerView homeRows = home.get().findViewById(R.id.recyclerView);
            // Deleting goes through the home menu's delete mode: check the row, then press delete.
            AppHarness.waitFor("home row", () -> homeRows.findViewHolderForAdapterPosition(0) != null);
            HomeActivityTest.menu(home.get(), R.string.delete);
            homeRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox).performClick();
            home.get().findViewById(R.id.delete).performClick();
            assertTrue(DaoScreenUtils.getInstance().daoQueryAllScreen().isEmpty());
            try (ActivityController<AddActivity> c = add()) {
                RecyclerView rv = c.get().findViewById(R.id.recyclerView);
                AppHarness.waitFor("found again", () -> addButton(rv, "127.21.0.1") != null);
                addButton(rv, "127.21.0.1").performClick();
            }
            AppHarness.waitFor("re-added row shows and stores the device's name", () -> homeRows.findViewHolderForAdapterPosition(0) != null
                    && "Y8-Screen1".equals(((TextView) homeRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.device_name)).getText().toString())
                    && "Y8-Screen1".equals(DaoScreenUtils.getInstance().daoQueryAllScreen().get(0).getDevieName()));
            try (ActivityController<AddActivity> c = add()) {
                RecyclerView rv = c.get().findViewById(R.id.recyclerView);
                // Opened only to leave again. Back must finish the activity and cancel the
                // udpListenerTask field, read by reflection, so the search stops.
                AppHarness.waitFor("searching", () -> rv.getAdapter().getItemCount() > 0);
                c.get().findViewById(R.id.back).performClick();
                assertTrue(c.get().isFinishing());
                assertTrue(((AsyncTask<?, ?, ?>) ReflectionHelpers.getField(c.get(), "udpListenerTask")).isCancelled());
            }
        } finally {
            service.onDestroy();
        }
    }

    @Test
    public void storedSerialGetsOnlyTheNewIp() throws Exception {
        // An existing row with serial S213 but a different IP, name, type and mask. The device
        // then announces type Y8 at 127.21.0.3.
        ScreenBean old = new ScreenBean(null, "Hall", "X1", "255.0.0.0", "S213", 0, 0, 0, 0, "127.21.0.9", 0);
        DaoScreenUtils.getInstance().daoinsertOrReplaceScreen(old);
        try (AppHarness.Device d = new AppHarness.Device("127.21.0.3", "Y8", "S213", Constant.UDP_PORT);
             ActivityController<AddActivity> c = add()) {
            RecyclerView rv = c.get().findViewById(R.id.recyclerView);
            AppHarness.waitFor("found", () -> addButton(rv, "127.21.0.3") != null);
            addButton(rv, "127.21.0.3").performClick();
            assertTrue(c.get().isFinishing());
            List<ScreenBean> stored = DaoScreenUtils.getInstance().daoQueryAllScreen();
            assertEquals(1, stored.size());
            ScreenBean s = stored.get(0);
            // The add updates that row in place: the id, name, type and mask are kept, and only
            // the IP is replaced.
            assertEquals(old.getId() + " Hall X1 255.0.0.0 127.21.0.3",
                    s.getId() + " " + s.getDevieName() + " " + s.getDeviceType() + " " + s.getDeviceMask() + " " + s.getIp());
        }
    }
}
