/*
 * Full-screen dialog base that builds its view binding from the supplied inflater function and
 * sets it as the content view in onCreate.
 */
package com.jaltatix.official.cells

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.jaltatix.official.tools.ViewUtils

abstract class BaseBindingDialog<B : ViewBinding>(
    context: Context,
    private val inflater: (LayoutInflater) -> B,
    // default dialog style resource of the app
    themeResId: Int = 2131886831
) : Dialog(context, themeResId) {

    /**
     * Lazy, so the inflater runs once, when binding or onCreate first reads it.
     */
    protected val binding: B by lazy {
        inflater(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        this.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun dismiss() {
        // Dismissal is skipped when ViewUtils reports the hosting context as not alive.
        if (ViewUtils.isActivityAlive(this.context)) super.dismiss()
    }
}
