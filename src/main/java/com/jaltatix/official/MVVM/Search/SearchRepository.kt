/*
 * Combines two sources for the search screen. Saved history comes from the local database's search
 * DAO, while suggestions and top-and-bubble data come from the api-side SearchRepository as
 * Observables that do nothing until they are subscribed. History is read as LiveData; the insert
 * and delete calls return nothing.
 */
package com.jaltatix.official.MVVM.Search

import android.app.Application
import androidx.lifecycle.LiveData
import com.jaltatix.official.Model.SearchData
import com.jaltatix.official.Model.TopAndBubbleData
import com.jaltatix.official.Room.Entity.SearchEntity
import com.jaltatix.official.cells.BaseRepository
import io.reactivex.Observable

class SearchRepository(application: Application) : BaseRepository(application) {
    fun deleteHistory(history: List<SearchEntity>): Unit {
        dataBase.searchDao().deleteList(history)
    }

    fun insertEntry(history: SearchEntity): Unit {
        dataBase.searchDao().insert(history)
    }

    fun fetchSearchResults(key: String): Observable<List<SearchData>> {

        // Uses the fully qualified name because this class has the same simple name.
        return com.jaltatix.official.api.SearchRepository.searchSuggestions(key)
    }

    fun getHistory(): LiveData<List<SearchEntity>> {
        return dataBase.searchDao().getAll()
    }

    fun fetchTopAndBubble(): Observable<TopAndBubbleData> {
        return com.jaltatix.official.api.SearchRepository.fetchTopAndBubble()
    }

    fun deleteEntry(history: SearchEntity): Unit {
        dataBase.searchDao().delete(history)
    }
}
