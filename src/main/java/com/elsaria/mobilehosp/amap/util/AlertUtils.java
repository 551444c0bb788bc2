/*
 * Message helpers for the map screens. showError turns an AMap search error code into a line of
 * text for the user, with the codes grouped into network, authorisation and no-route failures. Any
 * other code is shown as it is, after a generic failure text.
 */
package com.elsaria.mobilehosp.amap.util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.amap.api.services.core.AMapException;

/**
 * Short messages: show and showMessage as a toast, showAlert and showAlertMessage as a dialog,
 * showError for a failed AMap search.
 */
public class AlertUtils {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showAlert(Context context, String message) {
        // The dialog has a title and a message but no buttons, so it is closed with back or a tap
        // outside.
        new AlertDialog.Builder(context).setTitle("提示").setMessage(message).create().show();
    }

    public static void showAlertMessage(Context context, String message) {
        showAlert(context, message);
    }

    /** errorCode is the code an AMap search listener receives (1000 is success). */
    public static void showError(Context context, int errorCode) {
        show(context, errorText(errorCode));
    }

    static String errorText(int errorCode) {
        switch (errorCode) {
            case AMapException.CODE_AMAP_CLIENT_UNKNOWHOST_EXCEPTION:
            case AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION:
            case AMapException.CODE_AMAP_CLIENT_SOCKET_TIMEOUT_EXCEPTION:
                return "网络连接失败，请检查网络";
            case AMapException.CODE_AMAP_INVALID_USER_KEY:
            case AMapException.CODE_AMAP_SIGNATURE_ERROR:
                return "地图服务授权失败";
            case AMapException.CODE_AMAP_ROUTE_OUT_OF_SERVICE:
            case AMapException.CODE_AMAP_ROUTE_NO_ROADS_NEARBY:
            case AMapException.CODE_AMAP_ROUTE_FAIL:
            case AMapException.CODE_AMAP_OVER_DIRECTION_RANGE:
                return "未找到合适的路线";
            default:
                // Any code not grouped above is appended as it is, e.g. 9999 shows
                // "查询失败，错误码：9999".
                return "查询失败，错误码：" + errorCode;
        }
    }
}
