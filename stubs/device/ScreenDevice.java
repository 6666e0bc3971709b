/*
 * Stand-in for the LED screen controller hardware (a plain stand-in, not a copy of any firmware).
 * It keeps a screen's state in memory and speaks the frame protocol of shared/PROTOCOL.md:
 * TCP on ip:8089 (several clients, several frames per read), and a UDP announcement
 * "AA 55 id L ip:mask:type:serial" every second to 127.0.0.1:11502, also sent in answer to a
 * "SEARCH" datagram received on its own UDP port. It prints one line per request it handled.
 *
 *   java stubs/device/ScreenDevice.java [ip] [type] [serial]     (defaults 127.0.0.1, Y8, type+A+last octet)
 *   -Ddevice.port=8089     TCP port
 *   -Dannounce.port=11502  UDP port the announcements and SEARCH answers go to
 *   -Dsearch.port=0        UDP port on ip that SEARCH is read from (0: any free port, printed at start)
 * A second stand-in runs beside the first on another loopback address, e.g. 127.0.0.2.
 */

import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;

public class ScreenDevice {
    static final Charset GBK = Charset.forName("GBK");
    static final int HEAD = 17, APP = 0x01, MCU = 0x02, SCENE_MAX = 16, BITMAP_MAX = 8;

    static class Source {
        int type, state, w, h, hz;
        String name;

        Source(String name, int type, int state) {
            this.name = name;
            this.type = type;
            this.state = state;
            if (state == 1) { w = 1920; h = 1080; hz = 60; }
        }
    }

    static class Layer implements Cloneable {
        int serial, enabled, order, host, from, transparence, x, y, w, h, cutEnabled, cutX, cutY, cutW, cutH;

