/*
 * Shows the risk questions one per pager page, records the score of each chosen option and sends
 * the total to the server. All pages are built up front from paired label and score array
 * resources; RiskOptionCheckListener stores answers and starts a delayed auto-advance through
 * RiskDelayThread and RiskNextHandler, RiskPageChangeListener keeps currentPage and the buttons in
 * step, and RiskSubmitCallback opens the result screen. A nonzero score on page 6 skips pages 7
 * and 8, and one on page 9 skips page 10.
 */
package com.zalrera.android.activity.riskassessment;

import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.R;
import com.zalrera.android.base.BaseFragmentActivity;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.DisplayUtil;
import com.zalrera.android.utils.ToastHelper;
import com.zalrera.android.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class RiskAssessmentNextActivity extends BaseFragmentActivity {
	
	private MyViewPager viewPager;
	TextView progressText;
	ProgressBar progressBar;
	TextView prevButton;
	TextView nextButton;
	TextView commitButton;
	String[] stepNames;

	/**
	 * Label arrays in page order, index i being page i+1: riskvalue_6_1 and riskvalue_6_2 are
	 * pages 7 and 8, riskvalue_7_1 is page 10. scoreArrays must line up with it entry for entry.
	 */
	int[] valueArrays = { 
			R.array.riskvalue_1, R.array.riskvalue_2, 
			R.array.riskvalue_3, R.array.riskvalue_4, 
			R.array.riskvalue_5, R.array.riskvalue_6,
			R.array.riskvalue_6_1, R.array.riskvalue_6_2,
			R.array.riskvalue_7, R.array.riskvalue_7_1,
			R.array.riskvalue_8, R.array.riskvalue_9,
			R.array.riskvalue_10, R.array.riskvalue_11};
	private int[] scoreArrays = {
			R.array.riskscore_1,R.array.riskscore_2, 
			R.array.riskscore_3, R.array.riskscore_4, 
			R.array.riskscore_5, R.array.riskscore_6,
			R.array.riskscore_6_1,R.array.riskscore_6_2,
			R.array.riskscore_7, R.array.riskscore_7_1,
			R.array.riskscore_8, R.array.riskscore_9,
			R.array.riskscore_10, R.array.riskscore_11};
	private List<View> pageViews = new ArrayList<View>();

	Integer totalScore;
	/**
	 * Slot p holds page p's score and slot 0 a seeded 0, so size minus one is the highest page
	 * with a slot; skipped branch pages keep 0 in theirs.
	 */
	List<Integer> selectedScores = new ArrayList<Integer>();
	int currentPage=1;
	/**
	 * True when page 6 scored 0, keeping pages 7 and 8 in the path; false, the start value, skips
	 * them. ninthScoredZero does the same for page 9 and page 10.
	 */
	boolean sixthScoredZero=false;
	boolean ninthScoredZero=false;
	/**
	 * Made with the activity on the main thread, so RiskDelayThread's delayed message is handled
	 * on the main looper.
	 */
	Handler handler =new RiskNextHandler(this);

	@Override
	protected void initView() {
		setContentView(R.layout.riskassessment_next_activity);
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

	@Override
	protected void initFragments() {
		selectedScores.add(0);
		((TextView) findViewById(R.id.tv_noright_title)).setText("风险评测");

		viewPager = (MyViewPager) findViewById(R.id.mvp_risknext_progress);
		viewPager.setOnPageChangeListener(new RiskPageChangeListener(this));
		commitButton = (TextView) findViewById(R.id.tv_risk_commit);
		commitButton.setEnabled(false);
		viewPager.setScrollable(false);
		progressText = (TextView) findViewById(R.id.tv_risknext_progress);
		progressBar = (ProgressBar) findViewById(R.id.pb_risknext_progress);
		buildPages();
		viewPager.setAdapter(new RiskPagerAdapter());
		prevButton = (TextView) findViewById(R.id.tv_risk_pre);
		prevButton.setEnabled(false);
		nextButton = (TextView) findViewById(R.id.tv_risk_next);
		loadDataIfNeeded();
	}

	private void buildPages() {
		Resources res=getResources();
		stepNames=res.getStringArray(R.array.risk_name);
		// stepNames sets the page count in the progress and is indexed once per page, so it needs
		// at least valueArrays.length entries.
		progressText.setText("1/"+stepNames.length);
		progressBar.setMax(stepNames.length);
		for (int i = 0; i < valueArrays.length; i++) {
			View view = getLayoutInflater().inflate(R.layout.risk_next_vp, null);
			((TextView) view.findViewById(R.id.tv_risk_vp))
					.setText(stepNames[i]);
			RadioGroup radioGroup = (RadioGroup) view
					.findViewById(R.id.rg_risk);
			String[] optionNames = res
					.getStringArray(valueArrays[i]);
			final int[] score = res.getIntArray(scoreArrays[i]);
			// Option rows are 50dp high with a 15dp left margin, separated by 1px lines with none
			// after the last row.
			RadioGroup.LayoutParams lineParam = new RadioGroup.LayoutParams(
					RadioGroup.LayoutParams.FILL_PARENT,
					DisplayUtil.dpToPx(this, 50));
			lineParam
					.setMargins(DisplayUtil.dpToPx(this, 15), 0, 0, 0);
			for (int j = 0; j < optionNames.length; j++) {
				RadioButton radio = new RadioButton(this);
				radio.setButtonDrawable(R.drawable.risk_checkbox);
				radio.setPadding(DisplayUtil.dpToPx(this, 10), 0, 0, 0);
				radio.setText(optionNames[j]);
				radio.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				radio.setTextColor(res.getColor(R.color.gray9));
				radio.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				radioGroup.addView(radio, lineParam);
				if (j < optionNames.length - 1) {
					View radioLine = getLayoutInflater().inflate(R.layout.width_line, null);
					radioGroup.addView(radioLine, new RadioGroup.LayoutParams(
							RadioGroup.LayoutParams.FILL_PARENT, 1));
				}

			}
			radioGroup.setOnCheckedChangeListener(new RiskOptionCheckListener(this,optionNames,radioGroup,score));
			pageViews.add(view);
		}
	}

	@Override
	protected void loadData() {
		findViewById(R.id.iv_noright_back).setOnClickListener(this);
		nextButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_noright_back:
			this.finish();
			break;
		case R.id.tv_risk_pre:
			if(currentPage>1){
				// Back from page 9 goes to page 6 when 7 and 8 were skipped, and from page 11 to
				// page 9 when 10 was; otherwise item currentPage-2, the previous page.
				if(currentPage==9&&!sixthScoredZero){
					viewPager.setCurrentItem(currentPage-4,false);
				}else if(currentPage==11&&!ninthScoredZero){
					viewPager.setCurrentItem(currentPage-3,false);
				}else{
					viewPager.setCurrentItem(currentPage-2,false);
				}
					
			}
			
			break;
		case R.id.tv_risk_next:
			if(currentPage<valueArrays.length){
			// Next needs this page's answer: on page 3 the list must hold at least 4 entries.
			if (selectedScores.size()-1>=currentPage) {
				advanceToPage();
			} else {
				ToastHelper.showToast(this, "选择不能为空");
			}
		}
			break;
		case R.id.tv_risk_commit:
			//计算总分
			totalScore=0;
			// The sum includes seeded slot 0 and the zeros left for skipped pages.
			for (int j = 0; j < selectedScores.size(); j++) {
				totalScore = totalScore + selectedScores.get(j);
			}
			HttpBuilderClient.get()
					.url(ApiConstants.UC_URL + "bindRiskAssessment")
					.addParams("score", totalScore+"")
					.addParams("token", AppConfig.getToken())
					.build()
					.execute(new RiskSubmitCallback(this, this));
			break;
		default:
			break;
		}

	}

	/**
	 * Item n is page n+1, so item currentPage is the next page; from page 6 with no zero score it
	 * jumps to item 8 (page 9), and from page 9 to item 10 (page 11).
	 */
	final void advanceToPage() {
		if(currentPage==6&&!sixthScoredZero){
			viewPager.setCurrentItem(currentPage+2,false);
		}else if(currentPage==9&&!ninthScoredZero){
			viewPager.setCurrentItem(currentPage +1,false);
		}else{
			viewPager.setCurrentItem(currentPage ,false);
		}
	}

	/**
	 * Serves the prebuilt views, each being its own key object; they are added on instantiate and
	 * removed on destroy, so a page keeps its checked option between visits.
	 */
	public class RiskPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup view, int position, Object object) {
			view.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			view.addView(pageViews.get(position));

			return pageViews.get(position);
		}
	}
}
