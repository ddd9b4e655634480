package com.jaltatix.official.MVVM.MultiList

import android.app.Application

import com.jaltatix.official.Model.FilterData
import com.jaltatix.official.Model.HomeNav
import com.jaltatix.official.Model.MultiListData
import com.jaltatix.official.cells.BaseRepository

import io.reactivex.Observable

class MultiListRepository(application: Application) : BaseRepository(application){

    fun fetchList(key: String, page : Int, category : String, msgTypes : List<HomeNav.MsgType>): Observable<List<MultiListData>> {
        val data = FilterData().select(category, msgTypes)
        return com.jaltatix.official.api.MultiListRepository.fetchMultiList(key, page.toString(), data.type, data.area, data.year)
    }
}
