/*
 * Keeps RiskAssessmentNextActivity in step with the pager: onPageSelected turns the 0-based
 * position into the 1-based currentPage and updates the progress text and bar.
 */
package com.zalrera.android.activity.riskassessment;

import android.view.View;

import com.zalrera.android.view.LazyViewPager;

class RiskPageChangeListener implements LazyViewPager.OnPageChangeListener {
	final RiskAssessmentNextActivity activity;

	RiskPageChangeListener(RiskAssessmentNextActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		activity.progressText
				.setText((position + 1) + "/" + activity.stepNames.length);
		activity.progressBar.setProgress(position + 1);
		// Every setCurrentItem call reaches currentPage only through this line.
		activity.currentPage = position + 1;
		activity.nextButton.setEnabled(true);
		activity.prevButton.setEnabled(true);
		// Buttons are reset on each page; then the first page disables back, and the last page
		// disables next and shows commit.
		activity.commitButton.setVisibility(View.GONE);
		if (position == 0) {
			activity.prevButton.setEnabled(false);
		} else if (position == activity.valueArrays.length - 1) {
			activity.commitButton.setVisibility(View.VISIBLE);
			activity.nextButton.setEnabled(false);
		}
	}

}
