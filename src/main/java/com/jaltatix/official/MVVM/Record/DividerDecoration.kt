/*
 * Item decoration that reserves one pixel above and below every row of a RecyclerView and paints a
 * divider line in the divider color across the parent's padded width. getItemOffsets supplies the
 * spacing, and onDraw paints a band beneath the rows at each visible child's top plus one under
 * the last child.
 */
package com.jaltatix.official.MVVM.Record

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.R

class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val dividerHeight: Int
    private val paint: Paint

    init {
        paint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.divider)
        }
        // The value is in raw pixels and is not scaled by screen density, so the line is one
        // physical pixel on every device.
        dividerHeight = 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.top = dividerHeight
        outRect.bottom = dividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val childCount = parent.childCount
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val top = child.top.toFloat()
            val bottom = child.top + dividerHeight.toFloat()
            c.drawRect(left.toFloat(), top, right.toFloat(), bottom, paint)
        }
        // The loop draws only top bands, so the last row gets a closing line at its bottom; with
        // no children nothing is drawn.
        if (childCount > 0) {
            val lastChild = parent.getChildAt(childCount - 1)
            c.drawRect(
                left.toFloat(),
                lastChild.bottom.toFloat(),
                right.toFloat(),
                lastChild.bottom + dividerHeight.toFloat(),
                paint
            )
        }
    }
}
