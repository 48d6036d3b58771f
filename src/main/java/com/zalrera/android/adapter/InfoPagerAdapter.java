/*
 * Pages through the info tab views that IndexAdapter builds, one page per info entry. The page
 * count comes from infos while the views come from indicators, so both lists must be the same
 * size. Pages are added to and removed from the container by their position in the shared
 * indicators list.
 */
package com.zalrera.android.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 轮播图下面的广告信息viewpager适配器
 */
class InfoPagerAdapter extends PagerAdapter {
    final IndexAdapter adapter;

    InfoPagerAdapter(IndexAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        return adapter.infos.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }

    // 销毁position位置的界面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(adapter.indicators.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(adapter.indicators.get(position), 0);
        return adapter.indicators.get(position);
    }
}
