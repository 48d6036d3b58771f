/*
 * Listens for page selection on the CycleMyInfoViewPager of a SecondFragment; when the pager is in
 * cycle mode it shifts the reported index down by one, and uses the result nowhere else.
 */
package com.zalrera.android.fragment.index;

import android.view.View;

import com.zalrera.android.view.cycleviewpager.CycleMyInfoViewPager;

class CyclePageListener implements CycleMyInfoViewPager.OnPageListener {
    final SecondFragment fragment;

    CyclePageListener(SecondFragment secondfragment) {
        super();
        fragment = secondfragment;
    }

    @Override
    public void onPageSelected(int pageIndex, View view) {
        if (fragment.cycleViewPager.isCycle()) {
            pageIndex = pageIndex - 1;
        }
    }

}
