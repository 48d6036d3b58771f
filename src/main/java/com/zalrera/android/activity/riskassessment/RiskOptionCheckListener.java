/*
 * Stores the option picked on one question page, updates the page 6 and page 9 branch flags and
 * the zero slots of the pages they skip, then starts the delayed auto-advance.
 */
package com.zalrera.android.activity.riskassessment;

import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class RiskOptionCheckListener implements RadioGroup.OnCheckedChangeListener {
	final RiskAssessmentNextActivity activity;
	final String[] options;
	final RadioGroup group;
	final int[] scores;

	RiskOptionCheckListener(RiskAssessmentNextActivity activity,
			String[] optionNames, RadioGroup radioGroup, int[] score) {
		super();
		this.activity = activity;
		this.options = optionNames;
		this.group = radioGroup;
		this.scores = score;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < options.length; i++) {
			RadioButton rb = (RadioButton) this.group.findViewById(checkedId);
			// The checked button is matched by its text, so one page's labels must differ; the
			// first match wins.
			if (rb.getText().equals(options[i])) {
				// An unanswered page has no slot yet, so its score is appended; a changed answer
				// overwrites the slot.
				if (activity.currentPage > activity.selectedScores.size()-1) {
					Log.e("myPosition1", activity.currentPage+"-----"+activity.selectedScores.size());
					activity.selectedScores.add(scores[i]);
				} else {
					Log.e("myPosition2", activity.currentPage+"-----"+activity.selectedScores.size());
					activity.selectedScores.set(activity.currentPage,
							scores[i]);
				}
				if(activity.currentPage==6){
					if(scores[i]==0){
						activity.sixthScoredZero=true;
					}else{
						activity.sixthScoredZero=false;
						// On a first visit to page 6 the list holds slots 0 to 6, so nothing is
						// cleared and zeros fill slots 7 and 8.
						if(activity.selectedScores.size()>=9){
							activity.selectedScores.set(7, 0);
							activity.selectedScores.set(8, 0);
						}else{
							// A score left in slot 7 by an earlier pass through page 7 goes first.
							activity.selectedScores.subList(7, activity.selectedScores.size()).clear();
							activity.selectedScores.add(7, 0);
							activity.selectedScores.add(8, 0);
						}
					}
				}
				if(activity.currentPage==9){
					if(scores[i]==0){
						activity.ninthScoredZero=true;
					}else{
						activity.ninthScoredZero=false;
						// Page 9 likewise: a first visit leaves slots 0 to 9, so the zero for page
						// 10 is appended.
						if(activity.selectedScores.size()>=11){
							activity.selectedScores.set(10, 0);
						}else{
							activity.selectedScores.add(10, 0);
						}
					}
				}
				new RiskDelayThread(this).start();
				break;
			}
		}
		// 判断是否可以提交
		if(activity.currentPage==activity.stepNames.length){
			// Enabled once an option is picked while on the last page.
			activity.commitButton.setEnabled(true);
		}
	}
}
