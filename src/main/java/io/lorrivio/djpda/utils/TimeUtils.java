/*
 * Formats epoch milliseconds and date strings for display and for API queries, and writes
 * durations as day, hour, minute and second text. Each method builds its own SimpleDateFormat, so
 * calls share nothing, and dates use the device's default time zone. The three getDataTime
 * variants split a count the same way and differ in padding, unit labels and whether seconds
 * appear.
 */
package io.lorrivio.djpda.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * 按指定格式格式化日期
     *
     * @param dateFormat (日期格式，例如：MM/ dd/yyyy HH:mm:ss)
     * @param millSec    (日期)
     */
    public static String dataFormat(Date millSec, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat,Locale.CHINA);
        return sdf.format(millSec);
    }
    public static String getNiceTime(Long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        return sdf.format(date);
    }

    public static String getPastMonthDate(Long time, int month) {
        // Month 1 subtracts 2,592,000,000 ms; getNiceTime then drops the time of day.
        long timenum = time - (month * 30 * 24 * 60 * 60 * 1000L);  //一个月30天
        return getNiceTime(timenum);
    }

    public static String getPastWeekDate(Long time, int week) {
        // Week 1 subtracts 604,800,000 ms before formatting.
        long timenum = time - ( week * 7 * 24 * 60 * 60 * 1000L);  //一周7天
        return getNiceTime(timenum);
    }

    public static String getFullTime(Long time) {
        Date date = new Date(time);
        // The year is left out, so times from different years can print the same.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * 格式化开始时间为传给API的格式  2017-06-06 00:00:00
     *
     * @param startTime
     */
    public static String formatStartTime(String startTime) {
        return String.format("%s 00:00:00", startTime);
    }

    /**
     * 格式化结束时间为传给API的格式   2017-06-06 23:59:59
     *
     * @param endTime
     */
    public static String formatEndTime(String endTime) {
        return String.format("%s 23:59:59", endTime);
    }

    /**
     * 从yyyy-MM-dd HH:mm:ss 中取出 yyyy-MM-dd
     *
     * @param dateTime
     */
    public static String formatTimeToDate(String dateTime) {
        // Only strings longer than ten characters qualify; a bare "2017-06-06" of exactly ten
        // characters returns "".
        if (!TextUtils.isEmpty(dateTime) && dateTime.length() > 10) {
            return dateTime.substring(0, 10);
        }
        return "";
    }

    /**
     * 把毫秒转化成日期,精确到秒
     *
     * @param millSec (毫秒数)
     */
    public static String getDataTime(Long millSec) {
        // Days come from truncating division and the remainders give hour, minute and second, each
        // below its unit. Example: 90,061,000 ms is 1 day, 1 h, 1 min and 1 s, which becomes
        // "1天01:01:01".
        long day = millSec / (60 * 60 * 24 * 1000);//天
        long hour = (millSec % (60 * 60 * 24 * 1000)) / (60 * 60 * 1000);//小时
        long min = ((millSec % (60 * 60 * 24 * 1000)) % (60 * 60 * 1000) / (60 * 1000));//分钟
        long s = (millSec % (60 * 60 * 24 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000);//秒

        String mDay = "";
        String mHour = "";
        String mMin = "";
        String mS = "";
        if (day < 1) {
            mDay = "";
        } else if (day < 10) {
            String s1 = day + "";
            mDay = s1 + "天";
        } else {
            mDay = day + "天";
        }

        if (hour < 1) {
            // A zero day count adds no prefix, so 3,725,000 ms gives "01:02:05".
            mHour = mDay + "00:";
        } else if (hour < 10) {
            String s1 = "0" + hour;
            mHour = mDay + s1 + ":";
        } else {
            mHour = mDay + hour + ":";
        }


        if (min < 1) {
            mMin = mHour + "00:";
        } else if (min < 10) {
            String s1 = "0" + min;
            mMin = mHour + s1 + ":";
        } else {
            mMin = mHour + min + ":";
        }

        if (s < 1) {
            mS = mMin + "00";
        } else if (s < 10) {
            String s1 = "0" + s;
            mS = mMin + s1;
        } else {
            mS = mMin + s;
        }

        return mS;
    }

    /**
     * 毫秒转为天,小时,分钟格式
     *
     * @param millSec
     */
    public static String getDataTime2(Long millSec) {
        long day = millSec / (60 * 60 * 24 * 1000);//天
        long hour = (millSec % (60 * 60 * 24 * 1000)) / (60 * 60 * 1000);//小时
        long min = ((millSec % (60 * 60 * 24 * 1000)) % (60 * 60 * 1000) / (60 * 1000));//分钟
        long s = (millSec % (60 * 60 * 24 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000);//秒

        String mDay = "";
        String mHour = "";
        String mMin = "";


        if (day < 1) {
            mDay = "";
        } else if (day < 10) {
            String s1 = day + "";
            mDay = s1 + "天";
        } else {
            mDay = day + "天";
        }

        // Hours are not padded and disappear when zero, while minutes always have two digits:
        // 90,061,000 ms gives "1天1小时01分" and 300,000 ms gives "05分".
        if (hour < 1) {
            mHour = mDay;
        } else if (hour < 10) {
            String s1 = hour + "";
            mHour = mDay + s1 + "小时";
        } else {
            mHour = mDay + hour + "小时";
        }


        if (min < 1) {
            mMin = mHour + "00分";
        } else if (min < 10) {
            String s1 = "0" + min;
            mMin = mHour + s1 + "分";
        } else {
            mMin = mHour + min + "分";
        }

        return mMin;
    }

    /**
     * 把毫秒转换成带（天，时，分）的时间
     *
     * @param millSec 毫秒
     */
    public static String getDataTime3(Long millSec) {
        // Splits the count as getDataTime does but stops at minutes, truncating seconds:
        // 90,061,000 ms gives "1天01:01".
        long day = millSec / (60 * 60 * 24 * 1000);//天
        long hour = (millSec % (60 * 60 * 24 * 1000)) / (60 * 60 * 1000);//小时
        long min = ((millSec % (60 * 60 * 24 * 1000)) % (60 * 60 * 1000) / (60 * 1000));//分钟
        long s = (millSec % (60 * 60 * 24 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000);//秒

        String mDay = "";
        String mHour = "";
        String mMin = "";
        String mS = "";
        if (day < 1) {
            mDay = "";
        } else if (day < 10) {
            String s1 = day + "";
            mDay = s1 + "天";
        } else {
            mDay = day + "天";
        }

        if (hour < 1) {
            mHour = mDay + "00:";
        } else if (hour < 10) {
            String s1 = "0" + hour;
            mHour = mDay + s1 + ":";
        } else {
            mHour = mDay + hour + ":";
        }


        if (min < 1) {
            mMin = mHour + "00";
        } else if (min < 10) {
            String s1 = "0" + min;
            mMin = mHour + s1;
        } else {
            mMin = mHour + min;
        }

        return mMin;
    }

    public static String getDistanceTime(long time1, long time2) {
        long diff;
        // Argument order does not matter; only the absolute difference is used.
        if (time1 < time2) {
            diff = time2 - time1;
        } else {
            diff = time1 - time2;
        }
        long day = diff / (24 * 60 * 60 * 1000);
        // Each unit is the total in that unit minus the larger units already taken; for example,
        // 3,605,000 ms gives hour 1, min 0 and s 5.
        long hour = (diff / (60 * 60 * 1000) - day * 24);
        long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        // Leading zero units are dropped but inner zeros are kept, so that example reads
        // "1小时0分钟5秒"; a difference under one second gives "0秒".
        if (day != 0)
            return day + "天" + hour + "小时" + min + "分钟" + s + "秒";
        if (hour != 0)
            return hour + "小时" + min + "分钟" + s + "秒";
        if (min != 0)
            return min + "分钟" + s + "秒";
        if (s != 0) return s + "秒";
        return "0秒";
    }

    /**
     * 对月份或者天,只有一位的补0
     *
     * @param date
     */
    public static String fixLeadZaroDate(String date) {
        // Single-letter M and d accept fields of one or two digits, so "2017-6-6" becomes
        // "2017-06-06". Parsing is lenient by default, so out-of-range parts roll over, and
        // "2017-13-1" becomes "2018-01-01".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d", Locale.CHINESE);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);

        try {
            Date dateStr = sdf.parse(date);

            if (dateStr != null) {
                return sdf2.format(dateStr);
            }
        } catch (ParseException e) {
            // For an unparsable string the stack trace is printed and the method returns "".
            e.printStackTrace();
        }
        return "";

    }


}
