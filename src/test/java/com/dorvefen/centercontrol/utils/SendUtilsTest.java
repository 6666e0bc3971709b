/*
 * Connects a TcpClient to a ServerSocket on a loopback address and reads back five requests built
 * by SendUtils, in the order they were sent. next() reads one whole frame, taking the data length
 * from bytes 2 and 3 of the 17-byte header. check() rebuilds the expected header from msg, op and
 * order, then compares the data bytes and the checksum.
 */
package com.dorvefen.centercontrol.utils;

import static org.junit.Assert.*;

import com.dorvefen.centercontrol.AppHarness;
import com.dorvefen.centercontrol.bean.Layer;
import com.dorvefen.centercontrol.tcp.TcpClient;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests as the app sends them (SendUtils through a connected TcpClient), read by an in-test peer. */
@RunWith(RobolectricTestRunner.class)
public class SendUtilsTest {
    /**
     * Reads the fixed header first, then grows the array to 17 + length + 2 for the data and the
     * two checksum bytes. A big-endian length of 5 gives a 24-byte frame.
     */
    private static byte[] next(DataInputStream in) throws Exception {
        byte[] f = new byte[17];
        in.readFully(f);
        f = Arrays.copyOf(f, 17 + (((f[2] & 0xff) << 8) | (f[3] & 0xff)) + 2);
        in.readFully(f, 17, f.length - 17);
        return f;
    }

    /** Checks the whole frame against PROTOCOL.md: header, length, addresses, msg, op, order, byte 14, data, checksum. */
    private static void check(byte[] f, int msg, int op, int order, int... data) {
        // Bytes 4..7 are fixed at 08 00 10 00, and byte 14 is 1 only when order is 2. msg and
        // order are split big-endian, while op occupies one byte with a 0 before it.
        byte[] head = {(byte) 0xAA, 0x55, (byte) (data.length >> 8), (byte) data.length, 0x08, 0, 0x10, 0,
                (byte) (msg >> 8), (byte) msg, 0, (byte) op, (byte) (order >> 8), (byte) order, (byte) (order == 2 ? 1 : 0), 0, 0};
        assertArrayEquals("head", head, Arrays.copyOf(f, 17));
        assertEquals(17 + data.length + 2, f.length);
        for (int i = 0; i < data.length; i++) assertEquals("data " + i, data[i], f[17 + i] & 0xff);
        // The checksum is the plain sum of bytes 2 through length-3, stored big-endian in the last
        // two bytes.
        int sum = 0;
        for (int i = 2; i < f.length - 2; i++) sum += f[i] & 0xff;
        assertEquals("checksum", sum, ((f[f.length - 2] & 0xff) << 8) | (f[f.length - 1] & 0xff));
    }

    @Test
    public void requestFrames() throws Exception {
        // Port 0 takes any free port. The 15 s timeouts stop accept() and the reads from hanging
        // the test if a frame never arrives.
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.24.0.21"))) {
            server.setSoTimeout(15000);
            TcpClient c = new TcpClient("127.24.0.21", server.getLocalPort());
            c.startConn();
            Socket p = server.accept();
            p.setSoTimeout(15000);
            // Requests are sent only once the client reports connected. They wait in the socket
            // until the reads below.
            AppHarness.waitFor("connected", c::isConnected);
            SendUtils.setBigScreen(c, 1920, 1080, 60);
            SendUtils.setLayer(c, 3, new Layer(10, 300, 1920, 1080));
            SendUtils.callSources(c, 5);
            SendUtils.setLayerOrder(c, 1, 2);
            SendUtils.deleteAllLayer(c);
            DataInputStream in = new DataInputStream(p.getInputStream());
            byte[] big = next(in);
            // 1920, 1080 and 60 become 07 80, 04 38 and 3C. The header bytes sum to 5+8+16+30+2 =
            // 61 and the data to 255, so bytes 22..23 hold 316 = 0x013C.
            check(big, 30, 2, 0, 0x07, 0x80, 0x04, 0x38, 60);
            assertArrayEquals(new byte[]{0x01, 0x3C}, Arrays.copyOfRange(big, 22, 24));
            // The layer number 3 comes first, then 10, 300, 1920 and 1080 as big-endian 16-bit
            // pairs (00 0A, 01 2C, 07 80, 04 38), under order 10.
            check(next(in), 34, 2, 10, 3, 0, 10, 0x01, 0x2C, 0x07, 0x80, 0x04, 0x38);
            // callSources, setLayerOrder and deleteAllLayer use orders 21, 2 and 41. Only the
            // order-2 frame has byte 14 set, and deleteAllLayer carries no data.
            check(next(in), 35, 2, 21, 5, 0, 0);
            check(next(in), 34, 2, 2, 1, 2);
            check(next(in), 34, 2, 41);
            c.closeTcpSocket();
            p.close();
        }
    }
}
