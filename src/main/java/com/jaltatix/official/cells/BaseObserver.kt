package com.jaltatix.official.cells

import d.a.g_2
import d.a.k.b

abstract class BaseObserver<T>(private var viewModel: BaseViewModel<*>? = null) : g_2<T> {
    protected var disposable: b? = null
        private set

    // Keeps the subscription and registers it with the view model
    override fun c(d: b) {
        disposable = d
        viewModel?.getDisposables()?.b(d)

    }

    override fun d(e: Throwable) {
        handleError(e)
    }

    override fun a() {
    }

    override fun f(value: T) {
        handleNext(value)
    }

    abstract fun handleError(e: Throwable)

    abstract fun handleNext(value: T)
}
