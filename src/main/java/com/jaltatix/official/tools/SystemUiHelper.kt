package com.jaltatix.official.tools

import android.view.View
import androidx.appcompat.app.AppCompatActivity

class SystemUiHelper {

    companion object {
        /**
         * Sets the system UI visibility of the activity's decor view depending on the API level.
         */
        fun hideSystemUi(activity: AppCompatActivity) {
            if (android.os.Build.VERSION.SDK_INT in 12..18) // lower api
            {
                val decorView = activity.window.decorView
                val uiOptions = View.GONE
                decorView.systemUiVisibility = uiOptions
            } else if (android.os.Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                val decorView = activity.window.decorView
                val uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                decorView.systemUiVisibility = uiOptions
            }
        }
    }
}
