/*
 * Shows stored history records in the shared `RecordActivity` screen, with its own view model,
 * adapter, page type and title. Every emission of the view model's `history` LiveData is copied
 * into the records LiveData. The empty view is shown when that list is null or empty. The title
 * comes from `StringDecryptor` at construction.
 */
package com.jaltatix.official.MVVM.History

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatix.official.MVVM.Record.RecordActivity
import com.jaltatix.official.R
import com.jaltatix.official.Room.Entity.HistoryEntity
import com.jaltatix.official.StringDecryptor

class HistoryActivity : RecordActivity<HistoryViewModel, HistoryAdapter>() {

    /**
     * Decoded once when the activity is constructed; `recordTitle` returns this value.
     */
    private val titleText = StringDecryptor.decode(byteArrayOf(), byteArrayOf())
    private val pageType = historyPageType()

    private fun observeHistory() {
        viewModel.history.observe(this) { list ->
            updateList(list)
        }
    }

    private fun updateList(list: List<HistoryEntity>?) {
        // Forwards each emission, null included, into the view model's records LiveData.
        viewModel.getRecords().setValue(list)
        // Nothing here hides the empty view again once rows arrive.
        if (list.isNullOrEmpty()) {
            emptyView().visibility = View.VISIBLE
        }
    }

    override fun createAdapter(): HistoryAdapter {
        return HistoryAdapter(viewModel)
    }

    override fun createViewModel(): HistoryViewModel {
        // Calling the factory's `create` directly builds a new view model on each call instead of
        // fetching one from a `ViewModelStore`.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(HistoryViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observing before `setupUI` is harmless, because LiveData delivers nothing until the
        // activity is started.
        observeHistory()
        setupUI()
    }

    override val recordType: Int get() = pageType

    private fun setupUI() {
        emptyView().text = resources.getString(R.string.empty_history)
    }

    override val recordTitle: String get() = titleText

}
