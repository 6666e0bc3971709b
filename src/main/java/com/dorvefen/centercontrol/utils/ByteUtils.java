/*
 * Converts between byte arrays, hex strings and text, passing the hex work to CharByteKit and
 * returning early on empty input. It also validates dotted IPv4 text.
 */
package com.dorvefen.centercontrol.utils;

import com.dorvefen.centercontrol.tcp.CharByteKit;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * 字节与字符串转换工具。
 */
public class ByteUtils {
    /**
     * 字节数组转十六进制字符串（小写，无分隔符），如 {0xC5, 0xC3} -> "c5c3"
     */
    public static String byteArrayToHexStr(byte[] bytes) {
        // An empty array returns an empty string without calling CharByteKit; a null array throws.
        return bytes.length == 0 ? "" : CharByteKit.bytesToHexString(bytes);
    }

    /**
     * 字符串按 GBK 编码转字节数组
     */
    public static byte[] StringToGBKByte(String str) {
        if (str == null) {
            return null;
        }
        // Charset.forName throws when the runtime does not support GBK.
        return str.getBytes(Charset.forName("GBK"));
    }

    /**
     * 十六进制字符串按 UTF-8 解码为字符串
     */
    public static String hexStringToUtf8String(String hex) {
        // Bytes that are not valid UTF-8 become replacement characters instead of raising an
        // error.
        return hex.isEmpty() ? "" : new String(CharByteKit.hexStringToBytes(hex), StandardCharsets.UTF_8);
    }

    /**
     * 是否为点分十进制 IPv4 地址，如 192.168.1.10
     */
    public static boolean isIP(String ip) {
        if (ip == null) {
            return false;
        }
        // The -1 limit keeps trailing empty parts, so "1.2.3.4." splits into five parts and is
        // rejected instead of passing as four.
        String[] parts = ip.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            // The length and digits-only checks run before parseInt, so it never sees a sign or
            // overflows; leading zeros such as "010" still pass.
            if (part.isEmpty() || part.length() > 3 || !part.matches("\\d+") || Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }
}
