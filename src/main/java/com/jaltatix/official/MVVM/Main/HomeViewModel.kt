package com.jaltatix.official.MVVM.Main

import android.app.Application
import com.jaltatix.official.Model.HomeData
import com.jaltatix.official.Model.HomeNav
import com.jaltatix.official.Model.OperationData
import com.jaltatix.official.api.HomeRepository
import com.jaltatix.official.cells.BaseRepository
import d.a.e_2

class HomeViewModel(application: Application) : BaseRepository(application) {
    /**
     * 获取首页数据
     */
    fun fetchHomeData(ids: List<String>, names: List<String>): e_2<HomeData> {
        return HomeRepository.fetchHomeDataList(ids, names)
    }
    
    /**
     * 获取首页导航菜单列表
     */
    fun fetchNavs(): e_2<List<HomeNav>> {
        return HomeRepository.fetchHomeNavs()
    }
    
    /**
     * 获取运营数据
     */
    fun fetchOperation(): e_2<OperationData> {
        return HomeRepository.fetchOperationData()
    }
}
