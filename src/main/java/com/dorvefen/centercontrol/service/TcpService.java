/*
 * Bound service that keeps one TcpClient per screen ip on Constant.TCP_PORT (reconnecting), keeps
 * the screens in one list with their connection state, and turns the device's reply frames
 * into MessageEvents on the default EventBus.
 */
package com.dorvefen.centercontrol.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.dorvefen.centercontrol.AppContext;
import com.dorvefen.centercontrol.Constant;
import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.bean.BigScreenEvent;
import com.dorvefen.centercontrol.bean.MessageEvent;
import com.dorvefen.centercontrol.bean.SceneBean;
import com.dorvefen.centercontrol.bean.ScreenBean;
import com.dorvefen.centercontrol.bean.SourcesBean;
import com.dorvefen.centercontrol.bean.SourcesTypeBean;
import com.dorvefen.centercontrol.dao.DaoScreenUtils;
import com.dorvefen.centercontrol.tcp.TcpClient;
import com.dorvefen.centercontrol.tcp.TcpSocketListener;
import com.dorvefen.centercontrol.utils.ByteUtils;
import com.dorvefen.centercontrol.utils.L;
import com.dorvefen.centercontrol.utils.SendUtils;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Owns the TCP links and the shared screen list. Callers reach the instance through MyBinder and
 * call tcpConnect, getListServer and getTcp on it.
 */
public class TcpService extends Service {
    /** 重连间隔，单位s */
    static final int RECONN_TIME = 2;
    /**
     * Bytes before the payload in every frame, as read by frames and toEvent: the 0xAA 0x55 marker
     * at 0-1, payload length at 2-3, message id at 8-9, operation at 11 and order at 12-13. Two
     * checksum bytes follow the payload.
     */
    private static final int HEAD = 17;

    private final MyBinder binder = new MyBinder();
    /**
     * One client per ip, and none is removed while the service runs. tcpConnectOne checks this map
     * so a screen added twice does not open a second link.
     */
    private final Map<String, TcpClient> clients = new ConcurrentHashMap<>();
    /**
     * Ips whose link is up, kept apart from the beans so that a bean listed after its link came up
     * still gets state 1.
     */
    private final Set<String> online = ConcurrentHashMap.newKeySet();
    /**
     * Handed out as is by getListServer: HomeActivity removes deleted rows from it, so they leave
     * the service's list too. Synchronized, so the poller's sort and the UI's removeAll don't clash.
     */
    private final List<ScreenBean> listServer = Collections.synchronizedList(new ArrayList<>());

    public class MyBinder extends Binder {
        public TcpService getService() {
            return TcpService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        for (TcpClient client : clients.values()) {
            // Reconnect is turned off before closing, so the close ends the link instead of
            // scheduling another attempt.
            client.setNeedReConn(false);
            client.closeTcpSocket();
        }
        super.onDestroy();
    }

    public TcpClient getTcp(String ip) {
        // Null for a null ip or an ip without a client, so callers must handle a missing client.
        return ip == null ? null : clients.get(ip);
    }

    /** The service's own list, online (state 1) first, sorted in place. */
    public List<ScreenBean> getListServer() {
        // Sorting by state in descending order puts state 1 before 0. List.sort is stable, so rows
        // with equal state keep their insertion order.
        listServer.sort((o1, o2) -> Integer.compare(o2.getState(), o1.getState()));
        return listServer;
    }

    public void tcpConnect(List<ScreenBean> list) {
        for (ScreenBean bean : list) {
            tcpConnectOne(bean);
        }
    }

    /**
     * synchronized stops two calls for the same ip from both passing the findBean and containsKey
     * checks.
     */
    public synchronized void tcpConnectOne(ScreenBean bean) {
        String ip = bean.getIp();
        // The bean is added only when no bean with this ip is listed yet. Its state is copied from
        // online in case the link is already up.
        if (findBean(ip) == null) {
            bean.setState(online.contains(ip) ? 1 : 0);
            listServer.add(bean);
            // A link already open for this ip (a screen deleted and added again) reads the name
            // for the new bean; with no client yet, onConnSuccess does it.
            SendUtils.readDeviceName(getTcp(ip));
        }
        // Checked after the list step, so a bean re-added for an ip with a live client is listed
        // again without a second connection.
        if (clients.containsKey(ip)) {
            return;
        }
        TcpClient client = new TcpClient(ip, Constant.TCP_PORT);
        // After a drop the client retries every RECONN_TIME seconds. Link reports each change back
        // into online and the beans.
        client.setNeedReConn(true);
        client.setReConnTime(RECONN_TIME);
        client.addTcpSocketListeners(new Link(ip));
        clients.put(ip, client);
        client.startConn();
    }

