/*
 * Closes the source speed dialog whenever a speed list row is clicked.
 */
package com.jaltatix.official.sourcespeed

class DialogDismissListener(private val dialog: SourceSpeedDialog) : SpeedListAdapter.SpeedItemClickListener {
    override fun onClick() {
        dialog.dismiss()
    }
}
