/*
 * Picks BLE service and characteristic UUIDs by device name: names starting with "QST" get the
 * ffe0 family, every other name gets the 1000 family.
 */
package com.zenvilin.uppercomputer.modle.more.engineerSetting;

import java.util.UUID;

public class ServiceUtils {
    //qst
    private static UUID UUID_SERVER = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static UUID UUID_CHARREAD = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static UUID UUID_CHARWRITE = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");

    //其他设备
    private static UUID UUID_KT_SERVER = UUID.fromString("00001000-0000-1000-8000-00805f9b34fb");
    private static UUID UUID_KT_CHARREAD = UUID.fromString("00001002-0000-1000-8000-00805f9b34fb");
    private static UUID UUID_KT_CHARWRITE = UUID.fromString("00001001-0000-1000-8000-00805f9b34fb");

    /**
     * The prefix test is case-sensitive, so "qst" falls to the 1000 family, and a null name throws
     * NullPointerException.
     */
    public static UUID getChar_Read_UUIDWithName(String name) {
        if (name.startsWith("QST")) {
            return UUID_CHARREAD;
        } else {
            return UUID_KT_CHARREAD;
        }
    }


    public static UUID getChar_Write_UUIDWithName(String name) {
        if (name.startsWith("QST")) {
            return UUID_CHARWRITE;
        } else {
            return UUID_KT_CHARWRITE;
        }
    }

    public static UUID getService_UUIDWithName(String name) {
        if (name.startsWith("QST")) {
            return UUID_SERVER;
        } else {
            return UUID_KT_SERVER;
        }
    }


}
