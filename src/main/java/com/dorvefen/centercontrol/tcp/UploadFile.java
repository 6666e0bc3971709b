/*
 * A Serializable record that sendFile writes with Java object serialization, carrying the file's
 * bytes, length, name, title and MIME type.
 */
package com.dorvefen.centercontrol.tcp;

import java.io.Serializable;

public class UploadFile implements Serializable {
    public long transLength;

    public byte[] contentData;
    public String mimeType; // 文件类型
    public String title;
    public String name;
    public long contentLength;
}
