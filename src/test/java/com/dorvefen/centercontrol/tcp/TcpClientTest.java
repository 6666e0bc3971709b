/*
 * Tests the TCP client classes against a peer played by a ServerSocket, which reads what the
 * client writes and writes bytes back. Each test binds its own 127.24.0.x loopback address with
 * port 0, so the system picks a free port and the tests do not collide. A Rec listener turns
 * callbacks into semaphore permits and queued byte arrays, and the test thread waits on these with
 * timeouts. The tests cover framing, reconnection and the heartbeat; then file transfer formats;
 * then the byte helpers and the simpler socket wrappers.
 */
package com.dorvefen.centercontrol.tcp;

import static org.junit.Assert.*;

import com.dorvefen.centercontrol.utils.SendUtils;
import com.dorvefen.centercontrol.utils.SocketClient;
import com.dorvefen.centercontrol.utils.SocketUtil;
import java.io.EOFException;
import java.io.DataInputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** TcpClient against an in-test peer on a loopback address and an ephemeral port. */
@RunWith(RobolectricTestRunner.class)
public class TcpClientTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Records listener callbacks for the test thread. Each successful connection adds one permit
     * to conn, and each connection failure adds one to refused. Each received byte array is queued
     * in arrival order; the other callbacks are ignored.
     */
    static class Rec implements TcpSocketListener {
        final Semaphore conn = new Semaphore(0);
        final Semaphore refused = new Semaphore(0);
        final BlockingQueue<byte[]> bytes = new LinkedBlockingQueue<>();

        public void onConnSuccess() { conn.release(); }
        public void onConnException(Exception e) { refused.release(); }
        public void onMessage(String message) { }
        public void onMessageByte(byte[] b) { bytes.add(b); }
        public void onListenerException(Exception e) { }
        public void onSendMsgSuccess(String msg) { }
        public void onSendMsgException(Exception e) { }
        public void onCloseException(Exception e) { }

        /**
         * Takes one connection permit, so a call after each accept pairs every connection the peer
         * sees with one onConnSuccess. Fails if none arrives within 15 seconds.
         */
        void awaitConn() throws InterruptedException {
            assertTrue("onConnSuccess", conn.tryAcquire(15, TimeUnit.SECONDS));
        }
    }

    /**
     * readFully blocks until exactly n bytes arrive, so frames sent back to back are checked byte
     * for byte with nothing between them. An early close throws EOFException, and a stall hits the
     * socket's 15-second timeout.
     */
    static byte[] read(DataInputStream in, int n) throws Exception {
        byte[] b = new byte[n];
        in.readFully(b);
        return b;
    }

    static Socket accept(ServerSocket server) throws Exception {
        Socket s = server.accept();
        // Gives reads on the accepted socket a 15-second timeout, so a missing frame fails the
        // test instead of blocking it.
        s.setSoTimeout(15000);
        return s;
    }

    @Test
    public void linkSendsReceivesAndReconnects() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.24.0.11"))) {
            server.setSoTimeout(15000);
            TcpClient c = new TcpClient("127.24.0.11", server.getLocalPort());
            Rec rec = new Rec();
            c.addTcpSocketListeners(rec);
            // Reconnection is switched on so that closing the peer side later makes the client
            // dial again.
            c.setNeedReConn(true);
            c.setReConnTime(1);
            c.startConn();
            Socket p = accept(server);
            rec.awaitConn();
            DataInputStream in = new DataInputStream(p.getInputStream());
            // Three frames with different commands and payloads, one of them null, are sent in a
            // row. The peer must read them in the same order and unchanged.
            byte[][] frames = {SendUtils.sendMcuCommand(35, new byte[]{1}, 1, 1, 0),
                    SendUtils.sendMcuCommand(34, new byte[]{2, 3}, 2, 2, 45), SendUtils.sendMcuCommand(30, null, 0, 1, 0)};
            for (byte[] f : frames) c.sendByteMsg(f);
            for (byte[] f : frames) assertArrayEquals(f, read(in, f.length));

            // The peer writes three bytes, and they must reach onMessageByte as one array equal to
            // what was written.
            p.getOutputStream().write(new byte[]{(byte) 0xAA, 0x55, 7});
            byte[] got = rec.bytes.poll(15, TimeUnit.SECONDS);
            assertArrayEquals(new byte[]{(byte) 0xAA, 0x55, 7}, got);

            c.sendMsg("hello");
            // sendMsg writes the text followed by the platform line separator, encoded as UTF-8.
            byte[] line = ("hello" + System.lineSeparator()).getBytes(StandardCharsets.UTF_8);
            assertArrayEquals(line, read(in, line.length));

            // Closing the peer makes the client reconnect. The second accept and the second
            // awaitConn confirm one new link, and later writes go to p2.
            p.close();
            Socket p2 = accept(server);
            rec.awaitConn();
            c.sendByteMsg(frames[0]);
            in = new DataInputStream(p2.getInputStream());
            assertArrayEquals(frames[0], read(in, frames[0].length));

            c.sendBeat();
            // A heartbeat is 19 bytes, identical to sendMcuCommand for command 27 with no payload,
            // with the command value at index 9.
            byte[] beat = read(in, 19);
            assertEquals(27, beat[9]);
            assertArrayEquals(SendUtils.sendMcuCommand(27, null, 0, 1, 0), beat);

            c.closeTcpSocket(); // a close while linked reconnects once, not once more for the reader
            Socket p3 = accept(server);
            rec.awaitConn();
            // No further connection within 2.5 seconds, and no refused permit, show that the close
            // led to exactly one reconnect and no failed attempt.
            server.setSoTimeout(2500);
            assertThrows(SocketTimeoutException.class, server::accept);
            assertEquals(0, rec.refused.availablePermits());
            // Reconnection is switched off first, so this last close leaves the client
            // disconnected.
            c.setNeedReConn(false);
            c.closeTcpSocket();
            p2.close();
            p3.close();
        }
    }

    @Test
    public void filesReachThePeer() throws Exception {
        File file = tmp.newFile("pic.bin");
        byte[] content = new byte[5000];
        // (byte) (i * 7) wraps modulo 256. For example, i = 40 gives 280, which is stored as 24.
        for (int i = 0; i < content.length; i++) content[i] = (byte) (i * 7);
        Files.write(file.toPath(), content);
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.24.0.12"))) {
            server.setSoTimeout(15000);
            TcpClient c = new TcpClient("127.24.0.12", server.getLocalPort());
            Rec rec = new Rec();
            c.addTcpSocketListeners(rec);
            c.startConn();
            Socket p = accept(server);
            rec.awaitConn();
            DataInputStream in = new DataInputStream(p.getInputStream());

            c.transferFile(file.getPath());
            // The header is 264 bytes. It holds the file name from offset 0, followed by a zero
            // byte, and the length as four little-endian bytes at offset 260. So 5000 = 0x1388
            // reads 0x88, 0x13, 0, 0.
            byte[] head = read(in, 264);
            assertEquals("pic.bin", new String(head, 0, 7, StandardCharsets.UTF_8));
            assertEquals(0, head[7]);
            assertArrayEquals(new byte[]{(byte) 0x88, 0x13, 0, 0}, Arrays.copyOfRange(head, 260, 264));
            assertArrayEquals(content, read(in, content.length));

            c.sendFile(file.getPath());
            // sendFile writes a Java-serialized UploadFile instead, read back through a new
            // ObjectInputStream over the same stream.
            UploadFile u = (UploadFile) new ObjectInputStream(in).readObject();
            assertEquals("pic.bin", u.name);
            assertEquals(5000, u.contentLength);
            assertArrayEquals(content, u.contentData);
            c.closeTcpSocket();
            p.close();
        }
    }

    @Test
    public void conversionsAndSocketHelpersKeepToTheirData() throws Exception {
        // The euro sign becomes three UTF-8 bytes after the one byte for a, and getChars decodes
        // them back.
        byte[] utf8 = CharByteKit.getBytes("a\u20ac".toCharArray());
        assertArrayEquals("a\u20ac".getBytes(StandardCharsets.UTF_8), utf8);
        assertArrayEquals("a\u20ac".toCharArray(), CharByteKit.getChars(utf8));
        // intToByteArray puts the highest byte first. hexStringToBytes turns each pair of hex
        // digits into one byte.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, CharByteKit.intToByteArray(0x01020304));
        assertArrayEquals(new byte[]{(byte) 0xC5, (byte) 0xC3}, CharByteKit.hexStringToBytes("C5C3"));
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.24.0.13"))) {
            server.setSoTimeout(15000);
            SocketUtil util = new SocketUtil(new Socket("127.24.0.13", server.getLocalPort()));
            Socket p = accept(server);
            p.getOutputStream().write(new byte[]{(byte) 0xC5, (byte) 0xC3});
            // receiveData returns the received bytes as lowercase hex, and throws EOFException
            // once the peer has closed.
            assertEquals("c5c3", util.receiveData());
            p.close();
            assertThrows(EOFException.class, util::receiveData);
            util.closeConnect();

            SocketClient client = new SocketClient("127.24.0.13", server.getLocalPort());
            client.connectTCP();
            // The peer is accepted and closed at once. With reconnection switched off before
            // closeTcpSocket, no new connection may arrive within one second.
            accept(server).close();
            client.setNeedReConn(false);
            client.closeTcpSocket();
            server.setSoTimeout(1000);
            assertThrows(SocketTimeoutException.class, server::accept);
        }
    }
}
