/*
 * Handles responses for MessageActivity's message-list requests, sharing the host's refreshLayout,
 * adapter, messages list and pageIndex. Either outcome stops the load-more spinner. A success with
 * reqstu 1 replaces or appends the page, then advances pageIndex, which MessageRefreshListener
 * uses to judge whether more pages exist.
 */
package com.zalrera.android.activity;

import android.app.Activity;

import com.zalrera.android.adapter.MessageAdapter;
import com.zalrera.android.callback.MessageParser;
import com.zalrera.android.domain.MessageDomain;

import okhttp3.Call;

class MessageCallback extends MessageParser {
    final MessageActivity hostActivity;

    MessageCallback(MessageActivity host, Activity activity) {
        super(activity);
        this.hostActivity = host;
    }

    @Override // com.zalrera.android.callback.MessageParser
    public void onError(Call request, Exception e) {
        super.onError(request, e);
        this.hostActivity.refreshLayout.finishRefreshLoadMore();
    }

    @Override // com.zalrera.android.callback.MessageParser
    public void onSuccess(MessageDomain message) {
        this.hostActivity.refreshLayout.finishRefreshLoadMore();
        if (message != null && message.getReqstu() == 1) {
            // Page 1, or no adapter yet, rebuilds the list and adapter from scratch; later pages
            // append to the same list the adapter holds, so notifyDataSetChanged is enough to show
            // them.
            if (this.hostActivity.adapter == null || this.hostActivity.pageIndex == 1) {
                this.hostActivity.messages = message.getDetail();
                this.hostActivity.adapter = new MessageAdapter(this.hostActivity, this.hostActivity.messages);
                this.hostActivity.recyclerView.setAdapter(this.hostActivity.adapter);
            } else {
                this.hostActivity.messages.addAll(message.getDetail());
                this.hostActivity.adapter.notifyDataSetChanged();
            }
            // Advanced only on a successful response, so a failure or a non-1 reqstu leaves
            // pageIndex on the page that was asked for.
            this.hostActivity.pageIndex++;
        }
    }
}
