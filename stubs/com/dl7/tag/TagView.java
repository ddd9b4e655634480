package com.dl7.tag;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the TagLayout library's tag view (only the members the project calls): one tag of
 * a TagLayout, in the normal mode.
 */
public class TagView extends AppCompatTextView {
    public static final int TAG_MODE_NORMAL = 0;

    public interface OnTagClickListener {
        void onTagClick(int position, String text, int tagMode);
    }

    public TagView(Context context) {
        super(context);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
    }
}
