/*
 * Holds the app's shared constants as static final fields, with no methods or state. Each is a
 * compile-time constant, so Java copies its value into every class that reads it, and a changed
 * value only takes effect where those classes are recompiled. The int groups are dense ranges:
 * commands 0 to 41, chip types 0 to 3, sources 0 to 8, DPI types 0 to 14 plus 255, and UDP events
 * 101 to 115.
 */
package com.dorvefen.centercontrol;

public class Constant {
    /**
     * Y8 and X1 each hold a string equal to the field's own name.
     */
    public static final String Y8 = "Y8";
    public static final String X1 = "X1";

    // 运行失败
    public static final String FAIL = "c5c0";
    // 运行成功
    public static final String SUCCEED = "c5c3";
    /**
     * Port for the TCP link, kept apart from UDP_PORT (11502); both must stay within the 0 to
     * 65535 port range.
     */
    public static final int TCP_PORT = 8089;

    /**
     * COMMAND_n equals n for every n from 0 to 41, with no gaps, so a command can be handled as a
     * plain int in that range.
     */
    public static final int COMMAND_0 = 0;
    public static final int COMMAND_1 = 1;
    public static final int COMMAND_2 = 2;
    public static final int COMMAND_3 = 3;
    public static final int COMMAND_4 = 4;
    public static final int COMMAND_5 = 5;
    public static final int COMMAND_6 = 6;
    public static final int COMMAND_7 = 7;
    public static final int COMMAND_8 = 8;
    public static final int COMMAND_9 = 9;
    public static final int COMMAND_10 = 10;
    public static final int COMMAND_11 = 11;
    public static final int COMMAND_12 = 12;
    public static final int COMMAND_13 = 13;
    public static final int COMMAND_14 = 14;
    public static final int COMMAND_15 = 15;
    public static final int COMMAND_16 = 16;
    public static final int COMMAND_17 = 17;
    public static final int COMMAND_18 = 18;
    public static final int COMMAND_19 = 19;
    public static final int COMMAND_20 = 20;
    public static final int COMMAND_21 = 21;
    public static final int COMMAND_22 = 22;
    public static final int COMMAND_23 = 23;
    public static final int COMMAND_24 = 24;
    public static final int COMMAND_25 = 25;
    public static final int COMMAND_26 = 26;
    public static final int COMMAND_27 = 27;
    public static final int COMMAND_28 = 28;
    public static final int COMMAND_29 = 29;
    public static final int COMMAND_30 = 30;
    public static final int COMMAND_31 = 31;
    public static final int COMMAND_32 = 32;
    public static final int COMMAND_33 = 33;
    public static final int COMMAND_34 = 34;
    public static final int COMMAND_35 = 35;
    public static final int COMMAND_36 = 36;
    public static final int COMMAND_37 = 37;
    public static final int COMMAND_38 = 38;
    public static final int COMMAND_39 = 39;
    public static final int COMMAND_40 = 40;
    public static final int COMMAND_41 = 41;


    //    芯片类型
    public static final int CHIP_TYPE_0 = 0;
    public static final int CHIP_TYPE_1 = 1;
    public static final int CHIP_TYPE_2 = 2;
    /**
     * Chip types end at 3; MCU_TYPE below is also 2, the same value as CHIP_TYPE_2 and COMMAND_2,
     * so a bare int does not show which group it came from.
     */
    public static final int CHIP_TYPE_3 = 3;

    //    通讯类型
    public static final int MCU_TYPE = 2;

    /**
     * 主板信号源
     */
    public static final int SOURCES_TYPE_0 = 0;
    /**
     * Each source type is the previous one plus one: SOURCES_TYPE_8 traces as 0 plus eight steps
     * of 1, giving 8, and a field inserted mid-chain shifts every later value up by one.
     */
    public static final int SOURCES_TYPE_1 = SOURCES_TYPE_0 + 1;
    public static final int SOURCES_TYPE_2 = SOURCES_TYPE_1 + 1;
    public static final int SOURCES_TYPE_3 = SOURCES_TYPE_2 + 1;
    public static final int SOURCES_TYPE_4 = SOURCES_TYPE_3 + 1;
    public static final int SOURCES_TYPE_5 = SOURCES_TYPE_4 + 1;
    public static final int SOURCES_TYPE_6 = SOURCES_TYPE_5 + 1;
    public static final int SOURCES_TYPE_7 = SOURCES_TYPE_6 + 1;
    public static final int SOURCES_TYPE_8 = SOURCES_TYPE_7 + 1;

    /**
     * DPI缩放类型
     */
    public static final int DPI_TYPE_0 = 0;
    public static final int DPI_TYPE_1 = 1;
    public static final int DPI_TYPE_2 = 2;
    public static final int DPI_TYPE_3 = 3;
    public static final int DPI_TYPE_4 = 4;
    public static final int DPI_TYPE_5 = 5;

    /**
     * The DPI values run on without a gap to 14, giving 15 types from 0 to 14, and 255 sits well
     * outside that range as the invalid marker.
     */
    public static final int DPI_TYPE_6 = 6;
    public static final int DPI_TYPE_7 = 7;
    public static final int DPI_TYPE_8 = 8;
    public static final int DPI_TYPE_9 = 9;
    public static final int DPI_TYPE_10 = 10;
    public static final int DPI_TYPE_11 = 11;
    public static final int DPI_TYPE_12 = 12;
    public static final int DPI_TYPE_13 = 13;
    public static final int DPI_TYPE_14 = 14;

    /**
     * 无效值
     */
    public static final int DPI_TYPE_255 = 255;

    /**
     * The fifteen UDP event codes, 101 to 115, start just above UDP_UPDATE (100), so the two never
     * share a value.
     */
    public static final int UDP_EVENT_101 = 101;
    public static final int UDP_EVENT_102 = 102;
    public static final int UDP_EVENT_103 = 103;
    public static final int UDP_EVENT_104 = 104;
    public static final int UDP_EVENT_105 = 105;
    public static final int UDP_EVENT_106 = 106;
    public static final int UDP_EVENT_107 = 107;
    public static final int UDP_EVENT_108 = 108;
    public static final int UDP_EVENT_109 = 109;
    public static final int UDP_EVENT_110 = 110;
    public static final int UDP_EVENT_111 = 111;
    public static final int UDP_EVENT_112 = 112;
    public static final int UDP_EVENT_113 = 113;
    public static final int UDP_EVENT_114 = 114;
    public static final int UDP_EVENT_115 = 115;


    public static final int UDP_PORT = 11502;
    public static final int UDP_UPDATE = 100;
    public static final int DOUBLE_CANVAS = 13000000;
}
