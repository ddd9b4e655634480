/*
 * Pairs a list of GameCard entries with one BigTitle value held in main.
 */
package com.jaltatix.official.Model

data class GameData(
    val card: List<GameCard>,
    val main: BigTitle
)
