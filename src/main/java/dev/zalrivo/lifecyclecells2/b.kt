package dev.zalrivo.lifecyclecells2

/**
 * A sequence of elements that can be iterated.
 */
interface b<out T> {

    /**
     * This operator lets a for loop run directly over the sequence, as h.d does.
     */
    operator fun iterator(): Iterator<T>
}
