/*
 * Runs a four-page full-screen intro in a ViewPager with a row of dot indicators. onCreate drops
 * the title bar and, on Lollipop and later, makes the status and navigation bars transparent. It
 * then forces full screen and builds the pages. Each dot is a child of the indicator layout,
 * matched to a page by index. The dot for the current page is disabled and all others are enabled.
 * currentPosition records which dot is disabled, and onPageSelected moves that mark and hides the
 * dots on the last page.
 */
package com.zalrera.android.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrera.android.R;
import com.zalrera.android.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private List<View> pages;
    private LinearLayout indicatorLayout;
    private ImageView[] indicators;
    private int currentPosition;
    private Window window;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        window = getWindow();
        // requestFeature must come before setContentView, or the window throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 透明状态栏与导航栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        // Runs on every version, and because setSystemUiVisibility replaces the whole value, only
        // layout-fullscreen remains of the flags set above.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.guide_activity);
        initViewPager();
    }

    protected void initViewPager() {
        LayoutInflater mLi = LayoutInflater.from(this);
        pages = new ArrayList<View>();
        View view1 = mLi.inflate(R.layout.guide_item1, null);
        View view2 = mLi.inflate(R.layout.guide_item2, null);
        View view3 = mLi.inflate(R.layout.guide_item3, null);
        View view4 = mLi.inflate(R.layout.guide_item4, null);
        pages.add(view1);
        pages.add(view2);
        pages.add(view3);
        pages.add(view4);

        GuidePagerAdapter adapter = new GuidePagerAdapter(pages, this);

        viewPager = (ViewPager) this.findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

//        引导页圆点标识
        indicatorLayout = (LinearLayout) this.findViewById(R.id.ll);
        // The indicator layout needs at least one ImageView child per page, in order. Otherwise
        // getChildAt returns null, or the cast fails, and the loop throws.
        indicators = new ImageView[pages.size()];
        for (int i = 0; i < pages.size(); i++) {
            indicators[i] = (ImageView) indicatorLayout.getChildAt(i);
            indicators[i].setEnabled(true);
        }
        // 当前页
        currentPosition = 0;
        // Page 0 is shown first, so its dot starts as the disabled one.
        indicators[currentPosition].setEnabled(false);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the pager so the pager keeps no listener reference after
        // destroy.
        viewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onPageSelected(int position) {
        updateIndicator(position);

        // Index 3 is the last of the four pages, so this number must change if pages are added or
        // removed.
        if (position == 3) {
            indicatorLayout.setVisibility(View.INVISIBLE);
        } else {
             indicatorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updateIndicator(int position) {
        // Out-of-range positions and reselecting the current page are ignored, so exactly one dot
        // stays disabled.
        if (position < 0 || position > pages.size() - 1
                || currentPosition == position) {
            return;
        }
        // Example: going from page 1 to page 2 disables dot 2, re-enables dot 1 and stores 2.
        indicators[position].setEnabled(false);
        indicators[currentPosition].setEnabled(true);
        currentPosition = position;// 更新当前视图的Position
    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
