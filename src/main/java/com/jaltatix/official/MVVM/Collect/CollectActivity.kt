/*
 * Shows stored collect records in the shared `RecordActivity` screen, with its own view model,
 * adapter, page type and title. Every emission of the view model's `collects` LiveData is copied
 * into the records LiveData. The empty view is shown when that list is null or empty. The title
 * comes from `StringDecryptor` at construction.
 */
package com.jaltatix.official.MVVM.Collect

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatix.official.MVVM.Record.RecordActivity
import com.jaltatix.official.R
import com.jaltatix.official.Room.Entity.CollectEntity
import com.jaltatix.official.StringDecryptor

class CollectActivity : RecordActivity<CollectViewModel, CollectAdapter>() {

    /**
     * Decoded once when the activity is constructed; `recordTitle` returns this value.
     */
    private var titleText = StringDecryptor.decode(byteArrayOf(), byteArrayOf())
    private val pageType = collectPageType()

    private fun observeCollects() {
        viewModel.collects.observe(this) { list ->
            updateList(list)
        }
    }

    private fun updateList(list: List<CollectEntity>?) {
        // Forwards each emission, null included, into the view model's records LiveData.
        viewModel.getRecords().setValue(list)
        // Nothing here hides the empty view again once rows arrive.
        if (list.isNullOrEmpty()) {
            emptyView().visibility = View.VISIBLE
        }
    }

    override fun createAdapter(): CollectAdapter {
        return CollectAdapter(viewModel)
    }

    override fun createViewModel(): CollectViewModel {
        // Calling the factory's `create` directly builds a new view model on each call instead of
        // fetching one from a `ViewModelStore`. It relies on the `Application` constructor that
        // `CollectViewModel` declares.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(CollectViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupUI()
        observeCollects()
    }

    override val recordType: Int get() = pageType

    private fun setupUI() {
        emptyView().text = resources.getString(R.string.empty_collect)
    }

    override val recordTitle: String get() = titleText

}
