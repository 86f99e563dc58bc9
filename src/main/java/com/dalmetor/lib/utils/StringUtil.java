/*
 * Stateless string, validation and date helpers. isNull, the blank check, is the base of
 * getValueResult, getKVStr and checkMobilePhone. toString, which maps null to "", builds
 * getAddress, and stringToStringDate does the work of dateToString.
 */
package com.dalmetor.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串工具
 */

public class StringUtil {

    /**
     * null、空串或只有空白时为true
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * 非空且只由数字组成，如"12"为true，"-1"、"1.5"为false
     */
    public static boolean isNumeric(String str) {
        // matches needs the whole string to fit, so "" gives false; \d covers only ASCII digits by
        // default.
        return str != null && str.matches("\\d+");
    }

    /**
     * 大陆手机号：1开头，第二位3-9，共11位
     */
    public static boolean isMobile(String str) {
        // Whole-string match: "13812345678" is true, while "12812345678" (second digit 2) and any
        // text with spaces are false.
        return str != null && str.matches("1[3-9]\\d{9}");
    }

    /**
     * 校验手机号，通过时返回null，否则返回提示语
     */
    public static String checkMobilePhone(String phone) {
        if (isNull(phone)) {
            return "请输入手机号";
        }
        // Trimmed first, so " 13812345678 " passes here even though isMobile alone rejects it.
        if (!isMobile(phone.trim())) {
            return "请输入正确的手机号";
        }
        return null;
    }

    /**
     * 为空时返回默认值，否则返回原值
     */
    public static String getValueResult(String value, String defaultValue) {
        return isNull(value) ? defaultValue : value;
    }

    /**
     * 把值(为空时用默认值)填入格式串，如("备注：%s", null, "--")得"备注：--"
     */
    public static String getKVStr(String format, String value, String defaultValue) {
        // format is expected to hold one %s for the value, e.g. ("数量：%s", "", "0") gives "数量：0".
        return String.format(format, getValueResult(value, defaultValue));
    }

    /**
     * 对象的文字，null时为""
     */
    public static String toString(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    /**
     * 比较两个值，null排在最前
     */
    public static <T extends Comparable<T>> int compare(T t1, T t2) {
        if (t1 == null || t2 == null) {
            // E.g. (null, "a") gives -1, ("a", null) gives 1, and (null, null) gives 0.
            return t1 == t2 ? 0 : (t1 == null ? -1 : 1);
        }
        return t1.compareTo(t2);
    }

    /**
     * 地址摘要："姓名 电话 省市区详细地址"，缺少的部分为空
     */
    public static String getAddress(String name, String phone, String province, String city, String area,
                                    String detailAddress) {
        // Missing parts leave their spaces, which trim removes only at the ends: name null, phone
        // "138", rest null gives "138"; all null gives "".
        return (toString(name) + " " + toString(phone) + " " + toString(province) + toString(city)
                + toString(area) + toString(detailAddress)).trim();
    }

    /**
     * 某年某月的天数，month从0开始(同Calendar.MONTH)
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time and day so only year and month count, e.g. (2024, 1) gives
        // 29 and (2023, 1) gives 28; a lenient month 12 rolls into January of the next year.
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 把日期文字从一种格式转为另一种，无法解析时返回""
     */
    public static String stringToStringDate(String date, String fromPattern, String toPattern) {
        if (isNull(date)) {
            return "";
        }
        try {
            // A new lenient SimpleDateFormat per call: parse reads from the start and ignores
            // trailing text, and an out-of-range day such as "2024-02-30" rolls over to
            // 2024-03-01.
            Date d = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date);
            return d == null ? "" : new SimpleDateFormat(toPattern, Locale.CHINA).format(d);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 规整为"yyyy-MM-dd"的日期文字，无法解析时返回""
     */
    public static String dateToString(String date) {
        // Reformatting with the same pattern normalizes the text, e.g. "2024-1-5 10:00" becomes
        // "2024-01-05".
        return stringToStringDate(date, "yyyy-MM-dd", "yyyy-MM-dd");
    }
}
