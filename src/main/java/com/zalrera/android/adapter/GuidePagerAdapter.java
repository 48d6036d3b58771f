package com.zalrera.android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalrera.android.R;
import com.zalrera.android.activity.IndexActivity;
import com.zalrera.android.zalrera.MyApplication;

import java.util.List;

/**
 * 引导页的viewpager的适配器
 */
public class GuidePagerAdapter extends PagerAdapter {

    private List<View> views;
    private Activity activity;

    public GuidePagerAdapter(List<View> views, Activity activity) {
        this.views = views;
        this.activity = activity;
    }

    // 销毁arg1位置的界面
    @Override
    public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
        // Removes by position rather than using arg2. Both give the same view because
        // instantiateItem returns views.get(arg1).
        arg0.removeView(views.get(arg1));

    }

    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup arg0, int arg1) {
        // Only the last page wires the start button. The button is looked up in the container, so
        // the last page's layout must hold iv_start_zalrera.
        arg0.addView(views.get(arg1), 0);
        // 最后一张图片的VIEW的设置与其他view不同，要做一些特别的设置
        if (arg1 == views.size() - 1) {
            // 设置跳转按钮
            ImageView startZalrera = (ImageView) arg0.findViewById(R.id.iv_start_zalrera);
            // 跳转点击事件
            startZalrera.setOnClickListener(new GuideClickListener(this));
        }
        return views.get(arg1);
    }

    // 跳转首页
    final void startIndexActivity() {
        // Finishing the guide activity keeps it off the back stack.
        Intent intent = new Intent(activity, IndexActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    // 标记浏览过启动引导页面
    final void markGuideSeen() {
        // Every reader of the guide status must use the same value "2".
        MyApplication.instance.getUserSession().setFirstInNum("2");
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page object is the page view itself, as returned by instantiateItem.
        return arg0 == arg1;
    }

}
