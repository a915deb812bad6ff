/*
 * Random doubles from Math.random, scaled to [0, n) or spread around zero.
 */
package com.calteto.engine.sound;

public class RandomUtils {

    /** A value in [0, n). */
    public static double randomUpTo(double n) {
        return Math.random() * n;
    }

    /** A value in (-d, d). */
    public static double randomSpread(double d) {
        return (Math.random() * 2 - 1) * d;
    }
}
