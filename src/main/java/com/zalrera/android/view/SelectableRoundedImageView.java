/*
 * An ImageView with no behaviour of its own, only the two usual constructors so it can be made in
 * code or from layout XML.
 */
package com.zalrera.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image of the index popup. Drawn as a plain ImageView.
 */
public class SelectableRoundedImageView extends ImageView {

    public SelectableRoundedImageView(Context context) {
        super(context);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
