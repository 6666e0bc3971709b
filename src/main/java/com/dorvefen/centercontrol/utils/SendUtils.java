/*
 * Builds binary AA55 command frames for the controller and sends them through a TcpClient. Each
 * public command method first returns silently when the client is null or not connected. It then
 * packs its arguments into a payload, with single values as one byte and coordinates or sizes as
 * two bytes, high byte first. It logs the command and hands the frame from sendMcuCommand to
 * client.sendByteMsg. sendMcuCommand alone lays out the 17-byte header, copies the payload and
 * appends the two-byte checksum. The command methods differ only in the command class, payload,
 * operation type and sub-command they pass to it.
 */
package com.dorvefen.centercontrol.utils;

import com.dorvefen.centercontrol.AppContext;
import com.dorvefen.centercontrol.Constant;
import com.dorvefen.centercontrol.bean.Layer;
import com.dorvefen.centercontrol.bean.SourcesBean;
import com.dorvefen.centercontrol.tcp.TcpClient;

/**
 * 指令工具类
 */
public class SendUtils {
    private String TAG = "SendUtils===";
    /**
     * Source address for header bytes 4 and 5; shifted left by 11 it gives 0x0800, so those bytes
     * are 0x08 and 0x00.
     */
    private static int android = 0x01;
    /**
     * Target device type, read from Constant when the class loads; sendMcuCommand shifts it left
     * by 11 so the low 11 bits, the address, stay 0.
     */
    private static int mcu_type = Constant.MCU_TYPE;
    /**
     * Fixed header length: the payload starts at this offset, and a frame is this plus the payload
     * plus two checksum bytes.
     */
    private static int AA55_HEAD_NEW_SIZE = 17;


    /**
     * 获取设备信息
     *
     * @param client
     */
    public static void readDeviceInfo(TcpClient client) {
        // A missing or disconnected client makes the command a silent no-op; nothing is queued for
        // later, and every command method here starts with this same check.
        if (client == null || !client.isConnected()) {
            return;
        }
        // No payload, so the frame is header plus checksum only, 19 bytes.
        client.sendByteMsg(sendMcuCommand(0, null, 0, 1, 1));
    }

    /**
     * 设置大屏幕
     *
     * @param client
     * @param w
     * @param h
     * @param frequency
     */
    public static void setBigScreen(TcpClient client, int w, int h, int frequency) {
        if (client == null || !client.isConnected()) {
            return;
        }
        // Width and height go out as two bytes each, high byte first, and frequency as one byte;
        // 1920 x 1080 at 60 gives the payload 07 80 04 38 3C, and values above 0xFFFF or a
        // frequency above 255 lose their upper bits.
        client.sendByteMsg(sendMcuCommand(30, new byte[]{(byte) ((w >> 8) & 0xff), (byte) (w & 0xff), (byte) ((h >> 8) & 0xff), (byte) (h & 0xff), (byte) (frequency & 0xff)}, 5, 2, 0));
    }

    /**
     * 读取大屏信息
     *
     * @param client
     */
    public static void getBigScreen(TcpClient client) {
        if (client == null || !client.isConnected()) {
            return;
        }
        client.sendByteMsg(sendMcuCommand(30, null, 0, 1, 0));
    }


    /**
     * 输入设置-获取单个输入源基本参数
     *
     * @param enquirySerial 查询的个数
     * @param morMark       首个输入源号码
     * @param client
     */
    public static void readSources(int enquirySerial, int morMark, TcpClient client) {
        if (client == null || !client.isConnected()) {
            return;
        }
        // Count first, then the first source number, each cut to its low 8 bits.
        byte[] data = new byte[]{(byte) (enquirySerial & 0xff), (byte) (morMark & 0xff)};
        L.e("TAG=" + client.getServerIP() + "");
        client.sendByteMsg(sendMcuCommand(32, data, 0x02, 1, 1));
    }

    /**
     * 查询VGA输入的分辨率
     *
     * @param inMuMark VGA输入编号
     * @param client
     */
    public static void readSourcesNum(int inMuMark, TcpClient client) {
        if (client == null || !client.isConnected()) {
            return;
        }
        byte[] data = new byte[]{(byte) (inMuMark & 0xff)};
        L.e("TAG=" + client.getServerIP() + "");
        client.sendByteMsg(sendMcuCommand(33, data, 0x01, 1, 0));
    }

