/*
 * Drives the home screen list. Position 0 is a single header that holds a banner, a web-link row
 * and a pager of info tabs, and each later position shows one bid from bids, shifted by one. The
 * header holder is created once and reused, and setupBanner configures the banner and info pager
 * only on the first bind. InfoPagerAdapter, CloseHeadClickListener, WebLinkClickListener and
 * BannerClickListener do their work by reading this adapter's package-visible fields: infos,
 * indicators, context and webUrl. The context must be an IndexActivity, because the header finds
 * the banner fragment through that activity's fragment manager.
 */
package com.zalrera.android.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.activity.IndexActivity;
import com.zalrera.android.domain.IndexDomain;
import com.zalrera.android.zalrera.MyApplication;
import com.zalrera.android.utils.DisplayUtil;
import com.zalrera.android.utils.InfoTabUtils;
import com.zalrera.android.utils.NumberFormatter;
import com.zalrera.android.utils.TextFormatter;
import com.zalrera.android.view.RoundProgressView;
import com.zalrera.android.view.cycleviewpager.CycleViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页RecyclerView的适配器
 */
public class IndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 数据
     */
    // bid标列表的数据
    private List<IndexDomain.DetailEntity.BidInfoListEntity> bids = new ArrayList<IndexDomain.DetailEntity.BidInfoListEntity>();
    // 轮播图数据
    private List<IndexDomain.DetailEntity.ImagePathEntity> imagePaths = new ArrayList<IndexDomain.DetailEntity.ImagePathEntity>();
    /**
     * Target that WebLinkClickListener opens when the header's link row is tapped.
     */
    final String webUrl;
    // 轮播图下方广告信息列表
    List<IndexDomain.DetailEntity.InfosEntity> infos = new ArrayList<IndexDomain.DetailEntity.InfosEntity>();

    /**
     * Kept so onCreateViewHolder returns the same header instance instead of inflating a second
     * one.
     */
    private BannerHeaderHolder headHolder; // RecyclerView头部的holder
    /**
     * Cleared by setupBanner, so the banner and info tabs are configured only once per adapter
     * even though the header is bound again.
     */
    private boolean firstBind = true;   // 标记第一次绑定

    /**
     * 通用
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Read by the listeners and holders; it must be an Activity for WebLinkClickListener and an
     * IndexActivity for BannerHeaderHolder.
     */
    Context context;

    /**
     * 公告信息指示
     */
    List<TextView> indicators = new ArrayList<TextView>();
    /**
     * Text shown in the header's link row on every header bind.
     */
    private final String headerTitle;

    /**
     * The lists are kept by reference; bidList must not be null, because getItemCount reads its
     * size.
     */
    public IndexAdapter(Context context, List<IndexDomain.DetailEntity.BidInfoListEntity> bidList,
                        List<IndexDomain.DetailEntity.ImagePathEntity> imagePaths,
                        List<IndexDomain.DetailEntity.InfosEntity> infos,
                        String headerTitle,
                        String webUrl) {
        this.context = context;
        this.bids = bidList;
        this.imagePaths = imagePaths;
        this.infos = infos;
        this.headerTitle = headerTitle;
        this.webUrl = webUrl;
    }

    /**
     * The banner reads this list only in setupBanner on the first bind, so replacing it later does
     * not reach a banner that has already started.
     */
    public void setImagePaths(List<IndexDomain.DetailEntity.ImagePathEntity> imagePaths) {
        this.imagePaths = imagePaths;
    }

    /**
     * getItemCount and getBid read the new list directly, so callers must notify the adapter after
     * swapping it.
     */
    public void setBids(List<IndexDomain.DetailEntity.BidInfoListEntity> bids) {
        this.bids = bids;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_HEADER) {
            // Reuses the single header holder across calls, so the header view is inflated at most
            // once per adapter.
            if (headHolder == null) {
                View v = LayoutInflater.from(context).inflate(R.layout.head_view, parent, false);
                headHolder = new BannerHeaderHolder(v);
            }
            viewHolder = headHolder;
        } else if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.index_item, parent, false);
            viewHolder = new BidHolder(v);
        } else {
            // Any type other than the two that getItemViewType returns is rejected.
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return viewHolder;
    }


    private IndexDomain.DetailEntity.BidInfoListEntity getBid(int position) {
        return bids.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerHeaderHolder) { // 如果是设置的头部holder
            BannerHeaderHolder headHolder = (BannerHeaderHolder) holder;
            // 存钱罐
            headHolder.cunqianguanText.setText(headerTitle);
            // 存钱罐点击事件
            headHolder.cunqianguanLayout.setOnClickListener(new WebLinkClickListener(this));
            // 轮播图
            setupBanner(headHolder);
        } else if (holder instanceof BidHolder) {


            // RecyclerView item View持有者
            IndexDomain.DetailEntity.BidInfoListEntity bid = getBid(position - 1);
            // Bid rows start at adapter position 1 because the header takes position 0, so
            // position 1 maps to bids index 0.
            BidHolder bidHolder = (BidHolder) holder;
            // A non-empty item identifier from the detail object is used as the title; the bid
            // title is used only when that identifier is null or empty. getDetailDto() must not
            // return null.
            if (TextUtils.isEmpty(bid.getDetailDto().getItemIdentifier())){
                // 设置标标题
                bidHolder.title.setText(bid.getTitle());
            }else{
                bidHolder.title.setText(bid.getDetailDto().getItemIdentifier());
            }

            // Only the exact string "1" shows the activity icon. INVISIBLE rather than GONE keeps
            // the row layout the same in both cases.
            if (!TextUtils.isEmpty(bid.getActivityBidStruts()) && bid.getActivityBidStruts().equals("1")) {
                //　判断是否是活动专享的标
                bidHolder.hdzxIcon.setVisibility(View.VISIBLE);
            } else {
                bidHolder.hdzxIcon.setVisibility(View.INVISIBLE);
            }
            // 设置标的类型
            bidHolder.type.setText(TextFormatter.describeLoanType(bid.getBidType()));
            // 增加预期年化收益
            String incomeYearIOS = bid.getIncomeYearIOS() + "%";
            // The span shrinks the text from the decimal point through the percent sign. For
            // example, "8.5%" gets the 12dp size on ".5%", and "8" keeps the view's own size.
            Spannable sp = new SpannableString(incomeYearIOS);
            // With no decimal point, findDecimalIndex returns the length, so the span range is
            // empty and "12%" is drawn at a single size.
            sp.setSpan(new AbsoluteSizeSpan(DisplayUtil.dpToPx(context, 12.0F)), findDecimalIndex(incomeYearIOS), incomeYearIOS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            bidHolder.advance.setText(sp);
            // 设置进度条的百分比
            // The cast truncates rather than rounds, so "99.9" shows 99. A null or non-numeric
            // progress throws.
            bidHolder.progressBar.setProgress((int) Float.parseFloat(bid.getProgress()));
            // 设置标的天数
            String bidNumber = bid.getBidNumber() + bid.getBidNumberUnit();
            // The term number and its unit are joined with no separator.
            bidHolder.day.setText(bidNumber);
            // 设置标的额度
            bidHolder.amount.setText(NumberFormatter.formatMoneyWithUnit(bid.getResidueAmountIOS()));
        }
    }

    /**
     *  获取小数点位置
     */
    private int findDecimalIndex(String incomeYearIOS) {
        // The caller passes the string with the percent sign already appended, so the returned
        // index always lies within the text.
        if (incomeYearIOS.contains(".")) {
            return incomeYearIOS.indexOf(".");
        } else {
            // Returning the length makes the caller's span start at the end, so the span covers
            // nothing.
            return incomeYearIOS.length();
        }
    }

    /**
     * 设置轮播图
     *
     * @param headHolder
     */
    private void setupBanner(BannerHeaderHolder headHolder) {
        // 如果第一次绑定
        if (firstBind) {
            // Set before the setup runs. Later binds of the header skip both the banner and the
            // info setup, so new imagePaths or infos are not shown by this adapter.
            firstBind = false;
            // 设置无限轮播图
            headHolder.banner.setInfiniteLoop(true);
            // 设置context
            headHolder.banner.setContext(context);
            // 设置数据
            headHolder.banner.setData(imagePaths, imagePaths, new BannerClickListener(this, headHolder));
            // 设置自动轮播
            headHolder.banner.setAutoPlay(true);
            // 设置轮询间隔
            headHolder.banner.setIntervalMillis(2000);
            // 开始布局
            headHolder.banner.start();
            // 设置点击消息布局
            setupInfoSection(headHolder);
        }
    }

    /**
     * Runs once, from setupBanner. If the session says the strip was closed, it hides the message
     * strip. Otherwise it wires the close icon and, when no tabs exist yet, builds one tab view
     * per info and attaches an InfoPagerAdapter that reads those tabs.
     */
    private void setupInfoSection(BannerHeaderHolder headHolder) {
        // 如果头部被关闭，就关闭消息布局
        if (MyApplication.instance.getUserSession().isMessageClose()) {
            headHolder.messageLayout.setVisibility(View.GONE);
        } else {
            headHolder.closeIcon.setOnClickListener(new CloseHeadClickListener(this, headHolder));
            // 填充信息指示
            if (indicators.size() <= 0) {
                // Each tab is built from one info's title and id, so indicators and infos share
                // indices; InfoPagerAdapter relies on this.
                for (int i = 0; i < infos.size(); i++) {
                    indicators.add(InfoTabUtils.createInfoTab(context, infos.get(i).getInfoTitle(), infos.get(i).getId()));
                }
                // Attached only after indicators is filled, because the pager adapter returns tabs
                // from indicators by position.
                headHolder.infoPager.setAdapter(new InfoPagerAdapter(this));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header.
        if (isHeader(position)) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    //returns true if the position variable is the position of the headers
    private boolean isHeader(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() {
        // Always one more than the bid count to leave room for the header, so an empty bid list
        // still shows the header, and a null bid list throws here.
        return bids.size() + 1;
    }

    class BidHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView advance;
        TextView day;
        TextView type;
        TextView amount;
        RoundProgressView progressBar;
        ImageView hdzxIcon;
        RelativeLayout container;

        public BidHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_indexitem_title);
            advance = (TextView) itemView.findViewById(R.id.tv_indexitem_advance);
            day = (TextView) itemView.findViewById(R.id.tv_indexitem_day);
            type = (TextView) itemView.findViewById(R.id.tv_indexitem_type);
            amount = (TextView) itemView.findViewById(R.id.tv_indexitem_amount);
            progressBar = (RoundProgressView) itemView.findViewById(R.id.roundProgressBar_index);
            hdzxIcon = (ImageView) itemView.findViewById(R.id.iv_indexitem_hdzx);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_indexitem_all);
        }
    }

    /**
     * Header views. The banner is a fragment taken from the hosting activity's fragment manager
     * rather than from itemView, so that fragment must exist in the activity's layout.
     */
    class BannerHeaderHolder extends RecyclerView.ViewHolder {
        CycleViewPager banner;
        ViewPager infoPager;
        ImageView closeIcon;
        RelativeLayout messageLayout;
        View divider;
        RelativeLayout cunqianguanLayout;
        TextView cunqianguanText;

        public BannerHeaderHolder(View itemView) {
            super(itemView);
            // The cast requires context to be an IndexActivity.
            banner = (CycleViewPager) ((IndexActivity) context).getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content_head);
            infoPager = (ViewPager) itemView.findViewById(R.id.vp_viewpager);
            closeIcon = (ImageView) itemView.findViewById(R.id.iv_headview_cloase);
            messageLayout = (RelativeLayout) itemView.findViewById(R.id.rl_headview_message);
            divider = itemView.findViewById(R.id.vi_headview_lin3);
            cunqianguanLayout = (RelativeLayout) itemView.findViewById(R.id.rl_cunqianguan_item);
            cunqianguanText = (TextView) itemView.findViewById(R.id.tv_cunqianguan);
        }
    }
}
