package dev.zalrivo.lifecyclecells2

import java.util.ArrayList

internal open class h : g_2() {
    companion object {
        // Exposes the sequence as an Iterable.
        @JvmStatic
        fun <T> c(sequence: b<T>): Iterable<T> {
            return object : Iterable<T> {
                /**
                 * Each call asks the sequence again, so whether it can be walked twice depends on
                 * the sequence.
                 */
                override fun iterator(): Iterator<T> = sequence.iterator()
            }

        }

        // Adds every element of the sequence to the destination.
        @JvmStatic
        fun <T, C : MutableCollection<in T>> d(sequence: b<T>, destination: C): C {
            // Existing contents are kept, and duplicates follow the destination's own add rules.
            for (item in sequence) {
                destination.add(item)
            }
            return destination
        }

        @JvmStatic
        fun <T> e(sequence: b<T>): List<T> {
            return f(sequence).toList()
        }


        @JvmStatic
        fun <T> f(sequence: b<T>): List<T> {
            // Collects into a fresh ArrayList in iteration order. An empty sequence gives an empty
            // list.
            return d(sequence, ArrayList<T>())
        }

    }

}
