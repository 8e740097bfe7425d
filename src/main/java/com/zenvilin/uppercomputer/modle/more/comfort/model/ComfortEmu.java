/*
 * Holds two int codes for comfort types, 0 and 1.
 */
package com.zenvilin.uppercomputer.modle.more.comfort.model;

public class ComfortEmu {

    public static final int COMFORT_CAPSULES = 0; // 胶囊舱
    public static final int COMFORT_PHONE = 1;

}
