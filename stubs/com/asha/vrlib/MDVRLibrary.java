package com.asha.vrlib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * Plain stand-in for the MD360Player4Android VR renderer (only the members the project calls; the
 * 360-degree renderer is not rebuilt). It keeps the display mode (101 normal, 102 glass), passes
 * each touch down on the view to the gesture listener, and hands the view's own surface to the
 * video callback, so the video shows flat. The view's GL thread is never started.
 */
public class MDVRLibrary {
    public static final int INTERACTIVE_MODE_MOTION_WITH_TOUCH = 3;
    public static final int DISPLAY_MODE_NORMAL = 101;
    public static final int DISPLAY_MODE_GLASS = 102;

    public interface IGestureListener {
        void onClick(MotionEvent e);
    }

    public interface IOnSurfaceReadyCallback {
        void onSurfaceReady(Surface surface);
    }

    private int mDisplayMode;

    private MDVRLibrary(int displayMode) {
        mDisplayMode = displayMode;
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    public int getDisplayMode() {
        return mDisplayMode;
    }

    /**
     * Only the stored mode changes here, and nothing is drawn for it; the library redraws for the
     * new mode and splits the picture into two eyes in glass mode.
     */
    public void switchDisplayMode(Context context, int mode) {
        mDisplayMode = mode;
    }

    public void onPause(Context context) {
    }

    public void onResume(Context context) {
    }

    public void onDestroy() {
    }

    public void onOrientationChanged(Context context) {
    }

    public static class Builder {
        private IGestureListener mGestureListener;
        private IOnSurfaceReadyCallback mSurfaceReadyCallback;
        private int mDisplayMode = DISPLAY_MODE_NORMAL;

        public Builder listenGesture(IGestureListener listener) {
            mGestureListener = listener;
            return this;
        }

        public Builder displayMode(int displayMode) {
            mDisplayMode = displayMode;
            return this;
        }

        /**
         * The interactive mode is ignored in this stub, unlike MD360Player4Android, where it picks
         * whether the motion sensor, touch or both turn the view.
         */
        public Builder interactiveMode(int interactiveMode) {
            return this;
        }

        public Builder asVideo(IOnSurfaceReadyCallback callback) {
            mSurfaceReadyCallback = callback;
            return this;
        }

        @SuppressLint("ClickableViewAccessibility")
        public MDVRLibrary build(GLSurfaceView view) {
            // Without a renderer the view's own holder callback would reach its missing GL thread.
            view.getHolder().removeCallback(view);
            view.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    if (mSurfaceReadyCallback != null) {
                        mSurfaceReadyCallback.onSurfaceReady(holder.getSurface());
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                }
            });
            view.setOnTouchListener((v, event) -> {
                if (mGestureListener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    mGestureListener.onClick(event);
                }
                return true;
            });
            return new MDVRLibrary(mDisplayMode);
        }
    }
}
