/*
 * Stateless static helpers that convert between chars, char arrays, integers, longs, hex text and
 * byte arrays. Only hexStringToBytes calls another member, charToByteh, and the only shared state
 * is the constant HEXDIGITS table read by toHexString. Most numeric conversions put the high byte
 * at index 0, while longToSix and longToByteSmall put the low byte first.
 */
package com.dorvefen.centercontrol.tcp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

public class CharByteKit {

    /**
     * char -- byte[]转换
     *
     * @param charArray char[]
     */
    public static byte[] getBytes(char[] charArray) {

        Charset cs = Charset.forName("UTF-8");
        CharBuffer cb = CharBuffer.allocate(charArray.length);
        cb.put(charArray);
        ((Buffer) cb).flip();
        ByteBuffer bb = cs.encode(cb);

        // The encoder's backing array can be longer than the bytes it wrote, so the copy is cut at
        // limit; for example "é" yields two bytes.
        return Arrays.copyOf(bb.array(), bb.limit());

    }

    /**
     * byte[] -- char转换
     */
    public static char[] getChars(byte[] bytes) {

        Charset cs = Charset.forName("UTF-8");
        ByteBuffer bb = ByteBuffer.allocate(bytes.length);
        bb.put(bytes);
        ((Buffer) bb).flip();
        CharBuffer cb = cs.decode(bb);

        // Same trimming as getBytes: the decoded char array can have unused room, so only limit
        // chars are returned.
        return Arrays.copyOf(cb.array(), cb.limit());

    }

    /**
     * byte -- char转换
     */
    public static char byteToChar(byte[] bytes) {
        // bytes[0] is the high byte, so {0x12, 0x34} gives 0x1234; the 0xff masks stop negative
        // bytes from sign-extending. charToByte does the reverse.
        return (char) (((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff));
    }


    /**
     * Reads the first eight bytes high byte first and ignores any extra; a shorter array makes
     * readLong throw EOFException.
     */
    public static long byteArrayToLong(byte[] bytes) throws IOException {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        DataInputStream dataInput = new DataInputStream(byteArrayInputStream);
        return dataInput.readLong();
    }

    public static int byteArrayToInt(byte[] bytes) throws IOException {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        DataInputStream dataInput = new DataInputStream(byteArrayInputStream);
        return dataInput.readInt();
    }

    public static byte[] longToByteArray(long value) throws IOException {
        ByteArrayOutputStream barray = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(barray);
        data.writeLong(value);
        return barray.toByteArray();
    }

    /**
     * Only the low 32 bits of value are kept, high byte first, so 0x100000001L gives {0, 0, 0, 1}.
     */
    public static byte[] intToByteArray(long value) throws IOException {
        ByteArrayOutputStream barray = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(barray);
        data.writeInt((int) value);
        return barray.toByteArray();
    }

    public static byte[] toByteArray(long value) {
        // Same eight bytes as longToByteArray, since a new ByteBuffer is big-endian by default,
        // but with no checked IOException.
        return ByteBuffer.allocate(8).putLong(value).array();
    }

    /**
     * Inverse of intToByte4B: {0x00, 0x00, 0x01, 0xFF} gives 511; bytes after index 3 are ignored.
     */
    public static int byte4ToIntB(byte[] bytes) {
        return ((bytes[0] & 0xff) << 24) |
                ((bytes[1] & 0xff) << 16) |
                ((bytes[2] & 0xff) << 8) |
                (bytes[3] & 0xff);
    }

    public static final char[] HEXDIGITS = "0123456789abcdef".toCharArray();

    /**
     * Renders lowercase hex pairs between brackets, so {0x0A, (byte) 0xFF} gives "[0a,ff]" and an
     * empty array gives "[]".
     */
    public static String toHexString(byte[] bytes) {
        final StringBuilder builder = new StringBuilder(3 * bytes.length);
        builder.append("[");
        for (byte b : bytes) {
            int i = (b & 0xFF);
            builder.append(HEXDIGITS[i >> 4]).append(HEXDIGITS[i & 0x0F]).append(',');
        }
        final int length = builder.length();
        // Drops the trailing comma, which the loop leaves only when at least one byte was written.
        return builder.substring(0, bytes.length == 0 ? length : length - 1) + "]";
    }


    /**
     * 将long按低字节在前转为指定长度的byte[].
     *
     * @param value 需要转的long
     * @param bytes 需要转为多少长度
     * @return 长度为bytes的数组, 超过8字节的部分为 0x00.
     */
    public static byte[] longToSix(long value, int bytes) {
        // Each step writes a byte only if the array reaches that index, so value 0x0102 with bytes
        // 3 gives {0x02, 0x01, 0x00}; higher bytes of value are lost below 8.
        byte[] result = new byte[bytes];
        if (result.length > 0) {
            result[0] = (byte) (value & 0xff);
        }
        if (result.length > 1) {
            result[1] = (byte) (value >> 8 & 0xff);
        }
        if (result.length > 2) {
            result[2] = (byte) (value >> 16 & 0xff);
        }
        if (result.length > 3) {
            result[3] = (byte) (value >> 24 & 0xff);
        }
        if (result.length > 4) {
            result[4] = (byte) (value >> 32 & 0xff);
        }
        if (result.length > 5) {
            result[5] = (byte) (value >> 40 & 0xff);
        }
        if (result.length > 6) {
            result[6] = (byte) (value >> 48 & 0xff);
        }
        if (result.length > 7) {
            result[7] = (byte) (value >> 56 & 0xff);
        }
        return result;
    }


    // 字节数组转16进制字符串
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Unlike toHexString, null or empty input returns null, not an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Integer.toHexString omits the leading zero, so 5 becomes "5" and is padded to "05".
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }

