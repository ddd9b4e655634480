/*
 * Forwards each home fetch straight to HomeRepository and returns its Observable unchanged, adding
 * no operators; subscribing, retrying and error handling are done by the caller, such as
 * HomeListViewModel.
 */
package com.jaltatix.official.MVVM.Main

import android.app.Application
import com.jaltatix.official.Model.HomeData
import com.jaltatix.official.Model.HomeNav
import com.jaltatix.official.Model.OperationData
import com.jaltatix.official.api.HomeRepository
import com.jaltatix.official.cells.BaseRepository
import io.reactivex.Observable

class HomeViewModel(application: Application) : BaseRepository(application) {
    /**
     * 获取首页数据
     */
    fun fetchHomeData(ids: List<String>, names: List<String>): Observable<HomeData> {
        // ids and names are passed through as given; the caller keeps them index-aligned.
        return HomeRepository.fetchHomeDataList(ids, names)
    }
    
    /**
     * 获取首页导航菜单列表
     */
    fun fetchNavs(): Observable<List<HomeNav>> {
        return HomeRepository.fetchHomeNavs()
    }
    
    /**
     * 获取运营数据
     */
    fun fetchOperation(): Observable<OperationData> {
        return HomeRepository.fetchOperationData()
    }
}
