/*
 * Exercises the screen, scene and source DAO helpers against greenDAO tables: default inserts,
 * insert-or-replace, updates, queries by key or by a string column, single deletes and delete-all.
 * All three tables are emptied before each test so that no rows carry over. Before a read, fresh()
 * is called wherever the test must see the stored row rather than an entity cached in the session.
 */
package com.dorvefen.centercontrol.dao;

import static org.junit.Assert.*;

import com.dorvefen.centercontrol.bean.SceneBean;
import com.dorvefen.centercontrol.bean.ScreenBean;
import com.dorvefen.centercontrol.bean.SourcesBean;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DaoStoreTest {
    private final DaoScreenUtils screens = DaoScreenUtils.getInstance();
    private final DaoSceneUtils scenes = DaoSceneUtils.getInstance();
    private final DaoSourcesUtils sources = DaoSourcesUtils.getInstance();

    @Before
    public void clear() {
        screens.deleteAllScreen();
        scenes.deleteAllScreen();
        sources.deleteAllScreen();
    }

    /** Drops greenDAO's cached entities, so the next read comes from the table. */
    private static void fresh() {
        DaoManager.getInstance().getDaoSession().clear();
    }

    private static ScreenBean screen(String name, String serial, String ip) {
        // A null id lets the database assign one on insert; the serial and ip are the columns that
        // later queries filter on.
        return new ScreenBean(null, name, "Y8", "255.255.255.0", serial, 0, 0, 0, 0, ip, 0);
    }

    @Test
    public void screenRows() {
        screens.daoInsertDefaultScreen(screen("first", "S1", "127.24.0.1"));
        screens.daoInsertDefaultScreen(screen("second", "S2", "127.24.0.2"));
        // A default insert into a table that already has a row adds nothing, so only "first" is
        // kept.
        assertEquals(1, screens.daoQueryAllScreen().size());
        ScreenBean b = screen("B", "S2", "127.24.0.2");
        // With a null id, insert-or-replace adds a second row, and the id it receives is read back
        // through b.
        assertTrue(screens.daoinsertOrReplaceScreen(b));
        fresh();
        assertEquals("B", screens.daoQueryScreen(b.getId()).getDevieName());
        b.setIp("127.24.0.3");
        assertTrue(screens.updateScreen(b));
        fresh();
        // The query by serial returns the updated ip from the table.
        assertEquals("127.24.0.3", screens.daoQueryScreen("S2").get(0).getIp());
        assertEquals(2, screens.daoQueryAllScreen().size());
        // Deleting b leaves the first row untouched.
        assertTrue(screens.delete(b));
        assertEquals(0, screens.daoQueryScreen("S2").size());
        assertEquals("first", screens.daoQueryAllScreen().get(0).getDevieName());
        assertTrue(screens.deleteAllScreen());
        assertTrue(screens.daoQueryAllScreen().isEmpty());
    }

    @Test
    public void queriesBindTheirValue() {
        screens.daoinsertOrReplaceScreen(screen("q", "S'1", "127.24.0.1"));
        screens.daoinsertOrReplaceScreen(screen("p", "S2", "127.24.0.2"));
        // Serials that contain a quote match exactly. A value shaped like an always-true SQL
        // condition matches nothing in any of the three tables, so each query binds its argument
        // as a value.
        assertEquals("q", screens.daoQueryScreen("S'1").get(0).getDevieName());
        assertEquals(1, screens.daoQueryScreen("S'1").size());
        assertTrue(screens.daoQueryScreen("x' OR '1'='1").isEmpty());
        sources.daoinsertOrReplaceScreen(new SourcesBean(null, 1, "HDMI1", "127.24.0.1", false, 0, 1, 0, 1, 1, 0, 0, 1920, 1080, 255, 0, 0, 0, 0, 0));
        assertTrue(sources.daoQueryScreen("' OR '1'='1").isEmpty());
        assertTrue(scenes.daoQueryScreen("' OR '1'='1").isEmpty());
    }

    @Test
    public void sceneRows() {
        scenes.daoInsertDefaultScreen(new SceneBean(0, 1, "S1", "127.24.0.1", 1, 1920, 1080, 60, 1, 8, 1, 0, 128));
        scenes.daoInsertDefaultScreen(new SceneBean(1, 2, "S2", "127.24.0.1", 1, 1920, 1080, 60, 1, 8, 1, 0, 128));
        // As with screens, the second default insert is not stored.
        assertEquals(1, scenes.daoQueryAllScreen().size());
        SceneBean s = new SceneBean(5, 2, "S2", "127.24.0.2", 1, 3840, 2160, 30, 1, 8, 2, 0, 200);
        // The row is stored under key 5 and is read back by that key; the ip queries below then
        // find one row for each ip.
        assertTrue(scenes.daoinsertOrReplaceScreen(s));
        fresh();
        assertEquals(3840, scenes.daoQueryScreen(5).getBigW());
        s.setSceneName("renamed");
        assertTrue(scenes.updateScreen(s));
        fresh();
        assertEquals("renamed", scenes.daoQueryScreen("127.24.0.2").get(0).getSceneName());
        assertEquals(1, scenes.daoQueryScreen("127.24.0.1").size());
        assertTrue(scenes.deleteAllScreen());
        assertTrue(scenes.daoQueryAllScreen().isEmpty());
    }

    @Test
    public void sourceRows() {
        SourcesBean a = new SourcesBean(null, 1, "HDMI1", "127.24.0.1", false, 0, 1, 0, 1, 1, 0, 0, 1920, 1080, 255, 0, 0, 0, 0, 0);
        sources.daoInsertDefaultScreen(a);
        sources.daoInsertDefaultScreen(new SourcesBean(null, "DP"));
        // Unlike screens and scenes, both default inserts are kept for sources.
        assertEquals(2, sources.daoQueryAllScreen().size());
        a.setW(960);
        assertTrue(sources.updateScreen(a));
        fresh();
        assertEquals(960, sources.daoQueryScreen(a.getId()).getW());
        // The DP row has no ip set, so only the first row matches.
        assertEquals(1, sources.daoQueryScreen("127.24.0.1").size());
        // Insert-or-replace with an existing id overwrites that row: the name changes and the
        // count stays at 2.
        assertTrue(sources.daoinsertOrReplaceScreen(new SourcesBean(a.getId(), "HDMI9")));
        fresh();
        assertEquals("HDMI9", sources.daoQueryScreen(a.getId()).getSourceName());
        assertEquals(2, sources.daoQueryAllScreen().size());
        assertTrue(sources.deleteAllScreen());
        assertTrue(sources.daoQueryAllScreen().isEmpty());
    }
}
