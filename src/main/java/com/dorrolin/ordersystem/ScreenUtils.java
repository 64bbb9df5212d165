/*
 * Looks up the platform's status_bar_height dimension by name and returns its size in pixels, or 0
 * when the lookup returns id 0.
 */
package com.dorrolin.ordersystem;

import android.content.Context;

/**
 * 屏幕工具类
 */
public class ScreenUtils {
    /**
     * 状态栏高度(像素), 没有状态栏时为0
     */
    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
