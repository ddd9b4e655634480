/*
 * Builds each menu the same way. It inflates the shared option layout, wraps it in a popup sized
 * to its content, adds one row per option and shows the popup below the anchor. The popup is
 * created before the rows because their click handlers close it, and both menus mark the current
 * choice in av9VideoPlayerPrimary.
 */
package com.fenroria.ngsvideoplayer.Dialog

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.fenroria.ngsvideoplayer.Model.SwitchVideoModel
import com.fenroria.ngsvideoplayer.R

/**
 * Speed and quality menus anchored to their buttons, for the AV9 player in vertical fullscreen.
 */
object PopWindowUtil {

    interface OnSpeedChangeClickCallback {
        fun onSpeedClick(selectedSpeed: Float)
    }

    interface OnVideoClickCallback {
        fun onVideoClick(index: Int)
    }

    fun showChangeSpeedPopWindow(anchor: View, currentSpeed: Float, callback: OnSpeedChangeClickCallback) {
        val content = OptionList.inflate(anchor.context)
        val popup = popup(content)
        for (speed in OptionList.SPEEDS) {
            // Float equality, so a row is marked only when currentSpeed is exactly one of the
            // SPEEDS values.
            OptionList.add(content, OptionList.speedLabel(speed), speed == currentSpeed, R.color.av9VideoPlayerPrimary) {
                popup.dismiss()
                callback.onSpeedClick(speed)
            }
        }
        popup.showAsDropDown(anchor)
    }

    fun showChangeQualityPopWindow(anchor: View, list: List<SwitchVideoModel>, currentIndex: Int, callback: OnVideoClickCallback) {
        val content = OptionList.inflate(anchor.context)
        val popup = popup(content)
        // A currentIndex of -1 or past the end marks no row. The index passed back is the position
        // in list.
        list.forEachIndexed { index, model ->
            OptionList.add(content, model.name, index == currentIndex, R.color.av9VideoPlayerPrimary) {
                popup.dismiss()
                callback.onVideoClick(index)
            }
        }
        popup.showAsDropDown(anchor)
    }

    private fun popup(content: View) =
        PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
}
