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
        // The count comes from infos but the pages come from indicators, so both lists must have
        // the same size.
        return adapter.infos.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }

    // 销毁arg1位置的界面
    @Override
    public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
        arg0.removeView(adapter.indicators.get(arg1));
    }

    @Override
    public Object instantiateItem(ViewGroup arg0, int arg1) {
        // The indicator view itself is the page object, which matches isViewFromObject.
        arg0.addView(adapter.indicators.get(arg1), 0);
        return adapter.indicators.get(arg1);
    }
}
