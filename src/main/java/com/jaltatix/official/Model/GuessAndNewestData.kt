/*
 * Pairs a guess list with a latest list; either may be null.
 */
package com.jaltatix.official.Model

data class GuessAndNewestData(
    val guess: List<Guess>?,
    val latest: List<Latest>?
)
