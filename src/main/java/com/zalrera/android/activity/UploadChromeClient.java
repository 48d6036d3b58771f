/*
 * Serves WebViewUpdateActivity's WebView in two ways: it shows load progress on the host's
 * progressBar and loading dialog, and it answers the page's file-upload requests by launching a
 * picker. The pending upload callback is parked on the host: filePathCallback for the single-Uri
 * overloads, filePathCallbackLollipop for onShowFileChooser. The host's onActivityResult then
 * delivers the picked file and clears the callback, matching on FILE_CHOOSER_REQUEST or
 * FILE_CHOOSER_LOLLIPOP_REQUEST.
 */
package com.zalrera.android.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zalrera.android.utils.CommonUtils;

class UploadChromeClient extends WebChromeClient {
    final WebViewUpdateActivity hostActivity;

    UploadChromeClient(WebViewUpdateActivity host) {
        this.hostActivity = host;
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        this.hostActivity.filePathCallback = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        this.hostActivity.startActivityForResult(Intent.createChooser(intent, "File Chooser"), WebViewUpdateActivity.FILE_CHOOSER_REQUEST);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        openFileChooser(uploadMsg);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        boolean success;
        // A callback still pending from an earlier request is first answered with null, so that
        // request completes before the new callback replaces it.
        if (this.hostActivity.filePathCallbackLollipop != null) {
            this.hostActivity.filePathCallbackLollipop.onReceiveValue(null);
            this.hostActivity.filePathCallbackLollipop = null;
        }
        this.hostActivity.filePathCallbackLollipop = filePathCallback;
        try {
            Intent intent = fileChooserParams.createIntent();
            this.hostActivity.startActivityForResult(intent, WebViewUpdateActivity.FILE_CHOOSER_LOLLIPOP_REQUEST);
            success = true;
        } catch (ActivityNotFoundException e) {
            this.hostActivity.filePathCallbackLollipop = null;
            success = false;
        }
        return success;
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Same rule as the other chrome clients: the loading dialog appears at the first progress
        // 0 only, and the bar hides at 100.
        if (newProgress == 0) {
            if (this.hostActivity.firstLoad) {
                CommonUtils.showLoading(this.hostActivity);
                this.hostActivity.firstLoad = false;
            }
        } else {
            CommonUtils.dismissLoading();
        }
        if (newProgress == 100) {
            this.hostActivity.progressBar.setVisibility(View.GONE);
            return;
        }
        this.hostActivity.progressBar.setVisibility(View.VISIBLE);
        this.hostActivity.progressBar.setProgress(newProgress);
    }
}
