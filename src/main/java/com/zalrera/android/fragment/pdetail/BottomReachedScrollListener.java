/*
 * Decides, each time the picture list stops scrolling, whether its end is fully on screen. If it
 * is, the host ProductDetailActivity goes full screen and shows its bottom bar; if not, it leaves
 * full screen. Grid and linear layouts are handled, and any other layout manager changes nothing.
 * The list is read through the fragment's recyclerView field, not the callback argument.
 */
package com.zalrera.android.fragment.pdetail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.zalrera.android.activity.ProductDetailActivity;

class BottomReachedScrollListener extends RecyclerView.OnScrollListener{
    final PictureFragment pictureFragment;
    BottomReachedScrollListener(PictureFragment pictureFragment){
        this.pictureFragment=pictureFragment;
    }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Checked only once the list comes to rest, so the activity is not toggled while the list
        // is still moving.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            RecyclerView.LayoutManager layoutManager = pictureFragment.recyclerView.getLayoutManager();
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = ((StaggeredGridLayoutManager) layoutManager);
                int columnCount = staggeredGridLayoutManager.getColumnCountForAccessibility(null, null);
                int[] lastPositions = new int[columnCount];
                staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastPositions);
                for (int i = 0; i < lastPositions.length; i++) {
                    // An item counts as the end when it is in the last row and its bottom edge is
                    // inside the list: with 10 items and 2 columns, position 8 or 9 qualifies. A
                    // later column that qualifies overrides the false set for an earlier one, and
                    // the loop stops at the first match.
                    if (lastPositions[i] >= staggeredGridLayoutManager.getItemCount() - columnCount && staggeredGridLayoutManager.findViewByPosition(lastPositions[i]).getBottom() <= pictureFragment.recyclerView.getHeight()) {
                        ((ProductDetailActivity) pictureFragment.getActivity()).setFullScreen(true);
                        ((ProductDetailActivity) pictureFragment.getActivity()).showBottomBar();
                        break;
                    } else {
                        ((ProductDetailActivity) pictureFragment.getActivity()).setFullScreen(false);
                    }
                }
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) layoutManager);
                //获取最后一个可见view的位置
                int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // Here only the very last item qualifies, and its bottom must not extend below the
                // list's height.
                if (lastItemPosition == linearLayoutManager.getItemCount() - 1 && linearLayoutManager.findViewByPosition(lastItemPosition).getBottom() <= pictureFragment.recyclerView.getHeight()) {
                    ((ProductDetailActivity) pictureFragment.getActivity()).setFullScreen(true);
                    ((ProductDetailActivity) pictureFragment.getActivity()).showBottomBar();
                } else {
                    ((ProductDetailActivity) pictureFragment.getActivity()).setFullScreen(false);
                }
            }
        }
        super.onScrollStateChanged(recyclerView,newState);
    }
}
