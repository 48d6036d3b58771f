/*
 * Shows one product's detail fields from the serializable DetailEntity passed in arguments.
 * initViews fills the text views and hides the mortgage-rate row when that value is empty. It also
 * shows an expand button only when the recommendation text is longer than 140 characters. Clicks
 * either open a popup with the full mortgage location or switch the recommendation between 7 lines
 * and no limit. ProductScrollListener receives this fragment for scroll events from the
 * package-private scrollView.
 */
package com.zalrera.android.fragment.pdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.base.BaseFragment;
import com.zalrera.android.domain.ProductDetailDomain;
import com.zalrera.android.utils.CustomPopupWindow;
import com.zalrera.android.utils.TextFormatter;
import com.zalrera.android.view.MyListenerScrollView;

public class ProductDetailFragment extends BaseFragment {

    /**
     * Read once in initViews and used again in onClick, so it must be set before any click
     * arrives.
     */
    private ProductDetailDomain.DetailEntity detail;
    private TextView locationTextView;
    private TextView recomTextView;
    private TextView moreButton;
    private LinearLayout rootLayout;
    MyListenerScrollView scrollView;


    public static ProductDetailFragment newInstance(ProductDetailDomain.DetailEntity detail) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle bundle = new Bundle();
        // Stored in the arguments and read back in initViews with getSerializable.
        bundle.putSerializable("detail", detail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_detail_fragment;
    }

    @Override
    protected void initArgs() {
    }

    @Override
    protected void initViews() {

        rootLayout = (LinearLayout) rootView.findViewById(R.id.ll_productdetail_fragment);
        scrollView = (MyListenerScrollView) rootView.findViewById(R.id.mlsv_productdetail_fragment);
        // Needs the arguments that newInstance sets; every line below dereferences detail.
        detail = (ProductDetailDomain.DetailEntity) this.getArguments().getSerializable("detail");

        ((TextView) rootView.findViewById(R.id.tv_detailfragment_score)).setText("借款企业综合评分  " + detail.getScoreAvg() + "分");
        ((TextView) rootView.findViewById(R.id.tv_detailfragment_obligor)).setText(detail.getObligor());
        ((TextView) rootView.findViewById(R.id.tv_detailfragment_jxfs2)).setText(TextFormatter.describeInvestmentRule(detail.getInsType()));
        locationTextView = (TextView) rootView.findViewById(R.id.tv_detailfragment_mortgagelocation);
        locationTextView.setText(detail.getMortgageLocation());
        //抵押率
        if (!TextUtils.isEmpty(detail.getMortgageRate())) {
            ((TextView) rootView.findViewById(R.id.tv_detailfragment_mortgagerate)).setText(detail.getMortgageRate() + "%");
        } else {
            // The row and the view that goes with it are both hidden when the rate is empty.
            rootView.findViewById(R.id.rl_detailfragment_mortgagerate).setVisibility(View.GONE);
            rootView.findViewById(R.id.vi_detailfragment_mortgagerate).setVisibility(View.GONE);
        }
        ((TextView) rootView.findViewById(R.id.tv_detailfragment_finacingamt)).setText(detail.getFinacingAmt());
        ((TextView) rootView.findViewById(R.id.tv_detailfragment_zqbj)).setText(detail.getZqbj());
        recomTextView = (TextView) rootView.findViewById(R.id.tv_detailfragment_nahongrecom);
        moreButton = (TextView) rootView.findViewById(R.id.tv_detailfragment_nahongmore);
        recomTextView.setText(detail.getZalreraRecom());
        //展开查看更多
        if (detail.getZalreraRecom().length() > 140) {
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(this);
        } else {
            moreButton.setVisibility(View.INVISIBLE);
        }
        loadData();
    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void initListeners() {
        // The location view is always clickable, but onClick opens the popup only for longer
        // locations.
        locationTextView.setOnClickListener(this);
        //滚动接口
        scrollView.setOnScrollViewListener(new ProductScrollListener(this));
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_detailfragment_mortgagelocation:
                // A null location, or one shorter than 10 characters, does nothing on click.
                if (detail.getMortgageLocation() != null && detail.getMortgageLocation().length() >= 10) {
                    //弹出抵押物位置窗口
                    new CustomPopupWindow().showLockPopup(getActivity(), locationTextView, "抵押物位置", detail.getMortgageLocation());
                }

                break;
            case R.id.tv_detailfragment_nahongmore:
                // The button's own text holds the state: "展开" means collapsed, so a tap removes
                // the line limit and switches the label. Any other text collapses the view back to
                // 7 lines.
                if (moreButton.getText().toString().trim().equals("展开")) {
                    recomTextView.setMaxLines(Integer.MAX_VALUE);
                    moreButton.setText("收起");
                } else {
                    recomTextView.setMaxLines(7);
                    moreButton.setText("展开");
                }
                break;
            default:
                break;
        }
    }

}
