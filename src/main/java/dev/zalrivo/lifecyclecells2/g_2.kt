package dev.zalrivo.lifecyclecells2

/**
 * Adds nothing to f_2 and only passes the chain on to h.
 */
internal open class g_2 : f_2()
