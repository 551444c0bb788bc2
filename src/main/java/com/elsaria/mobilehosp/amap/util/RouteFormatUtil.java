package com.elsaria.mobilehosp.amap.util;

/**
 * Route length and travel time as shown in the route screens.
 */
public class RouteFormatUtil {

    /** 850 gives "850米", 1234 gives "1.2公里". */
    public static String formatDistance(int metres) {
        if (metres < 1000) {
            return metres + "米";
        }
        return String.format("%.1f公里", metres / 1000.0);
    }

    /** 45 gives "1分钟" (at least a minute), 1500 gives "25分钟", 5400 gives "1小时30分钟". */
    public static String formatDuration(int seconds) {
        int minutes = (seconds + 59) / 60;
        if (minutes < 60) {
            return Math.max(minutes, 1) + "分钟";
        }
        int hours = minutes / 60;
        minutes = minutes % 60;
        return minutes == 0 ? hours + "小时" : hours + "小时" + minutes + "分钟";
    }
}
