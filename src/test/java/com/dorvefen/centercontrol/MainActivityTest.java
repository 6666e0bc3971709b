/*
 * Drives the main activity through its bottom navigation in one Robolectric run: the home page's
 * tab rows, OSD pager and device list, the dashboard's screen rows and the settings activity a row
 * opens, the edit page's lists, and finally the exit button. page, row and tabs each run the main
 * looper before reading views. The TCP service is bound before the activity is built so that the
 * activity's binding finds it.
 */
package com.dorvefen.centercontrol;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvefen.centercontrol.ui.dashboard.DashboardFragment;
import com.dorvefen.centercontrol.ui.edit.EditFragment;
import com.dorvefen.centercontrol.ui.notifications.NotificationsFragment;
import com.dorvefen.centercontrol.ui2.home.HomeFragment;
import com.dorvefen.centercontrol.ui2.home.fragment.TimeFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager2.widget.ViewPager2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    /**
     * Selecting the item lets navigation swap fragments, and after 100 ms of looper time the nav
     * host's primary fragment is the shown page. The assertion message is that fragment, or
     * "null", so a wrong page is named on failure.
     */
    private View page(int navId, Class<? extends Fragment> type) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(navId);
        AppHarness.idle(100);
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(f), type.isInstance(f));
        return f.requireView();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the list is
     * scrolled and the looper idled first.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppHarness.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Joins each tab's TextView custom-view label with commas and no trailing comma, so tabs A and
     * B give "A,B".
     */
    private static String tabs(TabLayout t) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < t.getTabCount(); i++) sb.append(((TextView) t.getTabAt(i).getCustomView()).getText()).append(i + 1 < t.getTabCount() ? "," : "");
        return sb.toString();
    }

    @Test
    public void bottomNavigationShowsEachPageAndExitClosesTheApp() {
        // Clears Robolectric's record of killed processes so that the wasKilled check at the end
        // sees only this run's exit.
        ShadowProcess.reset();
        AppHarness.bindTcpService();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            activity = c.get();
            View home = page(R.id.navigation_home, HomeFragment.class);
            TabLayout top = home.findViewById(R.id.mTableLayout), osd = home.findViewById(R.id.mTableLayout2);
            assertEquals("Sources,Scenes", tabs(top));
            assertEquals("Operate,Inform,Time,Score", tabs(osd));
            // Index 2 is the third OSD tab; selecting it must move the pager to page 2 and turn
            // only that tab's label white.
            osd.getTabAt(2).select();
            AppHarness.idle(100);
            assertEquals(2, ((ViewPager2) home.findViewById(R.id.viewPagerTwo)).getCurrentItem());
            assertEquals(Color.WHITE, ((TextView) osd.getTabAt(2).getCustomView()).getCurrentTextColor());
            assertNotEquals(Color.WHITE, ((TextView) osd.getTabAt(0).getCustomView()).getCurrentTextColor());
            boolean timeShown = false;
            // ViewPager2 may keep neighbouring pages created, so being resumed, not merely
            // present, marks the page that is shown.
            for (Fragment f : FragmentManager.findFragment(home).getChildFragmentManager().getFragments()) timeShown |= f instanceof TimeFragment && f.isResumed();
            assertTrue("OSD page Time shown", timeShown);
            TextView spinner = home.findViewById(R.id.device_Spinner);
            assertEquals("Y8_650A1", spinner.getText().toString());
            spinner.performClick();
            ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
            // The list holds 19 devices; position 18 is the last one and shows the name ending in
            // 19, because the first one ends in 1.
            assertEquals(19, popup.getListView().getAdapter().getCount());
            popup.performItemClick(18);
            assertEquals("Y8_650A19", spinner.getText().toString());

            RecyclerView screens = page(R.id.navigation_dashboard, DashboardFragment.class).findViewById(R.id.recyclerView);
            assertEquals(11, screens.getAdapter().getItemCount());
            // Row 2 is an offline screen: it shows the offline label and its settings button takes
            // no clicks, while row 0's button does.
            View offline = row(screens, 2);
            assertEquals("离线", ((TextView) offline.findViewById(R.id.line_tv)).getText().toString());
            assertFalse(offline.findViewById(R.id.s_setting).isClickable());
            View setting = row(screens, 0).findViewById(R.id.s_setting);
            assertTrue(setting.isClickable());
            setting.performClick();
            // Under Robolectric the click only records the start intent; the activity is then
            // built from that same intent so it receives the row's extras.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ScreenSetingActivity.class.getName(), started.getComponent().getClassName());
            try (ActivityController<ScreenSetingActivity> s = Robolectric.buildActivity(ScreenSetingActivity.class, started).setup()) {
                AppHarness.idle(100); // the service connects: the row's ip is looked up (no client for it)
                assertEquals("Y8-650A", ((TextView) s.get().findViewById(R.id.edit_name)).getText().toString());
            }
            // back home: its pages go with each home screen left, none stays with the activity
            assertEquals("Sources,Scenes", tabs(page(R.id.navigation_home, HomeFragment.class).findViewById(R.id.mTableLayout)));
            // Only the nav host fragment remains in the activity's own fragment manager.
            assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

            View edit = page(R.id.navigation_edit, EditFragment.class);
            // The edit page opens on the first source and the first device, with three items in
            // each of its two lists.
            assertEquals("HDMI 1", ((TextView) edit.findViewById(R.id.sources_spinner)).getText().toString());
            assertEquals("Y8_650A1", ((TextView) edit.findViewById(R.id.device_Spinner)).getText().toString());
            assertEquals(3, ((RecyclerView) edit.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
            RecyclerView sources = edit.findViewById(R.id.recycler_hdmi);
            assertEquals(3, sources.getAdapter().getItemCount());
            assertEquals("HDMI 2", ((TextView) row(sources, 1).findViewById(R.id.name)).getText().toString());

            // Exit must both finish the activity and kill the app's own process.
            page(R.id.navigation_notifications, NotificationsFragment.class).findViewById(R.id.exit).performClick();
            assertTrue(activity.isFinishing());
            assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        }
    }
}
