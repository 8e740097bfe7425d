package com.zenvilin.uppercomputer.modle.more.engineerSetting;

import com.zenvilin.uppercomputer.utils.PrefsProvider;

import s6.a_2;

public class EngineeringBlueUtil {

    /**
     * Connects to macAddress; callers treat callback code 0 as success and anything else as
     * failure.
     */
    public static void connectBlue(String macAddress, a_2 callback) {

        // 连接参数
        q6.a_2.b_2 builder = new q6.a_2.b_2();
        builder.f(3 * 1000);
        builder.g(2 * 1000);
        PrefsProvider.getHelper().g(macAddress, new q6.a_2(builder), callback);

    }

}
