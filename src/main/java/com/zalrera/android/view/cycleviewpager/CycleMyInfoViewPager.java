/*
 * Feeds caller-built views to the shared cycling pager and reports each selected page to one
 * listener. setData only stores the list; the pager shows it when start runs, either from
 * onCreateView or from a later call.
 */
package com.zalrera.android.view.cycleviewpager;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资产轮播. With cycle on, the caller's list starts with a copy of its last real view and ends
 * with a copy of its first one, so page index 1 is the first real page.
 */
public class CycleMyInfoViewPager extends CyclePagerFragment {

    public interface OnPageListener {
        void onPageSelected(int pageIndex, View view);
    }

    private OnPageListener pageListener;

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public boolean isCycle() {
        return cycle;
    }

    public void setData(List<View> views, OnPageListener pageListener) {
        // The list is copied, so later changes to the caller's list do not reach the pager.
        pages = new ArrayList<View>(views);
        this.pageListener = pageListener;
    }

    public void setWheel(boolean wheel) {
        this.wheel = wheel;
    }

    public void setTime(int time) {
        interval = time;
    }

    @Override
    void onPageShown(int position, View view) {
        if (pageListener != null) {
            pageListener.onPageSelected(position, view);
        }
    }
}
