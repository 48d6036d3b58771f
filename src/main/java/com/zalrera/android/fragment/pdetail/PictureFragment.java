/*
 * Lists the image URLs passed in arguments in a vertical RecyclerView, separated by 10dp white
 * dividers. BottomReachedScrollListener watches scrolling, and RecyclerItemClickListener passes
 * item taps to PictureClickListener; both are given this fragment. setWindowAlpha changes the
 * opacity of the whole host window, and DismissListener sets it back to 1.0 when a PopupWindow it
 * is attached to closes.
 */
package com.zalrera.android.fragment.pdetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zalrera.android.R;
import com.zalrera.android.adapter.PictureAdapter;
import com.zalrera.android.base.BaseFragment;
import com.zalrera.android.utils.DisplayUtil;
import com.zalrera.android.utils.RecyclerItemClickListener;
import com.zalrera.android.view.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

//图片列表
public class PictureFragment extends BaseFragment {

    RecyclerView recyclerView;
    /**
     * Taken from the "imgs" argument; the same list object is given to PictureAdapter.
     */
    List<String> imageUrls;
    PopupWindow popupWindow;

    public static PictureFragment newInstance(ArrayList<String> imgurls) {

        PictureFragment fragment = new PictureFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgs", imgurls);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.picture_fragment;
    }

    @Override
    protected void initArgs() {

    }

    @Override
    protected void initViews() {
        // Arguments are read here rather than in initArgs, just before the adapter needs the list.
        imageUrls = this.getArguments().getStringArrayList("imgs");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rcl_picture);
        recyclerView.setLayoutManager(layoutManager);
        DividerDecoration dividerDecoration = new DividerDecoration(LinearLayoutManager.VERTICAL);
        // The divider height is converted from 10dp, so the gap has the same physical size on
        // every screen density.
        dividerDecoration.setDividerHeight(DisplayUtil.dpToPx(getActivity(), 10.0f));

        PictureAdapter adapter = new PictureAdapter(getActivity(), imageUrls);
        dividerDecoration.setDividerColor(getActivity().getResources().getColor(R.color.white));
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new BottomReachedScrollListener(this));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new PictureClickListener(this), 1));
        loadData();
    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void initListeners() {

    }


    /**
     * An inner class rather than a static one, so it can call setWindowAlpha on the enclosing
     * fragment.
     */
    class DismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }
    }

    /**
     * The attributes are changed and then set back on the window, because edits to the attributes
     * take effect only through setAttributes; alpha runs from 0.0 (transparent) to 1.0 (opaque).
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
    }
}
