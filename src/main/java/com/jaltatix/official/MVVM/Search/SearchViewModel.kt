/*
 * Keeps the search screen's state in LiveData and forwards work to the SearchRepository reached
 * through viewModel. search and loadTopAndBubble subscribe to repository Observables and post
 * either the data or the error. mergedHistory is a mediator that takes one-shot sources, each of
 * which is removed after its first value.
 */
package com.jaltatix.official.MVVM.Search

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.jaltatix.official.Model.SearchData
import com.jaltatix.official.Model.TopAndBubbleData
import com.jaltatix.official.Room.Entity.SearchEntity
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.BaseViewModel
import com.jaltatix.official.cells.LoadingObserver

class SearchViewModel(application: Application) : BaseViewModel<SearchRepository>(application) {
    val searchResults = MutableLiveData<List<SearchData>>()
    val mergedHistory = MediatorLiveData<List<SearchEntity>>()
    val searchText = MutableLiveData<String>()
    val topAndBubble = MutableLiveData<TopAndBubbleData>()
    /**
     * The activity sets this before each search, and get returns it.
     */
    var keyword = ""

    override fun createState() = SearchRepository(getApplication())

    fun get(): String = keyword

    fun clearHistory(): Unit {
        Log.e(StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        // The first history value is published on mergedHistory, deleted, and then the source is
        // removed, so the emission that follows the delete does not trigger another delete.
        // Nothing runs until mergedHistory has an active observer.
        val source = viewModel.getHistory()
        mergedHistory.addSource(source) {
            mergedHistory.value = it
            viewModel.deleteHistory(it)
            mergedHistory.removeSource(source)
        }
    }

    fun search(key: String) {
        viewModel
                .fetchSearchResults(key)
                .subscribe(object : LoadingObserver<List<SearchData>>(this) {

                    override fun handleNext(data: List<SearchData>) {
                        // postValue lets the result arrive from a background thread.
                        searchResults.postValue(data)
                    }

                    override fun handleError(e: Throwable) {
                        this@SearchViewModel.error.postValue(e)
                    }

                })
    }

    fun getHistory(): LiveData<List<SearchEntity>> {
        return viewModel.getHistory()
    }

    fun loadTopAndBubble() {
        viewModel.fetchTopAndBubble().subscribe(object : LoadingObserver<TopAndBubbleData>(this) {

            override fun handleNext(data: TopAndBubbleData) {
                topAndBubble.postValue(data)
            }

            override fun handleError(e: Throwable) {
                this@SearchViewModel.error.postValue(e)
            }

        })
    }

    fun saveEntry(searchHistoryEntry: SearchEntity): Unit {
        viewModel.insertEntry(searchHistoryEntry)


    }

    // Publishes the entry once through the mediator, stores it, then saves a fresh entry with the same key
    fun addHistoryEntry(searchEntity: SearchEntity) {
        val searchEntityList = mutableListOf<SearchEntity>()
        searchEntityList.add(searchEntity)
        val searchEntityData = MutableLiveData<List<SearchEntity>>()
        searchEntityData.value = searchEntityList
        // As in clearHistory, this waits for an active observer of mergedHistory; the value is
        // already set, so it fires as soon as one appears.
        mergedHistory.addSource(searchEntityData) {
            mergedHistory.value = it
            viewModel.insertEntry(it[0])
            mergedHistory.removeSource(searchEntityData)
            saveEntry(SearchEntity(searchEntityData.value!![0].key))
        }
    }
}
