/*
 * Draws white dots over a SeekBar track at marked times given in seconds. setDuration sets the
 * scale, setTimeList and addTimeList fill the shared mTimeList and request a redraw, and
 * onSizeChanged caches the padded track width and vertical midline that onDraw uses to place each
 * dot.
 */
package com.fenroria.ngsvideoplayer.Player.InHand;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.ArrayList;

/**
 * 用来显示高亮的 SeekBar
 */
public class HighLightSeekBar extends AppCompatSeekBar {
    //总时长，单位秒
    private int mDuration = 0;
    private Paint mLinePaint;
    //time in seconds
    public ArrayList<Integer> mTimeList;
    private int startX = 0;
    private int endX = 0;
    private int startY = 0;
    private int endY = 0;
    private int realWidth = 0;
    private int realHeight = 0;
    private int centerHeight = 0;

    public HighLightSeekBar(Context context) {
        super(context);
        initPaint();
    }

    public HighLightSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public HighLightSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        mLinePaint = new Paint();
        mLinePaint.setStrokeWidth(5);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.FILL);

        // Every constructor calls this, so mTimeList is never null; the list keeps insertion
        // order, and a duplicate time is drawn twice on the same spot.
        mTimeList = new ArrayList<>();
    }

    /**
     * 设置新的高亮列表
     * @param selfList 单位秒
     * @param recommendList 单位秒
     */
    public void setTimeList(ArrayList<Integer> selfList, ArrayList<Integer> recommendList) {
        // Clearing first makes this a replace rather than an append; the two lists are merged with
        // no sorting or de-duplication.
        this.mTimeList.clear();
        this.mTimeList.addAll(selfList);
        this.mTimeList.addAll(recommendList);
        invalidate();
    }

    /**
     * 添加新的高亮列表
     * @param time 单位秒
     */
    public void addTimeList(int time) {
        mTimeList.add(time);
        invalidate();
    }


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //进度条的高
        int radius = getProgressDrawable().getIntrinsicHeight();


        // Each mark is a circle whose radius is the progress drawable's intrinsic height.
        for (int time : mTimeList) {
            // Maps seconds to pixels across the padded width, e.g. setDuration(120000) gives
            // mDuration 120, so time 30 on a 400 px track lands 30/120*400 = 100 px right of the
            // start padding.
            int posX = (int) ((float) time / mDuration * realWidth);

            canvas.drawCircle(startX + posX, centerHeight, radius, mLinePaint);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The cached geometry is 0 until the first size change, so onDraw needs a layout pass
        // before it can place dots correctly.
        super.onSizeChanged(w, h, oldw, oldh);
        //有效进度条的宽
        realWidth = getWidth() - getPaddingStart() - getPaddingEnd();
        //有效的高
        realHeight = getHeight();

        //进度条的中线
        centerHeight = getHeight() / 2;

        //边界坐标
        startX = getPaddingStart();
        endX = getWidth() - getPaddingEnd();

        startY = getPaddingTop();
        endY = getHeight() - getPaddingBottom();
    }


    /**
     * 传递进来的总时长永远是单位毫秒
     */
    public void setDuration(int duration) {
        // 转换为秒
        this.mDuration = duration / 1000;
    }
}
