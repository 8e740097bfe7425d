/*
 * Integer codes and parameter-code lists that describe device parameters: how a value is edited,
 * which view to show, and which group a parameter belongs to. PARAMS_GROUP holds "Q1", then the
 * seven logic codes of PARAMS_LOGIC_GROUP, then the twelve frequency codes of
 * PARAMS_FREQUENCY_GROUP, in that order. Each list is a mutable ArrayList built with double-brace
 * initialisation, which creates an anonymous subclass. Since final only fixes the reference, a
 * change made through one reader is seen by every other reader.
 */
package com.zenvilin.uppercomputer.config;

import java.util.ArrayList;
import java.util.List;

public class ConfigParameter {
    /**
     * Edit-mode codes 0 to 4. Each has its own value, so a switch on them can tell every mode
     * apart.
     */
    public static final int MODIFY_WAY_NULL = 0;
    public static final int MODIFY_WAY_MANUAL_INPUT = 1;
    public static final int MODIFY_WAY_MENU_SELECT = 2;
    public static final int MODIFY_WAY_FLOOR_SELECT = 3;
    public static final int MODIFY_WAY_ON_OFF = 4;

    /**
     * Codes 0 to 2 that select which parameter view to show.
     */
    public static final int ARG_APP_PARAM_CONTRAST = 0;
    public static final int ARG_SHOW_REAL_TIME_DATA = 1;
    public static final int ARG_SHOW_PARAM_CPMPARE_TABLE = 2;
    /**
     * These strings match entries in PARAMS_GROUP, so they can be looked up with contains or
     * indexOf.
     */
    public static final String OTHER_CODE_GROUP_Q1 = "Q1";
    public static final String OTHER_CODE_GROUP_P3 = "P03";


    /**
     * Integer group selectors. GROUP_ALL (3) lies above the other selectors, and GROUP_P3 uses -1.
     */
    public static final int GROUP_FREQ = 0;
    public static final int GROUP_LOGIC = 1;
    public static final int GROUP_Q1 = 2;
    public static final int GROUP_CUSTOM = 2;
    public static final int GROUP_P3 = -1;

    public static final int GROUP_ALL = 3;
    /**
     * 20 entries in all: "Q1" at index 0, C00 to C05 and P03 at indexes 1 to 7, then F00 to F11 at
     * indexes 8 to 19.
     */
    public static final List<String> PARAMS_GROUP = new ArrayList<String>(){
        {
            add("Q1");
            add("C00");
            add("C01");
            add("C02");
            add("C03");
            add("C04");
            add("C05");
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

        }
    };
    /**
     * 7 logic-group codes, the same as PARAMS_GROUP indexes 1 to 7.
     */
    public static final List<String> PARAMS_LOGIC_GROUP = new ArrayList<String>(){
        {
            add("C00");
            add("C01");
            add("C02");
            add("C03");
            add("C04");
            add("C05");
            add("P03");
        }
    };
    /**
     * 12 frequency-group codes, the same as PARAMS_GROUP indexes 8 to 19.
     */
    public static final List<String> PARAMS_FREQUENCY_GROUP = new ArrayList<String>(){
        {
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
        }
    };
}
