/*
 * Lists reward tickets in a RecyclerView. rewardType, fixed at construction, chooses the row
 * layout and whether the corner badge is filled. A null or empty list yields one EmptyViewHolder
 * row; no view type is overridden, so onCreateViewHolder tells the cases apart by checking the
 * list itself. For each ticket, onBindViewHolder builds three things. The value line is a money
 * amount when getTicketType is 1 and a percentage otherwise. Then comes a date range, and for
 * rewardType 1 to 3 a minimum-days badge whose background also follows the ticket type. Amounts
 * arrive as strings and are parsed with Float.parseFloat on every bind.
 */
package com.zalrera.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.domain.ReWardDomain;
import com.zalrera.android.utils.DisplayUtil;
import com.zalrera.android.utils.NumberFormatter;

import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ReWardDomain.DetailEntity.AppMyRewardListEntity> rewards;
    /**
     * Set by the caller. 4 and 5 select their own layouts, 1 to 3 also enable the badge in
     * onBindViewHolder, and any other value gets the default layout and no badge.
     */
    private int rewardType;

    public RewardAdapter(Context context, List<ReWardDomain.DetailEntity.AppMyRewardListEntity> rewards, int type) {
        this.context = context;
        this.rewards = rewards;
        this.rewardType = type;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (rewards == null || rewards.size() == 0) {
            View emptyview = LayoutInflater.from(parent.getContext()).inflate(R.layout.emptyview, parent, false);
            holder = new EmptyViewHolder(emptyview);
        } else {
            View view;
            // Types 1, 2, 3 and any unlisted value all inflate reward_item; only 4 and 5 differ.
            // Every branch builds a RewardViewHolder, so each layout is read through the same four
            // view IDs.
            if (rewardType == 1) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reward_item, parent, false);
                holder = new RewardViewHolder(view);
            } else if (rewardType == 2) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reward_item, parent, false);
                holder = new RewardViewHolder(view);
            } else if (rewardType == 3) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reward_item, parent, false);
                holder = new RewardViewHolder(view);
            } else if (rewardType == 4) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reward_used_item, parent, false);
                holder = new RewardViewHolder(view);
            } else if (rewardType == 5) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reward_guoqi_item, parent, false);
                holder = new RewardViewHolder(view);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reward_item, parent, false);
                holder = new RewardViewHolder(view);
            }
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RewardViewHolder) {
            RewardViewHolder rewardViewHolder = (RewardViewHolder) holder;

            // Ticket type 1 is formatted as a money amount; every other value, not just one
            // specific second type, takes the percentage branch.
            int type = rewards.get(position).getTicketType();
            if (type == 1) {
                rewardViewHolder.titleText.setText("投资劵");

                // Parsing then casting to int truncates. A getRewardAmt of "50.8" gives "¥50", and
                // a minimum of "1000.00" gives "满1000元使用". A null string throws
                // NullPointerException and non-numeric text throws NumberFormatException.
                String leftString = "¥" + ((int) Float.parseFloat(rewards.get(position).getRewardAmt()));
                String rightString = "满" + ((int) Float.parseFloat(rewards.get(position).getMinInvestment())) + "元使用";
                String string = leftString + "/" + rightString;
                SpannableString colorString = new SpannableString(string);
                // Only index 0, the currency sign, is set to 12dp. The gray style starts at
                // leftString.length(), so in "¥50/满1000元使用" it covers the "/" and everything after
                // it.
                colorString.setSpan(new AbsoluteSizeSpan(DisplayUtil.dpToPx(context, 12)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                colorString.setSpan(new TextAppearanceSpan(context, R.style.style1_12_gray9), leftString.length(), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                rewardViewHolder.valueText.setText(colorString);
            } else {
                rewardViewHolder.titleText.setText("加息劵");

                // The amount is read as a fraction and multiplied by 100 in float, so "0.015"
                // becomes about 1.5. Its string form, which may carry float rounding digits, is
                // then passed to NumberFormatter.toScaledBigDecimal.
                String leftString = "年化" + NumberFormatter.toScaledBigDecimal(100 * Float.parseFloat(rewards.get(position).getRewardAmt()) + "");
                String rightString = "满" + ((int) Float.parseFloat(rewards.get(position).getMinInvestment())) + "元使用";
                String string = leftString + "%/" + rightString;
                SpannableString colorString = new SpannableString(string);
                // "年化" (indexes 0..2) and the "%" at leftString.length() are drawn at 12dp. The
                // gray style starts at leftString.length() + 1, the "/" after "%".
                colorString.setSpan(new AbsoluteSizeSpan(DisplayUtil.dpToPx(context, 12)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                colorString.setSpan(new AbsoluteSizeSpan(DisplayUtil.dpToPx(context, 12)), leftString.length(), leftString.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                colorString.setSpan(new TextAppearanceSpan(context, R.style.style1_12_gray9), leftString.length() + 1, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                rewardViewHolder.valueText.setText(colorString);
            }


            // The start and end texts are shown exactly as the getters return them, joined by a
            // dash, with no date parsing.
            rewardViewHolder.dayText.setText(rewards.get(position).getStartDateCn() + "-" + rewards.get(position).getEndDateCn());


            // Only rewardType 1 to 3 fill the badge; for any other type it keeps what the layout
            // defines. All three branches are identical: getMinBidDay text on two lines, with
            // reward_right as background for ticket type 1 and reward_jiaxi_right otherwise.
            if (rewardType == 1) {
                rewardViewHolder.badgeView.setText(rewards.get(position).getMinBidDay() + "天以上\n的标可用");
                if (type == 1) {
                    rewardViewHolder.badgeView.setBackgroundResource(R.mipmap.reward_right);
                } else {
                    rewardViewHolder.badgeView.setBackgroundResource(R.mipmap.reward_jiaxi_right);
                }

            } else if (rewardType == 2) {
                rewardViewHolder.badgeView.setText(rewards.get(position).getMinBidDay() + "天以上\n的标可用");
                if (type == 1) {
                    rewardViewHolder.badgeView.setBackgroundResource(R.mipmap.reward_right);
                } else {
                    rewardViewHolder.badgeView.setBackgroundResource(R.mipmap.reward_jiaxi_right);
                }
            } else if (rewardType == 3) {
                rewardViewHolder.badgeView.setText(rewards.get(position).getMinBidDay() + "天以上\n的标可用");
                if (type == 1) {
                    rewardViewHolder.badgeView.setBackgroundResource(R.mipmap.reward_right);
                } else {
                    rewardViewHolder.badgeView.setBackgroundResource(R.mipmap.reward_jiaxi_right);
                }
            }

        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list still reports one item: the empty view built in onCreateViewHolder.
        int count;
        if (rewards == null || rewards.size() == 0)
            count = 1;
        else
            count = rewards.size();
        return count;
    }

    /**
     * Holds the four views looked up once per inflated row, shared by all three reward layouts.
     */
    class RewardViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText, valueText;
        private TextView dayText;
        private TextView badgeView;

        public RewardViewHolder(View itemView) {
            super(itemView);
            valueText = (TextView) itemView.findViewById(R.id.tv_reward_value);
            dayText = (TextView) itemView.findViewById(R.id.tv_reward_day);
            badgeView = (TextView) itemView.findViewById(R.id.iv_reward2);
            titleText = (TextView) itemView.findViewById(R.id.tv_reward_title);
        }
    }
}
