/*
 * RxJava observer base that sends items and errors to abstract handlers. When it is given a view
 * model, it registers its subscription there so lifecycle clearing stops it.
 */
package com.jaltatix.official.cells

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Without a view model the subscription is kept only in disposable.
 */
abstract class BaseObserver<T>(private var viewModel: BaseViewModel<*>? = null) : Observer<T> {
    protected var disposable: Disposable? = null
        private set

    // Keeps the subscription and registers it with the view model
    override fun onSubscribe(d: Disposable) {
        disposable = d
        viewModel?.getDisposables()?.add(d)

    }

    override fun onError(e: Throwable) {
        handleError(e)
    }

    override fun onComplete() {
    }

    override fun onNext(value: T & Any) {
        handleNext(value)
    }

    abstract fun handleError(e: Throwable)

    abstract fun handleNext(value: T)
}
