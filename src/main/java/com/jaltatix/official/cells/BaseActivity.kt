/*
 * Base activity that links a view model's LiveData streams to the screen. Loading flags show or
 * dismiss one dialog fragment, errors are logged and sent to Crashlytics, and emitted disposables
 * are added to the view model's container. Subclasses supply createViewModel, which onCreate calls
 * before observing. Subscriptions are cleared on stop and the container is disposed on destroy.
 */
package com.jaltatix.official.cells

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.dialog.CountedDialogFragment
import com.jaltatix.official.tools.EventLogger
import com.jaltatix.official.tools.SystemUiHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeoutException

abstract class BaseActivity<M : BaseViewModel<*>> : AppCompatActivity() {


    private lateinit var adapter: BaseAdapter<M>
    protected lateinit var viewModel: M

    /**
     * One instance per activity, so show and dismiss always act on the same fragment.
     */
    private val loadingDialog = CountedDialogFragment()

    companion object {
        private fun showLoading(activity: BaseActivity<*>, isLoading: Boolean) {
            if (isLoading) {
                activity.loadingDialog.show(
                    activity.supportFragmentManager,
                    StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                )
            } else {
                activity.loadingDialog.dismiss()
            }
        }


        private fun handleError(activity: BaseActivity<*>, e: Throwable) {
            EventLogger.warn(
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
                e.toString()
            )
            EventLogger.warn(
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
                Log.getStackTraceString(e)
            )
            // The third entry records whether the failure was a TimeoutException, before the
            // exception goes to Crashlytics.
            EventLogger.warn(
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
                StringDecryptor.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + (e is TimeoutException).toString()
            )
            FirebaseCrashlytics.getInstance().recordException(e)
        }


        private fun addDisposable(activity: BaseActivity<*>, disposable: Disposable) {
            activity.viewModel.getDisposables().add(disposable)
        }

    }


    /**
     * The generic cast is unchecked, so a mismatch with the adapter given to setAdapter fails only
     * where the caller uses the result. Calling this before setAdapter throws
     * UninitializedPropertyAccessException.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <A : BaseAdapter<M>> getAdapter(): A {
        return adapter as A
    }

    protected open fun setAdapter(adapter: BaseAdapter<M>) {
        this.adapter = adapter
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemUiHelper.hideSystemUi(this)
        // Must come before the observe calls, which read viewModel.
        viewModel = createViewModel()

        viewModel.getLoading().observe(this) { isLoading -> showLoading(this, isLoading) }
        viewModel.getError().observe(this) { e -> handleError(this, e) }
        viewModel.getSubscription().observe(this) { disposable -> addDisposable(this, disposable) }

    }


    override fun onDestroy() {
        super.onDestroy()
        // The container itself is disposed only here, while onStop releases just the subscriptions
        // gathered so far.
        viewModel.getDisposables().dispose()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {

        super.onStop()
        viewModel.getDisposables().clear()
    }

    abstract fun createViewModel(): M
}
