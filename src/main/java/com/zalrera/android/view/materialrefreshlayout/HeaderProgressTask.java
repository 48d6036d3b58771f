/*
 * Runnable that copies the header's current progress value onto its progress view, and does
 * nothing while that view is null.
 */
package com.zalrera.android.view.materialrefreshlayout;

class HeaderProgressTask implements Runnable {
    final MaterialHeaderView headerView;

    HeaderProgressTask(MaterialHeaderView header) {
        headerView = header;
    }

    public void run() {
        if (null != headerView.progressView) {
            headerView.progressView.setProgress(headerView.progress);
        }
    }
}
