/*
 * Immutable pair of an Int progress and a message string; no range is enforced.
 */
package com.jaltatix.official.Model

data class ProgressBarData (
        val progress : Int,
        val message : String
    )
