/*
 * Fragment that shows a paged list of discover topics from an activity-scoped view model and asks
 * for the next page when the user scrolls to the item just past the last topic. The scroll
 * listener, the loadingMore flag and the two LiveData observers work as a loop: a load sets the
 * flag, and either a new page or a failure clears it and hides the loading view. New topics are
 * appended to the view model's shared list before the adapter is notified.
 */
package com.jaltatix.official.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.discover.adapter.DiscoverAdapter

class DiscoverFragment : Fragment() {

    private lateinit var viewModel: DiscoverViewModel
    private lateinit var adapter: DiscoverAdapter
    /**
     * True from loadMore until a page or a failure arrives; onScrolled fires many times per swipe,
     * and this flag stops it from asking for the same page again.
     */
    private var loadingMore = false
    /**
     * Stays true until the first scroll-triggered load, so data delivered before then is not
     * appended by this fragment.
     */
    private var isFirstPage = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the view model and its topics outlive this fragment's view.
        viewModel = ViewModelProviders.of(requireActivity()).get(DiscoverViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_discover, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeData()
    }

    private fun observeData() {
        viewModel.discoverData.observe(viewLifecycleOwner) { discover ->
            requireView().findViewById<ConstraintLayout>(R.id.containerLoading).setVisibility(View.GONE)
            // Only pages loaded by scrolling are appended here
            if (!isFirstPage) {
                val position = viewModel.topics.size
                viewModel.topics.addAll(discover.topic)
                // The first new topic takes the end item's place, the rest and the end item come after it
                adapter.notifyItemChanged(position)
                adapter.notifyItemRangeInserted(position + 1, discover.topic.size)
                loadingMore = false
            }
        }
        // A failed page hides the loading view; the next scroll asks for it again
        viewModel.discoverFailed.observe(viewLifecycleOwner) {
            requireView().findViewById<ConstraintLayout>(R.id.containerLoading).setVisibility(View.GONE)
            loadingMore = false
        }
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvContent).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rvContent).setLayoutManager(LinearLayoutManager(context))
        adapter = DiscoverAdapter(viewModel)
        requireView().findViewById<RecyclerView>(R.id.rvContent).setAdapter(adapter)
        requireView().findViewById<RecyclerView>(R.id.rvContent).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!loadingMore) {
                    if (viewModel.nextPage != null) {
                        val layoutManager = recyclerView.layoutManager
                            ?: throw NullPointerException(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
                        val lastVisibleItemPosition =
                            (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                        // The end item sits at index topics.size, so with 10 topics the load
                        // starts once position 10 is completely visible and a next page exists.
                        if (lastVisibleItemPosition == viewModel.topics.size) {
                            loadMore()
                        }
                    }

                }
            }
        })
        requireView().findViewById<ImageView>(R.id.ivGoTop).setOnClickListener {
            requireView().findViewById<RecyclerView>(R.id.rvContent).smoothScrollToPosition(0)
        }
    }

    private fun loadMore() {
        loadingMore = true
        isFirstPage = false
        viewModel.loadDiscover()
    }

    companion object {
        fun newInstance(): DiscoverFragment {
            return DiscoverFragment()
        }
    }
}
