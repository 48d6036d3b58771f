/*
 * Shows one bid's detail screen. The bid passed in the launching intent sets the invest button's
 * label, and a product request fills detailDomain; refreshDetail writes the header figures from it
 * and the tabs build their fragments from it. Tab changes swap three lazily created fragments in
 * one container by hiding and showing them, and do nothing until a detail with reqstu "1" is held.
 * Vertical drags seen in dispatchTouchEvent slide the bottom bar in or out unless full-screen mode
 * pins it. The invest button runs status, remaining-amount, login and risk-assessment checks
 * before opening the next screen.
 */
package com.zalrera.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.activity.gesturelock.GestureVerifyActivity;
import com.zalrera.android.activity.riskassessment.RiskAssessmentActivity;
import com.zalrera.android.base.BaseFragmentActivity;
import com.zalrera.android.domain.IndexDomain;
import com.zalrera.android.domain.ProductDetailDomain;
import com.zalrera.android.fragment.pdetail.HistoryFragment;
import com.zalrera.android.fragment.pdetail.PictureFragment;
import com.zalrera.android.fragment.pdetail.ProductDetailFragment;
import com.zalrera.android.zalrera.MyApplication;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.CustomPopupWindow;
import com.zalrera.android.utils.DisplayUtil;
import com.zalrera.android.utils.IntentUtils;
import com.zalrera.android.utils.NumberFormatter;
import com.zalrera.android.utils.TextFormatter;
import com.zalrera.android.utils.ToastHelper;
import com.net.http.client.HttpBuilderClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * The activity listens to its own radio group, so onCheckedChanged is the one place where a tab
 * selection becomes a fragment transaction.
 */
public class ProductDetailActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {
    private RadioGroup radioGroup;
    RadioButton detailFragmentButton;
    /**
     * currentFragment is whichever fragment is showing, and null means none has been shown yet.
     * switchFragment hides it, so it must be reassigned after every switch.
     */
    private Fragment detailFragment, pictureFragment, historyFragment,currentFragment;
    ProductDetailDomain detailDomain;
    /**
     * The bid read from the launching intent under "data". Its id keys every product request, and
     * its status picks the button label and the click flow.
     */
    private IndexDomain.DetailEntity.BidInfoListEntity bidInfo;
    LinearLayout bottomLayout;
    private TextView incomeYearText;
    /**
     * Y of the last ACTION_DOWN. Every move is measured from here, not from the previous move.
     */
    private float downY;
    private float lastY;
    private Animation showAnimation, hideAnimation;
    private TextView investButton;
    private TextView incomeYearSubText;
    /**
     * When true the bottom bar stays up: hideBottomBar does not run and any move shows the bar.
     */
    private boolean fullScreen;
    View detailView;
    private RelativeLayout incomeLayout;

