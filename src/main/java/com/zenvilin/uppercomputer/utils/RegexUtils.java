package com.zenvilin.uppercomputer.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtils {

    /**
     * 整个 input 与 regex 匹配时为 true；input 为 null 时为 false
     */
    public static boolean matchesRegex(String regex, String input) {
        return input != null && Pattern.matches(regex, input);
    }
}