    private ScreenBean findBean(String ip) {
        synchronized (listServer) {
            // Iterating a synchronized list requires holding its lock by hand, or a concurrent add
            // or sort could break the loop.
            for (ScreenBean bean : listServer) {
                // First match wins; with a null ip, Objects.equals matches a bean whose ip is also
                // null.
                if (Objects.equals(bean.getIp(), ip)) {
                    return bean;
                }
            }
        }
        return null;
    }

    private void setState(String ip, int state) {
        // Only 1 counts as online, and any other state removes the ip from online. A listed bean
        // gets the same value, so getListServer sorts it correctly.
        if (state == 1) {
            online.add(ip);
        } else {
            online.remove(ip);
        }
        ScreenBean bean = findBean(ip);
        if (bean != null) {
            bean.setState(state);
        }
    }

    /** Handles one read: posts the events and stores a device name read back. */
    void onBytes(String ip, byte[] bytes) {
        ScreenBean bean = findBean(ip);
        // The name is taken before parsing because a name reply (message 41) renames the bean in
        // place during parse.
        String name = bean == null ? null : bean.getDevieName();
        for (MessageEvent<?> event : parse(ip, bytes, bean)) {
            EventBus.getDefault().post(event);
        }
        // Only a changed name touches the database: every stored row with the bean's serial number
        // gets the new name.
        if (bean != null && !Objects.equals(name, bean.getDevieName())) {
            for (ScreenBean row : DaoScreenUtils.getInstance().daoQueryScreen(bean.getSerialNumber())) {
                row.setDevieName(bean.getDevieName());
                DaoScreenUtils.getInstance().updateScreen(row);
            }
        }
    }

    /**
     * Cuts one read (one or more frames) into frames until the buffer ends or the header no
     * longer matches; a frame with a wrong checksum is dropped.
     */
    static List<byte[]> frames(byte[] buf) {
        List<byte[]> list = new ArrayList<>();
        int off = 0;
        // A frame needs at least HEAD + 2 bytes and must open with 0xAA 0x55. Bytes after the last
        // frame that fits, or after a header mismatch, are ignored for this read.
        while (off + HEAD + 2 <= buf.length && (buf[off] & 0xff) == 0xAA && (buf[off + 1] & 0xff) == 0x55) {
            // Frame size is the header plus the payload length plus the checksum: with payload
            // length 4 the frame is 17 + 4 + 2 = 23 bytes.
            int size = HEAD + u16(buf, off + 2) + 2;
            // A frame cut off at the end of this read stops the loop, and its bytes are not kept
            // for the next read.
            if (off + size > buf.length) {
                break;
            }
            int sum = 0;
            // The checksum adds the bytes from offset 2 up to the one before the checksum, leaving
            // out the 0xAA 0x55 marker. Only its low 16 bits are compared with the big-endian
            // trailer.
            for (int i = off + 2; i < off + size - 2; i++) {
                sum += buf[i] & 0xff;
            }
            if ((sum & 0xffff) == u16(buf, off + size - 2)) {
                list.add(Arrays.copyOfRange(buf, off, off + size));
            } else {
                L.e("校验错误，丢弃：" + ByteUtils.byteArrayToHexStr(Arrays.copyOfRange(buf, off, off + size)));
            }
            // A bad frame still advances by its declared size, so the following frames in the same
            // read are still tried.
            off += size;
        }
        return list;
    }

    /**
     * Turns every valid frame in buf into its event; bean is the service's ScreenBean for ip
     * (101 fills it, a name reply renames it), or null.
     */
    static List<MessageEvent<?>> parse(String ip, byte[] buf, ScreenBean bean) {
        List<MessageEvent<?>> events = new ArrayList<>();
        for (byte[] f : frames(buf)) {
            // A frame too short for its message layout throws on array indexing. Catching it here
            // drops only that frame and keeps the rest.
            try {
                MessageEvent<?> event = toEvent(ip, f, bean);
                if (event != null) {
                    events.add(event);
                }
            } catch (RuntimeException e) {
                L.e(ip + "---解析失败：" + ByteUtils.byteArrayToHexStr(f) + " " + e);
            }
        }
        return events;
    }

