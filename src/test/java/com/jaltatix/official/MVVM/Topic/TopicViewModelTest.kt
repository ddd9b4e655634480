/*
 * Toggles a favourite through TopicViewModel: addCollect stores the Vod under its video ID
 * together with its name, and removeCollect with that same ID empties the in-memory collect map.
 */
package com.jaltatix.official.MVVM.Topic

import androidx.lifecycle.ViewModelProvider
import com.jaltatix.official.MVVM.useInMemoryDatabase
import com.jaltatix.official.Model.Vod
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TopicViewModelTest {

    @Test
    fun collectToggleAddsTheVideoAndRemovesIt() {
        val db = useInMemoryDatabase()
        val vm = ViewModelProvider.AndroidViewModelFactory.getInstance(RuntimeEnvironment.getApplication())
            .create(TopicViewModel::class.java)
        val vod = Vod("v7", "v7.png", "", "Topic video", 0)
        vm.addCollect(vod)
        // The stored entity's id and name are joined into one string, so a mix-up of the two
        // fields fails the check.
        assertEquals(listOf("v7 Topic video"), db.collect.values.map { "${it.videoID} ${it.videoName}" })
        vm.removeCollect("v7")
        assertEquals(emptySet<String>(), db.collect.keys)
    }
}
