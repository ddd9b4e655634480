/*
 * Shows one tab of the community screen, picking the game or the fuli part of the shared data by
 * content type. onViewCreated reads the type, builds the adapter, wires the list and then starts
 * observing. Each emitted PlanetCommunityData goes through applyData into the adapter.
 */
package com.jaltatix.official.community.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jaltatix.official.Model.PlanetCommunityData
import com.jaltatix.official.R

class CommunityFragment(private var contentType: Int = 0) :
    Fragment() {

    private lateinit var viewModel: PlanetCommunityViewModel
    private lateinit var adapter: CommunityAdapter

    private var selectedData: Any? = null

    companion object {
        private const val CONTENT_TYPE = "contentType"

        // The type goes in the arguments too, so a fragment the system makes again keeps it
        fun newInstance(contentType: Int): CommunityFragment {
            val fragment = CommunityFragment(contentType)
            fragment.arguments = Bundle().apply { putInt(CONTENT_TYPE, contentType) }
            return fragment
        }

        /**
         * Declared as an extension so it can set this fragment's private fields, and it needs
         * adapter already initialised.
         */
        private fun CommunityFragment.applyData(data: PlanetCommunityData) {
            // Type 0 selects the game data, and any other value selects the fuli data.
            selectedData = if (contentType == 0) {
                data.game
            } else {
                data.fuli
            }
            // A null part leaves the adapter showing its earlier data.
            selectedData?.let { adapter.setData(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_community_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so every tab in that activity shares one view model instance.
        viewModel = ViewModelProviders.of(requireActivity()).get(PlanetCommunityViewModel::class.java)
        // A stored argument wins, and the constructor value is used only when none is stored.
        contentType = arguments?.getInt(CONTENT_TYPE, contentType) ?: contentType
        adapter = CommunityAdapter(requireContext(), contentType)

        setupRecyclerView()
        // Must run after the adapter is created, since the observer hands data to it.
        observeViewModel()
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = adapter
    }

    private fun observeViewModel() {
        viewModel.communityData.observe(viewLifecycleOwner) { data ->
            applyData(data)
        }
    }


}
