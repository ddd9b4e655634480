package com.dl7.tag;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.ChipGroup;

/**
 * Stand-in for the TagLayout library's flow layout of tags (only the members the project calls):
 * each tag is a TagView, laid out in wrapping rows by Material's ChipGroup; a tap on a tag goes to
 * the click listener with the tag's position and text.
 */
public class TagLayout extends ChipGroup {
    private TagView.OnTagClickListener mTagClickListener;

    public TagLayout(Context context) {
        super(context);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTag(String text) {
        TagView tag = new TagView(getContext());
        tag.setText(text);
        tag.setOnClickListener(v -> {
            if (mTagClickListener != null) {
                // Every tap reports TAG_MODE_NORMAL in this stub; the library reports the tapped
                // tag's own mode.
                mTagClickListener.onTagClick(indexOfChild(v), text, TagView.TAG_MODE_NORMAL);
            }
        });
        addView(tag);
    }

    public void cleanTags() {
        removeAllViews();
    }

    public void setTagClickListener(TagView.OnTagClickListener listener) {
        mTagClickListener = listener;
    }
}
