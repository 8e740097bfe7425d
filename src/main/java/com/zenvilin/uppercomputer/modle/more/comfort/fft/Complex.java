/*
 * Immutable complex number used for FFT bins; times returns a new instance instead of changing
 * this one.
 */
package com.zenvilin.uppercomputer.modle.more.comfort.fft;

/**
 * 复数（FFT 的频点）：实部和虚部，不可变。
 */
public class Complex {

    private final double re;
    private final double im;

    public Complex(double re, double im) {
        this.re = re;
        this.im = im;
    }

    public double re() {
        return re;
    }

    public double im() {
        return im;
    }

    /**
     * 幅值 |z|。
     */
    public double abs() {
        // Math.hypot avoids overflow and underflow in the intermediate squares; for example, 3 and
        // 4 give 5.
        return Math.hypot(re, im);
    }

    /**
     * 乘以实数（按频点加计权系数）。
     */
    public Complex times(double factor) {
        return new Complex(re * factor, im * factor);
    }
}
