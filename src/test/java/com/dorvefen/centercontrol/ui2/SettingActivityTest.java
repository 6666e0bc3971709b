/*
 * Checks the language setting of SettingActivity. choose() opens the language dialog from
 * R.id.tab_lan and clicks the row showing the given entry. The test then reads R.string.select
 * through both the activity and the application to see the locale applied to each. Two
 * SettingActivity instances are open, so the test can see every screen finish. The choice is then
 * checked again after a simulated restart under English qualifiers.
 */
package com.dorvefen.centercontrol.ui2;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import com.dorvefen.centercontrol.AppHarness;
import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.service.TcpService;
import java.util.ArrayList;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Captured when the test object is built, before any choice, so restoreLocale can put the app
     * back afterwards.
     */
    private final Locale start = Locale.getDefault();

    @After
    public void restoreLocale() {
        com.hjq.language.MultiLanguages.setAppLanguage(RuntimeEnvironment.getApplication(), start);
    }

    /**
     * findViewsWithText searches the dialog's decor view for the entry's text, and rows.get(0)
     * throws if no row shows it. Clicking a row must also close the dialog.
     */
    private static void choose(SettingActivity a, String entry) {
        a.findViewById(R.id.tab_lan).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ArrayList<View> rows = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(rows, entry, View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void languageChoiceAppliesLocaleAndClosesAllScreens() {
        try (ActivityController<SettingActivity> other = Robolectric.buildActivity(SettingActivity.class).setup();
             ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup()) {
            SettingActivity a = c.get();
            choose(a, "中文简体");
            // The click also shows a toast naming the chosen entry.
            assertEquals("click 中文简体", ShadowToast.getTextOfLatestToast());
            assertEquals("请选择", a.getString(R.string.select));
            assertEquals("请选择", RuntimeEnvironment.getApplication().getString(R.string.select));
            AppHarness.waitFor("all screens closed", () -> a.isFinishing() && other.get().isFinishing());

            // the next start, in the host's own locale, applies the stored choice again
            RuntimeEnvironment.setQualifiers("en");
            // Before the restart, the en qualifiers alone give the English string.
            assertEquals("Please select", RuntimeEnvironment.getApplication().getString(R.string.select));
            // Re-running the application's onCreate and binding a new TcpService acts as a
            // restart. HomeActivity's R.id.addsrceen text must still come out in Chinese, although
            // the qualifiers say en.
            RuntimeEnvironment.getApplication().onCreate();
            TcpService service = AppHarness.bindTcpService();
            try (ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup()) {
                assertEquals("去添加", ((TextView) home.get().findViewById(R.id.addsrceen)).getText().toString());
            } finally {
                service.onDestroy();
            }

            // Choosing English switches the strings back and again finishes the screen.
            try (ActivityController<SettingActivity> c2 = Robolectric.buildActivity(SettingActivity.class).setup()) {
                choose(c2.get(), "English");
                assertEquals("Please select", c2.get().getString(R.string.select));
                AppHarness.waitFor("closed", () -> c2.get().isFinishing());
            }
        }
    }
}
