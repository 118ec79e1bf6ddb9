package com.alnovia.application.utils;

/**
 * Turns route figures into short texts for the map screen.
 */
public class AMapUtil {

    /** Seconds as "5分钟" or "1小时5分钟". */
    public static String getFriendlyTime(int second) {
        // The count rounds up: 61 s gives 2分钟, and 0 s gives 0分钟.
        int minutes = (second + 59) / 60;
        if (minutes < 60) {
            return minutes + "分钟";
        }
        // 3600 s gives "1小时", and 3900 s gives "1小时5分钟".
        return minutes / 60 + "小时" + (minutes % 60 == 0 ? "" : minutes % 60 + "分钟");
    }

    /** Metres as "850米" or "1.2公里". */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter < 1000) {
            return lenMeter + "米";
        }
        // Locale.US keeps the decimal point a dot: 1200 gives "1.2公里".
        return String.format(java.util.Locale.US, "%.1f公里", lenMeter / 1000f);
    }
}
