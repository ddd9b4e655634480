/*
 * Seek bar that paints a white dot on its track for each highlight time it holds. Times arrive one
 * at a time through addTimeList, or as a replacing pair of lists through setTimeList, and each
 * change triggers a redraw. onSizeChanged caches the usable track width and left padding,
 * setDuration sets the scale, and onDraw maps each time to a horizontal position from those
 * values.
 */
package com.fenroria.ngsvideoplayer.Player.JJKK.HighLight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.ArrayList;

/**
 * 集锦进度条
 */
public class HighLightSeekBar extends AppCompatSeekBar
{
    /**
     * Scale for marker times, a thousandth of the value given to setDuration; it must be non-zero
     * before markers are drawn.
     */
    private int mDuration = 0;
    public ArrayList<Integer> mTimeList;

    private int startX = 0; // 集锦打点开始的位置
    private int endX = 0; // 进度条结束的位置
    private int startY = 0;
    private int endY = 0;

    private int realWidth = 0;
    private int realHeight = 0;

    private int centerHeight = 0;

    private Paint mLinePaint;

    public HighLightSeekBar(Context context)
    {
        super(context);
        initPaint();
    }

    public HighLightSeekBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaint();
    }

    public HighLightSeekBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint(){
        mLinePaint = new Paint(); // 设置画笔
        mLinePaint.setStrokeWidth(5); // 设置画笔的宽度
        mLinePaint.setColor(Color.WHITE); // 画笔颜色
        mLinePaint.setStyle(Paint.Style.FILL); // 设置样式为填充

        mTimeList = new ArrayList<>();
    }

    public void addTimeList(int time){
        mTimeList.add(time);
        invalidate(); // 重绘
    }

    @Override
    protected synchronized void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int progressHeight = this.getProgressDrawable().getIntrinsicHeight();
        // User and recommended times are drawn alike, in list order.
        for (Integer time:mTimeList){
            // Fraction of the duration times the track width, e.g. mDuration 120, time 60 and
            // realWidth 400 give beginX 200.
            int beginX = (int) (((float) time / mDuration) * realWidth);
            // Offset by the left padding; dots sit at mid-height with a radius equal to the
            // progress drawable's intrinsic height.
            canvas.drawCircle(startX + beginX,centerHeight,progressHeight,mLinePaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // Width left after start and end padding, the span that markers are spread over.
        realWidth = this.getWidth()-this.getPaddingStart()-this.getPaddingEnd();
        realHeight = this.getHeight();

        centerHeight = this.getHeight()/2;

        startX = this.getPaddingStart();
        endX = this.getWidth()-this.getPaddingEnd();
        startY = this.getPaddingTop();
        endY = this.getHeight()-this.getPaddingBottom();
    }

    public void setDuration(int duration){
        mDuration = duration / 1000;
    }

    public void setTimeList(ArrayList<Integer> selfList, ArrayList<Integer> recommendList) {
        mTimeList.clear();
        mTimeList.addAll(selfList);
        mTimeList.addAll(recommendList);
        invalidate();
    }
}
