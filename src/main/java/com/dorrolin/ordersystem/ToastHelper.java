/*
 * Shows a Toast centred on the screen. The four short and long wrappers pass a fixed flag to one
 * of two showToast overloads, one for plain text and one for a string resource id. Each call
 * builds, centres and shows a new toast, and no state is kept between calls.
 */
package com.dorrolin.ordersystem;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastHelper {
    /**
     * 显示时间短
     */
    public static void showShortToast(Context context, String msg) {
        showToast(context, msg, true);
    }
    /**
     * 显示时间短
     */
    public static void showShortToast(Context context, int resId) {
        showToast(context, resId, true);
    }
    /**
     * 显示时间长
     */
    public static void showLongToast(Context context, String msg) {
        showToast(context, msg, false);
    }
    /**
     * 显示时间长
     */
    public static void showLongToast(Context context, int resId) {
        showToast(context, resId, false);
    }
    /**
     * 显示Toast通知
     * @param msg 显示内容
     * @param isShort 是否短显示（false：长显示）
     */
    public static void showToast(Context context, String msg, boolean isShort) {
        // true selects LENGTH_SHORT and false selects LENGTH_LONG. Apart from that duration, the
        // two branches are the same.
        if (isShort) {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            // Gravity CENTER with zero x and y offsets places the toast in the middle of the
            // screen rather than at its default position near the bottom.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else  {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
    /**
     * 显示Toast通知
     * @param resId 资源id
     * @param isShort 是否短显示（false：长显示）
     */
    public static void showToast(Context context, int resId, boolean isShort) {
        if (isShort) {
            // Toast.makeText looks up resId in the context's resources, so an id that does not
            // exist throws Resources.NotFoundException instead of showing an empty toast.
            Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else  {
            Toast toast = Toast.makeText(context, resId, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
