/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves for AndroidX (the
 * served 2.x builds still name the support library). A layout around one scrolling child that asks its
 * OnLoadMoreListener for more once the child has been scrolled to its end, until finishLoadMore(). Only the
 * members the project calls.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnLoadMoreListener loadMoreListener;
    /**
     * enableRefresh and headerHeight are only stored: this stub draws no header and never
     * refreshes on a pull, unlike SmartRefreshLayout, where they turn on and size the pull-down
     * header.
     */
    private boolean enableRefresh = true;
    private float headerHeight = 100f;
    private boolean loading;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnScrollChangedListener(this::checkLoadMore);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float heightDp) {
        headerHeight = heightDp;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    // Asks for the next page once the content has been scrolled and can go no further down
    void checkLoadMore() {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (loadMoreListener != null && !loading && content != null
                && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
    }
}
