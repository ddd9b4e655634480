package dev.zalrivo.lifecyclecells2

import org.junit.Assert.assertEquals
import org.junit.Test

class SequencesTest {

    @Test
    fun iterableAndCollectionHelpersWalkTheSequence() {
        val source = object : b<Int> {
            override fun iterator() = listOf(1, 2, 2).iterator()
        }
        assertEquals(listOf(1, 2, 2, 1, 2, 2), h.c(source).toList() + h.c(source).toList())
        assertEquals(setOf(0, 1, 2), h.d(source, mutableSetOf(0)))
    }
}
