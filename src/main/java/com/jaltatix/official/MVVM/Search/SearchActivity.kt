/*
 * Drives the search screen by connecting two lists and the search box to SearchViewModel. One list
 * is a fixed three-section list fed by SearchAdapter; the other is a result list fed by
 * SearchResultAdapter. Tapping the search label with non-blank text runs a search, saves the
 * keyword as history and logs an analytics event, while blank text makes the same label close the
 * screen. Results come back through the searchResults LiveData: a non-empty list is shown, and an
 * empty one is hidden with a toast. The Enter key goes through the search label's click path.
 */
package com.jaltatix.official.MVVM.Search

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.Model.TopAndBubbleData
import com.jaltatix.official.R
import com.jaltatix.official.Room.Entity.SearchEntity
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.ToastDialog
import com.jaltatix.official.cells.BaseActivity
import com.jaltatix.official.tools.FlurryKt

class SearchActivity : BaseActivity<SearchViewModel>(), View.OnClickListener {

    /**
     * Both adapters are built on first access, in setupViews, not while the activity is being
     * constructed.
     */
    private val searchAdapter by lazy { SearchAdapter(viewModel) }
    private val resultAdapter by lazy { SearchResultAdapter(viewModel) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_search)


        // setupViews runs first so both adapters are attached before any observer delivers data.
        setupViews()
        observeViewModel()

    }

    override fun createViewModel(): SearchViewModel {
        // Calls the factory's create directly, so each call builds a new SearchViewModel instead
        // of taking one kept in a ViewModelStore.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(SearchViewModel::class.java)
    }

    private fun observeViewModel() {
        // A value set on searchText writes the text into the box and searches at once, with no
        // history save or analytics event, unlike a tap.
        viewModel.searchText.observe(this, Observer { findViewById<EditText>(R.id.etSearch).setText(it); viewModel.search(it) })
        viewModel.searchResults.observe(this, Observer {
            // For example, zero matches give GONE plus the toast, while three matches give VISIBLE
            // and an adapter refilled with those three.
            if (it.size != 0) {
                findViewById<RecyclerView>(R.id.rvSearchResult).visibility = View.VISIBLE
                resultAdapter.setItems(it)

            } else {
                findViewById<RecyclerView>(R.id.rvSearchResult).visibility = View.GONE
                ToastDialog(this@SearchActivity, StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
                        .show()
            }
        })
        // The load starts before the observer is attached; the posted value still arrives because
        // LiveData hands its latest value to a newly added observer.
        viewModel.loadTopAndBubble()
        viewModel.topAndBubble.observe(this, Observer {
            onTopAndBubbleChanged(it)
        })
    }

    private fun onTopAndBubbleChanged(topAndBubbleData: TopAndBubbleData) {


    }


    // Enter key press triggers the search button
    @SuppressLint("RestrictedApi")
    override fun superDispatchKeyEvent(event: KeyEvent?): Boolean {
        Log.e(StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                , StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + event)
        // Only the key-down half of an Enter press clicks tvSearch, so one keystroke starts one
        // search; the event reaches the base class in both branches.
        if (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            findViewById<TextView>(R.id.tvSearch).callOnClick()
            return super.superDispatchKeyEvent(event)
        }
        return super.superDispatchKeyEvent(event)
    }

    private fun setupViews() {

        findViewById<RecyclerView>(R.id.rvSearch).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvSearch).adapter = searchAdapter
        searchAdapter.notifyDataSetChanged()

        findViewById<RecyclerView>(R.id.rvSearchResult).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvSearchResult).adapter = resultAdapter
        resultAdapter.notifyDataSetChanged()

        // All three views share onClick, which tells them apart by view id.
        findViewById<ImageView>(R.id.ivDelete).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSearch).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivSearchEsc).setOnClickListener(this)

        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Trimmed-blank input switches the label to R.string.log and hides the clear icon;
            // other text shows R.string.search and the icon. A null s gives a null len, which is
            // not 0, so it counts as non-blank.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val len = s?.trim()?.length
                findViewById<TextView>(R.id.tvSearch).text = if (len == 0) {
                    getString(R.string.log)
                } else {
                    getString(R.string.search)
                }
                findViewById<ImageView>(R.id.ivSearchEsc).visibility = if (len == 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

        })

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvSearch -> {
                val key = findViewById<EditText>(R.id.etSearch).text.toString().trim()
                // A blank keyword closes the screen, which matches the label onTextChanged shows
                // for blank input.
                if (key.isEmpty()) {
                    finish()
                } else {
                    // keyword is set before the search, and SearchViewModel.get reads it back.
                    viewModel.keyword = StringDecryptor.decode(byteArrayOf(), byteArrayOf())

                    viewModel.search(key)
                    // Each tap stores a new SearchEntity built from the trimmed key.
                    viewModel.saveEntry(SearchEntity(key))
                    FlurryKt.agent().putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), key).logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
                }
            }
            R.id.ivDelete -> viewModel.clearHistory()
            R.id.ivSearchEsc -> {
                // Emptying the text fires onTextChanged, which resets the label and hides this
                // icon; the results are hidden here because no new search runs.
                findViewById<EditText>(R.id.etSearch).setText("")
                findViewById<RecyclerView>(R.id.rvSearchResult).visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Starts the screen with a plain Intent that carries no extras.
         */
        fun launch(context: Context): Unit {
            val intent = Intent(context, SearchActivity::class.java)
            context.startActivity(intent)
        }
    }
}