    /**
     * 读取本机设备名称
     *
     * @param client
     */
    public static void readDeviceName(TcpClient client) {
        if (client == null || !client.isConnected()) {
            return;
        }
        L.e("TAG=" + client.getServerIP() + "");
        client.sendByteMsg(sendMcuCommand(41, null, 0, 1, 10));
    }

    /**
     * 写入本机设备名称
     *
     * @param client
     * @param name
     */
    public static void writeDeviceName(TcpClient client, String name) {
        if (client == null || !client.isConnected()) {
            return;
        }
        // Zero-filled, so a name shorter than 12 bytes is padded with zero bytes.
        byte[] data = new byte[12];
        byte[] gbkByte = ByteUtils.StringToGBKByte(name);
        // A null or empty GBK encoding shows a toast and sends nothing.
        if (gbkByte == null || gbkByte.length == 0) {
            ToastUtils.showCenter(AppContext.context, "");
            return;
        }
        // 名称字段固定12字节，超出部分截断
        System.arraycopy(gbkByte, 0, data, 0, Math.min(gbkByte.length, data.length));
        L.e("TAG=" + client.getServerIP() + "" + name + "" + ByteUtils.byteArrayToHexStr(data) + "");
        // Length 0x0c is the fixed 12-byte name field, whatever the encoded length of the name.
        client.sendByteMsg(sendMcuCommand(41, data, 0x0c, 2, 10));

    }

    /**
     * 输入设置-获取单个输入源基本参数
     *
     * @param client
     * @param enquiryId 查询的输入源号码
     */
    public static void getSingleParam(TcpClient client, int enquiryId) {
        if (client == null || !client.isConnected()) {
            return;
        }
        byte[] data = new byte[]{(byte) (enquiryId & 0xff)};
        L.e("TAG=" + client.getServerIP() + "输入设置-获取单个输入源基本参数=");
        client.sendByteMsg(sendMcuCommand(31, data, 0x01, 1, 1));
    }

    /**
     * 呼叫状态查询
     *
     * @param client
     * @param muMark 输入号
     */
    public static void callSources(TcpClient client, int muMark) {
        if (client == null || !client.isConnected()) {
            return;
        }
        // Input number followed by two zero bytes, making the three bytes declared as the length.
        byte[] data = new byte[]{(byte) (muMark & 0xff), 0, 0};
        L.e("TAG=" + client.getServerIP() + "" + muMark);
        client.sendByteMsg(sendMcuCommand(35, data, 0x03, 0x02, 0x15));
    }

    /**
     * 读取场景资料
     *
     * @param client
     * @param number 场景号码
     */
    public static void readSingleScene(TcpClient client, int number) {
        if (client == null || !client.isConnected()) {
            return;
        }
        L.e("TAG=" + client.getServerIP() + "场景操作-读取单个场景基本参数");
        client.sendByteMsg(sendMcuCommand(35, new byte[]{(byte) (number & 0xff)}, 0x01, 1, 0));
    }

    /**
     * 调用场景
     *
     * @param client
     * @param number 场景号
     */
    public static void callScene(TcpClient client, int number) {
        if (client == null || !client.isConnected()) {
            return;
        }
        L.e("TAG=" + client.getServerIP() + "场景操作-调用场景");
        // Same command class and one-byte payload as readSingleScene; only operation type 2 and
        // sub-command 20 make this a call instead of a read.
        client.sendByteMsg(sendMcuCommand(35, new byte[]{(byte) (number & 0xff)}, 1, 2, 20));
    }

    /**
     * 读取场景对应bitmap
     *
     * @param client
     * @param sceneNumber 场景号
     */
    public static void readSceneBitmap(TcpClient client, int sceneNumber) {
        if (client == null || !client.isConnected()) {
            return;
        }
        L.e("TAG=" + client.getServerIP() + "");
        client.sendByteMsg(sendMcuCommand(35, new byte[]{(byte) (sceneNumber & 0xff)}, 1, 1, 81));
    }

