/*
 * The header ring reused below the content for load more; it differs only in posting a
 * FooterProgressTask instead of a HeaderProgressTask when its progress value changes.
 */
package com.zalrera.android.view.materialrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Footer shown while more data loads. Same ring as the header.
 */
public class MaterialFooterView extends MaterialHeaderView {

    public MaterialFooterView(Context context) {
        this(context, null);
    }

    public MaterialFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void setProgressValue(int value) {
        progress = value;
        post(new FooterProgressTask(this));
    }
}
