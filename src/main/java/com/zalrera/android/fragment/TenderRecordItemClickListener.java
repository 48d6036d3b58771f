/*
 * Opens MyTenderRecordDetailActivity for a tapped tender record. The record is passed in a Bundle
 * as a Serializable under the "data" key.
 */
package com.zalrera.android.fragment;

import android.os.Bundle;
import android.view.View;

import com.zalrera.android.activity.myinfo.MyTenderRecordDetailActivity;
import com.zalrera.android.utils.IntentUtils;
import com.zalrera.android.utils.RecyclerItemClickListener;

// 投标记录 点击跳转到详情
class TenderRecordItemClickListener implements RecyclerItemClickListener.OnItemClickListener {

    final TenderRecordFragment fragment;

    TenderRecordItemClickListener(TenderRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps that arrive before any rows have loaded are ignored. The position is used directly
        // as an index into records, so it must match the adapter's row order.
        if (fragment.records != null && fragment.records.size() != 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", fragment.records.get(position));

            IntentUtils.startActivityWithBundle(fragment.getActivity(), MyTenderRecordDetailActivity.class, bundle);
        }
    }

    @Override
    public void onItemLongPress(View view, int position) {

    }
}
