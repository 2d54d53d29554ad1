/*
 * Estimates a correlated colour temperature in kelvin from an 8-bit RGB colour. rgb2XYZ linearises
 * each channel and maps it to XYZ on a 0–100 scale. XYZ2Yxy turns that into chromaticity x and y,
 * and Yxy2CCT fits an exponential curve to those two values. The methods keep no state.
 */
package com.quavidex.fty.utils;

public class ColorUtil {

    public static int rgb2CCT(int r, int g, int b) {
        // Indices 1 and 2 of the Yxy array are x and y. For black the XYZ sum is zero, so x and y
        // become NaN and the rounded result is 0.
        return Yxy2CCT(XYZ2Yxy(rgb2XYZ(r, g, b))[1], XYZ2Yxy(rgb2XYZ(r, g, b))[2]);
    }

    public static double[] rgb2XYZ(int intR, int intG, int intB) {
        double r = intR / 255.0; //R from 0 to 255
        double g = intG / 255.0; //G from 0 to 255
        double b = intB / 255.0; //B from 0 to 255

        if (r > 0.04045)
            r = Math.pow(((r + 0.055) / 1.055), 2.4);
        else
            r = r / 12.92;
        if (g > 0.04045)
            g = Math.pow(((g + 0.055) / 1.055), 2.4);
        else
            g = g / 12.92;
        if (b > 0.04045)
            b = Math.pow(((b + 0.055) / 1.055), 2.4);
        else
            b = b / 12.92;

        r *= 100;
        g *= 100;
        b *= 100;

        //D65
        double x = 0.4124 * r + 0.3576 * g + 0.1805 * b;
        double y = 0.2126 * r + 0.7152 * g + 0.0722 * b;
        double z = 0.0193 * r + 0.1192 * g + 0.9505 * b;

        double xyz[] = {x, y, z};
        return xyz;
    }

    public static double[] XYZ2Yxy(double xyz[]) {
        // The array holds Y, then x, then y.
        double Yxy[] = {xyz[1], xyz[0] / (xyz[0] + xyz[1] + xyz[2]), xyz[1] / (xyz[0] + xyz[1] + xyz[2])};
        return Yxy;
    }

    public static int Yxy2CCT(double x, double y) {
        double n = -((x - 0.3366) / (y - 0.1735));
        double CCT = -949.86315 + 6253.80338 * Math.exp(n / 0.92159) + 28.70599 * Math.exp(n / 0.20039) + 0.00004 * Math.exp(n / 0.07125);
        // Above 50000 K the first fit is replaced by a second set of constants.
        if (CCT > 50000) {
            n = -((x - 0.3356) / (y - 0.1691));
            CCT = 36284.48953 + 0.00228 * Math.exp(n / 0.07861) + 5.4535e-36 * Math.exp(n / 0.01543);
        }
        return (int) Math.round(CCT);
    }
}