        Layer copy() {
            try {
                return (Layer) clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static class Scene {
        String name;
        int state = 1, model;
        List<Layer> layers = new ArrayList<>();
    }

    /** Big-endian byte builder. */
    static class Out extends ByteArrayOutputStream {
        Out b(int... v) { for (int i : v) write(i); return this; }

        Out s(int... v) { for (int i : v) b(i >> 8, i); return this; }

        Out t(String text) { writeBytes(text.getBytes(GBK)); return this; }
    }

    final String ip, type, serial;
    String name;
    int bigW = 1920, bigH = 1080, bigHz = 60, sceneUse = 1, volume = 50, brightness = 128, called = -1;
    final List<Source> sources = new ArrayList<>();
    final List<Scene> scenes = new ArrayList<>();

    ScreenDevice(String ip, String type, String serial) {
        this.ip = ip;
        this.type = type;
        this.serial = serial;
        name = type + "-Screen" + ip.substring(ip.lastIndexOf('.') + 1);
        sources.add(new Source("HDMI1", 1, 1));
        sources.add(new Source("HDMI2", 2, 1));
        sources.add(new Source("DP", 3, 0));
        sources.add(new Source("DVI", 4, 1));
        scenes.add(scene("Scene1", layer(0, 1, 0, 0, 0, bigW, bigH)));
        scenes.add(scene("Scene2", layer(0, 1, 0, 0, 0, bigW / 2, bigH), layer(1, 2, 1, bigW / 2, 0, bigW / 2, bigH)));
    }

    Scene scene(String name, Layer... layers) {
        Scene s = new Scene();
        s.name = name;
        s.layers.addAll(Arrays.asList(layers));
        return s;
    }

    Layer layer(int serial, int order, int host, int x, int y, int w, int h) {
        Layer l = new Layer();
        l.serial = serial; l.enabled = 1; l.order = order; l.host = host; l.from = host + 1; l.transparence = 255;
        l.x = x; l.y = y; l.w = w; l.h = h; l.cutW = bigW; l.cutH = bigH;
        return l;
    }

    public static void main(String[] args) throws Exception {
        String ip = args.length > 0 ? args[0] : "127.0.0.1";
        String type = args.length > 1 ? args[1] : "Y8";
        String serial = args.length > 2 ? args[2] : String.format("%sA%04d", type, Integer.parseInt(ip.substring(ip.lastIndexOf('.') + 1)));
        ScreenDevice device = new ScreenDevice(ip, type, serial);
        int port = Integer.getInteger("device.port", 8089);
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(ip, port));
        device.udp(Integer.getInteger("search.port", 0), Integer.getInteger("announce.port", 11502));
        device.log("listening on " + ip + ":" + port + " as " + type + " " + serial + " \"" + device.name + "\"");
        while (true) {
            Socket socket = server.accept();
            new Thread(() -> device.serve(socket)).start();
        }
    }

    synchronized void log(String line) {
        System.out.println("[" + ip + "] " + line);
    }

    void udp(int searchPort, int announcePort) throws IOException {
        DatagramSocket ds = new DatagramSocket(new InetSocketAddress(ip, searchPort));
        byte[] text = (ip + ":255.255.255.0:" + type + ":" + serial).getBytes(StandardCharsets.UTF_8);
        Out hello = new Out().b(0xAA, 0x55, 0x01, text.length);
        hello.writeBytes(text);
        byte[] packet = hello.toByteArray();
        InetAddress app = InetAddress.getLoopbackAddress();
        log("UDP on " + ip + ":" + ds.getLocalPort() + ", announcing to " + app.getHostAddress() + ":" + announcePort);
        new Thread(() -> {
            while (true) {
                try {
                    ds.send(new DatagramPacket(packet, packet.length, app, announcePort));
                    Thread.sleep(1000);
                } catch (Exception e) {
                    log("announce failed: " + e);
                    return;
                }
            }
        }).start();
        new Thread(() -> {
            byte[] buf = new byte[64];
            while (true) {
                try {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    ds.receive(p);
                    if ("SEARCH".equals(new String(buf, 0, p.getLength(), StandardCharsets.UTF_8))) {
                        ds.send(new DatagramPacket(packet, packet.length, p.getAddress(), announcePort));
                        log("SEARCH from " + p.getAddress().getHostAddress() + " answered to port " + announcePort);
                    }
                } catch (IOException e) {
                    log("UDP failed: " + e);
                    return;
                }
            }
        }).start();
    }

    void serve(Socket socket) {
        String peer = socket.getRemoteSocketAddress().toString();
        log("connected " + peer);
        try (socket; InputStream in = socket.getInputStream(); OutputStream out = socket.getOutputStream()) {
            byte[] buf = new byte[4096];
            int len = 0;
            for (int r; (r = in.read(buf, len, buf.length - len)) > 0; ) {
                len += r;
                int off = 0;
                while (len - off >= HEAD + 2) {
                    if ((buf[off] & 0xff) != 0xAA || (buf[off + 1] & 0xff) != 0x55) { off++; continue; } // resync
                    int size = HEAD + u16(buf, off + 2) + 2;
                    if (size > buf.length) { off += 2; continue; }
                    if (len - off < size) break; // the rest comes with the next read
                    byte[] f = Arrays.copyOfRange(buf, off, off + size);
                    off += size;
                    if ((sum(f) & 0xffff) != u16(f, size - 2)) {
                        log("bad checksum, dropped " + hex(f));
                        continue;
                    }
                    byte[] reply = handle(f);
                    if (reply != null) {
                        out.write(reply);
                        out.flush();
                    }
                }
                System.arraycopy(buf, off, buf, 0, len - off);
                len -= off;
            }
        } catch (IOException e) {
            log("connection " + peer + ": " + e.getMessage());
        }
        log("closed " + peer);
    }

    /** Answers one checked request from the state (applying a write to it); null when no reply. */
    synchronized byte[] handle(byte[] f) {
        int msg = u16(f, 8), op = f[11], order = u16(f, 12);
        byte[] d = Arrays.copyOfRange(f, HEAD, f.length - 2);
        String key = msg + "/" + op + "/" + order, what;
        Out out = null;
        boolean ok = false;
        try {
            Scene cur = sceneUse >= 1 && sceneUse <= scenes.size() ? scenes.get(sceneUse - 1) : null;
            Layer layer = cur == null || d.length == 0 ? null : find(cur, d[0] & 0xff);
            switch (key) {
                case "33/1/0":
                    what = "readSourcesNum";
                    out = new Out().b(sources.size(), SCENE_MAX, scenes.size(), sceneUse);
                    break;
                case "31/1/1": {
                    Source s = sources.get(d[0] & 0xff);
                    what = "getSingleParam " + (d[0] & 0xff) + " " + s.name;
                    out = new Out().b(d[0] & 0xff, s.type, 1, 0).s(1920, 1080).b(60).s(s.w, s.h).b(s.hz, s.state).t(s.name);
                    break;
                }
                case "32/1/1": {
                    int first = d[0] & 0xff, last = Math.min(d[1] & 0xff, sources.size() - 1);
                    what = "readSources " + first + ".." + last;
                    out = new Out().b(first, last);
                    for (int i = first; i <= last; i++) out.b(sources.get(i).state);
                    break;
                }
                case "35/1/0": {
                    Scene s = scenes.get((d[0] & 0xff) - 1);
                    what = "readSingleScene " + (d[0] & 0xff) + " " + s.name;
                    out = new Out().b(d[0] & 0xff, s.state).s(bigW, bigH).b(bigHz, 1, BITMAP_MAX, s.layers.size(), s.model, brightness).t(s.name);
                    break;
                }
                case "35/1/80": {
                    Scene s = scenes.get((d[0] & 0xff) - 1);
                    int from = d[1] & 0xff, to = Math.min(d[2] & 0xff, s.layers.size() - 1);
                    what = "readBitmapData scene " + (d[0] & 0xff) + " layers " + from + ".." + to;
                    out = new Out().b(d[0] & 0xff, from, d[2] & 0xff);
                    for (int i = from; i <= to; i++) {
                        Layer l = s.layers.get(i);
                        out.b(l.serial, l.enabled, l.order, l.host, l.from, l.transparence).s(l.x, l.y, l.w, l.h)
                                .b(l.cutEnabled).s(l.cutX, l.cutY, l.cutW, l.cutH);
                    }
                    break;
                }
                case "30/1/0":
                    what = "getBigScreen " + bigW + "x" + bigH + "@" + bigHz;
                    out = new Out().s(bigW, bigH).b(bigHz);
                    break;
                case "41/1/10":
                    what = "readDeviceName \"" + name + "\"";
                    out = new Out();
                    out.writeBytes(Arrays.copyOf(name.getBytes(GBK), 12));
                    break;
                case "27/1/0":
                case "0/1/1":
                case "34/1/0":
                case "35/1/81":
                    what = (msg == 27 ? "heartbeat" : msg == 0 ? "readDeviceInfo" : msg == 34 ? "getAllParam" : "readSceneBitmap") + " (no reply)";
                    break;
                case "30/2/0":
                    bigW = u16(d, 0);
                    bigH = u16(d, 2);
                    bigHz = d[4] & 0xff;
                    what = "setBigScreen " + bigW + "x" + bigH + "@" + bigHz;
                    ok = true;
                    break;
                case "41/2/10": {
                    int end = 0;
                    while (end < d.length && d[end] != 0) end++;
                    ok = end > 0;
                    if (ok) name = new String(d, 0, end, GBK);
                    what = "writeDeviceName \"" + name + "\"";
                    break;
                }
                case "35/2/10": {
                    ok = scenes.size() < SCENE_MAX;
                    what = "addScene from " + (d[0] & 0xff) + " as " + (scenes.size() + 1);
                    if (ok) {
                        Scene s = scene("Scene" + (scenes.size() + 1));
                        int from = d[0] & 0xff;
                        if (from >= 1 && from <= scenes.size()) {
                            for (Layer l : scenes.get(from - 1).layers) s.layers.add(l.copy());
                        }
                        scenes.add(s);
                    }
                    break;
                }
                case "35/2/30": {
                    int id = d[0] & 0xff;
                    ok = id >= 1 && id <= scenes.size();
                    what = "deleteScene " + id;
                    if (ok) {
                        scenes.remove(id - 1);
                        if (sceneUse > id) sceneUse--;
                        sceneUse = Math.min(sceneUse, scenes.size());
                    }
                    break;
                }
                case "35/2/20":
                    ok = (d[0] & 0xff) >= 1 && (d[0] & 0xff) <= scenes.size();
                    if (ok) sceneUse = d[0] & 0xff;
                    what = "callScene " + (d[0] & 0xff);
                    break;
                case "35/2/21":
                    ok = (d[0] & 0xff) < sources.size();
                    if (ok) called = d[0] & 0xff;
                    what = "callSources " + (d[0] & 0xff);
                    break;
                case "34/2/0": {
                    Layer l = new Layer();
                    l.serial = d[0] & 0xff; l.enabled = d[1] & 0xff; l.order = d[2] & 0xff;
                    l.host = d[3] & 0xff; l.from = d[4] & 0xff; l.transparence = d[5] & 0xff;
                    l.x = u16(d, 6); l.y = u16(d, 8); l.w = u16(d, 10); l.h = u16(d, 12); l.cutEnabled = d[14] & 0xff;
                    l.cutX = u16(d, 15); l.cutY = u16(d, 17); l.cutW = u16(d, 19); l.cutH = u16(d, 21);
                    ok = cur != null && (layer != null || cur.layers.size() < BITMAP_MAX);
                    if (ok) {
                        if (layer != null) cur.layers.set(cur.layers.indexOf(layer), l);
                        else cur.layers.add(l);
                    }
                    what = "addLayer " + l.serial + " source " + l.host + " at " + l.x + "," + l.y + " " + l.w + "x" + l.h;
                    break;
                }
                case "34/2/10":
                    ok = layer != null;
                    if (ok) { layer.x = u16(d, 1); layer.y = u16(d, 3); layer.w = u16(d, 5); layer.h = u16(d, 7); }
                    what = "setLayer " + (d[0] & 0xff) + " to " + u16(d, 1) + "," + u16(d, 3) + " " + u16(d, 5) + "x" + u16(d, 7);
                    break;
                case "34/2/3":
                    ok = layer != null && (d[1] & 0xff) < sources.size();
                    if (ok) layer.host = d[1] & 0xff;
                    what = "readHostSource layer " + (d[0] & 0xff) + " source " + (d[1] & 0xff);
                    break;
                case "34/2/2":
                    ok = layer != null;
                    if (ok) layer.order = d[1] & 0xff;
                    what = "setLayerOrder " + (d[0] & 0xff) + " order " + (d[1] & 0xff);
                    break;
                case "34/2/30":
                    ok = layer != null;
                    if (ok) layer.transparence = d[1] & 0xff;
                    what = "setDiaphaneity " + (d[0] & 0xff) + " " + (d[1] & 0xff);
                    break;
                case "34/2/40":
                    ok = layer != null && cur.layers.remove(layer);
                    what = "deleteLayer " + (d[0] & 0xff);
                    break;
                case "34/2/41":
                    ok = cur != null;
                    if (ok) cur.layers.clear();
                    what = "deleteAllLayer";
                    break;
                case "34/2/45":
                    volume = d[1] & 0xff;
                    ok = true;
                    what = "setVolume " + volume;
                    break;
                case "34/2/46":
                    brightness = d[1] & 0xff;
                    ok = true;
                    what = "setBrightness " + brightness;
                    break;
                default:
                    what = "unknown request";
            }
        } catch (RuntimeException e) {
            what = "bad request (" + e + ")";
            out = null;
        }
        if (op == 2) {
            out = new Out().b(0xC5, ok ? 0xC3 : 0xC0);
            what += ok ? " -> done" : " -> failed";
        }
        log(key + " " + what);
        return out == null ? null : frame(msg, op, order, out.toByteArray());
    }

    static Layer find(Scene s, int serial) {
        for (Layer l : s.layers) if (l.serial == serial) return l;
        return null;
    }

    /** A reply in the request's layout, addresses swapped. */
    static byte[] frame(int msg, int op, int order, byte[] data) {
        Out o = new Out().b(0xAA, 0x55).s(data.length, MCU << 11, APP << 11, msg).b(0, op).s(order).b(order == 2 ? 1 : 0, 0, 0);
        o.writeBytes(data);
        byte[] t = Arrays.copyOf(o.toByteArray(), o.size() + 2);
        int sum = sum(t);
        t[t.length - 2] = (byte) (sum >> 8);
        t[t.length - 1] = (byte) sum;
        return t;
    }

    /** Sum of bytes 2 .. length-3 (the checksum's own two bytes excluded). */
    static int sum(byte[] f) {
        int s = 0;
        for (int i = 2; i < f.length - 2; i++) s += f[i] & 0xff;
        return s;
    }

    static int u16(byte[] b, int i) {
        return ((b[i] & 0xff) << 8) | (b[i + 1] & 0xff);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
