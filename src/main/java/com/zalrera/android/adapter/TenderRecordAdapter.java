/*
 * Shows tender records below a fixed header row. Position 0 inflates a header layout that is never
 * filled, and each later position binds the record at position minus one, showing its phone,
 * amount and date. The date is stored as a numeric string, which is parsed to a long before
 * formatting. getItemViewType returns only the header and item types, so only those two holders
 * are ever created. A null or empty list yields no rows, not even the header.
 */
package com.zalrera.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.domain.TenderRecordDomain;
import com.zalrera.android.utils.date.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史投标记录页面的适配器
 */
public class TenderRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TenderRecordDomain.DetailEntity.OrderRecordListEntity> records = new ArrayList<TenderRecordDomain.DetailEntity.OrderRecordListEntity>();
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public TenderRecordAdapter(Context context, List<TenderRecordDomain.DetailEntity.OrderRecordListEntity> recordList) {
        this.context = context;
        this.records = recordList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_fragment_itemfirst, parent, false);
            vh = new HeaderHolder(v);
        } else if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_fragment_item, parent, false);
            vh = new RecordItemHolder(v);
        } else {
            // Any type other than the two that getItemViewType returns is rejected.
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return vh;
    }


    private TenderRecordDomain.DetailEntity.OrderRecordListEntity getRecord(int position) {
        return records.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {

        } else if (holder instanceof FooterHolder) {

        } else if (holder instanceof RecordItemHolder) {
            // Record rows start at position 1; for example, position 3 binds records index 2.
            TenderRecordDomain.DetailEntity.OrderRecordListEntity record = getRecord(position - 1);
            RecordItemHolder recordItemHolder = (RecordItemHolder) holder;
            // 设置手机号码
            recordItemHolder.phone.setText(record.getEngptPhone());
            // 设置投标金额
            recordItemHolder.amount.setText(record.getAmmountIOS());

            // The tender date must be a decimal long in string form; a null or non-numeric value
            // throws NumberFormatException here.
            recordItemHolder.date.setText(DateFormatUtils.formatDateTime(Long.parseLong(record.getTenderDate())));
        }
    }

    @Override
    public int getItemViewType(int position) {
            // Position 0 is the header, and every other position is a record row.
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

    private boolean isFooter(int position) {
        return position == records.size() + 1 && records.size() % 10 == 0;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise the header plus one row per record; for
        // example, 10 records give 11 rows.
        return (records == null || records.size() == 0) ? 0 : records.size() + 1;
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class RecordItemHolder extends RecyclerView.ViewHolder {
        TextView phone;
        TextView amount;
        TextView date;

        public RecordItemHolder(View itemView) {
            super(itemView);
            phone = (TextView) itemView.findViewById(R.id.tv_historyitem_engptphone);
            amount = (TextView) itemView.findViewById(R.id.tv_historyitem_ammountios);
            date = (TextView) itemView.findViewById(R.id.tv_historyitem_tenderdateios);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
