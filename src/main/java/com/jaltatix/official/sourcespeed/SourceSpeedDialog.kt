/*
 * A DialogFragment that lists the current video's playlist sources, titled with the current
 * playlist code. It shares the activity-scoped PlayerViewModel2 with SpeedListAdapter. When
 * sourceSpeed emits and speedCache has entries, the rocket views are hidden and the list is shown,
 * reordered by speed once. Row clicks reach DialogDismissListener, which dismisses the dialog.
 */
package com.jaltatix.official.sourcespeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.jaltatix.official.MVVM.Player.PlayerViewModel2
import com.jaltatix.official.Model.PlayList
import com.jaltatix.official.Model.SourceSpeed
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor

class SourceSpeedDialog() : DialogFragment() {

    /**
     * Scoped to the activity, so this dialog and the adapter see the same player state as anything
     * else that gets PlayerViewModel2 from that activity.
     */
    private val viewModel: PlayerViewModel2 by lazy {
        ViewModelProviders.of(requireActivity()).get(PlayerViewModel2::class.java)
    }

    /**
     * First touched in onViewCreated, after the fragment is attached, so requireActivity in
     * viewModel succeeds.
     */
    private val adapter: SpeedListAdapter by lazy {
        SpeedListAdapter(viewModel, DialogDismissListener(this))
    }

    /**
     * Set after the first reorder, so later sourceSpeed emissions leave the list as it is.
     */
    private var speedsApplied = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TransparentDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_source_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is a decoded prefix plus the current playlist code. When currentPlayList is
        // null, the concatenation appends the text "null".
        requireView().findViewById<TextView>(R.id.tvSourceTitle).text =
            StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + viewModel.currentPlayList?.code
        requireView().findViewById<TextView>(R.id.tvSourceCancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<RecyclerView>(R.id.rvSource).run {
            layoutManager = LinearLayoutManager(this@SourceSpeedDialog.context)
            adapter = this@SourceSpeedDialog.adapter
        }

        // Bound to viewLifecycleOwner, so the observer is removed with the view. applySpeeds reads
        // speedCache, not the emitted value.
        viewModel.sourceSpeed.observe(viewLifecycleOwner, ::applySpeeds)
    }

    // Orders the playlists by measured speed once, keeping the unmeasured ones at the end.
    private fun applySpeeds(sourceSpeed: SourceSpeed) {
        // Does nothing until speedCache holds at least one entry.
        if (viewModel.speedCache.isNotEmpty() && !speedsApplied) {
            requireView().findViewById<LottieAnimationView>(R.id.ivRocket).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tvRocket).visibility = View.INVISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvSource).visibility = View.VISIBLE
            val unorderedPlayLists = LinkedHashMap<String, List<PlayList>>()
            // The copy lets measured keys be removed without touching videoData. It throws if
            // videoData has no value or no playListMap.
            unorderedPlayLists.putAll(viewModel.videoData.value?.playListMap!!)

            val orderedPlayLists = LinkedHashMap<String, List<PlayList>>()
            // Sorting is ascending by speed. With cache {A: 300, B: 120} and an unmeasured C, the
            // order becomes B, A, C. Every cached key must exist in playListMap, or the line below
            // throws.
            for ((k, _) in viewModel.speedCache.entries.sortedBy { it.value.speed }) {
                orderedPlayLists[k] = unorderedPlayLists[k]!!
                unorderedPlayLists.remove(k)
            }
            // Unmeasured sources keep their original insertion order after the measured ones.
            orderedPlayLists.putAll(unorderedPlayLists)
            adapter.updatePlayLists(orderedPlayLists)
            speedsApplied = true
        }
    }


    /**
     * commitAllowingStateLoss avoids IllegalStateException when showing after the activity saved
     * its state, but the dialog can then be lost on restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@SourceSpeedDialog, tag)
            commitAllowingStateLoss()
        }
    }
}
