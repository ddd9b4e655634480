/*
 * Turns a list request into a network call. FilterData.select resolves the chosen type against the
 * message types, and its type, area and year go with the category and the page number, as text, to
 * the api-layer fetchMultiList.
 */
package com.jaltatix.official.MVVM.MultiList

import android.app.Application

import com.jaltatix.official.Model.FilterData
import com.jaltatix.official.Model.HomeNav
import com.jaltatix.official.Model.MultiListData
import com.jaltatix.official.cells.BaseRepository

import io.reactivex.Observable

class MultiListRepository(application: Application) : BaseRepository(application){

    fun fetchList(category: String, page : Int, type : String, msgTypes : List<HomeNav.MsgType>): Observable<List<MultiListData>> {
        val data = FilterData().select(type, msgTypes)
        return com.jaltatix.official.api.MultiListRepository.fetchMultiList(category, page.toString(), data.type, data.area, data.year)
    }
}
