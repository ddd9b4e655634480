/*
 * Base AndroidViewModel holding one repository of type R, LiveData for loading, errors and the
 * current subscription, and a CompositeDisposable. The repository is built once in the constructor
 * via createState(), whose default calls createViewModel(), whose default calls createState(); any
 * override runs before the subclass's own properties are initialized.
 */
package com.jaltatix.official.cells

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseViewModel<R : BaseRepository>(application: Application) :
    AndroidViewModel(application) {

    protected val repository: R = createState()
    val disposables = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable>()
    val subscription = MutableLiveData<Disposable>()

    protected open fun createState(): R = createViewModel()

    // Other names callers use for the repository, its factory and the state above
    protected open fun createViewModel(): R = createState()
    protected val viewModel: R get() = repository
    protected fun repo(): R = repository
    val errorLiveData get() = error
    @JvmName("disposablesOf") fun getDisposables() = disposables
    @JvmName("loadingOf") fun getLoading() = loading
    @JvmName("errorOf") fun getError() = error
    @JvmName("subscriptionOf") fun getSubscription() = subscription
}