    /**
     * 读取图层对应属性
     *
     * @param client
     * @param sceneNumber 场景号
     * @param zmStart     起始图层
     * @param zmEnd       结束图层
     */
    public static void readBitmapData(TcpClient client, int sceneNumber, int zmStart, int zmEnd) {
        if (client == null || !client.isConnected()) {
            return;
        }
        L.e("TAG=" + client.getServerIP() + "场景操作-读多个图层数据start=" + zmStart + "end=" + zmEnd);
        // Scene, first layer and last layer, one byte each, so the range is limited to layer
        // numbers 0 to 255.
        client.sendByteMsg(sendMcuCommand(35, new byte[]{(byte) (sceneNumber & 0xff), (byte) (zmStart & 0xff), (byte) (zmEnd & 0xff)}
                , 3, 1, 80));
    }

    /**
     * 添加场景
     *
     * @param client
     * @param targetNumber 起始场景号
     * @param endSceneId   结束场景号
     */
    public static void addScene(TcpClient client, int targetNumber, int endSceneId) {
        if (client == null || !client.isConnected()) {
            return;
        }
        L.e("TAG=" + client.getServerIP() + "场景操作-添加场景" + "startSceneId=" + targetNumber + "endSceneId=" + endSceneId);
        client.sendByteMsg(sendMcuCommand(35, new byte[]{(byte) (targetNumber & 0xff), (byte) (endSceneId & 0xff)}, 0x02, 2, 10));
    }

    /**
     * 删除场景
     *
     * @param client
     * @param sceneId 场景号
     */
    public static void deleteScene(TcpClient client, int sceneId) {
        if (client == null || !client.isConnected()) {
            return;
        }
        L.e("TAG=" + client.getServerIP() + "场景操作-删除场景" + "SceneId=" + sceneId);
        client.sendByteMsg(sendMcuCommand(35, new byte[]{(byte) (sceneId & 0xff)}, 0x01, 2, 30));
    }

    /**
     * 为图层设置输入源
     *
     * @param client
     * @param layerId  图层号
     * @param sourceId 输入源号
     */
    public static void readHostSource(TcpClient client, int layerId, int sourceId) {
        if (client == null || !client.isConnected()) {
            return;
        }
        L.e("TAG=" + client.getServerIP() + "" + layerId + "sourceId=" + sourceId);
        client.sendByteMsg(sendMcuCommand(34, new byte[]{(byte) (layerId & 0xff), (byte) (sourceId & 0xff)}, 0x02, 2, 3));
    }

    /**
     * 添加图层
     *
     * @param client
     * @param sourcesBean
     */
    public static void addLayer(TcpClient client, SourcesBean sourcesBean) {
        if (client == null || !client.isConnected()) {
            return;
        }
        // sourcesBean must not be null, because its toString is called here for the log before any
        // field is read.
        L.e("TAG=" + client.getServerIP() + "" + sourcesBean.toString());
        // The 23-byte (0x17) payload holds serial, enabled, order, host input, source input and
        // transparency as one byte each. Next come x, y, w and h as two bytes each, high byte
        // first, then the crop flag and crop x, y, w and h as two bytes each: 6 + 8 + 1 + 8 = 23.
        client.sendByteMsg(sendMcuCommand(34, new byte[]{(byte) (sourcesBean.getSerial() & 0xff)
                        , (byte) (sourcesBean.getEnabled() & 0xff), (byte) (sourcesBean.getOrder() & 0xff)
                        , (byte) (sourcesBean.getHostHdmi() & 0xff), (byte) (sourcesBean.getFromHdmi() & 0xff)
                        , (byte) (sourcesBean.getTransparence() & 0xff), (byte) ((sourcesBean.getX() >> 8) & 0xff)
                        , (byte) (sourcesBean.getX() & 0xff), (byte) ((sourcesBean.getY() >> 8) & 0xff)
                        , (byte) (sourcesBean.getY() & 0xff), (byte) ((sourcesBean.getW() >> 8) & 0xff)
                        , (byte) (sourcesBean.getW() & 0xff), (byte) ((sourcesBean.getH() >> 8) & 0xff)
                        , (byte) (sourcesBean.getH() & 0xff), (byte) (sourcesBean.getCutEnabled() & 0xff)
                        , (byte) ((sourcesBean.getCutX() >> 8) & 0xff), (byte) (sourcesBean.getCutX() & 0xff)
                        , (byte) ((sourcesBean.getCutY() >> 8) & 0xff), (byte) (sourcesBean.getCutY() & 0xff)
                        , (byte) ((sourcesBean.getCutW() >> 8) & 0xff), (byte) (sourcesBean.getCutW() & 0xff)
                        , (byte) ((sourcesBean.getCutH() >> 8) & 0xff), (byte) (sourcesBean.getCutH() & 0xff)}
                , 0x17, 2, 0));
    }

