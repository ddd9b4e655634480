/*
 * Fragment base that creates its view model and adapter in onCreate, logs view-model errors
 * through EventLogger, and ties the view model's subscriptions to the fragment lifecycle by
 * clearing them on stop and disposing them on destroy.
 */
package com.jaltatix.official.cells

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.tools.EventLogger

abstract class BaseFragment<M : BaseViewModel<*>, A : BaseAdapter<M>> : Fragment() {

    protected lateinit var viewModel: M
    protected lateinit var adapter: A


    companion object {

        private fun logError(e: Throwable) {
            EventLogger.info(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), e.message.toString())
            EventLogger.info(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), Log.getStackTraceString(e))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created before the adapter, so createAdapter can already use viewModel.
        viewModel = createViewModel()
        adapter = createAdapter()
        // The fragment is the owner here, not its view lifecycle, so the observer lasts until the
        // fragment itself is destroyed.
        viewModel.getError().observe(this) { e -> logError(e) }
    }


    override fun onDestroy() {
        super.onDestroy()
        viewModel.getDisposables().dispose()
    }

    override fun onStop() {
        super.onStop()
        viewModel.getDisposables().clear()
    }

    abstract fun createViewModel(): M
    abstract fun createAdapter(): A

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
