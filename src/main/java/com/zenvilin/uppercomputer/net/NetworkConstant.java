/*
 * Holds mutable process-wide static values, a contract string and location info, both null until
 * assigned.
 */
package com.zenvilin.uppercomputer.net;

import com.zenvilin.uppercomputer.bean.LocationInfoBean;

public class NetworkConstant {

    public static String CONTRACT;
    public static LocationInfoBean LOCATION_INFO = null;
}
