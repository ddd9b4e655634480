package dev.zalrivo.lifecyclecells2

internal open class f_2 : e_2() {
    companion object {
        // Wraps the iterator as a sequence.
        @JvmStatic
        fun <T> a(source: Iterator<T>): b<T> = b(object : b<T> {
            // Every call returns the same source, so a second pass sees only what the first left
            // unread.
            override fun iterator(): Iterator<T> = source
        })

        // Returns the sequence itself if it already is an [a], else wraps it in one.
        @JvmStatic
        fun <T> b(sequence: b<T>): b<T> = if (sequence is a<*>) sequence else dev.zalrivo.lifecyclecells2.a(sequence)
    }

}
