/*
 * Shows a centred 32dp RoundProgressView and drives it from the refresh layout's callbacks. Each
 * callback turns the pull state into a value from 0 to 100, stores it in progress and posts a task
 * that updates the ring. A reset or a new drag empties the ring, pulling fills it, and waiting
 * keeps it full.
 */
package com.zalrera.android.view.materialrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.zalrera.android.utils.DisplayUtil;
import com.zalrera.android.view.RoundProgressView;

/**
 * Plain header: a ring that fills with the pull and stays full while refreshing.
 */
public class MaterialHeaderView extends FrameLayout implements RefreshCallback {

    RoundProgressView progressView;

    int progress;

    public MaterialHeaderView(Context context) {
        this(context, null);
    }

    public MaterialHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new RoundProgressView(context);
        int size = DisplayUtil.dpToPx(context, 32f);
        addView(progressView, new LayoutParams(size, size, Gravity.CENTER));
    }

    // The task reads progress when it runs.
    void setProgressValue(int value) {
        progress = value;
        post(new HeaderProgressTask(this));
    }

    @Override
    public void onReset(MaterialRefreshLayout materialRefreshLayout) {
        setProgressValue(0);
    }

    @Override
    public void onPull(MaterialRefreshLayout materialRefreshLayout, float fraction) {
        // The pull fraction goes through DisplayUtil.clamp with 1f and is then scaled to a whole
        // percentage, so a fraction of 0.5 becomes 50.
        setProgressValue((int) (DisplayUtil.clamp(1f, fraction) * 100));
    }

    @Override
    public void onPullProgress(MaterialRefreshLayout materialRefreshLayout, float fraction) {
    }

    @Override
    public void onRefreshBegin(MaterialRefreshLayout materialRefreshLayout) {
        setProgressValue(0);
    }

    @Override
    public void onRefreshWait(MaterialRefreshLayout materialRefreshLayout) {
        setProgressValue(100);
    }
}
