/*
 * Tests TcpService.parse on replies framed by the app's own SendUtils, and runs one end-to-end
 * pass through a connected service. Payloads are built byte by byte with s and data, wrapped by
 * reply and parsed for an IP and an optional ScreenBean. The resulting MessageEvents are compared
 * by code and data. The last test registers this class with EventBus to collect posted events,
 * then unregisters it and destroys the service in finally.
 */
package com.dorvefen.centercontrol.service;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.dorvefen.centercontrol.AppContext;
import com.dorvefen.centercontrol.AppHarness;
import com.dorvefen.centercontrol.Constant;
import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.bean.BigScreenEvent;
import com.dorvefen.centercontrol.bean.MessageEvent;
import com.dorvefen.centercontrol.bean.SceneBean;
import com.dorvefen.centercontrol.bean.ScreenBean;
import com.dorvefen.centercontrol.bean.SourcesBean;
import com.dorvefen.centercontrol.bean.SourcesTypeBean;
import com.dorvefen.centercontrol.dao.DaoManager;
import com.dorvefen.centercontrol.dao.DaoScreenUtils;
import com.dorvefen.centercontrol.utils.SendUtils;
import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TcpServiceTest {
    private static final String IP = "127.24.0.1";
    /**
     * The subscriber runs on whichever thread posts, so a copy-on-write list lets the test thread
     * read it while it grows.
     */
    private final List<MessageEvent<?>> posted = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent<Object> e) {
        posted.add(e);
    }

    /**
     * Two bytes, high byte first: 1920 gives 0x07 then 0x80.
     */
    static byte[] s(int v) {
        return new byte[]{(byte) (v >> 8), (byte) v};
    }

    /** Integer: one byte; byte[]: as is; String: GBK. */
    static byte[] data(Object... parts) {
        // ByteArrayOutputStream.write keeps only an Integer's low 8 bits, so 0xC5 is one byte; any
        // other type must be a byte[] or the cast fails.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object p : parts) {
            if (p instanceof Integer) out.write((Integer) p);
            else out.writeBytes(p instanceof String ? ((String) p).getBytes(Charset.forName("GBK")) : (byte[]) p);
        }
        return out.toByteArray();
    }

    static byte[] reply(int msg, int op, int order, Object... parts) {
        byte[] d = data(parts);
        // The payload is framed the same way outgoing commands are, so parse sees the app's real
        // frame layout.
        return SendUtils.sendMcuCommand(msg, d, d.length, op, order);
    }

    static List<Integer> codes(List<MessageEvent<?>> events) {
        List<Integer> codes = new ArrayList<>();
        for (MessageEvent<?> e : events) codes.add(e.getCode());
        return codes;
    }

    @Test
    public void cutsFramesFromOneRead() {
        // Incrementing the last byte spoils this frame; parse must drop it and still find the
        // frame that follows.
        byte[] bad = reply(35, 2, 10, 0xC5, 0xC3);
        bad[bad.length - 1]++;
        // The frames sit at the start of a zeroed 1024-byte buffer, as after one socket read, and
        // the zero tail yields no event.
        byte[] buf = new byte[1024];
        byte[] frames = data(reply(30, 1, 0, s(3840), s(2160), 30), bad, reply(41, 2, 10, 0xC5, 0xC3));
        System.arraycopy(frames, 0, buf, 0, frames.length);
        List<MessageEvent<?>> ev = TcpService.parse(IP, buf, null);
        // 111 comes from the size reply and 113 from the last frame; the spoiled frame gives
        // nothing.
        assertEquals(asList(111, 113), codes(ev));
        BigScreenEvent big = (BigScreenEvent) ev.get(0).getData();
        assertEquals(asList(3840, 2160, 30), asList(big.bigW, big.bigH, big.bigHz));
    }

    @Test
    public void readRepliesBecomeTheirEvents() {
        ScreenBean bean = new ScreenBean();
        // Op 1 marks a read reply: message 33 becomes event 101 and fills the bean passed in
        // rather than a new one.
        MessageEvent<?> e = TcpService.parse(IP, reply(33, 1, 0, 4, 16, 2, 1), bean).get(0);
        assertEquals(101, e.getCode());
        assertSame(bean, e.getData());
        assertEquals(asList(4, 16, 2, 1), asList(bean.getSourcesNumber(), bean.getSceneMax(), bean.getSceneValid(), bean.getSceneUse()));

        // Message 31 gives 102 with a SourcesTypeBean; sizes are two-byte fields, and the GBK name
        // runs up to the zero bytes after it.
        e = TcpService.parse(IP, reply(31, 1, 1, 2, 1, 3, 4, s(1920), s(1080), 60, s(3840), s(2160), 30, 1, "高清一", 0, 0), bean).get(0);
        SourcesTypeBean t = (SourcesTypeBean) e.getData();
        assertEquals(102, e.getCode());
        assertEquals(asList(2, 1, 3, 4, 1920, 1080, 60, 3840, 2160, 30, 1), asList(t.getSourcesId(), t.getSourcesType(), t.getChipType(),
                t.getStandardDpi(), t.getCustomW(), t.getCustomH(), t.getCustomHz(), t.getW(), t.getH(), t.getHz(), t.getState()));
        assertEquals("高清一", t.getSourcesName());

        // Message 32 gives 110 with a list: the three state bytes 1, 0, 1 yield three entries, and
        // the second has id 2 and state 0.
        e = TcpService.parse(IP, reply(32, 1, 1, 1, 3, 1, 0, 1), bean).get(0);
        assertEquals(110, e.getCode());
        List<?> states = (List<?>) e.getData();
        assertEquals(3, states.size());
        SourcesTypeBean second = (SourcesTypeBean) states.get(1);
        assertEquals(asList(2, 0), asList(second.getSourcesId(), second.getState()));

        // Message 35 at order 0 gives 103; the scene's ip comes from parse's first argument, not
        // from the payload.
        e = TcpService.parse(IP, reply(35, 1, 0, 2, 1, s(3840), s(2160), 60, 1, 8, 2, 0, 200, "场景A", 0), bean).get(0);
        SceneBean sc = (SceneBean) e.getData();
        assertEquals(103, e.getCode());
        assertEquals(asList(2, 1, 3840, 2160, 60, 1, 8, 2, 0, 200), asList(sc.getSceneId(), sc.getSceneState(), sc.getBigW(), sc.getBigH(),
                sc.getBigHz(), sc.getCanvasNumber(), sc.getBitmapMax(), sc.getUsedNumber(), sc.getSceneModel(), sc.getBigBrightness()));
        assertEquals(asList("场景A", IP), asList(sc.getSceneName(), sc.getSceneIp()));

        // Each layer record is 23 bytes. It holds serial, enabled, order, host and source HDMI,
        // and transparency, then x, y, w and h as two-byte fields, a crop flag, and the crop x, y,
        // w and h.
        byte[] rec1 = data(1, 1, 2, 3, 4, 50, s(100), s(300), s(1920), s(1080), 1, s(10), s(20), s(640), s(480));
        byte[] rec2 = data(2, 1, 1, 0, 1, 255, s(0), s(0), s(960), s(540), 0, s(0), s(0), s(1920), s(1080));
        // At order 80, message 35 gives 106 with one SourcesBean per record, and the leading 7
        // becomes the first layer's source id.
        e = TcpService.parse(IP, reply(35, 1, 80, 7, 1, 2, rec1, rec2), bean).get(0);
        assertEquals(106, e.getCode());
        List<?> layers = (List<?>) e.getData();
        assertEquals(2, layers.size());
        SourcesBean l = (SourcesBean) layers.get(0);
        assertEquals(asList(7, 1, 1, 2, 3, 4, 50, 100, 300, 1920, 1080, 1, 10, 20, 640, 480), asList((int) l.getSourceId(), l.getSerial(),
                l.getEnabled(), l.getOrder(), l.getHostHdmi(), l.getFromHdmi(), l.getTransparence(), l.getX(), l.getY(), l.getW(), l.getH(),
                l.getCutEnabled(), l.getCutX(), l.getCutY(), l.getCutW(), l.getCutH()));
        assertEquals(IP, l.getSceneIp());
        assertEquals(960, ((SourcesBean) layers.get(1)).getW());

        // A message 41 read raises no event but stores the GBK name, which ends at the zero
        // padding, into the bean.
        assertTrue(TcpService.parse(IP, reply(41, 1, 10, data("屏幕A", new byte[7])), bean).isEmpty());
        assertEquals("屏幕A", bean.getDevieName());
    }

    @Test
    public void writeRepliesRaiseEventsOnlyWhenDone() {
        // Each row gives the message, the order, the expected event code and the string resource
        // expected as its data.
        Object[][] table = {{35, 10, 107, R.string.add_scene_ok}, {35, 30, 108, R.string.delete_scene_ok},
                {34, 40, 109, R.string.delete_scene_ok}, {30, 0, 112, R.string.ok}, {41, 10, 113, R.string.ok}};
        for (Object[] row : table) {
            int msg = (Integer) row[0], order = (Integer) row[1];
            // Op 2 marks a write reply: the payload 0xC5 0xC3 produces the event, while 0xC5 0xC0
            // produces none.
            List<MessageEvent<?>> ev = TcpService.parse(IP, reply(msg, 2, order, 0xC5, 0xC3), null);
            assertEquals(row[2], ev.get(0).getCode());
            assertEquals(AppContext.context.getString((Integer) row[3]), ev.get(0).getData());
            assertTrue(msg + "/" + order + " failed", TcpService.parse(IP, reply(msg, 2, order, 0xC5, 0xC0), null).isEmpty());
        }
        // Message 34 at order 45 raises nothing, even when the payload reports success.
        assertTrue(TcpService.parse(IP, reply(34, 2, 45, 0xC5, 0xC3), null).isEmpty());
    }

    @Test
    public void standInRepliesArePostedAndNameStored() throws Exception {
        DaoScreenUtils dao = DaoScreenUtils.getInstance();
        dao.deleteAllScreen();
        // The stored row starts with the name "old", so the wait below only passes once the
        // service has stored the name it read from the device.
        dao.daoinsertOrReplaceScreen(new ScreenBean(null, "old", "Y8", "m", "S24", 0, 0, 0, 0, IP, 0));
        TcpService service = Robolectric.buildService(TcpService.class).create().get();
        EventBus.getDefault().register(this);
        try (AppHarness.Device d = new AppHarness.Device(IP, "Y8", "S24", 9)) {
            service.tcpConnectOne(dao.daoQueryScreen("S24").get(0));
            // The session cache is cleared on each poll so that the row is read from the table.
            AppHarness.waitFor("stored name", () -> {
                DaoManager.getInstance().getDaoSession().clear();
                return "Y8-Screen1".equals(dao.daoQueryScreen("S24").get(0).getDevieName());
            });
            assertEquals("Y8-Screen1", service.getListServer().get(0).getDevieName());
            SendUtils.setBigScreen(service.getTcp(IP), 3840, 2160, 30);
            SendUtils.getBigScreen(service.getTcp(IP));
            AppHarness.waitFor("111", () -> codes(posted).contains(111));
            // The write acknowledgement 112 arrives before the read reply 111, and no other event
            // was posted.
            assertEquals(asList(112, 111), codes(posted));
            BigScreenEvent big = (BigScreenEvent) posted.get(1).getData();
            // The size read back equals the size just set.
            assertEquals(asList(3840, 2160, 30), asList(big.bigW, big.bigH, big.bigHz));
        } finally {
            EventBus.getDefault().unregister(this);
            service.onDestroy();
        }
    }
}
