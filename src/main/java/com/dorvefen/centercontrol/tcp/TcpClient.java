/*
 * Connects to a TCP server on a background thread, reads the server's bytes on a second thread,
 * and offers several ways to write. Byte packets are queued and drained by a 200 ms timer task or
 * a polling thread, a heartbeat frame goes out every 2 s, text lines go through a PrintWriter, and
 * files are sent either as a serialized object or as raw bytes behind a 264-byte header. Every
 * event goes first to one listener and then to each listener in a list; the single listener is a
 * logging default until setTcpSocketListener replaces it. Setters are meant to run before
 * startConn. The isRun flag is shared by connect, listen and close, and startConn and startListen
 * both return early while it is set. closeTcpSocket clears isRun, closes the streams and, when
 * reconnection is enabled, sleeps reConnTime seconds and calls startConn again.
 */
package com.dorvefen.centercontrol.tcp;

import android.util.Log;

import com.dorvefen.centercontrol.utils.ByteUtils;
import com.dorvefen.centercontrol.utils.L;
import com.dorvefen.centercontrol.utils.SendUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * TcpClient
 *
 * 使用顺序为《setXxxxx和setXxxxxxListener》-->>《startConn、sendMsg》-->>《closeTcpSocket》
 *
 * paramName        paramType        paramContent
 * serverIP         String           服务器ip
 * serverPort       int              端口
 * soTimeOut        int              读取超时的毫秒数（为0会一直等待）
 * charsetName      String        字符编码（一般用于解析socket里获取的数据）
 * needReConn       boolean          是否需要重连（如果连接过程中或者出错中断，是否重连）
 * reConnTime       int              重连的间隔时间
 * startConn        void             连接
 * startListen      void             开启监听
 * sendMsg           void            发送字符串数据
 * closeTcpSocket     void            关闭连接
 *
 *
 */
@SuppressWarnings("all")
public class TcpClient {
    public static final String TAG = "TcpClient";

    //TODO ☆★ ======================================成员变量

    private String serverIP = ""; //服务器ip
    private int serverPort = -1; //端口
    /**
     * Set true by startListen once the streams exist and cleared first by closeTcpSocket; the read
     * loop runs while it holds, and startConn rejects a second connection while it is true.
     */
    private boolean isRun = false; //是否连接的标志
    private byte[] buff = new byte[1024]; // 数据缓冲区
    /**
     * Read only when startConn creates the socket, so changing it affects the next connection
     * only.
     */
    private int soTimeOut = 0; // 读取超时的毫秒数  为0会一直等待
    private String charsetName = "utf-8";
    private Socket socket; //与服务器的连接
    /**
     * Wraps the same socket output stream as os with autoflush, so text from sendMsg and bytes
     * written through os share one connection.
     */
    private PrintWriter pw; //与服务器的输出流
    /**
     * Public and shared by the timer task, startSend and sendBeat, which may write from different
     * threads.
     */
    public OutputStream os; //与服务器的输出流
    private InputStream is; //与服务器的输入流
    private DataInputStream dis; //
    /**
     * The constructor installs a logging default; every call site checks for null, so setting null
     * turns this channel off.
     */
    private TcpSocketListener tcpSocketListener; //连接状态的监听
    /**
     * Each event reaches these listeners after tcpSocketListener, in insertion order.
     */
    private List<TcpSocketListener> tcpSocketListeners = new ArrayList<>(); //连接状态的监听
    private Runnable connRun; //连接服务器所需要的线程
    private Runnable sendMsgRun; //发送信息所需要的线程
    private Runnable sendByteMsg; //发送字节信息所需要的线程
    private Runnable sendBeat; //发送心跳所需要的线程
    private Runnable msgRun; //接收信息所需要的线程
    private Runnable sendFileRun; //上传文件
    private Runnable sendFileRun2; //上传文件
    private String rcvMsg; //收到的信息
    private int rcvLen;  //收到的数据长度
    private int numberOfCores = Runtime.getRuntime().availableProcessors();
    private int keepAliveTime = 1;
    private BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();

    private boolean needReConn = false; //是否需要重连
    /**
     * Seconds; closeTcpSocket multiplies by 1000 before sleeping, so 10 gives a 10000 ms wait.
     */
    private int reConnTime = 10; //重连时间 单位s

