/*
 * Groups one FuliData and one GameData value; generated equality delegates to each nested value's
 * equals.
 */
package com.jaltatix.official.Model

data class PlanetCommunityData(
        val fuli: FuliData,
        val game: GameData
)
