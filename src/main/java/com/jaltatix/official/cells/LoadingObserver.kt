/*
 * Rx observer that mirrors a stream's lifetime into viewModel.loading: true on subscribe, false on
 * completion or error, each after BaseObserver's own handling. LiveData.setValue throws off the
 * main thread, so these callbacks must arrive there.
 */
package com.jaltatix.official.cells

import io.reactivex.disposables.Disposable

abstract class LoadingObserver<T> : BaseObserver<T> {

    protected lateinit var viewModel: BaseViewModel<*>

    constructor(viewModel: BaseViewModel<*>) {
        this.viewModel = viewModel
    }

    override fun onComplete() {
        super.onComplete()
        viewModel.loading.setValue(false)
    }

    override fun onSubscribe(disposable: Disposable) {
        super.onSubscribe(disposable)
        viewModel.loading.setValue(true)
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        viewModel.loading.setValue(false)
    }
}
