/*
 * Main screen with four tabs in a RadioGroup, each showing a fragment in R.id.main_fragment.
 * initFragments starts an update check and copies a saved session token into AppConfig. It then
 * wires the tabs and checks the first, which makes onCheckedChanged create and add the first
 * fragment. Each fragment is created on its first selection and afterwards hidden and shown, never
 * replaced, so it keeps its state; currentFragment tracks the visible one. checkedId remembers the
 * last tab other than the first, and onActivityResult uses it to re-check a tab. Pressing back
 * twice within two seconds closes all activities.
 */
package com.zalrera.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dou361.update.UpdateHelper;
import com.dou361.update.type.UpdateType;
import com.zalrera.android.R;
import com.zalrera.android.base.BaseFragmentTranActivity;
import com.zalrera.android.fragment.index.FirstFragment;
import com.zalrera.android.fragment.index.FourthFragment;
import com.zalrera.android.fragment.index.SecondFragment;
import com.zalrera.android.fragment.index.ThirdFragment;
import com.zalrera.android.zalrera.MyApplication;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.ToastHelper;

/**
 * 描述：主入口
 */

public class IndexActivity extends BaseFragmentTranActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup radioGroup;
    private RadioButton firstRadio, secondRadio, thirdRadio, fourthRadio;
    /**
     * Last checked tab id other than the first; starts as the first tab's id.
     */
    private int checkedId;
    private Fragment firstFragment, secondFragment, thirdFragment, fourthFragment, currentFragment;
    private int firstRequestCode = 100;
    private int secondRequestCode = 200;
    private int thirdRequestCode = 300;
    private int fourthRequestCode = 300;
    private int pendingIndex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With a token present, a returning second or third request selects that tab. clearCheck
        // first ensures setChecked fires onCheckedChanged even if the button was already checked.
        // The -1 that clearCheck reports sets checkedId only until the new check overwrites it.
        if (requestCode == secondRequestCode && AppConfig.getToken()!= null) {
            radioGroup.clearCheck();
            secondRadio.setChecked(true);
        }else if(requestCode == thirdRequestCode && AppConfig.getToken()!= null){
            radioGroup.clearCheck();
            thirdRadio.setChecked(true);
        }else{
            // checkedId is not updated when the first tab is picked. So a user who went from tab 2
            // back to tab 1 is moved to tab 2 here, and re-checking a checked button changes
            // nothing.
            switch (checkedId){
                case R.id.first_fragment:
                    firstRadio.setChecked(true);
                    break;
                case R.id.second_fragment:
                    secondRadio.setChecked(true);
                    break;
                case R.id.third_fragment:
                    thirdRadio.setChecked(true);
                    break;
                case R.id.fourth_fragment:
                    fourthRadio.setChecked(true);
                    break;
            }

        }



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
        UpdateHelper.getInstance().setUpdateType(UpdateType.autoupdate).check(this);
        //是否有登录状态
        String token = MyApplication.instance.getUserSession().getToken();
        // A null or empty stored token leaves AppConfig's token as it was.
        if (!TextUtils.isEmpty(token)) {
            AppConfig.setToken(MyApplication.instance.getUserSession().getToken());
        }
        firstRadio = (RadioButton) findViewById(R.id.first_fragment);
        secondRadio = (RadioButton) findViewById(R.id.second_fragment);
        thirdRadio = (RadioButton) findViewById(R.id.third_fragment);
        fourthRadio = (RadioButton) findViewById(R.id.fourth_fragment);
        checkedId = R.id.first_fragment;
        radioGroup = (RadioGroup) findViewById(R.id.home_radio_group);
        // The listener must be attached before the first tab is checked, so that the check creates
        // and shows the first fragment.
        radioGroup.setOnCheckedChangeListener(this);
        //设置默认第一个Fragment
        firstRadio.setChecked(true);

        loadDataIfNeeded();
    }

    @Override
    protected void loadData() {


    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {

        // The first tab is never stored, so checkedId keeps the most recent other tab.
        if (id != R.id.first_fragment) {
            checkedId = id;
        }
       switch (id) {
                case R.id.first_fragment:
                     // Reached when the first tab is checked in initFragments, so it is added
                     // without hiding anything; later visits go through switchFragment.
                     if (firstFragment == null) {
                         firstFragment = new FirstFragment();

                        //不再销毁,只隐藏
                        addFragment(firstFragment);
                    } else {
                        switchFragment(currentFragment, firstFragment);

                    }
                    currentFragment = firstFragment;
                    break;
                case R.id.second_fragment:
                     if (secondFragment == null) {
                         secondFragment = new SecondFragment();
                    }
                    // switchFragment adds this fragment to the container on first use and only
                    // shows it afterwards.
                    switchFragment(currentFragment, secondFragment);
                    currentFragment = secondFragment;
                    break;
                case R.id.third_fragment:
                     if (thirdFragment == null) {
                         thirdFragment = new ThirdFragment();
                    }
                    switchFragment(currentFragment, thirdFragment);
                    currentFragment = thirdFragment;
                    break;
                case R.id.fourth_fragment:
                     if (fourthFragment == null) {
                         fourthFragment = new FourthFragment();
                    }
                    switchFragment(currentFragment,fourthFragment);
                    currentFragment = fourthFragment;

                   break;
        }


     }
      public void switchFragment(Fragment from,Fragment to) {
          // Selecting the visible fragment again does nothing. When from is null, to is only
          // shown, so it must already be added.
          if (from != to) {
              FragmentManager fm = getSupportFragmentManager();
              FragmentTransaction transaction = fm.beginTransaction();
              if (from == null) {
                  transaction.show(to).commit();
              } else {
                  if (!to.isAdded()) {
                      // The old fragment is hidden and the new one added in one transaction, so
                      // both changes commit together.
                      transaction.hide(from).add(R.id.main_fragment, to).commit();
                  } else {
                      transaction.hide(from).show(to).commit();
                    }
                }
            }
        }
      /**
       * Adds without hiding anything; only the first fragment's first display uses it.
       */
      private void addFragment(Fragment fragment) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_fragment, fragment).commit();
        }

    /**
     * 双击返回键退出程序
     * */
    private long lastBackPressTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
          if (keyCode == KeyEvent.KEYCODE_BACK&& event.getAction()== KeyEvent.ACTION_DOWN) {
                     // Example: presses at 10000 and 11500 ms are 1500 apart, so the second closes
                     // every activity. A second press at 12500 ms would only show the hint again
                     // and restart the window.
                     if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                         ToastHelper.showToast(IndexActivity.this, "再按一次退出程序");
                         lastBackPressTime = System.currentTimeMillis();
                     }else {
                         MyApplication.instance.finishAllActivities();
                       }
               // Back is consumed in both branches, so the default handling never finishes this
               // activity.
               return true;
           }else {

              return super.onKeyDown(keyCode, event);

            }
    }
}
