/*
 * Feedback form: the user types a message and may give a phone number and an email, both prefilled
 * from the user session. On submit the fields are trimmed and checked, and the submit button is
 * disabled. A GET request to sendTCMsg then carries all three values. WantTalkCallback either
 * closes the screen on success or re-enables the button so the user can try again.
 */
package com.zalrera.android.activity.more;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.R;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.zalrera.MyApplication;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.ToastHelper;

public class WantTalkActivity extends BaseActivity {

	/**
	 * Package-private so WantTalkCallback can re-enable it after a failed submission.
	 */
	TextView commitButton;
	
	private EditText contentEdit;
	private EditText emailEdit;
	private EditText phoneEdit;
	
	@Override
	protected void initView() {
		
		setContentView(R.layout.mywanttalk_activiyt);
	}

	@Override
	protected void initData() {}

	@Override
	protected void initListener() {}

	@Override
	protected void initTitle() {
		
		((TextView)findViewById(R.id.tv_noright_title)).setText("我要吐槽");
		
		commitButton = (TextView)findViewById(R.id.tv_mywanttalk_commit);
		
		contentEdit = (EditText)findViewById(R.id.et_wanttalk_context);
		
		phoneEdit = (EditText)findViewById(R.id.et_wanttalk_phone);

		phoneEdit.setText(MyApplication.instance.getUserSession().getPhone());
		
		emailEdit = (EditText)findViewById(R.id.et_wanttalk_email);
		emailEdit.setText(MyApplication.instance.getUserSession().getEmail());
		
		loadDataIfNeeded();
		
	}

	@Override
	protected void loadData() {
		
		findViewById(R.id.iv_noright_back).setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		
		case R.id.tv_mywanttalk_commit:
			
			// Text is trimmed first, so content made only of whitespace counts as empty.
			if(TextUtils.isEmpty(contentEdit.getText().toString().trim()))
			{
				ToastHelper.showToast(this, "吐槽内容不能为空内容");
				return;
			}
			
			// Phone is optional: empty passes, otherwise the trimmed text must be exactly 11
			// characters. Only the length is checked, so "1380013" (7) is rejected and any 11
			// characters pass.
			if(!TextUtils.isEmpty(phoneEdit.getText().toString().trim()) && phoneEdit.getText().toString().trim().length() != 11)
			{
				ToastHelper.showToast(this, "手机号码不正确");
				return;
			}

			// Email is optional as well; a non-empty value must satisfy CommonUtils.isEmail.
			if(!TextUtils.isEmpty(emailEdit.getText().toString().trim()) && !CommonUtils.isEmail(emailEdit.getText().toString().trim()))
			{
				ToastHelper.showToast(this, "请输入正确的邮箱");
				return;
			}
			
			// Disabled before sending so a second tap cannot submit again while the request is
			// pending; only the callback turns it back on.
			commitButton.setEnabled(false);
			
			// Empty optional fields are still passed, as empty strings.
			HttpBuilderClient.get()
			.url(ApiConstants.BASE_URL + "sendTCMsg")
			.addParams("context", contentEdit.getText().toString().trim())
			.addParams("tel", phoneEdit.getText().toString().trim())
			.addParams("mail", emailEdit.getText().toString().trim())
			.build()
			.execute(new WantTalkCallback(this, this, false));
			
			break;
			
		case R.id.iv_noright_back:
			finish();
			break;
		}
		
	}

}
