package com.jaltatix.official.MVVM.Search

import android.app.Application
import androidx.lifecycle.LiveData
import com.jaltatix.official.Model.SearchData
import com.jaltatix.official.Model.TopAndBubbleData
import com.jaltatix.official.Room.Entity.SearchEntity
import com.jaltatix.official.api.SearchApi
import com.jaltatix.official.cells.BaseRepository
import d.a.e_2

class SearchRepository(application: Application) : BaseRepository(application) {
    fun saveHistory(history: List<SearchEntity>): Unit {
        dataBase.searchDao().insertAll(history)
    }

    fun insertEntry(history: SearchEntity): Unit {
        dataBase.searchDao().insert(history)
    }

    fun fetchSearchResults(key: String): e_2<List<SearchData>> {

        return SearchApi.search(key)
    }

    fun getHistory(): LiveData<List<SearchEntity>> {
        return dataBase.searchDao().getAll()
    }

    fun fetchTopAndBubble(): e_2<TopAndBubbleData> {
        return SearchApi.fetchTopAndBubble()
    }

    fun deleteEntry(history: SearchEntity): Unit {
        dataBase.searchDao().delete(history)
    }
}
