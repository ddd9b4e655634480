// Stand-in for com.hjq.xtoast.XToast (XToast by getActivity), which no registry reached here serves: shows a
// layout in a window of its own (the activity's, or an application overlay) for a given time, then removes it
// and tells its listener; only the members the project calls.
package com.hjq.xtoast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

@SuppressWarnings("unchecked")
public class XToast<X extends XToast<?>> {

    public interface OnToastListener {
        default void onShow(XToast<?> toast) {
        }

        default void onDismiss(XToast<?> toast) {
        }
    }

    private final Context context;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View contentView;
    private int duration;
    private OnToastListener listener;
    private boolean showing;

    /**
     * Nothing here removes the window when the activity is destroyed; XToast watches the
     * activity's lifecycle and cancels itself then.
     */
    public XToast(Activity activity) {
        this(activity, WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    public XToast(Application application) {
        this(application, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
    }

    private XToast(Context context, int windowType) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, windowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
    }

    public X setContentView(int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        return (X) this;
    }

    public X setDuration(int duration) {
        this.duration = duration;
        return (X) this;
    }

    public X setText(int viewId, CharSequence text) {
        ((TextView) contentView.findViewById(viewId)).setText(text);
        return (X) this;
    }

    public X setOnToastListener(OnToastListener listener) {
        this.listener = listener;
        return (X) this;
    }

    public void show() {
        windowManager.addView(contentView, params);
        showing = true;
        if (listener != null) listener.onShow(this);
        if (duration > 0) handler.postDelayed(this::cancel, duration);
    }

    /**
     * Private in this stub, so only the duration timer ends a toast, and one shown with duration 0
     * stays; XToast's cancel() is public.
     */
    private void cancel() {
        if (!showing) return;
        windowManager.removeViewImmediate(contentView);
        showing = false;
        if (listener != null) listener.onDismiss(this);
    }
}
