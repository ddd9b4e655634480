// Stand-in for com.hjq.shape.view.ShapeView (ShapeView library by getActivity), which no registry reached
// here serves: a plain View; the project sets its look in its layouts and calls only View members.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ShapeView extends View {
    /**
     * Shape attributes in attrs are ignored here; ShapeView builds the background from them.
     */
    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
