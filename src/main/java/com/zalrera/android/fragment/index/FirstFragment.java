/*
 * Home screen that shows bids, banner images and info items through a single IndexAdapter.
 * initViews first fills the list from a JSON cache file named after the index URL, then calls
 * loadIndex for fresh data. bindIndexData replaces all three lists, refreshBidInfo replaces only
 * the bids, and appendBidInfo adds a page of bids. This fragment is handed to
 * RecycleScrollListener, BidItemClickListener, RefreshListener and IndexDataCallback, which can
 * reach its package-private fields. Scrolling can also fade the title: getScrollDistance measures
 * how far the list has moved, and getAlphaForScroll maps that to 0–255.
 */
package com.zalrera.android.fragment.index;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.net.http.client.HttpBuilderClient;
import com.google.gson.Gson;
import com.zalrera.android.R;
import com.zalrera.android.adapter.IndexAdapter;
import com.zalrera.android.base.BaseFragment;
import com.zalrera.android.callback.IndexParser;
import com.zalrera.android.domain.IndexDomain;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.CacheNameUtils;
import com.zalrera.android.utils.DisplayUtil;
import com.zalrera.android.utils.RecyclerItemClickListener;
import com.zalrera.android.view.MyListenerRecycleView;
import com.zalrera.android.view.materialrefreshlayout.MaterialRefreshLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class FirstFragment extends BaseFragment {

    private MyListenerRecycleView listView;
    private IndexAdapter adapter;

    View titleView;
    PopupWindow popupWindow;
    View popupView;
    boolean autoLoad = true;

    // 当前存在的弹窗广告数据
    IndexDomain.DetailEntity.Advertisement advertisement;
    MaterialRefreshLayout refreshLayout;
    /**
     * Both appendBidInfo and refreshBidInfo add one to this, and loadIndex sends pageIndex times
     * pageSize as "page".
     */
    int pageIndex = 1;
    /**
     * These start empty so the adapter can be built before any data arrives. bindIndexData
     * replaces all three lists with the ones in the response.
     */
    List<IndexDomain.DetailEntity.ImagePathEntity> imagePaths = new ArrayList<>();
    private List<IndexDomain.DetailEntity.InfosEntity> infos = new ArrayList<>();
    List<IndexDomain.DetailEntity.BidInfoListEntity> bidInfos = new ArrayList<>();
    boolean showAdvertisement = true;
    final String indexUrl = ApiConstants.BASE_URL + "index";

    @Override
    protected int getLayoutId() {
        return R.layout.first;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initArgs() {

    }

    @Override
    protected void initOther() {

    }

    /**
     * Dims or restores the whole activity window through its layout params, which take alpha from
     * 0 to 1. PopupDismissListener calls this with 1f.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        titleView = rootView.findViewById(R.id.tv_first_title);
        listView = ((MyListenerRecycleView) rootView.findViewById(R.id.lv));
        listView.setLayoutManager(layoutManager);
        listView.setOnScrollViewListener(new RecycleScrollListener(this));
        listView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), listView, new BidItemClickListener(this), 1));

        refreshLayout = (MaterialRefreshLayout) rootView.findViewById(R.id.refresh);
        refreshLayout.setLoadMore(true);
        refreshLayout.finishRefreshLoadMore();
        refreshLayout.setSunStyle(true);
        refreshLayout.setMaterialRefreshListener(new RefreshListener(this));
        refreshLayout.startRefresh();

        // read cache anyway
        String cacheName = CacheNameUtils.generateName(ApiConstants.BASE_URL + "index");
        String filePath = new File(getActivity().getCacheDir(), URLEncoder.encode(cacheName) + ".json").getAbsolutePath();

        File file = new File(filePath);
        BufferedReader reader = null;
        // A missing file is only logged. The broad catch below also covers reading with no reader
        // and bad JSON, so the screen falls through to the network load.
        try {
            reader = new BufferedReader(new FileReader(file));
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        StringBuffer cache = new StringBuffer();
        String str;
        try {
            // Lines are joined without separators, which Gson parses as one JSON document.
            while ((str = reader.readLine()) != null) {
                cache.append(str);
            }
            reader.close();

            // 解析数据
            IndexDomain domain = new Gson().fromJson(cache.toString(), IndexDomain.class);
            bindIndexData(domain);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // The network load always follows the cache read, so any cached rows stay on screen until
        // the response arrives.
        loadIndex(0);
    }

    public void loadIndex(int type) {
        final String url = ApiConstants.BASE_URL + "index";
        final IndexParser indexParser = new IndexDataCallback(this, getActivity(), false, false, type);

        // The response is cached under the same URL that initViews builds its cache file name
        // from.
        indexParser.setCache(true, url);
        indexParser.setAutoCheck(false);
        HttpBuilderClient.get().url(url)
                .addParams("page", "" + pageIndex * AppConfig.pageSize)
                .addParams("pageSize", AppConfig.pageSize + "")
                .build().execute(indexParser);
    }

    /**
     * Load-more path. It closes the load-more indicator, advances pageIndex and appends the new
     * bids to bidInfos. An existing adapter is only notified, with no setBids call, unlike
     * refreshBidInfo.
     */
    void appendBidInfo(IndexDomain domain) {
        refreshLayout.finishRefreshLoadMore();
        pageIndex++;
        bidInfos.addAll(domain.getDetail().getBidInfoList());

        if (adapter == null) {
            adapter = new IndexAdapter(getActivity(), bidInfos, imagePaths, infos, domain.getDetail().getSinaFundYieldOne(), domain.getDetail().getPiggyBankLink());
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Pull-to-refresh path. It replaces bidInfos with the new list, passes it to the adapter
     * through setBids, and advances pageIndex just as appendBidInfo does.
     */
    void refreshBidInfo(IndexDomain domain) {
        refreshLayout.finishRefresh();
        pageIndex++;
        bidInfos = domain.getDetail().getBidInfoList();

        if (adapter == null) {
            adapter = new IndexAdapter(getActivity(), bidInfos, imagePaths, infos, domain.getDetail().getSinaFundYieldOne(), domain.getDetail().getPiggyBankLink());
            listView.setAdapter(adapter);
        } else {
            adapter.setBids(bidInfos);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces bids, images and infos from one response, such as the cached one read in initViews.
     * It changes neither pageIndex nor any refresh indicator. An existing adapter receives the new
     * bids and image paths through setBids and setImagePaths before it is notified.
     */
    final void bindIndexData(IndexDomain domain) {
        imagePaths = domain.getDetail().getImagePath();
        infos = domain.getDetail().getInfos();
        bidInfos = domain.getDetail().getBidInfoList();

        if (adapter == null) {
            adapter = new IndexAdapter(getActivity(), bidInfos, imagePaths, infos, domain.getDetail().getSinaFundYieldOne(), domain.getDetail().getPiggyBankLink());
            listView.setAdapter(adapter);
        } else {
            imagePaths = domain.getDetail().getImagePath();
            infos = domain.getDetail().getInfos();
            bidInfos = domain.getDetail().getBidInfoList();
            adapter.setBids(bidInfos);
            adapter.setImagePaths(imagePaths);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Undoes any dimming from setWindowAlpha when the popup closes.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    }

    /**
     * Estimates scrolled pixels by assuming each row is 190dp tall: (first visible position + 1) ×
     * 190dp minus the bottom edge of the first child. For example, if 190dp is 570px, the first
     * visible position is 0 and its bottom is at 400px, the distance is 570 - 400 = 170px.
     */
    final int getScrollDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) listView.getLayoutManager();
        View firstChild = listView.getChildAt(0);
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int visibleItems = firstVisibleItem + 1;

        return visibleItems * DisplayUtil.dpToPx(getActivity(), 190f) - layoutManager.getDecoratedBottom(firstChild);
    }

    /**
     * Below half of 190dp the title is hidden and alpha stays 0, and beyond 190dp alpha is 255. In
     * between it rises linearly. For example, with x = 285px and y = 570px, a distance of 427
     * gives 255 × 142 / 285 ≈ 127.
     */
    int getAlphaForScroll(int scrollDistance) {
        int alpha = 0;
        int x = DisplayUtil.dpToPx(getActivity(), 190f) / 2;
        int y = DisplayUtil.dpToPx(getActivity(), 190f);
        // A distance exactly equal to y takes the linear branch, which also yields 255.
        if (scrollDistance > y) {
            alpha = 255;
        } else if (scrollDistance < x) {
            titleView.setVisibility(View.GONE);
        } else {
            if (titleView.getVisibility() == View.GONE) {
                titleView.setVisibility(View.VISIBLE);
            }

            alpha = (int) (255.0 * (scrollDistance - x) / (y - x));
        }

        return alpha;
    }
}
