/*
 * Pairs a list of FuliCard entries with one BigTitle value held in main.
 */
package com.jaltatix.official.Model

data class FuliData(
    val card: List<FuliCard>,
    val main: BigTitle
)
