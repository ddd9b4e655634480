/*
 * Builds its two children in code, with no layout file. The ProgressBar is added first so it sits
 * on top, and the speed TextView goes below it in a vertical, centred LinearLayout.
 */
package com.fenroria.ngsvideoplayer.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading indicator with the current net speed under it. The players set the text from a timer
 * thread, so setNetSpeedText posts it to the view's own thread.
 */
public class VideoLoadingView extends LinearLayout {
    private final TextView tvNetSpeed;

    public VideoLoadingView(Context context) {
        // Delegates with null attrs, so views built in code and views inflated from a layout end
        // up with the same children.
        this(context, null);
    }

    public VideoLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        tvNetSpeed = new TextView(context);
        addView(tvNetSpeed);
    }

    public void setNetSpeedText(String text) {
        // The lambda captures text. Updates posted in a row run in posting order, so the newest
        // text is the one left showing.
        post(() -> tvNetSpeed.setText(text));
    }
}
