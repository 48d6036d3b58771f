/*
 * Implements pull to refresh by moving the content child with setTranslationY and growing the
 * header or footer to fill the gap, all through setOffset. Touches set dragMode once a move passes
 * the touch slop with the content at its edge. Later moves change the offset, and release either
 * starts refresh or load more or snaps back. Header and footer exist only after the first attach,
 * and once refresh or load more starts, only finishRefresh or finishRefreshLoadMore hides them
 * again.
 */
package com.zalrera.android.view.materialrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.zalrera.android.utils.DisplayUtil;

/**
 * Pull-to-refresh container around its one content child (e.g. a RecyclerView). Pulling the content
 * down from its top past the header height and releasing refreshes; with load more on, pulling it up
 * from its bottom past the footer height and releasing loads more.
 */
public class MaterialRefreshLayout extends FrameLayout {

    /**
     * Direction of the current gesture, chosen once per gesture and reset on ACTION_DOWN and on
     * release.
     */
    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private MaterialRefreshListener refreshListener;
    private boolean loadMore;
    private boolean sunStyle;
    /**
     * refreshing and loadingMore make startDrag ignore new drags until the matching finish call.
     */
    private boolean refreshing;
    private boolean loadingMore;

    private View contentView;
    private FrameLayout headerView;
    private RefreshCallback headerCallback;
    private MaterialFooterView footerView;

    private final int touchSlop;
    /**
     * Release thresholds: the header or footer must be pulled at least this far to trigger, and a
     * drag stretches to twice this.
     */
    private final int headerHeight;
    private final int footerHeight;
    /**
     * Y of the last ACTION_DOWN. Drag distances are measured from it, so the offset starts at just
     * over touchSlop rather than at 0.
     */
    private float downY;
    private int dragMode = DRAG_NONE;
    // >0: header shown this high; <0: footer shown this high
    private int offset;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = DisplayUtil.dpToPx(context, 70f);
        footerHeight = DisplayUtil.dpToPx(context, 50f);
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setSunStyle(boolean sunStyle) {
        this.sunStyle = sunStyle;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A second attach keeps the existing header and footer; sunStyle is read only on the first
        // attach.
        if (headerView != null) {
            return;
        }
        // 第一个子View就是内容
        contentView = getChildAt(0);
        if (sunStyle) {
            ZalreRaRefreshView sunHeader = new ZalreRaRefreshView(getContext());
            headerView = sunHeader;
            headerCallback = sunHeader;
        } else {
            MaterialHeaderView header = new MaterialHeaderView(getContext());
            headerView = header;
            headerCallback = header;
        }
        footerView = new MaterialFooterView(getContext());
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
        headerView.setVisibility(GONE);
        footerView.setVisibility(GONE);
    }

    /**
     * 自动刷新: shows the header and calls onRefresh. Posted, so it also works before layout.
     */
    public void startRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                // headerView is null before the first attach; the refreshing check stops a second
                // start from calling onRefresh twice.
                if (headerView == null || refreshing) {
                    return;
                }
                headerCallback.onRefreshBegin(MaterialRefreshLayout.this);
                headerCallback.onPull(MaterialRefreshLayout.this, 1f);
                beginRefresh();
            }
        });
    }

    public void finishRefresh() {
        refreshing = false;
        // The header is hidden only if it is showing, so a footer that is out stays out; onfinish
        // is called even when nothing was refreshing.
        if (headerView != null && offset > 0) {
            setOffset(0);
            headerCallback.onReset(this);
        }
        if (refreshListener != null) {
            refreshListener.onfinish();
        }
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
        if (footerView != null && offset < 0) {
            setOffset(0);
            footerView.onReset(this);
        }
        if (refreshListener != null) {
            refreshListener.onfinish();
        }
    }

    private void beginRefresh() {
        // refreshing is set before the listener runs, so a listener that calls finishRefresh at
        // once still finds the header shown and hides it.
        refreshing = true;
        setOffset(headerHeight);
        headerCallback.onRefreshWait(this);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void beginLoadMore() {
        loadingMore = true;
        setOffset(-footerHeight);
        footerView.onRefreshWait(this);
        if (refreshListener != null) {
            refreshListener.onRefreshLoadMore(this);
        }
    }

    // Moves the content and sizes the header (value > 0) or the footer (value < 0) to fill the gap.
    private void setOffset(int value) {
        offset = value;
        if (contentView != null) {
            contentView.setTranslationY(value);
        }
        // Example: 120 moves the content down 120px and shows a 120px header with the footer GONE,
        // and 0 hides both. This needs the views created in onAttachedToWindow.
        headerView.getLayoutParams().height = Math.max(value, 0);
        headerView.setVisibility(value > 0 ? VISIBLE : GONE);
        headerView.requestLayout();
        footerView.getLayoutParams().height = Math.max(-value, 0);
        footerView.setVisibility(value < 0 ? VISIBLE : GONE);
        footerView.requestLayout();
    }

    private void startDrag(float dy) {
        if (refreshing || loadingMore || contentView == null || headerView == null) {
            return;
        }
        // canScrollVertically(-1) being false means the content is at its top. With a slop of
        // 16px, a 20px move down at the top starts DRAG_DOWN; a smaller move, or a list that can
        // still scroll, keeps DRAG_NONE so the next move can retry.
        if (dy > touchSlop && !contentView.canScrollVertically(-1)) {
            dragMode = DRAG_DOWN;
            headerCallback.onRefreshBegin(this);
        } else if (loadMore && dy < -touchSlop && !contentView.canScrollVertically(1)) {
            dragMode = DRAG_UP;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragMode = DRAG_NONE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragMode == DRAG_NONE) {
            startDrag(ev.getY() - downY);
        }
        // Returning true once a drag starts takes the gesture from the child; later events then
        // come to onTouchEvent.
        return dragMode != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Events also come here directly when no child takes them, so a drag can begin in the MOVE
        // case below.
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE) {
                    startDrag(dy);
                }
                if (dragMode == DRAG_DOWN) {
                    // dy is held between 0 and twice headerHeight; a 300px pull with a 210px
                    // header gives an offset of 300 and reports about 1.43 to onPull.
                    setOffset((int) Math.min(Math.max(dy, 0), headerHeight * 2));
                    headerCallback.onPull(this, offset / (float) headerHeight);
                } else if (dragMode == DRAG_UP) {
                    setOffset((int) Math.max(Math.min(dy, 0), -footerHeight * 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragMode == DRAG_DOWN) {
                    // CANCEL is handled like UP, so a cancelled pull past the threshold still
                    // refreshes.
                    headerCallback.onPullProgress(this, offset / (float) headerHeight);
                    if (offset >= headerHeight) {
                        beginRefresh();
                    } else {
                        setOffset(0);
                        headerCallback.onReset(this);
                    }
                } else if (dragMode == DRAG_UP) {
                    if (-offset >= footerHeight) {
                        beginLoadMore();
                    } else {
                        setOffset(0);
                    }
                }
                dragMode = DRAG_NONE;
                break;
        }
        return true;
    }
}
