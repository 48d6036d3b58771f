/*
 * Opens ProductDetailActivity for a tapped row of FirstFragment's recycler list. The chosen entry
 * of the fragment's bidInfos is passed as the serializable extra "data". Long presses do nothing.
 */
package com.zalrera.android.fragment.index;

import android.os.Bundle;
import android.view.View;

import com.zalrera.android.activity.ProductDetailActivity;
import com.zalrera.android.utils.IntentUtils;
import com.zalrera.android.utils.RecyclerItemClickListener;

class BidItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
    final FirstFragment fragment;

    BidItemClickListener(FirstFragment firstfragment) {
        super();
        fragment = firstfragment;
    }

    @Override
    public void onItemLongPress(View view, int position) {

    }

    @Override
    public void onItemClick(View v, int position) {
        // Position 0 opens nothing. Other rows are one ahead of bidInfos, so tapping position 3
        // sends bidInfos.get(2).
        if (position != 0) {
            Bundle b = new Bundle();
            b.putSerializable("data", fragment.bidInfos.get(position - 1));
            IntentUtils.startActivityWithBundle(fragment.getActivity(), ProductDetailActivity.class, b);
        }
    }
}
