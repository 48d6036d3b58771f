/*
 * Shows coupons under three tabs, each backed by its own RewardFragment that is created the first
 * time its tab is selected. Switching tabs hides the current fragment and shows or adds the chosen
 * one in rl_reward_fragment, so the fragments stay alive and keep their state. currentFragment
 * tracks which fragment is on screen. The first tab is selected in initFragments after the group
 * listener is attached, and that selection creates and adds its fragment.
 */
package com.zalrera.android.activity.myinfo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.base.BaseFragmentActivity;
import com.zalrera.android.fragment.RewardFragment;

public class RewardActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup tabGroup;
    private int selectedId;
    private RadioButton noUseTab;
    private RadioButton usedTab;
    private RadioButton expiredTab;

    private Fragment noUseFragment;
    private Fragment usedFragment;
    private Fragment expiredFragment;
    /**
     * The fragment currently shown; null until the first tab is selected.
     */
    private Fragment currentFragment;

    @Override
    protected void initView() {

        setContentView(R.layout.reward_activity);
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

        ((TextView) findViewById(R.id.tv_noright_title)).setText("优惠劵");

        tabGroup = (RadioGroup) findViewById(R.id.rg_reward);
        // Attached before noUseTab.setChecked(true) so that the check reaches onCheckedChanged and
        // the first fragment gets created.
        tabGroup.setOnCheckedChangeListener(this);
        noUseTab = (RadioButton) findViewById(R.id.reward_nouseed_fragment);
        selectedId = R.id.reward_nouseed_fragment;
        noUseTab.setChecked(true);
        usedTab = (RadioButton) findViewById(R.id.reward_used_fragment);
        expiredTab = (RadioButton) findViewById(R.id.reward_guoqi_fragment);

        loadDataIfNeeded();
    }

    @Override
    protected void loadData() {

        tabGroup.setOnCheckedChangeListener(this);
        findViewById(R.id.iv_noright_back).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_noright_back:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if(checkedId != R.id.reward_nouseed_fragment) {

            selectedId = checkedId;
        }

        switch (checkedId) {

            case R.id.reward_nouseed_fragment:

                // The first tab adds its fragment directly because at first selection
                // currentFragment is still null and nothing needs hiding.
                if(noUseFragment == null) {

                    noUseFragment = RewardFragment.newInstance(2);
                    addFragment(noUseFragment);

                } else {

                    // On later visits this hides the previous tab and shows the first one; if from
                    // and to are the same, nothing happens.
                    switchFragment(currentFragment, noUseFragment);
                }
                currentFragment = noUseFragment;

                break;

            case R.id.reward_used_fragment:

                if(usedFragment == null) {

                    // Created lazily. switchFragment adds it on first display because it is not
                    // yet added, and afterwards only shows it.
                    usedFragment = RewardFragment.newInstance(4);
                }
                switchFragment(currentFragment, usedFragment);
                currentFragment = usedFragment;

                break;

            case R.id.reward_guoqi_fragment:

                if(expiredFragment == null) {

                    expiredFragment = RewardFragment.newInstance(5);
                }
                switchFragment(currentFragment, expiredFragment);
                currentFragment = expiredFragment;

                break;
        }
    }

    public void switchFragment(Fragment from, Fragment to) {

        // Reselecting the fragment already shown commits no transaction.
        if(from != to) {

            FragmentManager manager = getSupportFragmentManager();

            FragmentTransaction transaction = manager.beginTransaction();

            // With no current fragment the target is only shown, not added, so it must already be
            // in the manager.
            if(from == null) {
                transaction.show(to)
                        .commit();
            } else {
                // isAdded separates the first display, which needs add, from later ones, which
                // only need show; the old fragment is hidden rather than removed.
                if(!to.isAdded()) {
                    transaction.hide(from)
                            .add(R.id.rl_reward_fragment, to)
                            .commit();
                } else {
                    transaction.hide(from)
                            .show(to)
                            .commit();
                }
            }

        }
    }

    private void addFragment(Fragment fragment) {

        getSupportFragmentManager().beginTransaction()
                .add(R.id.rl_reward_fragment, fragment)
                .commit();
    }
}
