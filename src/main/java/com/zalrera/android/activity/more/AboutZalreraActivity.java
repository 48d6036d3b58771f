/*
 * Plain about page: it inflates its layout, titles the header bar and closes when the back icon in
 * that bar is tapped.
 */
package com.zalrera.android.activity.more;

import android.view.View;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.base.BaseActivity;

public class AboutZalreraActivity extends BaseActivity {

	
	
	@Override
	protected void initView() {

		setContentView(R.layout.aboutnahong_activiyt);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initTitle() {

		((TextView)findViewById(R.id.tv_noright_title)).setText("关于我们");
		
		loadDataIfNeeded();
	}

	@Override
	protected void loadData() {

		// The back icon is wired here after initTitle has set the header, and onClick finishes the
		// activity for it.
		findViewById(R.id.iv_noright_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch(v.getId()){
		case R.id.iv_noright_back:
			finish();
			break;
		}
	}

	
}