    /** One checked frame to its event, or null when it raises none. */
    static MessageEvent<?> toEvent(String ip, byte[] f, ScreenBean bean) {
        // op is a signed byte, and only 2 takes the result branch. n is the payload length from
        // bytes 2-3.
        int msg = u16(f, 8), op = f[11], order = u16(f, 12), n = u16(f, 2);
        if (op == 2) {
            // For an op 2 result, the payload as hex must equal Constant.SUCCEED. Otherwise the
            // failure is logged and no event is raised.
            String status = ByteUtils.byteArrayToHexStr(Arrays.copyOfRange(f, HEAD, HEAD + n));
            if (!Constant.SUCCEED.equals(status)) {
                L.e(ip + "---执行失败 msg=" + msg + " order=" + order + " " + status);
                return null;
            }
            // Each listed (msg, order) pair of a successful result maps to one event with a
            // localized text. Any other pair is only logged.
            if (msg == 35 && order == 10) {
                return new MessageEvent<>(Constant.UDP_EVENT_107, AppContext.context.getString(R.string.add_scene_ok));
            } else if (msg == 35 && order == 30) {
                return new MessageEvent<>(Constant.UDP_EVENT_108, AppContext.context.getString(R.string.delete_scene_ok));
            } else if (msg == 34 && order == 40) {
                return new MessageEvent<>(Constant.UDP_EVENT_109, AppContext.context.getString(R.string.delete_scene_ok));
            } else if (msg == 30 && order == 0) {
                return new MessageEvent<>(Constant.UDP_EVENT_112, AppContext.context.getString(R.string.ok));
            } else if (msg == 41 && order == 10) {
                return new MessageEvent<>(Constant.UDP_EVENT_113, AppContext.context.getString(R.string.ok));
            }
            L.e(ip + "---执行成功 msg=" + msg + " order=" + order);
            return null;
        }
        // Payload fields are read from d = HEAD onward, and two-byte numbers are big-endian
        // through u16.
        int d = HEAD;
        if (msg == 33) {
            // When the service has its own bean, that bean is filled in place, so the listed
            // screen gets the counts directly. Otherwise a new, unlisted bean is sent.
            ScreenBean screen = bean != null ? bean : new ScreenBean();
            screen.setIp(ip);
            screen.setSourcesNumber(f[d] & 0xff);
            screen.setSceneMax(f[d + 1] & 0xff);
            screen.setSceneValid(f[d + 2] & 0xff);
            screen.setSceneUse(f[d + 3] & 0xff);
            return new MessageEvent<>(Constant.UDP_EVENT_101, screen);
        } else if (msg == 31) {
            SourcesTypeBean s = new SourcesTypeBean();
            s.setSourcesId(f[d] & 0xff);
            s.setSourcesType(f[d + 1] & 0xff);
            s.setChipType(f[d + 2] & 0xff);
            s.setStandardDpi(f[d + 3] & 0xff);
            s.setCustomW(u16(f, d + 4));
            s.setCustomH(u16(f, d + 6));
            s.setCustomHz(f[d + 8] & 0xff);
            s.setW(u16(f, d + 9));
            s.setH(u16(f, d + 11));
            s.setHz(f[d + 13] & 0xff);
            s.setState(f[d + 14] & 0xff);
            // The name fills the rest of the payload after the 15 fixed bytes and is cut at the
            // first zero byte.
            s.setSourcesName(text(f, d + 15, d + n));
            return new MessageEvent<>(Constant.UDP_EVENT_102, s);
        } else if (msg == 32) {
            List<SourcesTypeBean> list = new ArrayList<>();
            // The payload holds a first source id, one byte not read here, then one state byte per
            // source. Payload length 6 gives 4 sources with ids f[d] to f[d] + 3.
            for (int i = 0; i < n - 2; i++) {
                SourcesTypeBean s = new SourcesTypeBean();
                s.setSourcesId((f[d] & 0xff) + i);
                s.setState(f[d + 2 + i] & 0xff);
                list.add(s);
            }
            return new MessageEvent<>(Constant.UDP_EVENT_110, list);
        } else if (msg == 35 && order == 0) {
            SceneBean s = new SceneBean();
            s.setSceneId(f[d] & 0xff);
            s.setSceneState(f[d + 1] & 0xff);
            s.setBigW(u16(f, d + 2));
            s.setBigH(u16(f, d + 4));
            s.setBigHz(f[d + 6] & 0xff);
            s.setCanvasNumber(f[d + 7] & 0xff);
            s.setBitmapMax(f[d + 8] & 0xff);
            s.setUsedNumber(f[d + 9] & 0xff);
            s.setSceneModel(f[d + 10] & 0xff);
            s.setBigBrightness(f[d + 11] & 0xff);
            s.setSceneName(text(f, d + 12, d + n));
            s.setSceneIp(ip);
            return new MessageEvent<>(Constant.UDP_EVENT_103, s);
        } else if (msg == 35 && order == 80) {
            List<SourcesBean> list = new ArrayList<>();
            // Three head bytes are skipped, then the payload is read as 23-byte records. Payload
            // length 49 gives records at d + 3 and d + 26, and a short tail is ignored. Every
            // record takes its source id from the first payload byte.
            for (int r = d + 3; r + 23 <= d + n; r += 23) {
                SourcesBean s = new SourcesBean();
                s.setSourceId(f[d] & 0xff);
                s.setSceneIp(ip);
                s.setSerial(f[r] & 0xff);
                s.setEnabled(f[r + 1] & 0xff);
                s.setOrder(f[r + 2] & 0xff);
                s.setHostHdmi(f[r + 3] & 0xff);
                s.setFromHdmi(f[r + 4] & 0xff);
                s.setTransparence(f[r + 5] & 0xff);
                s.setX(u16(f, r + 6));
                s.setY(u16(f, r + 8));
                s.setW(u16(f, r + 10));
                s.setH(u16(f, r + 12));
                s.setCutEnabled(f[r + 14] & 0xff);
                s.setCutX(u16(f, r + 15));
                s.setCutY(u16(f, r + 17));
                s.setCutW(u16(f, r + 19));
                s.setCutH(u16(f, r + 21));
                list.add(s);
            }
            return new MessageEvent<>(Constant.UDP_EVENT_106, list);
        } else if (msg == 30) {
            BigScreenEvent e = new BigScreenEvent();
            e.bigW = u16(f, d);
            e.bigH = u16(f, d + 2);
            e.bigHz = f[d + 4] & 0xff;
            return new MessageEvent<>(Constant.UDP_EVENT_111, e);
        } else if (msg == 41 && bean != null) {
            bean.setDevieName(text(f, d, d + n));
        }
        return null;
    }

