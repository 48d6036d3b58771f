/*
 * Pull-to-refresh header that answers MaterialRefreshLayout's callbacks. On its first attach to a
 * window it inflates the header layout, finds the state text and pull icon, and loads an image
 * into the icon with Glide. Pull events scale and fade the header, refresh begin shrinks it to
 * zero, and reset and wait change the state text.
 */
package com.zalrera.android.view.materialrefreshlayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalrera.android.R;
import com.zalrera.android.utils.DisplayUtil;

public class ZalreRaRefreshView extends FrameLayout implements RefreshCallback{

    /**
     * Null until the first attach, so the pull and begin callbacks check it and do nothing before
     * then.
     */
    private View headerView;
    private TextView stateText;
    private ImageView pullIcon;
    public ZalreRaRefreshView(Context context) {
        this(context, null);
    }

    public ZalreRaRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZalreRaRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init(){
        // Edit mode is the layout preview, so these flags are set only in a running app.
        if(!isInEditMode()){
            setClipToPadding(false);
            setWillNotDraw(false);
        }
    }
    // 当前FrameLayout添加到某一个Layout后才会执行onAttachedToWindow
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The header is created on the first attach only; a later attach keeps it.
        if (headerView != null) {
            return;
        }

        // 创建View添加进去即可
        headerView = this.inflate(getContext(), R.layout.refresh_head, null);

        // 获取文本控件
        stateText = (TextView) headerView.findViewById(R.id.state_tv);
        pullIcon = (ImageView) headerView.findViewById(R.id.pull_icon);
        // Glide loads the image asynchronously, so the icon may still be blank when the header
        // first shows.
        Glide.with(getContext()).load(R.mipmap.first_refresh).into(pullIcon);
        // The layout was inflated with a null root, so the header joins this FrameLayout only
        // here.
        addView(headerView);
    }

    @Override
    public void onReset(MaterialRefreshLayout materialRefreshLayout) {
        // stateText is assigned on the first attach, so this callback must come after it.
        stateText.setText("薪财富 心呵护");
    }

    @Override
    public void onPull(MaterialRefreshLayout materialRefreshLayout, float fraction) {
        Log.e("onPull","onPull");
        // 判空
        if (headerView != null) {
            // One value drives scale and alpha together. For example, 0.5 gives half size at half
            // opacity.
            float pullScale = DisplayUtil.clamp(1f, fraction);
            ViewCompat.setScaleX(headerView, pullScale);
            ViewCompat.setScaleY(headerView, pullScale);
            ViewCompat.setAlpha(headerView, pullScale);
            stateText.setText("释放刷新");
        }
    }

    @Override
    public void onPullProgress(MaterialRefreshLayout materialRefreshLayout, float fraction) {

    }

    @Override
    public void onRefreshBegin(MaterialRefreshLayout materialRefreshLayout) {
        // 判空
        Log.e("onBegin","onBegin");
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
            // The header stays visible and laid out but unseen. Only onPull sets its scale and
            // alpha above zero again.
            ViewCompat.setScaleX(headerView, 0f);
            ViewCompat.setScaleY(headerView, 0f);
            ViewCompat.setAlpha(headerView, 0f);
            stateText.setText("释放刷新");
        }
    }

    @Override
    public void onRefreshWait(MaterialRefreshLayout materialRefreshLayout) {
        stateText.setText("稍等哦...");
    }
}
