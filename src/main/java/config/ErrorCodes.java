/*
 * Defines three static code lists: the full list, and two subsets split by first letter.
 */
package config;

import java.util.ArrayList;
import java.util.List;

/**
 * ErrorCodes - 错误代码列表
 * <p>
 * 说明：
 * - 全部代码，以及按前缀（C/P 与 F）划分的两组
 */
public class ErrorCodes {

    // 所有错误代码
    public static final List<String> allCodes = new ArrayList<String>() {{
        // Q1 appears only in the full list and belongs to neither subset.
        add("Q1");
        add("C00");
        add("C01");
        add("C02");
        add("C03");
        add("C04");
        add("C05");
        // P03 is the only P code and is grouped with the C codes in debugCodes.
        add("P03");
        add("F00");
        add("F01");
        add("F02");
        add("F03");
        add("F04");
        add("F05");
        add("F06");
        add("F07");
        add("F08");
        add("F09");
        add("F10");
        add("F11");
    }};

    // C 与 P 开头的代码
    public static final List<String> debugCodes = new ArrayList<String>() {{
        // debugCodes repeats the C and P entries of allCodes in the same order, so adding such a
        // code means updating both lists.
        add("C00");
        add("C01");
        add("C02");
        add("C03");
        add("C04");
        add("C05");
        add("P03");
    }};

    // F 开头的代码
    public static final List<String> faultCodes = new ArrayList<String>() {{
        // faultCodes holds F00 through F11, twelve entries, matching the F run of allCodes.
        add("F00");
        add("F01");
        add("F02");
        add("F03");
        add("F04");
        add("F05");
        add("F06");
        add("F07");
        add("F08");
        add("F09");
        add("F10");
        add("F11");
    }};
}
