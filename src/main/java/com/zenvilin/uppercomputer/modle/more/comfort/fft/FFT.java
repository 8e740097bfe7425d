/*
 * Static helpers that route both directions through one in-place transform over separate real and
 * imaginary arrays. rfft loads the samples with zero imaginary parts and trims the output to the
 * non-negative bins. irfft first rebuilds the full spectrum from those bins, then transforms with
 * a positive exponent and scales by 1/n.
 */
package com.zenvilin.uppercomputer.modle.more.comfort.fft;

/**
 * 实序列的单边傅里叶变换及其逆变换：n 个采样变换为 n/2+1 个频点（第 k 个频点的频率为 k·fs/n），
 * 逆变换由频点和原长度的奇偶还原 n 个采样。长度为 2 的幂时用基 2 FFT，否则直接按定义计算。
 */
public class FFT {

    private FFT() {
    }

    /**
     * 正变换：返回 n/2+1 个频点 X[k] = Σ x[t]·e^(-2πi·k·t/n)（不归一化）。
     */
    public static Complex[] rfft(double[] x) {
        int n = x.length;
        if (n == 0) {
            return new Complex[0];
        }
        // Cloned so the in-place transform leaves the caller's sample array untouched.
        double[] re = x.clone();
        double[] im = new double[n];
        transform(re, im, false);
        // For n = 8 this keeps bins 0..4, and for n = 7 it keeps bins 0..3; for real input the
        // remaining bins are conjugates of these.
        Complex[] out = new Complex[n / 2 + 1];
        for (int k = 0; k < out.length; k++) {
            out[k] = new Complex(re[k], im[k]);
        }
        return out;
    }

    /**
     * 逆变换：spectrum 为 rfft 的结果（可能已按频点加权），odd 表示原序列长度为奇数。
     * 原长度 n = 2·(频点数−1)（奇数再加 1），缺少的负频率部分按共轭对称补齐，结果除以 n。
     */
    public static double[] irfft(Complex[] spectrum, boolean odd) {
        int m = spectrum.length;
        if (m == 0) {
            return new double[0];
        }
        // With 5 bins, n is 8, or 9 when odd is true. A single bin with odd false gives n = 0 and
        // an empty result.
        int n = 2 * (m - 1) + (odd ? 1 : 0);
        if (n == 0) {
            return new double[0];
        }
        double[] re = new double[n];
        double[] im = new double[n];
        for (int k = 0; k < n; k++) {
            if (k < m) {
                re[k] = spectrum[k].re();
                im[k] = spectrum[k].im();
            } else {
                // Bins at m and above mirror lower ones: for n = 8 and k = 6, spectrum[2] is used
                // with its imaginary part negated.
                Complex c = spectrum[n - k];
                re[k] = c.re();
                im[k] = -c.im();
            }
        }
        transform(re, im, true);
        double[] out = new double[n];
        for (int t = 0; t < n; t++) {
            // Only the real part is kept; the imaginary part is near zero when the rebuilt
            // spectrum is conjugate-symmetric.
            out[t] = re[t] / n;
        }
        return out;
    }

    /**
     * 原地变换（不归一化）；inverse 为 true 时指数取正号。
     */
    private static void transform(double[] re, double[] im, boolean inverse) {
        int n = re.length;
        // True for every power of two, including n = 1; lengths such as 6 or 10 go to the direct
        // DFT.
        if ((n & (n - 1)) == 0) {
            radix2(re, im, inverse);
        } else {
            dft(re, im, inverse);
        }
    }

    private static void radix2(double[] re, double[] im, boolean inverse) {
        int n = re.length;
        // Bit-reversal permutation: j tracks the bit-reversed value of i, and the i < j check
        // swaps each pair only once.
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) {
                j ^= bit;
            }
            j ^= bit;
            if (i < j) {
                double t = re[i];
                re[i] = re[j];
                re[j] = t;
                t = im[i];
                im[i] = im[j];
                im[j] = t;
            }
        }
        // Butterfly stages over blocks of length 2, 4, ... up to n. Each twiddle is the previous
        // one multiplied by e^(±2πi/len).
        for (int len = 2; len <= n; len <<= 1) {
            double ang = 2 * Math.PI / len * (inverse ? 1 : -1);
            double wRe = Math.cos(ang);
            double wIm = Math.sin(ang);
            for (int i = 0; i < n; i += len) {
                double curRe = 1;
                double curIm = 0;
                for (int j = 0; j < len / 2; j++) {
                    int a = i + j;
                    int b = i + j + len / 2;
                    double vRe = re[b] * curRe - im[b] * curIm;
                    double vIm = re[b] * curIm + im[b] * curRe;
                    re[b] = re[a] - vRe;
                    im[b] = im[a] - vIm;
                    re[a] += vRe;
                    im[a] += vIm;
                    double nextRe = curRe * wRe - curIm * wIm;
                    curIm = curRe * wIm + curIm * wRe;
                    curRe = nextRe;
                }
            }
        }
    }

    private static void dft(double[] re, double[] im, boolean inverse) {
        int n = re.length;
        double sign = inverse ? 1 : -1;
        double[] cos = new double[n];
        double[] sin = new double[n];
        for (int i = 0; i < n; i++) {
            cos[i] = Math.cos(2 * Math.PI * i / n);
            sin[i] = sign * Math.sin(2 * Math.PI * i / n);
        }
        double[] outRe = new double[n];
        double[] outIm = new double[n];
        for (int k = 0; k < n; k++) {
            double sRe = 0;
            double sIm = 0;
            // idx keeps k·t mod n by repeated addition, so the table index stays in range without
            // forming a large product.
            long idx = 0;
            for (int t = 0; t < n; t++) {
                int w = (int) idx;
                sRe += re[t] * cos[w] - im[t] * sin[w];
                sIm += re[t] * sin[w] + im[t] * cos[w];
                idx += k;
                if (idx >= n) {
                    idx -= n;
                }
            }
            outRe[k] = sRe;
            outIm[k] = sIm;
        }
        // The results are built in separate arrays because every output bin reads all the input
        // values.
        System.arraycopy(outRe, 0, re, 0, n);
        System.arraycopy(outIm, 0, im, 0, n);
    }
}
