/*
 * Plain holder for a placeholder row, used by MessageAdapter when there are no messages.
 */
package com.zalrera.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView空页面
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
