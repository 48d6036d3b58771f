/*
 * Hosts ModifyLoginPwdFragment inside the register_activity layout. The title is set in
 * initFragments rather than initTitle. loadData wires the back arrow and adds the fragment into
 * the rl_register_activity container unless one is already there.
 */
package com.zalrera.android.activity.myinfo;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.base.BaseFragmentActivity;
import com.zalrera.android.fragment.settings.ModifyLoginPwdFragment;

public class ModifyLoginPwdActivity extends BaseFragmentActivity {

    @Override
    protected void initView() {

        setContentView(R.layout.register_activity);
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

        ((TextView) findViewById(R.id.tv_noright_title)).setText("修改登录密码");

        loadDataIfNeeded();
    }

    @Override
    protected void loadData() {

        findViewById(R.id.iv_noright_back).setOnClickListener(this);
        // A recreated screen gets its fragment back from the saved state.
        if (getSupportFragmentManager().findFragmentById(R.id.rl_register_activity) == null)
            addFragment(new ModifyLoginPwdFragment());
    }

    /**
     * Adds without replacing, so a second call while a fragment is present would stack another one
     * in the same container; the null check in loadData prevents that.
     */
    public void addFragment(Fragment fragment) {

        getSupportFragmentManager().beginTransaction()
                .add(R.id.rl_register_activity, fragment)
                .commit();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_noright_back:
                finish();
                break;
        }
    }
}
