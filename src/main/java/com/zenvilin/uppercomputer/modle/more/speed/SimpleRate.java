/*
 * Converts a sampling frequency into the sampling period, in microseconds, used when registering a
 * sensor listener.
 */
package com.zenvilin.uppercomputer.modle.more.speed;

/**
 * 传感器采样率：把采样频率换算成 SensorManager.registerListener 需要的采样间隔（微秒）。
 */
public class SimpleRate {

    /** 每秒的微秒数 */
    private static final int MICROS_PER_SECOND = 1000 * 1000;

    /**
     * 256 Hz 采样对应的采样间隔（微秒），即 1000000 / 256。
     */
    public int get_SENSOR_RATE_256() {
        // Integer division truncates 1000000 / 256 = 3906.25 down to 3906.
        return MICROS_PER_SECOND / 256;
    }
}