    private static int u16(byte[] b, int i) {
        // Big-endian unsigned 16-bit read: bytes 0x01 0x02 give 258.
        return ((b[i] & 0xff) << 8) | (b[i + 1] & 0xff);
    }

    /** GBK text from..to, cut at the first zero byte. */
    private static String text(byte[] b, int from, int to) {
        int end = from;
        // Stops at to or at the first zero byte, whichever comes first: bytes 'A' 'B' 0 'C' decode
        // as "AB".
        while (end < to && b[end] != 0) {
            end++;
        }
        return new String(b, from, end - from, Charset.forName("GBK"));
    }

    /**
     * One listener per ip, created together with its client. It turns link events into online
     * state and hands received bytes to onBytes.
     */
    private class Link implements TcpSocketListener {
        private final String ip;

        Link(String ip) {
            this.ip = ip;
        }

        @Override
        public void onConnSuccess() {
            L.e(ip + "---连接成功");
            setState(ip, 1);
            // The device name is asked for again on every successful connect, reconnects included.
            SendUtils.readDeviceName(getTcp(ip));
        }

        @Override
        public void onConnException(Exception e) {
            setState(ip, 0);
        }

        @Override
        public void onMessage(String message) {
        }

        @Override
        public void onMessageByte(byte[] bytes) {
            // Catches runtime errors from onBytes, including those from the database update, so a
            // failed read is only logged.
            try {
                onBytes(ip, bytes);
            } catch (RuntimeException e) {
                L.e(ip + "---处理失败：" + e);
            }
        }

        @Override
        public void onListenerException(Exception e) {
            setState(ip, 0);
        }

        @Override
        public void onSendMsgSuccess(String msg) {
        }

        /** A failed write means the link is gone: close it once, which reconnects. */
        @Override
        public void onSendMsgException(Exception e) {
            // The online check makes only the first failure after a connect close the socket.
            // Later failures find the ip already offline.
            if (online.contains(ip)) {
                setState(ip, 0);
                new Thread(() -> getTcp(ip).closeTcpSocket()).start();
            }
        }

        @Override
        public void onCloseException(Exception e) {
            setState(ip, 0);
        }
    }
}
