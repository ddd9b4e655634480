package com.jaltatix.official.snackbar

import android.app.Activity
import android.app.Application
import android.content.Context
import c.f.a.f_2
import com.jaltatix.official.PlanetApplication
import com.jaltatix.official.R

class MessageSnackbar(
    private val context: Context,
    val onDismiss: () -> Unit = {}
) {

    // Outside an activity the snackbar is attached through the application.
    private fun createSnackbar(): f_2<f_2<*>> = when (context) {
        is Activity -> f_2<f_2<*>>(context)
        else -> f_2<f_2<*>>(PlanetApplication.app() as Application)
    }.apply {
        n(object : f_2.a {
            override fun b(snackbar: f_2<*>?) {
                super.b(snackbar)
                onDismiss()
            }
        })
    }


    fun showMessage(text: CharSequence, duration: Int) {
        createSnackbar().apply {
            k(R.layout.daily_bonus_snackbar)
            m(duration)
            o(android.R.id.message, text)
        }.q()
    }
}
