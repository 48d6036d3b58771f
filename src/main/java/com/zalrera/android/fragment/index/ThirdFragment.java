/*
 * Shows the invite screen. Each resume requests the invite summary, which InviteDataCallback uses
 * to fill the count, reward and QR code, and to store inviteUrl. The invite button opens a share
 * board, and the chosen platform is handled by ShareBoardClickListener. That listener reads
 * inviteUrl and reports results to shareListener.
 */
package com.zalrera.android.fragment.index;

import android.view.View;
import android.widget.TextView;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.R;
import com.zalrera.android.base.BaseFragment;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ThirdFragment extends BaseFragment {

    /**
     * pageIndex is never changed in the code shown, so every request asks for the same page.
     */
    private int               pageIndex         = 1;
    TextView                  inviteCountView;
    private ShareBoardlistener shareBoardListener;
    String                    inviteUrl;
    /**
     * One result listener is created with the fragment and shared by every share started from the
     * board.
     */
    UMShareListener           shareListener     = new ShareResultListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.third;
    }

    @Override
    protected void initArgs() {
    }

    @Override
    protected void initOther() {
    }

    @Override
    protected void initViews() {
        inviteCountView = (TextView) rootView.findViewById(R.id.tv_third_number);
    }

    @Override
    protected void initListeners() {
        // The count view gets this fragment as its click listener, but onClick has a case only for
        // the invite button, so taps on the count do nothing.
        inviteCountView.setOnClickListener(this);
        rootView.findViewById(R.id.tv_third_lijiyaoqing).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_third_lijiyaoqing:
                // The board listener is created on the first tap and reused afterwards.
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
        String url = ApiConstants.UC_URL + "list/ivt";
        // The page parameter is pageSize multiplied by pageIndex; with pageIndex at 1 it equals
        // pageSize. For example, a pageSize of 10 sends page=10.
        HttpBuilderClient.get().url(url).addParams("token", AppConfig.getToken()).addParams("pageSize", AppConfig.pageSize + "")
                .addParams("page", AppConfig.pageSize * pageIndex + "").build().execute(new InviteDataCallback(this, getActivity(), false, false));
    }

}
