package com.dorvefen.centercontrol.ui2;

import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;
import com.dorvefen.centercontrol.AppHarness;
import com.dorvefen.centercontrol.bean.ScreenBean;
import com.dorvefen.centercontrol.dao.DaoScreenUtils;
import com.dorvefen.centercontrol.service.TcpService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void homeShowsStoredScreenOnline() throws Exception {
        DaoScreenUtils.getInstance().deleteAllScreen();
        DaoScreenUtils.getInstance().daoinsertOrReplaceScreen(new ScreenBean(null, "A", "Y8", "m", "S1", 0, 0, 0, 0, "127.20.0.1", 0));
        TcpService service = AppHarness.bindTcpService();
        try (AppHarness.Device d = new AppHarness.Device("127.20.0.1", "Y8", "S1", 9);
             ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup()) {
            AppHarness.waitFor("online", () -> service.getListServer().size() == 1 && service.getListServer().get(0).getState() == 1);
            RecyclerView rv = c.get().findViewById(com.dorvefen.centercontrol.R.id.recyclerView);
            AppHarness.waitFor("row", () -> rv.getAdapter().getItemCount() == 1);
            AppHarness.waitFor("name", () -> d.has("readDeviceName"));
            System.out.println(d.lines);
        }
    }
}
