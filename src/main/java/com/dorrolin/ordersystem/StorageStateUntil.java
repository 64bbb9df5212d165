/*
 * Turns Android's external storage state string into one of three int codes, so callers can check
 * whether storage is writable without comparing Environment strings.
 */
package com.dorrolin.ordersystem;

import android.os.Environment;

/**
 * 判断外部存储是否可读写工具类
 */
public class StorageStateUntil {
    /**
     * 存储状态表示不可写入
     */
    public static final int STORAGE_STATE_NOWRITE = 0x00;
    /**
     * 存储状态表示可写入
     */
    public static final int STORAGE_STATE_WRITE = 0x01;
    /**
     * 存储状态表示只读
     */
    public static final int STORAGE_STATE_READONLY = 0x02;

    /**
     * 获取当前存储状态
     */

    public static int getStorageState() {
        // The state is read fresh on every call and nothing is cached, so a card mounted or
        // removed later is seen on the next call.
        String sdStatus = Environment.getExternalStorageState();

        // 检测sd是否可用
        if (Environment.MEDIA_MOUNTED.equals(sdStatus)) {
            return STORAGE_STATE_WRITE;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(sdStatus)) {
            return STORAGE_STATE_READONLY;
        } else {
            // Any state other than the two mounted ones, such as removed, unmounted or shared, is
            // reported as not writable.
            return STORAGE_STATE_NOWRITE;
        }
    }
}
