/*
 * Serves list pages and the current filter choice to the multi-list screen as LiveData. loadList
 * asks the repository built by createViewModel for a page. Results go to listLiveData and failures
 * to the inherited errorLiveData, both through postValue, so the callback may run off the main
 * thread.
 */
package com.jaltatix.official.MVVM.MultiList

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.jaltatix.official.Model.HomeNav
import com.jaltatix.official.Model.MultiListData
import com.jaltatix.official.cells.BaseObserver
import com.jaltatix.official.cells.BaseViewModel

class MultiListViewModel(application: Application) : BaseViewModel<MultiListRepository>(application){

    val listLiveData = MutableLiveData<List<MultiListData>>()

    /**
     * TabAdapter sets this to the text of a tapped tab.
     */
    val filterLiveData : MutableLiveData<String> = MutableLiveData()

    override fun createViewModel(): MultiListRepository {
        return MultiListRepository(getApplication())
    }

    fun loadList(category: String, page : Int, type : String, msgTypes : List<HomeNav.MsgType>){
        // Here viewModel is the repository that createViewModel returns.
        viewModel.fetchList(category, page, type, msgTypes).subscribe(object : BaseObserver<List<MultiListData>>(){
            override fun handleError(e: Throwable) {
                errorLiveData.postValue(e)
            }

            override fun handleNext(data: List<MultiListData>) {
                listLiveData.postValue(data)
            }

        })
    }

}