    /**
     * 删除图层
     *
     * @param client
     * @param layerId
     */
    public static void deleteLayer(TcpClient client, int layerId) {
        if (client == null || !client.isConnected()) {
            return;
        }
        L.e("TAG=" + client.getServerIP() + "" + layerId);
        client.sendByteMsg(sendMcuCommand(34, new byte[]{(byte) (layerId & 0xff)}, 0x01, 2, 40));
    }

    /**
     * 删除所有图层
     *
     * @param client
     */
    public static void deleteAllLayer(TcpClient client) {
        if (client == null || !client.isConnected()) {
            return;
        }
        L.e("TAG=" + client.getServerIP() + "图层设置-删除所有图层");
        // A null payload is allowed here only because the length is 0, which skips the copy in
        // sendMcuCommand.
        client.sendByteMsg(sendMcuCommand(34, null, 0, 2, 41));
    }

    /**
     * 设置图层透明度
     *
     * @param client
     * @param layerId  图层号
     * @param progress 透明度
     */
    public static void setDiaphaneity(TcpClient client, int layerId, int progress) {
        if (client == null || !client.isConnected()) {
            return;
        }
        L.e("TAG=" + client.getServerIP() + "");
        // progress is cut to its low 8 bits, so 256 is sent as 0.
        client.sendByteMsg(sendMcuCommand(34, new byte[]{(byte) (layerId & 0xff), (byte) (progress & 0xff)}, 0x02, 2, 30));
    }

    /**
     * 设置图层顺序
     *
     * @param client
     * @param oneLayerId 图层1
     * @param towLayerId 图层2
     */
    public static void setLayerOrder(TcpClient client, int oneLayerId, int towLayerId) {
        if (client == null || !client.isConnected()) {
            return;
        }
        L.e("TAG=" + client.getServerIP() + "");
        // Two layer numbers, one byte each; sub-command 2 is the value that makes sendMcuCommand
        // set header byte 14 to 1.
        client.sendByteMsg(sendMcuCommand(34, new byte[]{(byte) (oneLayerId & 0xff), (byte) (towLayerId & 0xff)}, 0x02, 2, 2));
    }

    /**
     * 音量控制
     *
     * @param client
     * @param audio    输入音频
     * @param progress 音量大小
     */
    public static void setVolume(TcpClient client, int audio, int progress) {
        if (client == null || !client.isConnected()) {
            return;
        }
        L.e("TAG=" + client.getServerIP() + "");
        client.sendByteMsg(sendMcuCommand(34, new byte[]{(byte) (audio & 0xff), (byte) (progress & 0xff)}, 0x02, 2, 45));
    }

    /**
     * 发送亮度数据
     * 逻辑值范围 0-255
     *
     * @param client
     * @param viewID
     * @param value
     */
    public static void setBrightness(TcpClient client, int viewID, int value) {
        if (client == null || !client.isConnected()) {
            return;
        }
        L.e("TAG=" + client.getServerIP() + "" + value);
        client.sendByteMsg(sendMcuCommand(34, new byte[]{(byte) (viewID & 0xff), (byte) (value & 0xff)}, 0x02, 2, 46));
    }

    /**
     * 读取单个图层对应输入源基本参数
     *
     * @param client
     * @param oneLayerId
     */
    public static void getAllParam(TcpClient client, int oneLayerId) {
        if (client == null || !client.isConnected()) {
            return;
        }
        L.e("TAG=" + client.getServerIP() + "" + oneLayerId);
        client.sendByteMsg(sendMcuCommand(34, new byte[]{(byte) (oneLayerId & 0xff)}, 0x01, 1, 0));
    }