        // Each pair of characters makes one byte, high nibble first, so "0aFF" gives {0x0A, (byte)
        // 0xFF}; an odd trailing character is ignored.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) ((charToByteh(hexChars[pos]) << 4) | charToByteh(hexChars[pos + 1]));
        }
        return d;
    }

    private static byte charToByteh(char c) {
        // Uppercase digits are matched as lowercase.
        return (byte) "0123456789abcdef".indexOf(Character.toLowerCase(c));
    }

    /**
     * Splits a char into two bytes, high byte first, the layout byteToChar reads back.
     */
    public static byte[] charToByte(char src) { //类型转换方式 1
        byte[] targets = new byte[2];
        targets[0] = (byte) ((src & 0xff00) >> 8);
        targets[1] = (byte) (src & 0xff);
        return targets;
    }

    public static byte[] intToByte4B(long num) { //类型转换方式 1
        byte[] byteNum = new byte[4];
        byteNum[0] = (byte) ((num >> 24) & 0xFF);
        byteNum[1] = (byte) ((num >> 16) & 0xFF);
        byteNum[2] = (byte) ((num >> 8) & 0xFF);
        byteNum[3] = (byte) (num & 0xFF);
        return byteNum;
    }

    /**
     * Gives the same bytes as intToByte4B by masking before the shift instead of after.
     */
    public static byte[] intToByte4Bc(long num) { //取反方式 2
        byte[] byteNum = new byte[4]; //该字节数组是大端存储模式(大端:在计算机系统中，多字节数据的高位低位的存放顺序)。
        byteNum[0] = (byte) ((num & 0xFF000000) >> 24);
        byteNum[1] = (byte) ((num & 0x00FF0000) >> 16);
        byteNum[2] = (byte) ((num & 0x0000FF00) >> 8);
        byteNum[3] = (byte) ((num & 0x000000FF) >> 0);
        return byteNum;
    }

    /**
     * 低字节在前
     */
    public static byte[] longToByteSmall(long num) { //低字节在前 5
        // Low-byte-first counterpart of intToByte4B: 0x01020304 gives {0x04, 0x03, 0x02, 0x01}.
        byte[] byteNum = new byte[4] ;
        byteNum[0] = (byte) (  num & 0xff );
        byteNum[1] = (byte) (( num & 0xff00) >> 8) ;
        byteNum[2] = (byte) (( num & 0xff0000) >> 16) ;
        // The L suffix makes the mask a positive long, so only bits 24 to 31 of num pass it.
        byteNum[3] = (byte) (( num & 0xff000000L) >> 24) ;
        return byteNum ;
    }
}
