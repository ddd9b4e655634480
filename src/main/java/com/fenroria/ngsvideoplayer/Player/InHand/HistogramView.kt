/*
 * Draws three fixed yellow bars along the bottom edge, sized only from the view's own width and
 * height, with no data input.
 */
package com.fenroria.ngsvideoplayer.Player.InHand

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.fenroria.ngsvideoplayer.R

class HistogramView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    // 画笔
    private val mPaint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.yellow_FFE200)
        }
    }

    /**
     * Each bar is a fifth of the width; in a 100x200 view they span x 0–20, 40–60 and 80–100 with
     * tops at y 50, 0 and 100, so their heights are 75%, 100% and 50%.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // 绘制柱形1
        canvas?.drawRect(0f, (height - height * 0.75).toFloat(), width * 0.2.toFloat(), height.toFloat(), mPaint)
        // 绘制柱形2
        canvas?.drawRect(width * 0.4.toFloat(), 0f, width * 0.6.toFloat(), height.toFloat(), mPaint)
        // 绘制柱形3
        canvas?.drawRect(width * 0.8.toFloat(), height / 2.toFloat(), width.toFloat(), height.toFloat(), mPaint)
    }
}
