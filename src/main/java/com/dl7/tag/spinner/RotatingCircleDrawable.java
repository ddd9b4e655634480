/*
 * Draws a bitmap clipped to a circle and spins it without stopping. Each bounds change works out
 * the largest centred square, builds a shader from a cropped copy of the bitmap and replaces the
 * rotation animator. Each animation frame writes the shared angle field and asks for a redraw, and
 * draw() then rotates the canvas by that angle around the circle's centre.
 */
package com.dl7.tag.spinner;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dl7.tag.util.BitmapCropper;

/**
 * Drawable that keeps rotating a bitmap around the centre of its bounds.
 */
public class RotatingCircleDrawable extends Drawable implements Animatable {

    private Bitmap bitmap;
    private Paint paint;
    /**
     * Holds the centred square from centeredSquare(); draw() uses only its width and height,
     * because the canvas is first moved to its top-left corner.
     */
    private RectF circleRect = new RectF() ;
    private float angle;
    private int offsetX, offsetY;
    private ValueAnimator animator;

    public RotatingCircleDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Example: bounds (0,0,100,60) give size 60 and centre (50,30), so the square is (20,0,80,60);
     * an odd size such as 61 gives half 30 and a square 60 wide.
     */
    private Rect centeredSquare(Rect bounds) {
        int size = Math.min(bounds.width(), bounds.height());
        int cx = bounds.centerX();
        int cy = bounds.centerY();
        int left = cx - size / 2;
        int top = cy - size / 2;
        int right = cx + size / 2;
        int bottom = cy + size / 2;

        return new Rect(left, top, right, bottom);
    }

    @Override
    public void draw(Canvas canvas) {

        int saveCount = canvas.save();
        canvas.translate(offsetX,offsetY);
        // Rotating about the local centre keeps the circle in place while the shader image turns
        // inside it.
        canvas.rotate(angle,circleRect.width() / 2f , circleRect.height() / 2f );
        canvas.drawCircle(circleRect.width() / 2f, circleRect.height() / 2f, circleRect.width() / 2f, paint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean isRunning() {
        // Returns false until the first bounds change, since the animator is only created there.
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        circleRect.set(centeredSquare(bounds));
        offsetX = (int) circleRect.left;
        offsetY = (int) circleRect.top;

        Bitmap bmp = BitmapCropper.crop(bitmap, bounds.width(), bounds.height());
        BitmapShader shader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        paint.setShader(shader);

        // Ends the old animator before it is replaced, so that two animators are never left
        // writing the same angle field.
        if (isRunning()) // restart new animation
            stop();

        //Animate
        animator = ValueAnimator.ofFloat(0f, 2880f).setDuration(2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            boolean firstRun = false;

            @Override
            public void onAnimationUpdate(ValueAnimator anim) {
                angle = (float) anim.getAnimatedValue();
                // Snap back to 2160 once when the angle first passes it
                if (angle > 2160f) {
                    // Holds only the first frame past 2160 at 2160, a multiple of 360, so that
                    // frame looks the same as 0; the flag is cleared once the value drops below
                    // 2160 again after each restart.
                    if (!firstRun) {
                        firstRun = true;
                        angle = 2160f;
                    }
                } else {
                    firstRun = false;
                }
                invalidateSelf();
            }

        });

        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        start();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public void start() {
        if (animator != null) animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) animator.end();
    }



    @Override
    public int getOpacity() {
        // Translucent because everything outside the circle stays transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
