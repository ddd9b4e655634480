/*
 * A DialogFragment version of the speed list. It inflates the shared option layout in
 * onCreateView, adds one row per SPEEDS entry and marks the row equal to currentSpeed. Every row
 * closes the fragment before reporting its position.
 */
package com.fenroria.ngsvideoplayer.Dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Speed picker of the AV9 player: the current speed in the select colour (a colour resource);
 * hands back the index of the chosen speed, 0..3 for 1x, 1.25x, 1.5x and 2x.
 */
class JKChangeSpeedDialog(
    private val onSelected: (Int) -> Unit,
    private val currentSpeed: Float,
    private val selectTextColor: Int
) : DialogFragment() {

    /** Made by the framework when it restores the dialog: the callback is gone, so it closes. */
    constructor() : this({}, 0f, 0)

    /**
     * Returns the simple class name, which is the same for every instance, so two of these dialogs
     * share one tag.
     */
    fun getSelfTag(): String = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a recreated fragment has a saved state here. A fresh one shown for the first time
        // gets null and stays open.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = OptionList.inflate(requireContext())
        // forEachIndexed follows SPEEDS order, so the index matches the array position. dismiss
        // runs before onSelected, so the callback sees the fragment already closing.
        OptionList.SPEEDS.forEachIndexed { index, speed ->
            OptionList.add(content, OptionList.speedLabel(speed), speed == currentSpeed, selectTextColor) {
                dismiss()
                onSelected(index)
            }
        }
        return content
    }
}
