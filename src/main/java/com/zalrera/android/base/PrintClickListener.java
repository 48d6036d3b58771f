/*
 * Click listener that prints its target object's string form to standard output on every click.
 */
package com.zalrera.android.base;

import android.view.View;

public class PrintClickListener implements View.OnClickListener {

    protected Object target;

    @Override
    public void onClick(View v) {
        System.out.println(target);
    }

    public PrintClickListener(Object target) {
        this.target = target;
    }
}
