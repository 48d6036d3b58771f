/*
 * Opens the detail screen for a tapped trade record, passing the record at the tapped position as
 * a Serializable under "data"; long presses do nothing.
 */
package com.zalrera.android.activity.myinfo;

import android.os.Bundle;
import android.view.View;

import com.zalrera.android.utils.IntentUtils;
import com.zalrera.android.utils.RecyclerItemClickListener;

class TradeRecordItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
    final TraderecordActivity activity;

    TradeRecordItemClickListener(TraderecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongPress(View view, int position) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // With no records loaded the tap is ignored, so get(position) is reached only on a
        // non-empty list.
        if (activity.records != null && activity.records.size() != 0) {
            Bundle bundle = new Bundle();
            // The detail screen opens with request code 1.
            bundle.putSerializable("data", activity.records.get(position));
            IntentUtils.startActivityForResultWithBundle(activity,TraderecordDetailActivity.class,bundle,1);
        }
    }
}
