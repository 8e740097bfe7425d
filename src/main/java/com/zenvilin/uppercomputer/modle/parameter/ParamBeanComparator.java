/*
 * Orders parameters by code, first by letter prefix and then by number. Codes starting with C sort
 * before P, and P before F. Codes that share one of these prefixes compare the two digits after
 * the letter, then the last two characters as numbers. Any other pairing of prefixes returns 0,
 * meaning the two are treated as equal.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import java.util.Comparator;

/**
 * 描述：参数比较器
 */
public class ParamBeanComparator implements Comparator<ParameterBean> {
    @Override
    public int compare(ParameterBean bean1, ParameterBean bean2) {

        String code1 = bean1.getCode();
        String code2 = bean2.getCode();
        if ((code1.startsWith("C") && code2.startsWith("C")) ||
                (code1.startsWith("F") && code2.startsWith("F")) ||
                (code1.startsWith("P") && code2.startsWith("P"))) {

            // Expects codes shaped like "C05.24": characters 1-2 and the last two must be digits,
            // or parseInt throws NumberFormatException. For example, C05.24 against C05.09 ties on
            // 5, then 24 beats 9, giving a positive result.
            int firstIndex1 = Integer.parseInt(code1.substring(1, 3));
            int firstIndex2 = Integer.parseInt(code2.substring(1, 3));
            if (firstIndex1 > firstIndex2) {
                return 1;
            } else if (firstIndex1 < firstIndex2) {
                return -1;
            } else {
                int secondIndex1 = Integer.parseInt(code1.substring(code1.length() - 2, code1.length()));
                int secondIndex2 = Integer.parseInt(code2.substring(code2.length() - 2, code2.length()));
                return Integer.compare(secondIndex1, secondIndex2);
            }

        } else if (code1.startsWith("P") && code2.startsWith("C")) {
            return 1;
        } else if (code1.startsWith("C") && code2.startsWith("P")) {
            return -1;
        } else if (code1.startsWith("C") && code2.startsWith("F")) {
            return -1;
        } else if (code1.startsWith("F") && code2.startsWith("C")) {
            return 1;
        } else if (code1.startsWith("P") && code2.startsWith("F")) {
            return -1;
        } else if (code1.startsWith("F") && code2.startsWith("P")) {
            return 1;
        } else {
            return 0;
        }
    }
}
