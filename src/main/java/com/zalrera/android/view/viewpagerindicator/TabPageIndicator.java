/*
 * Builds one equal-width TextView tab per adapter page in setViewPager, and a click on a tab
 * selects its page. A page change listener calls selectTab to keep the highlight in step with the
 * pager. The tabs reflect the adapter's count and titles at the time of the call.
 */
package com.zalrera.android.view.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrera.android.utils.DisplayUtil;

/**
 * A row of tabs titled by the pager adapter's getPageTitle. Clicking a tab shows its page; the
 * tab of the current page is highlighted.
 */
public class TabPageIndicator extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFFFC3F26;
    private static final int NORMAL_COLOR = 0xFF666666;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(final ViewPager pager) {
        // Expects the pager to already have its adapter; tabs from an earlier call are cleared
        // first.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = DisplayUtil.dpToPx(getContext(), 12f);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy, so each click listener keeps its own position.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            // A width of 0 with weight 1 splits the row evenly: three tabs on a 900px row are
            // 300px each.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Highlights the current page now, because onPageSelected only fires on later changes.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to TextView, so only tabs may be added to this layout.
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }
}
