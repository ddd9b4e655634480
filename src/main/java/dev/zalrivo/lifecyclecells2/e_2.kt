package dev.zalrivo.lifecyclecells2

/**
 * Adds nothing to d_2 and only passes the chain on to f_2.
 */
internal open class e_2 : d_2()
