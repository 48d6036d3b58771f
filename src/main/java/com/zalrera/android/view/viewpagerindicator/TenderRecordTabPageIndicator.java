/*
 * Adds nothing to TabPageIndicator; both constructors pass straight through, so its tabs and
 * highlighting work the same way.
 */
package com.zalrera.android.view.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab row of the tender record screen; behaves as TabPageIndicator.
 */
public class TenderRecordTabPageIndicator extends TabPageIndicator {

    public TenderRecordTabPageIndicator(Context context) {
        super(context);
    }

    public TenderRecordTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
