package com.dl7.tag.util;

import androidx.annotation.ColorInt;

import java.util.Random;

public final class RandomColors {
    /**
     * Random colors
     */
    @ColorInt
    private static final int[] colors = {
            0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA
    };

    private static Random random = new Random();

    /**
     * Random color pairs (Dark + Light)
     *
     * @return two alpha variants of one randomly chosen color
     */
    @ColorInt
    public static int[] randomColorPair() {
        int index = random.nextInt(colors.length);
        return new int[]{
                colors[index] - 0x01000000, //Dark, not fully opaque
                colors[index] - 0x78000000  //Light, semi-transparent
        };
    }
}
