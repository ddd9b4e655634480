/*
 * Hosts one home tab, keyed by a string argument that newInstance stores. The argument chooses
 * between HomeAdapter and HomeMsgAdapter, selects this tab's entry in the activity-scoped home
 * data, and gives the index into the nav list. On resume it starts a load for every video section
 * whose id is not yet in HomeViewModel's cache. BaseFragment obtains the adapter and view model
 * from createAdapter and createViewModel.
 */
package com.jaltatix.official.home2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.MVVM.Main.HomeListViewModel
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.BaseFragment

class HomeFragment : BaseFragment<HomeViewModel, HomeAdapter>() {

    companion object {
        /**
         * The key is used by createAdapter to read the tab argument.
         */
        private val typeArgKey = StringDecryptor.decode(byteArrayOf(), byteArrayOf())

        fun newInstance(nav: String) : HomeFragment = HomeFragment().apply {
            // Supply input as an argument.
            arguments = Bundle().apply {
                putString(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), nav)
            }
        }
    }

    /**
     * Scoped to the activity, so every tab fragment reads the same home and nav LiveData.
     */
    private val activityViewModel: HomeListViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(HomeListViewModel::class.java)
    }

    /**
     * Read once and cached. It is null when the fragment has no arguments, and "" when the key is
     * absent.
     */
    private val argValue by lazy {
        arguments?.getString(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), "")
    }

    override fun createAdapter(): HomeAdapter {
        // requireArguments throws if the fragment was built without arguments, so instances should
        // come from newInstance.
        return if (requireArguments().getString(typeArgKey) == StringDecryptor.decode(byteArrayOf(), byteArrayOf())) {
            HomeMsgAdapter(viewModel)
        } else HomeAdapter(viewModel)
    }

    override fun createViewModel(): HomeViewModel {
        // The factory's create builds a new instance directly instead of taking one from a
        // ViewModelStore, so the video cache lives only as long as this fragment's instance.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(HomeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_index, container, false)
    }

    override fun onResume() {
        super.onResume()

        // The cache check avoids repeat requests for ids that have already loaded. A request still
        // in flight is not in the cache yet, so it can be sent again.
        activityViewModel.homeLiveData.value?.get(argValue)?.video?.forEach {
            if (!viewModel.videoCache.containsKey(it.change_data_id))
                viewModel.loadVideos(it.change_data_id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.rvIndex).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvIndex).adapter = adapter

        if (activityViewModel.homeLiveData.value != null && activityViewModel.navLiveData.value != null) {
            // argValue serves both as a key into the home map and, through toInt, as an index into
            // the nav list. It must therefore be numeric text, and both entries must exist, or
            // this line throws.
            adapter.updateData(activityViewModel.homeLiveData.value!![argValue]!!, activityViewModel.navLiveData.value!![argValue!!.toInt()])
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
