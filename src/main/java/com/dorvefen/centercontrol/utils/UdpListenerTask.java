/*
 * Discovers devices on the local network by UDP broadcast and reports each reply as a ScreenBean.
 * doInBackground binds a reusable broadcast socket on Constant.UDP_PORT and starts a second thread
 * that sends "SEARCH" every SEARCH_INTERVAL ms until the task is cancelled. It then blocks
 * receiving packets and publishes each one. onProgressUpdate runs on the UI thread, drops short
 * packets and echoed SEARCH requests, and extracts a length-prefixed payload. It splits that
 * payload on ':' into four fields and passes them to callBack if one is set.
 */
package com.dorvefen.centercontrol.utils;

import android.os.AsyncTask;

import com.dorvefen.centercontrol.Constant;
import com.dorvefen.centercontrol.bean.ScreenBean;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * @Description:UDPListenerTask
 */

public class UdpListenerTask extends AsyncTask<Void, DatagramPacket, Void> {

    private DatagramSocket datagramSocket;

    //UDP广播 搜索间隔ms
    private static final int SEARCH_INTERVAL = 1000;//每隔1秒搜索

    @Override
    protected Void doInBackground(Void... params) {
        try {
            L.e("开始搜索附近设备");
            // Created unbound so that SO_REUSEADDR can be set before bind, which only takes effect
            // if set beforehand.
            datagramSocket = new DatagramSocket(null);
            datagramSocket.setReuseAddress(true);
            datagramSocket.setBroadcast(true);

            datagramSocket.bind(new InetSocketAddress(Constant.UDP_PORT));

            //异步处理发送搜索请求
            new Thread(() -> {
                try (DatagramSocket ds = new DatagramSocket()) {//发送UDP不用绑定ip和port
                    ds.setBroadcast(true);

                    final String str = "SEARCH";
                    final byte[] bySend = str.getBytes();
                    //   广播地址
                    InetAddress broadCastAddress = InetAddress.getByName("");


                    while (!isCancelled()) {
                        DatagramPacket dp = new DatagramPacket(bySend, bySend.length, broadCastAddress, Constant.UDP_PORT);
                        ds.send(dp);
                        L.e("发送搜索广播");
                        Thread.sleep(SEARCH_INTERVAL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();


            //返回接收信息
            while (!isCancelled()) {
                // A fresh buffer per packet is needed because publishProgress hands the packet to
                // the UI thread later, and a shared buffer could be overwritten by the next
                // receive first.
                byte[] buf = new byte[1024];
                DatagramPacket dp = new DatagramPacket(buf, buf.length);

                //阻塞，有消息立即返回
                datagramSocket.receive(dp);
                publishProgress(dp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != datagramSocket) {
                datagramSocket.close();
            }
        }
        return null;
    }

    //UI线程更新
    @Override
    protected void onProgressUpdate(DatagramPacket... values) {
        super.onProgressUpdate(values);
        DatagramPacket dp = values[0];
        byte[] data = dp.getData();
        int len = dp.getLength();//有效数据
        if (len < 5)
            return;

        String str = new String(data, 0, len);
        if (str.equals("SEARCH"))
            return;

        byte headId = data[2];
        // Byte 3 gives the payload length and the payload starts at byte 4, so a 30-byte packet
        // accepts lengths up to 26; anything longer is dropped.
        int dataLen = data[3] & 0xff;
        if (dataLen > len - 4)
            return;
        byte[] payload = new byte[dataLen];
        System.arraycopy(data, 4, payload, 0, dataLen);

        L.e("onProgressUpdate: " + ByteUtils.hexStringToUtf8String(ByteUtils.byteArrayToHexStr(payload)));

        String text = ByteUtils.hexStringToUtf8String(ByteUtils.byteArrayToHexStr(payload));
        //【本地ip地址:设备掩码: 设备类型: 序列号】
        String[] split = text.split(":");
        // Only exactly four fields with a valid IP first are accepted; any other reply is ignored.
        if (4 != split.length) {
            return;
        }
        if (!ByteUtils.isIP(split[0])) {
            return;
        }
        ScreenBean screenBean = new ScreenBean();
        screenBean.setIp(split[0]);
        screenBean.setDeviceMask(split[1]);
        screenBean.setDeviceType(split[2]);
        screenBean.setSerialNumber(split[3]);
        if (callBack != null) {
            callBack.setData(screenBean);
        }
    }

    private callBack callBack;

    public void setCallBack(UdpListenerTask.callBack callBack) {
        this.callBack = callBack;
    }

    public interface callBack {
        void setData(ScreenBean bean);
    }
}