    /**
     * 为图层设置参数
     *
     * @param client
     * @param layerId
     * @param layer
     */
    public static void setLayer(TcpClient client, int layerId, Layer layer) {
        if (client == null || !client.isConnected()) {
            return;
        }
        L.e("TAG=" + client.getServerIP() + "" + layerId + "Layer=" + layer.toString());
        // Layer number, then x, y, w and h as two bytes each, high byte first: 1 + 8 = 9 bytes,
        // matching 0x09; layer must not be null, since its toString is already used in the log
        // above.
        client.sendByteMsg(sendMcuCommand(34, new byte[]{(byte) (layerId & 0xff), (byte) ((layer.x >> 8) & 0xff), (byte) (layer.x & 0xff)
                , (byte) ((layer.y >> 8) & 0xff), (byte) (layer.y & 0xff), (byte) ((layer.w >> 8) & 0xff), (byte) (layer.w & 0xff)
                , (byte) ((layer.h >> 8) & 0xff), (byte) (layer.h & 0xff)}, 0x09, 2, 10));
    }


    /**
     * 发送AA55指令
     *
     * @param msg           指令大类
     * @param data          数据
     * @param dataLength    数据长度
     * @param operationType 操作类型
     * @param order         指令
     * @return
     */

    public static byte[] sendMcuCommand(int msg, byte[] data, int dataLength, int operationType, int order) {

        // An empty payload gives 19 bytes; the 23-byte addLayer payload gives 42.
        int sendLen = AA55_HEAD_NEW_SIZE + dataLength + 2;
        byte[] temp = new byte[sendLen];
        temp[0] = (byte) 0xAA;//命令头高8位
        temp[1] = (byte) 0x55;//命令头低8位
        temp[2] = (byte) ((dataLength >> 8) & 0xFF);//第一字节所存发送数据长度，高8位
        temp[3] = (byte) (dataLength & 0xFF);//第一字节所存发送数据长度，低8位
        temp[4] = (byte) (((android << 11) & 0xFFFF & 0xFF00) >> 8);//android设备的唯一地址，高8位
        temp[5] = (byte) ((android << 11) & 0xFFFF & 0x00FF);//android设备的唯一地址，低8位
        temp[6] = (byte) ((((mcu_type << 11) | 0) & 0xFFFF & 0xFF00) >> 8);//控制mcu设备的类型，高8位
        temp[7] = (byte) (((mcu_type << 11) | 0) & 0xFFFF & 0x00FF);//控制mcu设备的地址，视主板而定，默认地址为0 （地址有：0,1,2,3.....）

        temp[8] = (byte) ((msg >> 8) & 0xFF);// 数据大类命令，高8位
        temp[9] = (byte) (msg & 0xFF);//数据大类命令，低8位
        temp[10] = (byte) 0;   //数据结尾按2字节对齐的填充字节

        //操作类型
        temp[11] = (byte) (((operationType) & 0xFF));
        //数据子命令，高8位
        temp[12] = (byte) (((order) >> 8) & 0xFF);
        //数据子命令，低8位
        temp[13] = (byte) ((order) & 0xFF);
        // Set to 1 only when the sub-command equals 2, otherwise 0.
        temp[14] = (byte) (order == 0x02 ? 0x01 : 0x00);
        //保留
        temp[15] = 0;
        temp[16] = 0;

        // With dataLength 0 the copy is skipped, so data may be null; otherwise all of data is
        // copied, so its length should equal dataLength.
        if (dataLength > 0) {

            System.arraycopy(data, 0, temp, AA55_HEAD_NEW_SIZE, data.length);
        }
        //Check校验
        int bSum = 0;
        // Sums sendLen - 4 bytes, from index 2 (the length field) through the last payload byte,
        // leaving out the AA55 head and the checksum itself. For readDeviceInfo that is indices 2
        // to 16, where the fixed bytes add 0x08 + 1 + 1 = 10, plus the two mcu_type bytes.
        for (int i = 0; i < sendLen - 4; i++) {
            bSum += temp[i + 2] & 0xFF;
        }
        L.e("bSum=" + bSum);
        // Only the low 16 bits of the sum are kept, high byte first.
        temp[sendLen - 2] = (byte) ((bSum >> 8) & 0xFF);
        temp[sendLen - 1] = (byte) ((bSum) & 0xFF);
        return temp;
    }

}
