/*
 * Runnable that copies the footer's current progress value onto its progress view, and does
 * nothing while that view is null.
 */
package com.zalrera.android.view.materialrefreshlayout;

class FooterProgressTask implements Runnable {
    final MaterialFooterView footerView;

    FooterProgressTask(MaterialFooterView footer) {
        footerView = footer;
    }

    public void run() {
        if (null != footerView.progressView) {
            footerView.progressView.setProgress(footerView.progress);
        }
    }
}
