/*
 * Shows the user's tender records as two pager tabs, each holding a TenderRecordFragment, with
 * titles from TAB_TITLES and a tab indicator bound to the same pager. The back icon closes the
 * screen.
 */
package com.zalrera.android.activity.myinfo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalrera.android.R;
import com.zalrera.android.base.BaseFragmentTranActivity;
import com.zalrera.android.fragment.TenderRecordFragment;
import com.zalrera.android.view.viewpagerindicator.TenderRecordTabPageIndicator;

public class TenderRecordActivity extends BaseFragmentTranActivity {
    private static final String[] TAB_TITLES = {"投资中", "已结束"};
    /**
     * Holds the fragment most recently built by getItem, which is not necessarily the visible
     * page, because FragmentPagerAdapter calls getItem only when a page's fragment is first
     * created.
     */
    Fragment currentFragment;

    @Override
    protected void initView() {
        setContentView(R.layout.tender_record_activity);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {

    }
    @Override
    protected void initFragments() {
        TenderPagerAdapter adapter = new TenderPagerAdapter(getSupportFragmentManager());
        ViewPager pager = (ViewPager) findViewById(R.id.vp_tender_record);
        pager.setAdapter(adapter);
        TenderRecordTabPageIndicator indicator = (TenderRecordTabPageIndicator) findViewById(R.id.tender_record_indicator);
        // The indicator is bound after the pager has its adapter, so the tab titles come from
        // getPageTitle.
        indicator.setViewPager(pager);
        pager.setCurrentItem(0);
        loadDataIfNeeded();
    }

    @Override
    protected void loadData() {
        findViewById(R.id.iv_tender_record_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tender_record_back:
                finish();
                break;
        }
    }

    class TenderPagerAdapter extends FragmentPagerAdapter {

        public TenderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 builds the fragment with argument 1 and every other position with 3.
            if (position==0) {
                currentFragment = TenderRecordFragment.newInstance(1);
            } else {
                currentFragment = TenderRecordFragment.newInstance(3);
            }
            return currentFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside TAB_TITLES, and getCount limits positions to 0 and
            // 1.
            return TAB_TITLES[position % TAB_TITLES.length];
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }
    }
}
