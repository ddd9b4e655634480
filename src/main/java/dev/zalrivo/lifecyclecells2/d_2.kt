package dev.zalrivo.lifecyclecells2

/**
 * This is the open root that e_2, f_2, g_2 and h extend, and it has no members.
 */
internal open class d_2
