/*
 * Shows an untitled, non-cancelable dialog whose click area closes it and then runs the callback
 * given to the constructor. If the framework recreates the fragment with saved state, onCreate
 * closes it at once, because the callback handed in earlier cannot come back.
 */
package com.jaltatix.official.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jaltatix.official.R

class ActionDialogFragment(private val onConfirm: () -> Unit) : DialogFragment() {
    /** Made by the framework when it restores the dialog: the callback is gone, so it closes. */
    constructor() : this({})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 2131886356)
        isCancelable = false
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(2131558455, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<View>(R.id.viewClicklArea)
            .setOnClickListener { onConfirmClicked(it) }
    }

    private fun onConfirmClicked(view: View) {
        // Dismissal is requested before the callback runs, and it tolerates a saved instance
        // state, so a click that arrives after onSaveInstanceState does not throw.
        dismissAllowingStateLoss()
        onConfirm()
    }
}
