/*
 * Maps a numeric community type to its Chinese display label.
 */
package com.zenvilin.uppercomputer.modle.more.community.utils;

public class CommunityUtils {
    /**
     * Codes 1 to 7 map to residential, office building, mall, industrial park, villa, school and
     * hospital; any other value, such as 0 or 8, falls through to the default label "其他" (other).
     */
    public static String getCommunityTypeStr(int type) {
        String communityType;
        switch (type) {
            case 1:
                communityType = "住宅";
                break;
            case 2:
                communityType = "写字楼";
                break;
            case 3:
                communityType = "商场";
                break;
            case 4:
                communityType = "工业园区";
                break;
            case 5:
                communityType = "别墅";
                break;
            case 6:
                communityType = "学校";
                break;
            case 7:
                communityType = "医院";
                break;
            default:
                communityType = "其他";
                break;
        }
        return communityType;
    }
}
