// Stand-in for com.hjq.shape.view.ShapeTextView (ShapeView library by getActivity), which no registry reached
// here serves: a TextView; the project sets its look in its layouts and calls only TextView members.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShapeTextView extends TextView {
    /**
     * Shape attributes in attrs are ignored here; ShapeView builds the background from them.
     */
    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