    /**
     * FIFO of outgoing packets: sendByteMsg appends at the tail, and the senders write the head
     * and then remove it while holding this list's own monitor.
     */
    List<byte[]> listMsg = Collections.synchronizedList(new ArrayList<>()); // 发送线程与调用线程共用
    Thread msgThread = null;

    /**
     * Guards against scheduling timerTask twice; a java.util.TimerTask can be scheduled only once,
     * and a second schedule throws IllegalStateException.
     */
    boolean isTimerRunning = false;
    private Timer timer = new Timer();
    /**
     * Runs every 200 ms after the first sendByteMsg and writes at most one packet per tick. With
     * delay 0, five queued packets go out at 0, 200, 400, 600 and 800 ms.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            try {

                if (!isTimerRunning) {
                    isTimerRunning = true;
                }
                // Only the reference is checked; before a connection exists nothing is written and
                // packets stay queued.
                if (socket != null) {
                    synchronized (listMsg) { // 与startSend互斥：同一个包只发一次
                        if (listMsg.size() > 0) {
                            os.write(listMsg.get(0));
                            os.flush();
                            L.e(serverIP + "---发送消息=【" + ByteUtils.byteArrayToHexStr(listMsg.get(0)) + "】");
                            if (tcpSocketListener != null) {
                                tcpSocketListener.onSendMsgSuccess(ByteUtils.byteArrayToHexStr(listMsg.get(0)));
                            }
                            if (tcpSocketListeners.size() > 0) {
                                for (TcpSocketListener listener : tcpSocketListeners) {
                                    listener.onSendMsgSuccess(ByteUtils.byteArrayToHexStr(listMsg.get(0)));
                                }
                            }
                            // Removal comes after the write and the callbacks. If either throws,
                            // the packet stays at the head and the next tick tries it again.
                            listMsg.remove(0);
                        }
                    }

                }
            } catch (Exception e) {
                // The exception is caught inside run, so the Timer thread survives and the
                // schedule keeps ticking.
                if (tcpSocketListener != null) {
                    tcpSocketListener.onSendMsgException(e);
                }
                if (tcpSocketListeners.size() > 0) {
                    for (TcpSocketListener listener :
                            tcpSocketListeners) {
                        listener.onSendMsgException(e);

                    }
                }

            }
        }
    };

    //TODO ☆★ ======================================成员变量

    //TODO ☆★ ======================================需要知道连接到哪里

    /**
     * @param serverIP 要连接服务器的ip
     */
    public TcpClient(String serverIP, int serverPort) {
        // Only stores the address; no connection is made until startConn.
        this.serverIP = serverIP;
        this.serverPort = serverPort;
        // The default listener only logs; its onMessageByte ignores the data.
        tcpSocketListener = new TcpSocketListener() {

            /**
             * 连接成功
             */
            @Override
            public void onConnSuccess() {
                Log.e(TAG, "连接成功");
            }

            /**
             * 发生错误，连接失败
             *
             * @param e 抛出的Exception
             */
            @Override
            public void onConnException(Exception e) {
                Log.e(TAG, e.toString() + "连接发生错误，连接失败");
            }

            @Override
            public void onMessage(String msg) {
                Log.i(TAG, "收到：" + msg);
            }

            /**
             * 监听时遇到异常
             *
             * @param e 抛出的Exception
             */
            @Override
            public void onListenerException(Exception e) {
                Log.e(TAG, e.toString() + "消息监听时遇到异常");
            }

            /**
             * 消息发送成功
             *
             * @param msg 要发送的消息
             */
            @Override
            public void onSendMsgSuccess(String msg) {
                Log.e(TAG, "onSendMsgSuccess: " + "消息发送成功");
            }

            @Override
            public void onMessageByte(byte[] bytes) {
            }

            /**
             * 消息发送失败
             *
             * @param e 抛出的Exception
             */
            @Override
            public void onSendMsgException(Exception e) {
                Log.e(TAG, e.toString() + "消息发送失败");
            }

            /**
             * @param e 抛出的Exception
             */
            @Override
            public void onCloseException(Exception e) {
                Log.e(TAG, e.toString() + "断开连接");
            }


        };
    }

