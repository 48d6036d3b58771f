/*
 * Shows a list of bank cards in a RecyclerView, one item layout per card. onBindViewHolder turns
 * each card's bank code into an index through BankCodeUtils, and uses that index to pick a
 * background colour and icon from AppConfig. It then labels the card type from its cash flag and
 * shows the card number grouped by NumberFormatter. The card list is kept by reference, so the
 * caller must notify the adapter after changing it.
 */
package com.zalrera.android.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.domain.MyBankCardDemoin;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.BankCodeUtils;
import com.zalrera.android.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡列表的适配器
 */
public class BankCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The empty list set here is replaced by whatever the constructor receives, including null.
     */
    private List<MyBankCardDemoin.DetailEntity> cards = new ArrayList<MyBankCardDemoin.DetailEntity>();


    public BankCardAdapter(Context context, List<MyBankCardDemoin.DetailEntity> cardList) {
        this.context = context;
        cards = cardList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bandcard_item, parent, false);
        return new BankCardHolder(v);
    }

    private MyBankCardDemoin.DetailEntity getEntity(int position) {
        return cards.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyBankCardDemoin.DetailEntity cardEntity = getEntity(position);
        BankCardHolder bankCardHolder = (BankCardHolder) holder;

        // 根据银行代码获取银行图标和背景色的索引
        int bankIndex = BankCodeUtils.getBankIndex(cardEntity.getBankCode());

        // 设置银行背景色和图标
        if (bankIndex != 100) {
            // 挨个设置银行卡背景色
            GradientDrawable gradientDrawable = (GradientDrawable) bankCardHolder.container.getBackground().mutate();
            // bankIndex indexes both AppConfig.bankColorIds and AppConfig.bankIconIds, so both
            // arrays must cover every index that getBankIndex can return other than 100.
            gradientDrawable.setColor(context.getResources().getColor(AppConfig.bankColorIds[bankIndex]));
            // 挨个设置银行图标
            bankCardHolder.icon.setImageResource(AppConfig.bankIconIds[bankIndex]);
        } else {
            // Any bank code that maps to 100 falls back to the other_bank colour and a fixed icon.
            GradientDrawable gradientDrawable = (GradientDrawable) bankCardHolder.container.getBackground().mutate();
            gradientDrawable.setColor(context.getResources().getColor(R.color.other_bank));
            bankCardHolder.icon.setImageResource(R.mipmap.zheshang_bank);
        }

        // 设置银行卡的银行名称
        bankCardHolder.name.setText(cardEntity.getBankName());

        // 设置银行卡类型
        if (cardEntity.getCashFlag() == 2) { // 安全卡
            // Only cash flag 2 gets this label; any other value, including unknown ones, shows
            // 提现卡.
            bankCardHolder.type.setText("安全卡");
        } else { // 提现卡
            bankCardHolder.type.setText("提现卡");
        }

        // 设置银行卡号
        bankCardHolder.number.setText(NumberFormatter.groupDigitsWithSpaces(cardEntity.getCardNum()));
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so no row is bound and getEntity is never reached.
        return (cards == null || cards.size() == 0) ? 0 : cards.size();
    }

    /**
     * Holds the row views that are looked up once when the row is inflated; container's background
     * must be a GradientDrawable or the cast in onBindViewHolder fails.
     */
    class BankCardHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView type;
        TextView number;
        RelativeLayout container;

        public BankCardHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_bankcard_icon);
            name = (TextView) itemView.findViewById(R.id.tv_bankcard_name);
            type = (TextView) itemView.findViewById(R.id.tv_bankcard_type);
            number = (TextView) itemView.findViewById(R.id.tv_bankcard_num);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_bankcard);
        }
    }
}
