package com.zalrera.android.fragment.index;

import android.view.View;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.base.BaseFragment;
import com.zalrera.android.utils.AppConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ThirdFragment extends BaseFragment {

    private int               pageIndex         = 1;
    TextView                  inviteCountView;
    private ShareBoardlistener shareBoardListener;
    String                    inviteUrl;
    UMShareListener           shareListener     = new ShareResultListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.third;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        inviteCountView = (TextView) rootView.findViewById(R.id.tv_third_number);
    }

    @Override
    protected void bindListeners() {
        inviteCountView.setOnClickListener(this);
        rootView.findViewById(R.id.tv_third_lijiyaoqing).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_third_lijiyaoqing:
                if (shareBoardListener == null) shareBoardListener = new ShareBoardClickListener(this);
                new ShareAction(getActivity()).setDisplayList(AppConfig.shareMediaList)
                        .setShareboardclickCallback(shareBoardListener).open();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadInviteList();
    }

    private void loadInviteList() {
        String url = "http://appserver.example/hs/l/uc/list/ivt";
        com.e.a.a.b_2.g().a(url).a("token", AppConfig.getToken()).a("pageSize", AppConfig.pageSize + "")
                .a("page", AppConfig.pageSize * pageIndex + "").a().b(new InviteDataCallback(this, getActivity(), false, false));
    }

}