    //TODO ☆★ ======================================需要知道连接到哪里

    //TODO ☆★ ======================================可以设置的参数

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public String getServerIP() {
        return serverIP;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public void setSoTimeOut(int soTimeOut) {
        this.soTimeOut = soTimeOut;
    }

    public void setCharsetName(String charsetName) {
        this.charsetName = charsetName;
    }

    public void setNeedReConn(boolean needReConn) {
        this.needReConn = needReConn;
    }

    public void setReConnTime(int reConnTime) {
        this.reConnTime = reConnTime;
    }

    //TODO ☆★ ======================================可以设置的参数

    //TODO ☆★ ======================================TcpSocketListener监听器相关

    public void setTcpSocketListener(TcpSocketListener tcpSocketListener) {
        this.tcpSocketListener = tcpSocketListener;
    }

    /**
     * No duplicate check, so a listener added twice receives every event twice.
     */
    public void addTcpSocketListeners(TcpSocketListener tcpSocketListener) {
        this.tcpSocketListeners.add(tcpSocketListener);
    }

    /**
     * Socket.isConnected stays true after close once a connection was made, so this reports
     * whether one ever succeeded rather than whether it is still open.
     */
    public boolean isConnected() {
        if (socket != null) {
            return socket.isConnected();
        }
        return false;
    }

    //TODO ☆★ ======================================TcpSocketListener监听器相关

    //TODO ☆★ ======================================函数

    public void startConn() {
        // Each call builds a new runnable on a new thread, because the Socket constructor blocks
        // while connecting.
        connRun = new Runnable() {
            @Override
            public void run() {
                if (isRun) { //一个TpcClient只允许有一个socket连接，不能再次连接，若需要再次连接，建议new一个新的TpcClient对象
                    if (tcpSocketListener != null) {
                        tcpSocketListener.onConnException(new Exception("已经有一个socket连接了"));
                    }
                    if (tcpSocketListeners.size() > 0) {
                        for (TcpSocketListener listener :
                                tcpSocketListeners) {
                            listener.onConnException(new Exception("已经有一个socket连接了"));

                        }
                    }
                    return;
                }

                try {
                    // Host resolution and connection both happen here; a failure in either goes to
                    // the catch below.
                    socket = new Socket(serverIP, serverPort);
                    socket.setSoTimeout(soTimeOut);
                    socket.setKeepAlive(true);

                    pw = new PrintWriter(socket.getOutputStream(), true);

                    os = socket.getOutputStream();
                    is = socket.getInputStream();
                    dis = new DataInputStream(is);

                    // Runs before onConnSuccess, so the reader thread is already started and isRun
                    // set when listeners hear of success.
                    startListen();

                    if (tcpSocketListener != null) {
                        tcpSocketListener.onConnSuccess();
                    }
                    if (tcpSocketListeners.size() > 0) {
                        for (TcpSocketListener listener :
                                tcpSocketListeners) {
                            listener.onConnSuccess();

                        }
                    }

                } catch (Exception e) {
                    Log.e(TAG, "startConn异常: " + e.getMessage());

                    if (tcpSocketListener != null) {
                        tcpSocketListener.onConnException(e);
                    }
                    if (tcpSocketListeners.size() > 0) {
                        for (TcpSocketListener listener :
                                tcpSocketListeners) {
                            listener.onConnException(e);
                        }
                    }

                    // A failed connect goes through closeTcpSocket because that is where a retry
                    // is scheduled. pw is still null here, so the first close throws and is
                    // reported through onCloseException, and the finally block still reconnects
                    // when needReConn is set.
                    closeTcpSocket();


                }
            }
        };
        new Thread(connRun).start();

    }


    private void startListen() {
        if (isRun) {
            return;
        }
        // A missing stream is reported through onListenerException rather than thrown, and isRun
        // stays false.
        if (socket == null || pw == null || is == null) {
            if (tcpSocketListener != null) {
                tcpSocketListener.onListenerException(new Exception("socket初始化失败，无法执行startListen()"));
            }
            if (tcpSocketListeners.size() > 0) {
                for (TcpSocketListener listener :
                        tcpSocketListeners) {
                    listener.onListenerException(new Exception("socket初始化失败，无法执行startListen()"));
                }
            }
            return;
        }
        // Set before the thread starts so the loop condition already holds on its first check.
        isRun = true;
        msgRun = new Runnable() {
            @Override
            public void run() {
                while (isRun) {
                    try {
                        // A fresh 1024-byte array per read; listeners get only the bytes read, and
                        // a reply over 1024 bytes arrives split across calls.
                        byte[] bytes = new byte[1024];
                        // Blocks until data arrives; the count is stored in rcvLen, and -1 means
                        // the peer closed its side.
                        if ((rcvLen = is.read(bytes)) != -1) {
                            // Trims to the bytes actually read, so a 37-byte read yields a 37-byte
                            // array.
                            bytes = Arrays.copyOf(bytes, rcvLen);
                            if (tcpSocketListener != null) {
                                tcpSocketListener.onMessageByte(bytes);
                            }
                            if (tcpSocketListeners.size() > 0) {
                                for (TcpSocketListener listener :
                                        tcpSocketListeners) {
                                    listener.onMessageByte(bytes);
                                }
                            }

                        } else {
                            throw new IOException("连接已被对方关闭"); // 对方关闭：走异常分支，关闭并按需重连
                        }
                        // Bytes that arrive during the 100 ms pause stay buffered in the socket
                        // and come back from the next read, possibly joined with later data.
                        Thread.sleep(100);


                    } catch (Exception e) {
                        L.e(TAG + "startListen异常: " + e.toString() + e.getMessage());

                        if (tcpSocketListener != null) {
                            tcpSocketListener.onListenerException(e);
                        }

                        if (tcpSocketListeners.size() > 0) {
                            for (TcpSocketListener listener :
                                    tcpSocketListeners) {
                                listener.onListenerException(e);
                            }
                        }

                        // Any read error, a soTimeOut expiry included, ends the connection and may
                        // start a reconnect; one that follows closeTcpSocket (isRun cleared) does not
                        // close and reconnect a second time.
                        if (isRun) {
                            closeTcpSocket();
                        }
                    }
                }
            }
        };
        new Thread(msgRun).start();
    }

    /**
     * 发送心跳
     */
    public void sendBeat() {
        // Built once with fixed arguments, so every heartbeat sends the same bytes.
        byte[] beat = SendUtils.sendMcuCommand(0x1b, null, 0, 1, 0);
        L.e("心跳发送前：" + ByteUtils.byteArrayToHexStr(beat));
        sendBeat = new Runnable() {
            @Override
            public void run() {
                try {
                    // Checked once at start; if there is no socket yet, the thread ends and no
                    // heartbeat is sent.
                    if (socket == null) return;
                    // Repeats every 2 s until a write or sleep throws; the exception is dropped,
                    // so the thread ends without notifying listeners. Each call starts another
                    // such thread.
                    while (true) {
                        os.write(beat);
                        os.flush();
                        L.e("心跳发送：" + ByteUtils.byteArrayToHexStr(beat));
                        Thread.sleep(2000);
                    }

                } catch (Exception e) {
                }

            }
        };
        new Thread(sendBeat).start();

    }

    /**
     * Synchronized on the client so two callers cannot both see the flag unset and schedule the
     * task twice.
     */
    public synchronized void sendByteMsg(final byte[] msg) {
        listMsg.add(msg);
        if (!isTimerRunning) {
            // 先置标志，避免同一个TimerTask被重复schedule
            isTimerRunning = true;
            // Delay 0 and period 200 ms, so the first packet goes out at once.
            timer.schedule(timerTask, 0, 200);
        }


    }

    /**
     * Drains the same queue as the timer task; each takes the queue's lock from writing the head
     * packet to removing it, so running both sends every packet once.
     */
    public void startSend() {
        // Polls every 200 ms forever; the first exception is reported and ends the thread. Each
        // call starts another thread and overwrites msgThread.
        sendByteMsg = new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        if (socket != null) {
                            synchronized (listMsg) {
                                if (listMsg.size() > 0) {
                                    os.write(listMsg.get(0));
                                    os.flush();
                                    L.e(serverIP + "---发送消息=【" + ByteUtils.byteArrayToHexStr(listMsg.get(0)) + "】");
                                    if (tcpSocketListener != null) {
                                        tcpSocketListener.onSendMsgSuccess(ByteUtils.byteArrayToHexStr(listMsg.get(0)));
                                    }
                                    if (tcpSocketListeners.size() > 0) {
                                        for (TcpSocketListener listener :
                                                tcpSocketListeners) {
                                            listener.onSendMsgSuccess(ByteUtils.byteArrayToHexStr(listMsg.get(0)));
                                        }
                                    }
                                    listMsg.remove(0);
                                }
                            }
                        }
                        // Sleeps outside the lock so sendByteMsg and the timer task can use the
                        // queue meanwhile.
                        Thread.sleep(200);
                    }
                } catch (Exception e) {
                    if (tcpSocketListener != null) {
                        tcpSocketListener.onSendMsgException(e);
                    }
                    if (tcpSocketListeners.size() > 0) {
                        for (TcpSocketListener listener :
                                tcpSocketListeners) {
                            listener.onSendMsgException(e);

                        }
                    }

                }
            }
        };
        msgThread = new Thread(sendByteMsg);
        msgThread.start();

    }

    /**
     * @param msg 发送的消息
     */
    public void sendMsg(final String msg) {
        // Each call writes on its own new thread, so two quick calls may reach the server in
        // either order.
        Log.e(TAG, "sendMsg: " + msg);
        sendMsgRun = new Runnable() {
            @Override
            public void run() {
                try {
                    // println appends the line separator, and autoflush already flushes it.
                    // PrintWriter records write errors in a flag instead of throwing. If pw is
                    // null before connecting, the call throws and onSendMsgException fires.
                    pw.println(msg);
                    pw.flush();
                    if (tcpSocketListener != null) {
                        tcpSocketListener.onSendMsgSuccess(msg);
                    }
                    if (tcpSocketListeners.size() > 0) {
                        for (TcpSocketListener listener :
                                tcpSocketListeners) {
                            listener.onSendMsgSuccess(msg);

                        }
                    }
                } catch (Exception e) {
                    if (tcpSocketListener != null) {
                        tcpSocketListener.onSendMsgException(e);
                    }
                    if (tcpSocketListeners.size() > 0) {
                        for (TcpSocketListener listener :
                                tcpSocketListeners) {
                            listener.onSendMsgException(e);

                        }
                    }
                }
            }
        };
        new Thread(sendMsgRun).start();
    }

    /**
     * @param path 要发送的文件路径
     */
    public void sendFile(final String path) {
        sendFileRun = new Runnable() {
            @Override
            public void run() {
                try {
                    // The whole file is loaded into memory by getUploadFile before anything is
                    // written.
                    if (socket != null && socket.isConnected()) {
                        BufferedReader br = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                        // Writes a Java-serialized UploadFile, so the receiver must deserialize it
                        // with that class.
                        ObjectOutputStream oos = new ObjectOutputStream(socket.getOutputStream());
                        oos.writeObject(getUploadFile(path));
                        // Closing a stream obtained from a Socket closes the socket, so the
                        // connection ends here and the read loop's next read fails.
                        oos.close();
                        br.close();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "sendFile异常: " + e.getMessage());
                    if (tcpSocketListener != null) {
                        tcpSocketListener.onSendMsgException(e);
                    }
                    if (tcpSocketListeners.size() > 0) {
                        for (TcpSocketListener listener :
                                tcpSocketListeners) {
                            listener.onSendMsgException(e);
                        }
                    }
                }
            }
        };
        new Thread(sendFileRun).start();

    }


    /**
     * @param path 要发送的文件路径
     * @return 返回上传文件对象uploadFile
     */
    private UploadFile getUploadFile(String path) throws Exception {
        // Title and MIME type are fixed values, whatever the file holds.
        UploadFile uploadFile = new UploadFile();
        uploadFile.title = "linsn";
        uploadFile.mimeType = "image/jpeg";
        File file = new File(path);
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fileInputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            uploadFile.contentData = bos.toByteArray();
            // contentLength comes from File.length while contentData comes from the read loop; the
            // two match unless the file changes in between.
            uploadFile.contentLength = file.length();
            uploadFile.name = file.getName();
            Log.e(TAG, "getUploadFile: " + uploadFile.contentLength + uploadFile.name);
        } catch (Exception e) {
            // Rethrown to the caller; the finally block closes the file on both paths.
            throw e;
        } finally {
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        }
        return uploadFile;
    }

    /**
     * 发送文件方式二
     * @param filePath
     */
    public void transferFile(final String filePath) {
        // Sends a 264-byte header, then the raw file bytes on the same socket, without going
        // through the queue or the listeners.
        sendFileRun2 = new Runnable() {
            @Override
            public void run() {
                File sendFile = new File(filePath);

                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(sendFile);
                    // Shadows the field; writes go straight to the socket stream unbuffered.
                    OutputStream os = socket.getOutputStream(); // 向服务器发送数据的管道

                    // 1、在OutputStream输出一个文件头，里面描述文件名和文件总长度
                    byte[] head = new byte[264]; // 前260字节为文件名，其后为文件长度
                    // Uses the platform default charset. For a.jpg, head[0..4] holds the name and
                    // head[5..259] stays zero. A name over 260 bytes makes arraycopy throw an
                    // IndexOutOfBoundsException, which the IOException handler does not catch,
                    // though the finally block still closes the file.
                    byte[] fname = (sendFile.getName()).getBytes(); // 文件名，转为字节数组
                    Log.e(TAG, "run-fname: " + fname.length);
                    System.arraycopy(fname, 0, head, 0, fname.length); // 将文件名数据复制到head字节数组中
                    byte[] fleng = CharByteKit.longToByteSmall(sendFile.length()); // 文件长度，转为字节数组
                    // The length bytes start at offset 260, right after the zero-padded name
                    // field.
                    System.arraycopy(fleng, 0, head, 260, fleng.length); // 将文件长度数据复制到head字节数组中
                    Log.e(TAG, "run-fleng: " + fleng.length);
                    Log.e(TAG, "run: headcccc" + CharByteKit.toHexString(fleng));
                    Log.e(TAG, "run: headcccc" + CharByteKit.toHexString(head));
                    Log.e(TAG, "run: head-length" + head.length+"file长度："+sendFile.length());
                    os.write(head); // 发送给服务器上述文件头信息

                    // 2、在OutputStream中逐块发送文件数据。
                    byte[] buffer = new byte[4096];
                    int rcv_buf_len = 0; // 本次读取的数据长度
                    int idx = 0;

                    // Writes 4096-byte chunks and a final partial chunk of the count read, so a
                    // 10000-byte file goes out as 4096, 4096 and 1808 bytes.
                    while((rcv_buf_len = fis.read(buffer, 0, buffer.length)) != -1) {
                        Log.e(TAG, "run: "+idx++);
                        os.write(buffer, 0, rcv_buf_len); // 采用循环的方式向服务器发送数据
                    }
                } catch (IOException e) {
                    Log.e(TAG, "transferFile异常: "+e.getMessage());
                    e.printStackTrace();
                } finally {
                    try {
                        if (fis != null)
                            fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        new Thread(sendFileRun2).start();
    }

    /**
     * isRun is cleared first so the read loop exits, and its catch does not close a second time.
     */
    public void closeTcpSocket() {
        try {
            isRun = false;
            // Closes run in sequence. The first one that throws, such as a null stream before any
            // connection, skips the rest and goes to onCloseException.
            pw.close();
            os.close();
            is.close();
            dis.close();
            socket.close();
        } catch (Exception e) {
            if (tcpSocketListener != null) {
                tcpSocketListener.onCloseException(e);
            }
            if (tcpSocketListeners.size() > 0) {
                for (TcpSocketListener listener :
                        tcpSocketListeners) {
                    listener.onCloseException(e);
                }
            }
        } finally {
            // The retry runs on whichever thread called close: the connect thread, the read thread
            // or the caller. That thread blocks for reConnTime seconds before startConn spawns a
            // new connect thread.
            if (needReConn && !isRun) {
                try {
                    Thread.sleep(reConnTime * 1000);
                    startConn();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
    }
    //TODO ☆★ ======================================函数
}
