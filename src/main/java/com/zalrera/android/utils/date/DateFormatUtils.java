/*
 * Formats epoch milliseconds as year-month-day and 24-hour time in the default time zone. A new
 * formatter is made per call, so no formatter state is shared between callers.
 */
package com.zalrera.android.utils.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateFormatUtils {

    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
