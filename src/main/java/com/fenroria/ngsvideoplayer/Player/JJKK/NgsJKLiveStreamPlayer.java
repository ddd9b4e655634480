/*
 * Extends the GSY standard player with live-stream controls: favorite, screenshot, fullscreen,
 * stretch, and a slide-out "more" list with a countdown-guarded switch button. onClick flips local
 * state and reports each action through the optional CallBack, while the changeUiTo* and
 * hideAllWidget overrides show or hide the extra widgets per playback state, with isOpen keeping
 * an open panel visible. Entering fullscreen yields a second instance, so startWindowFullscreen
 * copies the open flag, callback, countdown handler, list adapter, favorite flag and stretch mode
 * onto it, and resolveNormalVideoShow copies them back on return.
 */
package com.fenroria.ngsvideoplayer.Player.JJKK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.ngsvideoplayer.R;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class NgsJKLiveStreamPlayer extends StandardGSYVideoPlayer implements View.OnClickListener {
    /**
     * 收藏
     */
    private ImageView ivFavor;
    /**
     * Stretch mode read by resolveTypeUI: 0 default, 1 16:9, 2 4:3, 3 full, 4 match full.
     */
    private int mTypeUI;

    /**
     * 截屏
     */
    private ImageView ivScreenShot;

    /**
     * 最小化、全屏切换
     */
    private ImageView ivFullScreen;

    /**
     * 播放拉伸
     */
    private ImageView ivStretch;

    /**
     * 打开更多的入口
     */
    private ImageView ivShowMore;

    /**
     * 打开更多的列表
     */
    private RecyclerView rvMore;

    /**
     * 倒计时控件
     */
    private TextView tvCountDown;

    /**
     * 切换控件
     */
    private ImageView ivChangeMore;

    /**
     * 更多列表的外部约束布局
     */
    private ConstraintLayout layoutRvMore;

    /**
     * 收藏标志
     */
    private boolean mIsFavor = false;

    /**
     * 更多列表是否打开
     */
    private boolean isOpen = false;

    /**
     * 倒计时处理器
     */
    private CountDownHandler mCountDownHandler = null;

    /**
     * Optional listener; each notification is skipped while it is null.
     */
    private CallBack mCallBack = null;

    /**
     * Slide time in milliseconds for the more-panel animation.
     */
    private final int duration = 500;

    public NgsJKLiveStreamPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        mTypeUI = 0;
    }

    public NgsJKLiveStreamPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTypeUI = 0;
    }

    public NgsJKLiveStreamPlayer(Context context) {
        super(context);
        mTypeUI = 0;
    }

    public void initRvMore(RecyclerView.Adapter adapter) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate) {
                //重写此行方法，主要是防止自动滚动
                return false;
            }

            @Override
            public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
                //重写此行方法，防止点击事件的自动滚动
                return false;
            }
        };
        // A fresh manager is built per call, so each player instance's list gets its own, while
        // the adapter object is passed between instances.
        rvMore.setLayoutManager(linearLayoutManager);

        // The count check keeps repeated calls on the same list from stacking decorations and
        // doubling the spacing.
        if (rvMore.getItemDecorationCount() == 0) {
            rvMore.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // itemCount stays -1 with no adapter, so the last-item test below compares
                    // against -2 and never matches.
                    int itemCount = -1;
                    if (parent.getAdapter() != null) {
                        itemCount = parent.getAdapter().getItemCount();
                    }
                    int position = parent.getChildAdapterPosition(view);

                    outRect.left = dpToPx(7);
                    outRect.right = dpToPx(7);

                    // Spacing in dp: 7 on each side; the first item gets 12 above and 8 below, the
                    // last 64 below, the rest 8 below. With a single item, position 0 is also the
                    // last, but the first branch wins, so it gets 8 below, not 64.
                    if (position == 0) {
                        //第一项
                        outRect.top = dpToPx(12);
                        outRect.bottom = dpToPx(8);
                    } else if (position == itemCount - 1) {
                        //最后一项
                        outRect.bottom = dpToPx(64);
                    } else {
                        outRect.bottom = dpToPx(8);
                    }
                }
            });
        }

        rvMore.setAdapter(adapter);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * A null token removes every pending callback and message while keeping the handler, so
     * countDownHandlerResume can restart it.
     */
    public void countDownHandlerPause() {
        if (mCountDownHandler != null) {
            mCountDownHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * After this, the next switch-button click builds a fresh CountDownHandler in onClick.
     */
    public void countDownHandlerDestroy() {
        if (mCountDownHandler != null) {
            mCountDownHandler.destroy();
            mCountDownHandler = null;
        }
    }

    public void countDownHandlerResume() {
        if (mCountDownHandler != null) {
            // Posts message 0 with no delay; does nothing if the handler was never created or has
            // been destroyed.
            mCountDownHandler.sendEmptyMessageDelayed(0, 0);
        }
    }

    /**
     * Dereferences ivFavor directly, so it must run after init has bound the views.
     */
    public void setFavorImg(boolean favorFlag) {
        mIsFavor = favorFlag;
        if (favorFlag) {
            ivFavor.setImageResource(R.drawable.icon_live_stream_is_fav);
        } else {
            ivFavor.setImageResource(R.drawable.icon_live_stream_no_fav);
        }
    }

    private void resolveTypeUI() {
        // While mHadPlay is false, mTypeUI can change but no show type is applied.
        if (!mHadPlay) {
            return;
        }
        // GSYVideoType.setShowType is a static call, so the chosen type is not held per instance.
        if (mTypeUI == 1) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
        } else if (mTypeUI == 2) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_4_3);
        } else if (mTypeUI == 3) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        } else if (mTypeUI == 4) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);
        } else if (mTypeUI == 0) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        }

        // The relayout request makes the texture view measure again under the new show type.
        changeTextureViewShowType();
        if (mTextureView != null)
            mTextureView.requestLayout();
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(ivFavor, VISIBLE);
        setViewShowState(ivScreenShot, VISIBLE);
        setViewShowState(ivFullScreen, VISIBLE);
        setViewShowState(ivStretch, VISIBLE);
        setViewShowState(ivShowMore, VISIBLE);
        setViewShowState(rvMore, VISIBLE);
        setViewShowState(ivChangeMore, VISIBLE);
        setViewShowState(tvCountDown, VISIBLE);
        setViewShowState(layoutRvMore, VISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(ivFavor, VISIBLE);
        setViewShowState(ivScreenShot, INVISIBLE);
        setViewShowState(ivFullScreen, INVISIBLE);
        setViewShowState(ivStretch, INVISIBLE);
        setViewShowState(ivShowMore, VISIBLE);
        setViewShowState(rvMore, VISIBLE);
        setViewShowState(ivChangeMore, VISIBLE);
        setViewShowState(tvCountDown, VISIBLE);
        setViewShowState(layoutRvMore, VISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        // Reuses the playing layout for the extra widgets, then brings back the thumbnail.
        changeUiToPlayingShow();

        setViewShowState(getThumbImageView(), VISIBLE);
        setViewShowState(getThumbImageViewLayout(), VISIBLE);
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();

        // The error state shows the top bar, thumbnail, favorite and more-panel widgets, but does
        // not touch screenshot, fullscreen or stretch.
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(getThumbImageView(), VISIBLE);
        setViewShowState(getThumbImageViewLayout(), VISIBLE);
        setViewShowState(ivFavor, VISIBLE);
        setViewShowState(ivShowMore, VISIBLE);
        setViewShowState(rvMore, VISIBLE);
        setViewShowState(ivChangeMore, VISIBLE);
        setViewShowState(tvCountDown, VISIBLE);
        setViewShowState(layoutRvMore, VISIBLE);
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        setViewShowState(ivFavor, INVISIBLE);
        setViewShowState(ivScreenShot, INVISIBLE);
        setViewShowState(ivFullScreen, INVISIBLE);
        setViewShowState(ivStretch, INVISIBLE);
        // While the panel is open its widgets stay visible, so auto-hiding the controls does not
        // pull the list away mid-use.
        if (!isOpen) {
            setViewShowState(ivShowMore, INVISIBLE);
            setViewShowState(rvMore, INVISIBLE);
            setViewShowState(ivChangeMore, INVISIBLE);
            setViewShowState(tvCountDown, INVISIBLE);
            setViewShowState(layoutRvMore, INVISIBLE);
        }
    }


    @Override
    protected void init(Context context) {
        super.init(context);

        ivFavor = findViewById(R.id.ivFavor);
        ivScreenShot = findViewById(R.id.ivScreenShot);
        ivFullScreen = findViewById(R.id.ivFullScreen);
        ivStretch = findViewById(R.id.ivStretch);
        ivShowMore = findViewById(R.id.ivShowMore);
        rvMore = findViewById(R.id.rvMore);
        ivChangeMore = findViewById(R.id.ivChangeMore);
        tvCountDown = findViewById(R.id.tvCountDown);
        layoutRvMore = findViewById(R.id.layoutRvMore);

        // The list, countdown text and panel layout get no click listener here; only these six
        // buttons reach onClick.
        ivFavor.setOnClickListener(this);
        ivScreenShot.setOnClickListener(this);
        ivFullScreen.setOnClickListener(this);
        ivStretch.setOnClickListener(this);
        ivShowMore.setOnClickListener(this);
        ivChangeMore.setOnClickListener(this);

        // Inline, the button and panel start hidden and shifted left by the margin at once, so the
        // first open slides them to translation 0; in fullscreen they start visible and unshifted.
        if (!isIfCurrentIsFullscreen()) {
            //非全屏，控制列表的显示隐藏
            ivShowMore.setVisibility(INVISIBLE);
            layoutRvMore.setVisibility(INVISIBLE);

            initMoreAnimate();
        } else {
            ivShowMore.setVisibility(VISIBLE);
            layoutRvMore.setVisibility(VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_player_jk_live_stream;
    }

    @Override
    public void onClick(View v) {
        // The base class runs first so its own buttons keep working; the branches below only match
        // this class's ids.
        super.onClick(v);
        if (v.getId() == R.id.ivFavor) {
            // The flag is flipped before notifying, so the callback receives the new state.
            setFavorImg(!mIsFavor);
            if (mCallBack != null) {
                mCallBack.clickFavor(mIsFavor);
            }
        } else if (v.getId() == R.id.ivScreenShot) {
            // taskShotPic passes the captured frame to showScreenShotToast.
            taskShotPic(this::showScreenShotToast);
        } else if (v.getId() == R.id.ivFullScreen) {
            if (mCallBack != null) {
                mCallBack.clickFullScreen();
            }
        } else if (v.getId() == R.id.ivStretch) {
            // Only alternates between default (0) and match full (4); any other stored mode also
            // goes to 0.
            if (mTypeUI == 0) {
                mTypeUI = 4;
            } else {
                mTypeUI = 0;
            }
            resolveTypeUI();

            if (mCallBack != null) {
                mCallBack.clickStretch();
            }
        } else if (v.getId() == R.id.ivShowMore) {
            isOpen = !isOpen;

            doRvMoreAnimation(isOpen);

            if (mCallBack != null) {
                mCallBack.clickShowMore();
            }
        } else if (v.getId() == R.id.ivChangeMore) {
            // Created lazily on the first click and handed across fullscreen switches; the
            // callback fires only when click() returns true.
            if (mCountDownHandler == null) {
                mCountDownHandler = new CountDownHandler(tvCountDown, ivChangeMore);
            }

            if (mCountDownHandler.click()) {
                if (mCallBack != null) {
                    mCallBack.clickChangeMore();
                }
            }
        }
    }

    private void showScreenShotToast(Bitmap bitmap) {
        // With no callback set, neither the toast nor the hand-off happens, so the captured bitmap
        // is dropped.
        if (mCallBack != null) {

            int x = (int) getResources().getDimension(R.dimen.jk_live_stream_player_screen_shot_x);
            int y = (int) getResources().getDimension(R.dimen.jk_live_stream_player_screen_shot_y);

            Toast toast = new Toast(getContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            // Places a custom toast view at the bottom-start corner, offset by the two dimension
            // values in pixels.
            toast.setGravity(Gravity.START | Gravity.BOTTOM, x, y);
            toast.setView(LayoutInflater.from(getContext()).inflate(R.layout.toast_jk_live_stream_screen_shot, null));
            toast.show();

            mCallBack.clickScreenShot(bitmap);
        }
    }

    @Override
    protected void onClickUiToggle(MotionEvent e) {
        super.onClickUiToggle(e);
        // Runs after the base toggle; a press while playing closes an open panel and re-shows the
        // playing controls.
        if (e.getAction() == MotionEvent.ACTION_DOWN && mCurrentState == CURRENT_STATE_PLAYING) {
            if (isOpen) {
                isOpen = false;
                doRvMoreAnimation(isOpen);
            }
            changeUiToPlayingShow();
        } else if (e.getAction() == MotionEvent.ACTION_DOWN && mCurrentState == CURRENT_STATE_PREPAREING) {
            // While preparing, controls are re-shown only when the top bar is currently hidden.
            if (mTopContainer.getVisibility() != VISIBLE) {
                changeUiToPreparingShow();
            }
        } else if (e.getAction() == MotionEvent.ACTION_DOWN && mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            changeUiToPreparingShow();
        }
    }

    private void doRvMoreAnimation(boolean open) {
        float margin = getResources().getDimension(R.dimen.jk_live_stream_player_more_margin_end);
        // Open slides to 0; closed slides left by the margin, e.g. a 120 px margin gives
        // translationX -120 over 500 ms.
        float x = (open ? 0f : (-1) * margin);

        ivShowMore.animate().translationX(x).setDuration(duration).start();
        layoutRvMore.animate().translationX(x).setDuration(duration).start();
    }

    private int dpToPx(int dp) {
        // The cast truncates, e.g. 7 dp at density 2.75 gives 19.25, so 19 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private void initMoreAnimate() {
        float margin = getResources().getDimension(R.dimen.jk_live_stream_player_more_margin_end);
        float x = (-1) * margin;

        // Duration 0 applies the closed offset at once, with no visible motion.
        ivShowMore.animate().translationX(x).setDuration(0).start();
        layoutRvMore.animate().translationX(x).setDuration(0).start();
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        // On return from fullscreen, gsyVideoPlayer is the fullscreen instance; the cast assumes
        // it is this class, and its state is copied back here.
        if (gsyVideoPlayer != null) {
            NgsJKLiveStreamPlayer player = (NgsJKLiveStreamPlayer) gsyVideoPlayer;
            isOpen = player.isOpen;
            doRvMoreAnimation(isOpen);
            mCallBack = player.mCallBack;
            mCountDownHandler = player.mCountDownHandler;
            // The shared countdown handler is re-pointed at this instance's text and button.
            if (mCountDownHandler != null)
                mCountDownHandler.setWhenScreenChange(tvCountDown, ivChangeMore);
            initRvMore(player.rvMore.getAdapter());
            mIsFavor = player.mIsFavor;
            setFavorImg(mIsFavor);
            mTypeUI = player.mTypeUI;
        }
    }

    @Override
    public NgsJKLiveStreamPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base returns a new instance with its own views, so the state below is copied onto
        // it; the countdown handler and adapter are shared, not duplicated.
        NgsJKLiveStreamPlayer streamPlayer = (NgsJKLiveStreamPlayer) super.startWindowFullscreen(context, actionBar, statusBar);

        streamPlayer.isOpen = isOpen;
        streamPlayer.doRvMoreAnimation(isOpen);

        streamPlayer.mCallBack = mCallBack;

        streamPlayer.mCountDownHandler = mCountDownHandler;
        if (mCountDownHandler != null)
            mCountDownHandler.setWhenScreenChange(streamPlayer.tvCountDown, streamPlayer.ivChangeMore);

        streamPlayer.initRvMore(rvMore.getAdapter());

        streamPlayer.mIsFavor = mIsFavor;
        streamPlayer.setFavorImg(streamPlayer.mIsFavor);

        streamPlayer.mTypeUI = mTypeUI;

        return streamPlayer;
    }

    /**
     * Actions reported to the host; each is invoked from onClick, or for clickScreenShot after the
     * screenshot toast.
     */
    public interface CallBack {
        void clickChangeMore();

        void clickFavor(boolean isFav);

        void clickFullScreen();

        void clickScreenShot(Bitmap bitmap);

        void clickShowMore();

        void clickStretch();
    }
}
