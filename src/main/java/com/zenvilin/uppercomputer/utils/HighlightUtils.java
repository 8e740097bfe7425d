/*
 * Builds a SpannableString that colors every match of a keyword, ignoring case, for search result
 * lists.
 */
package com.zenvilin.uppercomputer.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * 搜索结果中关键字高亮
 */
public class HighlightUtils {

    /**
     * 把 text 中每处 keyword（不区分大小写）染成 colorRes 颜色；keyword 为空时原样返回
     */
    public static SpannableString highlightMatches(Context context, CharSequence text, String keyword, int colorRes) {
        SpannableString result = new SpannableString(text == null ? "" : text);
        if (keyword == null || keyword.isEmpty() || text == null) {
            return result;
        }
        int color = ContextCompat.getColor(context, colorRes);
        String source = text.toString();
        int len = keyword.length();
        // Scans left to right and skips past each match, so matches never overlap. "aaa" with
        // keyword "aa" gets one span covering 0 to 2. Each match gets a new span because setting
        // the same span object again would move it.
        for (int i = 0; i + len <= source.length(); ) {
            if (source.regionMatches(true, i, keyword, 0, len)) {
                result.setSpan(new ForegroundColorSpan(color), i, i + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i += len;
            } else {
                i++;
            }
        }
        return result;
    }
}
