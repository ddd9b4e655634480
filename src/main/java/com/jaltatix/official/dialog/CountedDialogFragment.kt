/*
 * Shows one dialog shared by several callers and counts show and dismiss calls. The fragment is
 * added on the first show and is removed only when a dismiss brings the count back to zero. Both
 * methods are synchronized on the instance, so their count updates do not interleave. A back press
 * counts as one dismiss.
 */
package com.jaltatix.official.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class CountedDialogFragment : DialogFragment() {
    // Number of outstanding show() calls; the dialog closes when it drops back to zero.
    private var showCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        setStyle(STYLE_NO_TITLE, 2131886356)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(2131558468, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // One back press (its down and up) dismisses once
        dialog!!.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) dismiss()
                true
            } else false
        }
    }

    @Synchronized
    override fun show(manager: FragmentManager, tag: String?) {
        // Only the first show adds the fragment; later calls just raise the count. The commit
        // allows state loss, so a show after state is saved does not throw.
        if (showCount == 0) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        }
        showCount++
    }

    @Synchronized
    override fun dismiss() {
        // Example: after two shows the count is 2. One dismiss leaves 1 and the dialog stays; the
        // second dismiss reaches 0 and closes it.
        showCount--
        if (showCount == 0) {
            super.dismiss()
        }
    }
}