    public boolean getFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.product_detail);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {

    }

    /**
     * The text from mark to the end is drawn at 12dp, while the part before mark keeps the view's
     * size. mark must lie within 0..text.length(); a mark equal to the length shrinks nothing.
     */
    private Spannable createSizedText(String text, int mark) {
        Spannable sb = new SpannableString(text);
        sb.setSpan(new AbsoluteSizeSpan(DisplayUtil.dpToPx(this, 12)), mark, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Returns the index of the first '.', or the length when there is none, so callers shrink the
     * fraction and whatever follows it. Example: "8.5%" gives 1, while "10%" gives 3 and leaves
     * the whole text at full size.
     */
    private int findDecimalPoint(String text) {
        int index = text.length();
        if (text.contains("."))
            index = text.indexOf(".");
        return index;
    }

    /**
     * Writes the loaded detail into the header views, including the bid term (with its unit shrunk
     * from the term's length) and the progress (with only its last character shrunk). It does
     * nothing until detailDomain is set and its reqstu is "1". It needs initFragments to have
     * looked up incomeLayout and the income texts first.
     */
    final void refreshDetail() {
        if (detailDomain != null && detailDomain.getReqstu().equals("1")) {
            // Bids whose activityBidStruts is "1" get the alternate look. Any other value, empty
            // included, gets the plain background.
            if (!TextUtils.isEmpty(detailDomain.getDetail().getActivityBidStruts()) && detailDomain.getDetail().getActivityBidStruts().equals("1")) {
                applyActivityStyle();
            } else
                incomeLayout.setBackgroundResource(R.mipmap.nhsyl);
            // The income value is followed by "%" and shrunk from the point. Example: "8.5"
            // becomes "8.5%", with ".5%" at 12dp.
            String incomeYearStr = detailDomain.getDetail().getIncomeYear() + "%";
            incomeYearText.setText(createSizedText(incomeYearStr, findDecimalPoint(incomeYearStr)));

            ((TextView) findViewById(R.id.tv_pdetail_title)).setText(detailDomain.getDetail().getItemIdentifier() + "\n" + detailDomain.getDetail().getItemName());
            // The amount string is parsed as a float and divided by 10000. Example: "500000"
            // becomes "50.0万", and the point at index 2 shrinks ".0万". A non-numeric amount makes
            // parseFloat throw.
            String financingAmountStr = Float.parseFloat(detailDomain.getDetail().getFinancingAmount()) / 10000 + "万";
            ((TextView) findViewById(R.id.tv_pdetail_financingamount)).setText(createSizedText(financingAmountStr, findDecimalPoint(financingAmountStr)));

            ((TextView) findViewById(R.id.tv_pdetail_bidtermnumber)).setText(createSizedText(detailDomain.getDetail().getBidTermNumber() + detailDomain.getDetail().getBidNumberUnit(), detailDomain.getDetail().getBidTermNumber().length()));

            ((TextView) findViewById(R.id.tv_pdetail_progress)).setText(createSizedText(TextFormatter.formatPercent(detailDomain.getDetail().getProgress()), TextFormatter.formatPercent(detailDomain.getDetail().getProgress()).length() - 1));

            ((TextView) findViewById(R.id.tv_pdetail_residueamount)).setText(NumberFormatter.formatWithCommas(detailDomain.getDetail().getResidueAmount()));
        }
    }


    /**
     * Swaps the income background and tints both income texts with the same colour.
     */
    private void applyActivityStyle() {
        incomeLayout.setBackgroundResource(R.mipmap.pdetail_hdzx);
        incomeYearText.setTextColor(getResources().getColor(R.color.c49650));
        incomeYearSubText.setTextColor(getResources().getColor(R.color.c49650));
    }

    /**
     * Looks up the views, reads the bid, sets the button label and sends the first product
     * request. The intent must carry a "data" extra, because bidInfo is used without a null check.
     * This must run before loadData, which registers a listener on the investButton found here.
     */
    @Override
    protected void initFragments() {
        detailView = findViewById(R.id.vi_detail1);
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.tender_bottomtotop);
        // The listeners receive the activity itself; the bar is only animated here, and its
        // visibility is never set in this class.
        showAnimation.setAnimationListener(new ShowAnimationListener(this));
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.tender_toptobottom);
        hideAnimation.setAnimationListener(new HideAnimationListener(this));
        incomeLayout = (RelativeLayout) findViewById(R.id.rl_pdetail_income);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_pdetail_buttom);
        investButton = (TextView) findViewById(R.id.tv_pdetail_ljtz);
        bidInfo = (IndexDomain.DetailEntity.BidInfoListEntity) getIntent().getSerializableExtra("data");
        // Only status 400 also changes the background. Statuses outside 400..403 keep the layout's
        // default label.
        switch (bidInfo.getStatus()) {
            case 400:
                investButton.setText("预热中");
                investButton.setBackground(getResources().getDrawable(R.color.blue));
                break;
            case 401:
                investButton.setText("立即投资");
                break;
            case 402:
                investButton.setText("已满标");
                break;
            case 403:
                investButton.setText("已完成");
                break;
            default:
                break;
        }
        radioGroup = (RadioGroup) findViewById(R.id.rg_pdetail);
        incomeYearSubText = (TextView) findViewById(R.id.tv_pdetail_incomeyear2);
        detailFragmentButton = (RadioButton) findViewById(R.id.detail_fragment);
        // Registered before detailDomain exists; onCheckedChanged ignores selections until a
        // usable detail arrives.
        radioGroup.setOnCheckedChangeListener(this);
        incomeYearText = (TextView) findViewById(R.id.tv_pdetail_incomeyear);
        // Every view that refreshDetail and applyActivityStyle touch is looked up before this
        // request is sent.
        HttpBuilderClient.get().url(ApiConstants.H_BASE_URL + "product")
                .addParams("bidId", bidInfo.getBidId())
                .addParams("token", AppConfig.getToken())
                .build()
                .execute(new ProductDetailCallback(this, this));
    }

    @Override
    protected void loadData() {
        // All these clicks are handled in onClick. investButton stays null until initFragments has
        // run.
        findViewById(R.id.rl_pdetail_kefu).setOnClickListener(this);
        findViewById(R.id.rl_pdetail_share).setOnClickListener(this);
        investButton.setOnClickListener(this);
        findViewById(R.id.iv_noright_back).setOnClickListener(this);
    }

    /**
     * Runs only while the bar is not VISIBLE. Clearing its animation and cancelling the hide
     * animation keeps a running hide from fighting the new show.
     */
    public void showBottomBar() {
        if (bottomLayout.getVisibility() != View.VISIBLE) {
            bottomLayout.clearAnimation();
            hideAnimation.cancel();
            bottomLayout.startAnimation(showAnimation);
        }
    }

    /**
     * Mirror of showBottomBar. It is skipped when the bar is GONE or when full-screen mode is on.
     */
    public void hideBottomBar() {
        if (bottomLayout.getVisibility() != View.GONE && !getFullScreen()) {
            bottomLayout.clearAnimation();
            showAnimation.cancel();
            bottomLayout.startAnimation(hideAnimation);
        }
    }

    /**
     * Sees every touch before the views do and always passes it to super, so scrolling children
     * still get the gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving down from the press point (positive) shows the bar, moving up
                // hides it, and zero leaves it alone. Example: down at 500 and a move at 480 gives
                // -20, which hides the bar.
                float dMove = ev.getY() - downY;
                // In full-screen mode any move shows the bar, whatever its direction.
                if (getFullScreen()) {
                    showBottomBar();
                    break;
                }
                if (dMove > 0) {
                    showBottomBar();
                } else if (dMove < 0) {
                    hideBottomBar();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returning to the screen fetches the same bid again, this time through the refresh callback
     * instead of the first-load one.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        HttpBuilderClient.get().url(ApiConstants.H_BASE_URL + "product")
                .addParams("bidId", bidInfo.getBidId())
                .addParams("token", AppConfig.getToken())
                .build()
                .execute(new ProductDetailRefreshCallback(this, this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pdetail_share:
                shareByUmeng();
                break;
            case R.id.tv_pdetail_ljtz:
                // For any status other than 401, a remaining amount that truncates to 0 (for
                // instance "0.5") only shows a toast. An empty amount skips this guard. This needs
                // detailDomain loaded, since getDetail is called on it directly.
                if (bidInfo.getStatus() != 401 && !TextUtils.isEmpty(detailDomain.getDetail().getResidueAmount()) && (int) Float.parseFloat(detailDomain.getDetail().getResidueAmount()) == 0) {
                    ToastHelper.showToast(this, "此标可投金额为0,看看其他标吧");
                    break;
                }
                // Every popup below is anchored to radioGroup.
                CustomPopupWindow popupWindow = new CustomPopupWindow();
                switch (bidInfo.getStatus()) {
                    case 400:
                        popupWindow.showLockPopup(this, radioGroup, "标的预热中", bidInfo.getOnlineTime() + "准时开抢！");
                        break;
                    case 401:
                        // The amount counts as zero when it is "0" or truncates to 0. Then an
                        // empty lock popup opens instead of any navigation.
                        if (detailDomain.getDetail().getResidueAmount().equals("0") || (int) Float.parseFloat(detailDomain.getDetail().getResidueAmount()) == 0) {
                            popupWindow.showLockPopup(this, radioGroup, "", "");
                        } else {
                            // When the detail says the user is not logged in, a session missing
                            // phone, password or gesture goes to full login; otherwise it goes to
                            // gesture verification.
                            if (!detailDomain.getDetail().isLoginState()) {
                                if (TextUtils.isEmpty(MyApplication.instance.getUserSession().getPhone()) || TextUtils.isEmpty(MyApplication.instance.getUserSession().getPassword()) || TextUtils.isEmpty(MyApplication.instance.getUserSession().getGesture())) {
                                    IntentUtils.startActivity(this, LoginActivity.class);
                                    break;
                                }
                                IntentUtils.startActivity(this, GestureVerifyActivity.class);
                                break;
                            }
                            // A logged-in user with a completed risk assessment goes to the order
                            // screen with the bid id. Otherwise the assessment opens with a
                            // from-detail marker and the bid id. Both use request code 1.
                            if (detailDomain.getDetail().isRiskAssessment()) {
                                IntentUtils.startActivityForResultWithString(this, OrderActivity.class, bidInfo.getBidId(), 1);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString(AppConfig.fromDetailExtra, AppConfig.fromDetailExtra);
                                bundle.putString("BidId", bidInfo.getBidId());
                                IntentUtils.startActivityForResultWithBundle(this, RiskAssessmentActivity.class, bundle, 1);
                            }
                        }
                        break;
                    case 402:
                        ToastHelper.showToast(this, "此标已满,看看其他标吧");
                        break;
                    // Sets the same label initFragments already chose for this status.
                    case 403:
                        investButton.setText("已完成");
                        break;
                }
                break;
            case R.id.iv_noright_back:
                finish();
                break;
        }
    }

    /**
     * Built at construction with this activity; shareByUmeng hands it to every share board it
     * opens.
     */
    private ShareBoardlistener shareBoardListener = new ProductShareBoardListener(this);

    UMShareListener shareListener = new ProductShareResultListener(this);

    /**
     * Opens the share board with the platforms in AppConfig.shareMediaList; the platform the user
     * picks is reported to shareBoardListener.
     */
    private void shareByUmeng() {
        new ShareAction(ProductDetailActivity.this).setDisplayList(AppConfig.shareMediaList)
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }

    /**
     * Every result is forwarded to the share API, which uses it to complete its share and
     * authorization flows. Results for request code 1 get no other handling here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // The fragments are built from detailDomain, so tabs stay inert until a detail with reqstu
        // "1" is held.
        if (this.detailDomain != null && this.detailDomain.getReqstu().equals("1"))
            switch (id) {
                case R.id.detail_fragment:
                    // On first use the detail fragment is added directly, not through
                    // switchFragment, which with a null currentFragment would only call show. The
                    // add is skipped if the activity is already destroyed, but currentFragment is
                    // still set.
                    if (detailFragment == null) {
                        detailFragment = ProductDetailFragment.newInstance(detailDomain.getDetail());
                        if(isDestroyed()){break;}
                        addFragment(detailFragment);
                    } else {
                        switchFragment(currentFragment, detailFragment);
                    }
                    currentFragment = detailFragment;
                    break;
                case R.id.picture_fragment:
                    // The picture and history fragments are created once and reused, so their
                    // state survives tab changes. switchFragment adds each one the first time it
                    // is shown.
                    if (pictureFragment == null) {
                        pictureFragment = PictureFragment.newInstance(detailDomain.getDetail().getImgList());
                    }

                    switchFragment(currentFragment, pictureFragment);
                    currentFragment = pictureFragment;
                    break;
                case R.id.history_fragment:
                    if (historyFragment == null) {
                        historyFragment=HistoryFragment.newInstance(bidInfo.getBidId());
                    }
                    switchFragment(currentFragment, historyFragment);
                    currentFragment = historyFragment;
                    break;
            }
    }

    /**
     * Hides from and shows to in one transaction, and does nothing when both are the same
     * fragment. With from null only show runs, so to must already be added to appear.
     */
    public void switchFragment(Fragment from, Fragment to) {
        if (from != to) {
            FragmentManager fma = getSupportFragmentManager();
            FragmentTransaction fmt = fma.beginTransaction();
            if (from == null) {
                fmt.show(to).commit();
            }else {
                if (!to.isAdded()) {// 先判断是否被add过
                    fmt.hide(from).add(R.id.product_detail_fragment, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    fmt.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
                }
            }
        }
    }

    /**
     * commitAllowingStateLoss lets the add go through after the state is saved, where commit would
     * throw. The add is then lost if the activity is recreated.
     */
    private void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.product_detail_fragment, fragment).commitAllowingStateLoss();
    }
}
