package io.lorrivio.djpda.utils;

import java.util.regex.Pattern;

public class TextMatcher {
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

    /**
     * True when the text holds at least one CJK ideograph; false for null.
     */
    public static boolean isContainChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }
}
