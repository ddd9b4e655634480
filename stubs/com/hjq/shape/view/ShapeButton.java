// Stand-in for com.hjq.shape.view.ShapeButton (ShapeView library by getActivity), which no registry reached
// here serves: a Button; the project sets its look in its layouts and calls only Button members.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ShapeButton extends Button {
    /**
     * Shape attributes in attrs are ignored here; ShapeView builds the background from them.
     */
    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
