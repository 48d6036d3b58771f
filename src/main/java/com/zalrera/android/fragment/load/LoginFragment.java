/*
 * Login screen that checks the phone and password, then sends an MD5-hashed login request; it also
 * offers WeChat OAuth login and a link to the reset screen. Clicks and focus changes on either
 * input tell the LoginActivity host to hide its header, so the fragment must be hosted by a
 * LoginActivity. The package-private fields secretEditText, loginButton and openId are read by
 * LoginCallback, WeChatAuthListener and WeChatLoginCallback. Those classes carry the flow on after
 * each network or authorization reply.
 */
package com.zalrera.android.fragment.load;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.R;
import com.zalrera.android.activity.LoginActivity;
import com.zalrera.android.activity.SubmitResetActivity;
import com.zalrera.android.base.BaseFragment;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.IntentUtils;
import com.zalrera.android.utils.Md5Hash;
import com.zalrera.android.utils.PasswordToggle;
import com.zalrera.android.utils.ToastHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

//登录页面
public class LoginFragment extends BaseFragment implements View.OnFocusChangeListener {

    private EditText phoneEditText;
    EditText secretEditText;
    TextView loginButton;
    private ImageView eyeImageView;
    private UMShareAPI shareApi;
    /**
     * The only platform passed to doOauthVerify; WeChatAuthListener reads openid from the map it
     * gets back.
     */
    SHARE_MEDIA shareMedia = SHARE_MEDIA.WEIXIN;
    /**
     * Set by WeChatAuthListener when authorization completes, and passed to WxBindPhoneActivity
     * when the server reports no bound account.
     */
    String openId;

    //微信授权回调
    private UMAuthListener authListener = new WeChatAuthListener(this);

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_fragment;
    }

    @Override
    protected void initArgs() {

    }

    @Override
    protected void initViews() {
        phoneEditText = (EditText) rootView.findViewById(R.id.et_login_phone);
        secretEditText = (EditText) rootView.findViewById(R.id.et_login_secret);
        loginButton = (TextView) rootView.findViewById(R.id.tv_login_ok);
        eyeImageView = (ImageView) rootView.findViewById(R.id.iv_login_eye);
        eyeImageView.setTag(1);
        // Called from initViews after every view has been looked up, so no listener is attached to
        // a null field.
        initListeners();
    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void initListeners() {
        phoneEditText.setOnClickListener(this);
        phoneEditText.setOnFocusChangeListener(this);
        secretEditText.setOnFocusChangeListener(this);
        secretEditText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        rootView.findViewById(R.id.tv_login_submitreset).setOnClickListener(this);
        rootView.findViewById(R.id.tv_login_wxlogin).setOnClickListener(this);
        eyeImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_login_phone:
            case R.id.et_login_secret:
                ((LoginActivity)getActivity()).hideLoginHeader();
                break;
            case R.id.iv_login_eye:
                PasswordToggle.togglePasswordVisibility(getActivity(), secretEditText, eyeImageView);
                break;
            case R.id.tv_login_ok:
                // The phone is checked first, then the trimmed password for emptiness, so each
                // click shows at most one toast and a request is sent only when both pass.
                if (!CommonUtils.isPhoneNumber(phoneEditText.getText().toString().trim())) {
                    ToastHelper.showToast(getActivity(), "手机号码不正确");
                } else if (TextUtils.isEmpty(secretEditText.getText().toString().trim())) {
                    ToastHelper.showToast(getActivity(), "密码不能为空");
                } else {
                    // Disabled so repeated taps cannot send duplicate logins; LoginCallback turns
                    // it back on in both onSuccess and onError.
                    loginButton.setEnabled(false);
                    // The same trimmed phone goes into the request and into LoginCallback, so the
                    // session stores exactly the value that was sent.
                    String phoneStr = phoneEditText.getText().toString().trim();
                    // The password is sent as the MD5 hex of the trimmed text, and oprDevice is
                    // sent as the fixed value "4".
                    HttpBuilderClient.get().url(ApiConstants.LOG_URL + "login")
                            .addParams("phone", phoneStr)
                            .addParams("password", Md5Hash.md5Hex(secretEditText.getText().toString().trim()))
                            .addParams("oprDevice", "4")
                            .build().execute(new LoginCallback(this, getActivity(), false, phoneStr));
                }
                break;
            //提交或重置密码
            case R.id.tv_login_submitreset:
                // Opens the reset screen for a result with request code 1.
                IntentUtils.startActivityForResult(getActivity(), SubmitResetActivity.class, 1);
                break;
            case R.id.tv_login_wxlogin:
                // The UMShareAPI instance is fetched on every tap; authListener receives the
                // outcome later, asynchronously.
                shareApi = UMShareAPI.get(getActivity());
                shareApi.doOauthVerify(getActivity(), shareMedia, authListener);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.et_login_phone:
            case R.id.et_login_secret:
                ((LoginActivity)getActivity()).hideHeaderIfNeeded(hasFocus);
                break;
            default:
                break;
        }
    }
}
