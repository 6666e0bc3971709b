/*
 * Feeds UdpListenerTask datagrams straight through onProgressUpdate, with no socket, and counts
 * the ScreenBeans its callback receives. reply() builds the packet AA 55 01 L followed by the
 * UTF-8 text. L is the length byte under test, and the packet length is 4 plus the real text
 * length, so L can be made to disagree with it.
 */
package com.dorvefen.centercontrol.utils;

import static org.junit.Assert.assertEquals;

import com.dorvefen.centercontrol.bean.ScreenBean;
import java.net.DatagramPacket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UdpListenerTaskTest {
    private static DatagramPacket reply(String text, int lengthByte) {
        byte[] t = text.getBytes(StandardCharsets.UTF_8);
        byte[] b = new byte[1024];
        b[0] = (byte) 0xAA;
        b[1] = 0x55;
        b[2] = 1;
        b[3] = (byte) lengthByte;
        System.arraycopy(t, 0, b, 4, t.length);
        return new DatagramPacket(b, 4 + t.length);
    }

    @Test
    public void badRepliesAndOwnSearchDroppedGoodOneGivesScreen() {
        List<ScreenBean> found = new ArrayList<>();
        UdpListenerTask task = new UdpListenerTask();
        task.setCallBack(found::add);
        String good = "127.21.0.1:255.255.255.0:Y8:Y8A0001";
        // Six packets must give nothing: plain SEARCH text, a bare two-byte header, and a length
        // byte one above the text. So must a non-numeric first field, only three fields, and a
        // fifth field.
        task.onProgressUpdate(new DatagramPacket("SEARCH".getBytes(), 6));
        task.onProgressUpdate(new DatagramPacket(new byte[]{(byte) 0xAA, 0x55}, 2));
        task.onProgressUpdate(reply(good, good.length() + 1));
        task.onProgressUpdate(reply("screen:255.255.255.0:Y8:Y8A0001", 31));
        task.onProgressUpdate(reply("127.21.0.1:255.255.255.0:Y8", 27));
        task.onProgressUpdate(reply(good + ":x", good.length() + 2));
        assertEquals(0, found.size());
        // Only a length byte equal to the text length, with four fields, yields a screen.
        task.onProgressUpdate(reply(good, good.length()));
        assertEquals(1, found.size());
        ScreenBean s = found.get(0);
        // The four colon-separated fields become ip, mask, type and serial in that order.
        assertEquals("127.21.0.1/255.255.255.0/Y8/Y8A0001",
                s.getIp() + "/" + s.getDeviceMask() + "/" + s.getDeviceType() + "/" + s.getSerialNumber());
    }
}
