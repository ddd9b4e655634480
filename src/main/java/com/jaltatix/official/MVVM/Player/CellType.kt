/*
 * Inserting or reordering an entry shifts every later row and view type id; GUESS_AND_NEWEST is 6
 * as the entries stand.
 */
package com.jaltatix.official.MVVM.Player

// Rows of the player page; the ordinal is both the row position and the view type (PlayerCellAdapter).
enum class CellType {
    LOCAL_AD,
    VIDEO_INFO,
    PLAYLIST,
    CONTROLS,
    GUESS,
    AD_BANNER,
    GUESS_AND_NEWEST
}
