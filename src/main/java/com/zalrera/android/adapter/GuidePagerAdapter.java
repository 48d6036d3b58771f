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

    // 销毁position位置的界面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position rather than using object. Both give the same view because
        // instantiateItem returns views.get(position).
        container.removeView(views.get(position));

    }

    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Only the last page wires the start button. The button is looked up in the container, so
        // the last page's layout must hold iv_start_zalrera.
        container.addView(views.get(position), 0);
        // 最后一张图片的VIEW的设置与其他view不同，要做一些特别的设置
        if (position == views.size() - 1) {
            // 设置跳转按钮
            ImageView startZalrera = (ImageView) container.findViewById(R.id.iv_start_zalrera);
            // 跳转点击事件
            startZalrera.setOnClickListener(new GuideClickListener(this));
        }
        return views.get(position);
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
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the page view itself, as returned by instantiateItem.
        return view == object;
    }

}
