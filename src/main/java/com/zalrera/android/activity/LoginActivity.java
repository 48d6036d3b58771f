/*
 * Hosts the register and login fragments as two tabs in a ViewPager with a TabPageIndicator,
 * opening on the login tab. The header is formed by iv_login_top and in_login_head together, and
 * the public hideLoginHeader and hideHeaderIfNeeded can hide it. The back key and the back button
 * first restore a hidden header, and start IndexActivity only when it is already visible. Activity
 * results are passed to UMShareAPI, and a result code of 1 closes this screen.
 */
package com.zalrera.android.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalrera.android.R;
import com.zalrera.android.base.BaseFragmentActivity;
import com.zalrera.android.fragment.load.LoginFragment;
import com.zalrera.android.fragment.load.RegisterFragment;
import com.zalrera.android.utils.IntentUtils;
import com.zalrera.android.view.viewpagerindicator.TabPageIndicator;
import com.umeng.socialize.UMShareAPI;

/**
 * 描述：
 */

public class LoginActivity extends BaseFragmentActivity {

    /**
     * Order matters: index 0 is register and index 1 is login, matching getItem.
     */
    private static final String[] titles = new String[] {"注册", "登录"};
    private Fragment registerFragment;
    private Fragment loginFragment;
    private Fragment spareFragment;
    private UMShareAPI shareAPI;
    /**
     * Makes the first hide request in hideHeaderIfNeeded, made while the header is visible, do
     * nothing.
     */
    private boolean firstToggle = true;

    @Override
    protected void initView() {
        setContentView(R.layout.login_activity);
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
        LoginPagerAdapter mAdapter = new LoginPagerAdapter(getSupportFragmentManager());
        ViewPager mPager = (ViewPager)findViewById(R.id.vp_login);
        mPager.setAdapter(mAdapter);
        TabPageIndicator tpi = (TabPageIndicator)findViewById(R.id.login_indicator);
        tpi.setViewPager(mPager);
        // Index 1 is the login tab, so login shows first.
        mPager.setCurrentItem(1);

        loadDataIfNeeded();
    }

    @Override
    protected void loadData() {

        findViewById(R.id.iv_noright_back).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // A GONE top image means the header is hidden; both header views are shown or hidden
        // together.
        if (findViewById(R.id.iv_login_top).getVisibility() == View.GONE) {
            findViewById(R.id.iv_login_top).setVisibility(View.VISIBLE);
            findViewById(R.id.in_login_head).setVisibility(View.VISIBLE);
        } else {
            // super.onBackPressed is not called, so nothing here finishes this activity.
            IntentUtils.startActivity(this, IndexActivity.class);
        }

    }
    public void hideLoginHeader(){
        if(findViewById(R.id.iv_login_top).getVisibility() == View.VISIBLE){
            findViewById(R.id.iv_login_top).setVisibility(View.GONE);
            findViewById(R.id.in_login_head).setVisibility(View.GONE);
        }
    }

    /**
     * Example: with the header visible, the first call with true only clears firstToggle and the
     * second hides the header; false never changes anything.
     */
    public void hideHeaderIfNeeded(boolean hide){
        if (hide){
            if(findViewById(R.id.iv_login_top).getVisibility() == View.VISIBLE){
                if(firstToggle){
                    firstToggle = false;
                    // 首次调用时不隐藏
                }else {
                    findViewById(R.id.iv_login_top).setVisibility(View.GONE);
                    findViewById(R.id.in_login_head).setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_noright_back:
                // Same restore-header-then-leave rule as onBackPressed.
                if (findViewById(R.id.iv_login_top).getVisibility() == View.GONE) {
                    findViewById(R.id.iv_login_top).setVisibility(View.VISIBLE);
                    findViewById(R.id.in_login_head).setVisibility(View.VISIBLE);
                } else {
                    IntentUtils.startActivity(this, IndexActivity.class);
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareAPI = UMShareAPI.get(this);
        shareAPI.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 from a started activity closes login; any other code leaves it open.
        switch (resultCode) {
            case 1:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Inner class so getItem can keep the fragments in the activity's fields; each is created at
     * most once per activity.
     */
    class LoginPagerAdapter extends FragmentPagerAdapter {
        public LoginPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Every position other than 0 gives the login fragment.
            if (position == 0) {
                if(registerFragment == null){
                    registerFragment = RegisterFragment.newInstance();
                }
                return registerFragment;
            } else {
               if(loginFragment == null){
                   loginFragment = LoginFragment.newInstance();
               }
                return loginFragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps any position within the two titles.
            return titles[position % titles.length];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
