/*
 * Shows a paged three-column grid for one category, topped by rows of horizontal filter tabs built
 * from the MsgType groups passed in the intent. start packs type, title, message types and
 * category as extras; onCreate reads the starting type, installs the adapter, attaches observers
 * and then builds the views, and onResume requests page 1 only while no list has arrived. Loading
 * more requests the next page, while a new filter from filterLiveData clears the grid, resets to
 * page 1 and reloads with that type. Each list from listLiveData is appended and ends the
 * load-more indicator.
 */
package com.jaltatix.official.MVVM.MultiList

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.Model.HomeNav
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.BaseActivity
import com.jaltatix.official.tools.ViewUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class MultiListActivity : BaseActivity<MultiListViewModel>() {

    companion object {
        /**
         * These keys must match the keys start writes for type and title, or reading them returns
         * null.
         */
        private val KEY_TYPE: String = StringDecryptor.decode(byteArrayOf(), byteArrayOf())
        private val KEY_TITLE: String = StringDecryptor.decode(byteArrayOf(), byteArrayOf())

        /**
         * msgTypes goes through the Serializable putExtra overload and is read back with
         * getSerializableExtra in the msgTypes property.
         */
        fun start(context: Context, type: String, title: String, msgTypes: ArrayList<HomeNav.MsgType>, category: String) {
            val intent = Intent(context, MultiListActivity::class.java).apply {
                putExtra(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), type)
                putExtra(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), title)
                putExtra(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), msgTypes)
                putExtra(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), category)
            }
            context.startActivity(intent)
        }
    }

    val viewCache = mutableMapOf<Int, View>()
    fun findViewCached(id: Int): View? {
        // A found view is stored for later calls; when findViewById gives null, return null leaves
        // findViewCached without storing anything, so the next call looks the view up again.
        return viewCache.getOrPut(id) { findViewById<View>(id) ?: return null }
    }

    /**
     * Read from the intent on first use; a missing extra becomes an empty category.
     */
    private val category by lazy { intent.getStringExtra(StringDecryptor.decode(byteArrayOf(), byteArrayOf())) ?: "" }
    /**
     * Pages are 1-based; load-more pre-increments, and a filter change resets this to 1.
     */
    private var currentPage = 1
    /**
     * Assigned in onCreate before initViews, because buildTabs reads it while creating tab rows.
     */
    private lateinit var currentType: String
    /**
     * The cast runs on first use; a missing extra makes it throw.
     */
    private val msgTypes by lazy { intent.getSerializableExtra(StringDecryptor.decode(byteArrayOf(), byteArrayOf())) as ArrayList<HomeNav.MsgType> }

    override fun createViewModel(): MultiListViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(MultiListViewModel::class.java)

    private fun observeViewModel() {
        viewModel.listLiveData.observe(this) { list ->
            (findViewCached(R.id.srlMultiList) as SmartRefreshLayout).finishLoadMore()
            // Results are appended rather than replacing the grid, so successive pages accumulate.
            listAdapter.addItems(list)
        }
        viewModel.filterLiveData.observe(this) { type ->
            listAdapter.clear()
            (findViewCached(R.id.srlMultiList) as SmartRefreshLayout).finishLoadMore()
            currentType = type
            currentPage = 1
            // Page 1 is requested again under the new filter type after the grid is cleared.
            viewModel.loadList(category, currentPage, currentType, msgTypes)
        }
    }

    private fun buildTabs(){
        msgTypes?.forEach {
            // Groups with two or fewer entries get no tab row, e.g. a group of 3 shows one.
            if(it.data.size <= 2){
                return@forEach
            }
            val tabContainer = RecyclerView(this).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                // The match-parent/wrap-content params are copied into margin params so the row
                // gets its inset before being added.
                val marginParams = ViewGroup.MarginLayoutParams(layoutParams)
                marginParams.setMargins(ViewUtils.dpToPx(this, 2), ViewUtils.dipToPx(10f), ViewUtils.dpToPx(this, 2), ViewUtils.dpToPx(this, 5))
                layoutParams = marginParams
                layoutManager = LinearLayoutManager(this@MultiListActivity, LinearLayoutManager.HORIZONTAL, false)
                // The group's position for currentType is passed to TabAdapter together with
                // viewModel.
                val position = it.getPosition(currentType)
                adapter = TabAdapter(viewModel, it, position)
            }
            (findViewCached(R.id.tabListLayout) as LinearLayout).addView(tabContainer)
        }
    }

    private fun initViews(){
        // Tab rows are built first, using currentType already set in onCreate.
        buildTabs()
        (findViewCached(R.id.rvMultiList) as RecyclerView).apply {
            layoutManager = GridLayoutManager(this@MultiListActivity, 3)
            setHasFixedSize(true)
            adapter = listAdapter
        }
        (findViewCached(R.id.srlMultiList) as SmartRefreshLayout).apply {
            setHeaderHeight(0f)
            // Pull-to-refresh is off and the header has no height, so the layout only serves
            // load-more.
            setEnableRefresh(false)
            setOnLoadMoreListener {
                // Pre-increment asks for the next page, e.g. currentPage 1 becomes 2 and page 2 is
                // requested.
                viewModel.loadList(category, ++currentPage, currentType, msgTypes)
            }
        }
        (findViewCached(R.id.tvTitle) as TextView).text = intent.getStringExtra(KEY_TITLE).toString()
        (findViewCached(R.id.ivMultiBack) as ImageView).setOnClickListener { finish() }
    }

    /**
     * First accessed in initViews, after setAdapter has run in onCreate.
     */
    private val listAdapter by lazy { getAdapter<MultiListAdapter>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multilist)
        // A missing type extra becomes an empty string.
        currentType = intent.getStringExtra(KEY_TYPE) ?: ""
        Log.d(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + "$currentPage")
        Log.d(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + "$currentType")
        setAdapter(MultiListAdapter(viewModel))
        // Observers are attached before initViews and before the first load in onResume.
        observeViewModel()
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // listLiveData has no value until a page arrives, so returning to the activity later does
        // not request page 1 again.
        if(viewModel.listLiveData.value == null){
            viewModel.loadList(category, currentPage, currentType, msgTypes)
        }
    }
}
