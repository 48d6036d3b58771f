/*
 * Lists the user's trade records page by page, with a popup for filtering by type. loadRecords
 * sends the token, the current type and an endIndex computed from pageIndex, and
 * TraderecordLoadCallback handles the reply. typeFilter and lastType are shared by the popup and
 * the request. Choosing a different type, or a child screen returning 1, resets records and
 * pageIndex and reloads from the first page.
 */
package com.zalrera.android.activity.myinfo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.R;
import com.zalrera.android.adapter.TradeRecordAdapter;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.domain.TraderecordDomain;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.RecyclerItemClickListener;
import com.zalrera.android.view.DividerDecoration;
import com.zalrera.android.view.materialrefreshlayout.MaterialRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TraderecordActivity extends BaseActivity {
    MaterialRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    List<TraderecordDomain.DetailEntity> records;
    TradeRecordAdapter adapter;
    /**
     * Pages count from 1; loadRecords multiplies by this, so it must not be 0.
     */
    int pageIndex = 1;
    private TextView rightTitleView;
    private PopupWindow filterPopup;

    /**
     * Holds "0" to "6"; the same string is sent as the type parameter and parsed as an index into
     * popItemViews.
     */
    private String typeFilter = "0";
    /**
     * The previous selection, kept so its highlight can be cleared and so choosing the same type
     * again skips the reload.
     */
    private String lastType = "0";
    private TextView popItem0View;
    private TextView popItem1View;
    private TextView popItem2View;
    private TextView popItem3View;
    private TextView popItem4View;
    private TextView popItem5View;
    private TextView popItem6View;

    /**
     * Ordered so that the array index equals the type string's numeric value.
     */
    private TextView[] popItemViews;

    @Override
    protected void initView() {
        setContentView(R.layout.traderecord_ctivity);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {

        rightTitleView = (TextView) findViewById(R.id.tv_all_right);
        refreshLayout = (MaterialRefreshLayout) findViewById(R.id.traderecord_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.traderecord_rv);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        DividerDecoration decoration = new DividerDecoration(LinearLayoutManager.VERTICAL);
        decoration.setDividerHeight(1);
        decoration.setDividerColor(getResources().getColor(R.color.line_color));
        recyclerView.addItemDecoration(decoration);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new TradeRecordItemClickListener(this), 0));
        // Load-more is switched on and any pending load-more state is cleared before the refresh
        // listener is attached and the first page is requested.
        refreshLayout.setLoadMore(true);
        refreshLayout.finishRefreshLoadMore();
        refreshLayout.setMaterialRefreshListener(new TraderecordRefreshListener(this));
        loadRecords();
        refreshLayout.startRefresh();
        loadDataIfNeeded();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child returning 1 restarts the list from page 1 with an empty record list.
        if (resultCode == 1) {
            records = new ArrayList<>();
            pageIndex = 1;
            loadRecords();
        }
    }

    /**
     * Dims the whole window while the filter popup is shown; PopupDismissListener sets it back to
     * 1.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    private void showFilterPopup() {
        View contentView = getLayoutInflater().inflate(R.layout.traderecord_popwin, null);
        // The popup is created focusable and, together with the background set below, can be
        // dismissed by touches outside it.
        filterPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popItem0View = (TextView) contentView.findViewById(R.id.tv_traderecord_pop0);
        popItem0View.setOnClickListener(this);
        popItem1View = (TextView) contentView.findViewById(R.id.tv_traderecord_pop1);
        popItem1View.setOnClickListener(this);
        popItem2View = (TextView) contentView.findViewById(R.id.tv_traderecord_pop2);
        popItem2View.setOnClickListener(this);
        popItem3View = (TextView) contentView.findViewById(R.id.tv_traderecord_pop3);
        popItem3View.setOnClickListener(this);
        popItem4View = (TextView) contentView.findViewById(R.id.tv_traderecord_pop4);
        popItem4View.setOnClickListener(this);
        popItem5View = (TextView) contentView.findViewById(R.id.tv_traderecord_pop5);
        popItem5View.setOnClickListener(this);
        popItem6View = (TextView) contentView.findViewById(R.id.tv_traderecord_pop6);
        popItem6View.setOnClickListener(this);
        popItemViews = new TextView[]{popItem0View, popItem1View, popItem2View, popItem3View, popItem4View,
                popItem5View, popItem6View};
        // Highlights the current type; for example, typeFilter "3" selects popItem3View.
        popItemViews[Integer.parseInt(typeFilter)].setSelected(true);
        // 设置PopupWindow的背景
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        filterPopup.setAnimationStyle(R.style.AnimationNo);
        filterPopup.setBackgroundDrawable(dw);
        // Drops down directly beneath the view with id in_traderecord, with no offset.
        filterPopup.showAsDropDown(findViewById(R.id.in_traderecord), 0, 0);
        setWindowAlpha(0.5f);
        filterPopup.setOnDismissListener(new PopupDismissListener());
        contentView.setOnTouchListener(new TraderecordTouchListener(this));
    }

    /**
     * endIndex is pageSize times pageIndex, so with a page size of 10, page 3 requests endIndex
     * 30.
     */
    final void loadRecords() {
        HttpBuilderClient.get().url(ApiConstants.UC_URL + "traderecord").addParams("token", AppConfig.getToken())
                .addParams("endIndex", "" + AppConfig.pageSize * pageIndex).addParams("pageSize", "" + AppConfig.pageSize).addParams("type", typeFilter).build().execute(new TraderecordLoadCallback(this, this));
    }

    class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    }

    /**
     * Nulling the field after dismissing makes repeated calls do nothing until the popup is shown
     * again.
     */
    final void dismissFilterPopup() {
        if (null != filterPopup && filterPopup.isShowing()) {
            filterPopup.dismiss();
            filterPopup = null;
        }
    }

    /**
     * The old highlight is cleared before the new one is set, so reselecting the same type leaves
     * it highlighted without reloading. Going from "2" to "5" clears item 2, highlights item 5,
     * stores "5" as lastType and reloads page 1. The popup itself stays open.
     */
    private void selectType(String type) {
        typeFilter = type;
        popItemViews[Integer.parseInt(lastType)].setSelected(false);
        popItemViews[Integer.parseInt(typeFilter)].setSelected(true);
        if (!lastType.equals(typeFilter)) {
            lastType = typeFilter;
            records = new ArrayList<>();
            pageIndex = 1;
            loadRecords();
        }
    }

    @Override
    protected void loadData() {
        findViewById(R.id.iv_all_back).setOnClickListener(this);
        rightTitleView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_all_back:
                finish();
                break;
            case R.id.tv_all_right:
                showFilterPopup();
                break;
            case R.id.tv_traderecord_pop0:
                selectType("0");
                break;
            case R.id.tv_traderecord_pop1:
                selectType("1");
                break;
            case R.id.tv_traderecord_pop2:
                selectType("2");
                break;
            case R.id.tv_traderecord_pop6:
                selectType("6");
                break;
            case R.id.tv_traderecord_pop3:
                selectType("3");
                break;
            case R.id.tv_traderecord_pop4:
                selectType("4");
                break;
            case R.id.tv_traderecord_pop5:
                selectType("5");
                break;
        }
    }
}
