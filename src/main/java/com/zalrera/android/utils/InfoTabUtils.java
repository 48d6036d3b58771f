/*
 * Builds one single-line, vertically centred text tab per notice. Clicking the tab opens
 * NewsWebViewActivity with the notice id in the "data" extra.
 */
package com.zalrera.android.utils;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zalrera.android.activity.NewsWebViewActivity;

/**
 * 首页公告：显示标题，点击打开公告详情
 */
public class InfoTabUtils {

    public static TextView createInfoTab(final Context context, String title, final String id) {
        TextView tab = new TextView(context);
        tab.setText(title);
        tab.setSingleLine(true);
        tab.setGravity(Gravity.CENTER_VERTICAL);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is captured when the tab is built, so each tab keeps opening its own
                // notice.
                context.startActivity(new Intent(context, NewsWebViewActivity.class).putExtra("data", id));
            }
        });
        return tab;
    }
}
