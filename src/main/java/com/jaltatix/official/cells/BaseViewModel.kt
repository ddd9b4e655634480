package com.jaltatix.official.cells

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import d.a.k.a
import d.a.k.b

abstract class BaseViewModel<R : BaseRepository>(application: Application) :
    AndroidViewModel(application) {

    protected val repository: R = createState()
    val disposables = a()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable>()
    val subscription = MutableLiveData<b>()

    protected abstract fun createState(): R
}
