/*
 * Reduces a sample array to width pairs of {max, min}, one per equal-sized bin.
 */
package com.quavidex.fty.recording;

import java.util.Arrays;

public final class SamplingUtils {

    public static short[][] getExtremes(short[] raw, int width) {
        short[][] res = new short[width][];
        // Integer division sets the bin size, so 10 samples at width 3 give bins of 3 and drop the
        // last sample; width 0 throws ArithmeticException, and if raw is shorter than width every
        // bin is empty, leaving {Short.MIN_VALUE, Short.MAX_VALUE}.
        int step = raw.length / width;
        for (int i = 0; i < width; i++) {
            short[] bin = Arrays.copyOfRange(raw, i * step, Math.min((i + 1) * step, raw.length));

            short min = Short.MAX_VALUE;
            short max = Short.MIN_VALUE;
            for (short b : bin) {
                min = (short) Math.min(min, b);
                max = (short) Math.max(max, b);
            }
            res[i] = new short[]{max, min};
        }
        return res;
    }
}
