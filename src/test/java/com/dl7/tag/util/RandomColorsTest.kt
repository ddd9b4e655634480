/*
 * Checks one random draw of RandomColors.randomColorPair by splitting each colour into alpha and
 * RGB bits.
 */
package com.dl7.tag.util

import org.junit.Assert.assertEquals
import org.junit.Test

/** A random colour pair is the dark and the light variant of one opaque colour. */
class RandomColorsTest {

    @Test
    fun pairIsTheDarkAndLightVariantOfOneColour() {
        val (dark, light) = RandomColors.randomColorPair()
        // Shifting right by 24 leaves just the alpha byte.
        assertEquals(0xFE, dark ushr 24)
        assertEquals(0x87, light ushr 24)
        assertEquals(dark and 0xFFFFFF, light and 0xFFFFFF)
    }
}
