/*
 * Subclasses fill pages, cycle, wheel and interval, then the view is built or start is called.
 * onCreateView creates the pager and starts it if pages are already present, while start installs
 * a fresh adapter and the auto-advance. Selections reach subclasses through onPageShown, and
 * jumping off a copy happens both when a swipe settles and just before each automatic step.
 */
package com.zalrera.android.view.cycleviewpager;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared part of the two cycling pagers: a ViewPager over the given page views, built in code.
 * With cycle on, the first and the last page are copies (of the last and the first real page), and
 * the pager jumps from a copy to the page it copies, so the pages run round endlessly. With wheel
 * on, the pager moves on by itself every interval ms.
 */
abstract class CyclePagerFragment extends Fragment {

    ViewPager pager;
    List<View> pages = new ArrayList<View>();
    boolean cycle;
    boolean wheel;
    int interval = 3000;

    private final Runnable wheelTask = new Runnable() {
        @Override
        public void run() {
            // Leaving a copy first means each step starts from a real page: with five pages, on
            // copy 4 it moves to 1 and then animates to 2.
            skipCopy();
            int next = pager.getCurrentItem() + 1;
            // Wraps to 0 after the last page when not looping. When looping, skipCopy keeps next
            // from passing the last copy.
            pager.setCurrentItem(next < pages.size() ? next : 0, true);
            // Re-posts itself, so it repeats until start or onDestroyView removes it.
            pager.postDelayed(this, interval);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pager = new ViewPager(getActivity());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageShown(position, pages.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Jumping only once the scroll settles hides the swap, since the copy looks
                    // like its page and the jump is not animated.
                    skipCopy();
                }
            }
        });
        // When data was set before the view existed, the pager starts here; otherwise the caller
        // must call start after setting data.
        if (!pages.isEmpty()) {
            start();
        }
        return pager;
    }

    @Override
    public void onDestroyView() {
        // Stops the auto-advance so it no longer runs against this pager.
        pager.removeCallbacks(wheelTask);
        super.onDestroyView();
    }

    // 开始轮播: shows the pages from the first real one; safe to call again with new data.
    public void start() {
        // Before onCreateView there is no pager, and onCreateView starts the pager itself if pages
        // were set by then.
        if (pager == null) {
            return;
        }
        // Removing first keeps at most one pending step when start runs again.
        pager.removeCallbacks(wheelTask);
        // Each call builds a new adapter over the current list, so replaced data shows.
        pager.setAdapter(new PageAdapter(pages));
        // Index 1 is the first real page when looping.
        pager.setCurrentItem(isLooping() ? 1 : 0, false);
        // With a single page there is nothing to advance to.
        if (wheel && pages.size() > 1) {
            pager.postDelayed(wheelTask, interval);
        }
    }

    void onPageShown(int position, View view) {
    }

    private boolean isLooping() {
        // Fewer than three pages cannot hold two copies and a real page, so cycle is ignored then.
        return cycle && pages.size() > 2;
    }

    private void skipCopy() {
        if (!isLooping()) {
            return;
        }
        int current = pager.getCurrentItem();
        // Index 0 copies the real page at size - 2, and the last index copies the real page at 1.
        // With five pages, 0 goes to 3 and 4 goes to 1.
        if (current == 0) {
            pager.setCurrentItem(pages.size() - 2, false);
        } else if (current == pages.size() - 1) {
            pager.setCurrentItem(1, false);
        }
    }

    private static class PageAdapter extends PagerAdapter {
        final List<View> views;

        PageAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are their own keys: instantiateItem returns the view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            // Each page is one View instance; destroyItem removes it from the container before it
            // can be added again.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
