/*
 * Shows the message list, or a single placeholder row when there are no messages. getItemCount
 * reports one row for a null or empty list, and onCreateViewHolder picks the layout from the
 * list's current state rather than from a view type. onBindViewHolder fills only MessageHolder
 * rows, so the placeholder row is never bound to data.
 */
package com.zalrera.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.domain.MessageDomain;
import com.zalrera.android.utils.date.DateFormatUtils;

import java.util.List;

/**
 * 消息页面的适配器
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 上下文
    private Context context;
    private List<MessageDomain.DetailEntity> messages;

    public MessageAdapter(Context context, List<MessageDomain.DetailEntity> messageList) {
        this.context = context;
        this.messages = messageList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // getItemViewType is not overridden, so every row has the same type, and the layout is
        // chosen from whether the list holds any messages.
        if (messages != null && messages.size() != 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item,
                    parent, false);
            vh = new MessageHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.emptyview, parent, false);
            vh = new EmptyViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageHolder) {
            MessageHolder messageHolder = (MessageHolder) holder;
            MessageDomain.DetailEntity message = getMessage(position);
            // 设置消息状态：显示未读或已读图标
            if (message.getStatus() == 1) {
                // A status of 1 shows the icon; any other value hides it with GONE.
                messageHolder.readIcon.setVisibility(View.VISIBLE);
            } else {
                messageHolder.readIcon.setVisibility(View.GONE);
            }
            // 设置消息时间
            messageHolder.time.setText(DateFormatUtils.formatDateTime(message.getCreateTime()));
            // 设置消息标题
            messageHolder.title.setText(message.getMsgTitle());
            // 设置消息内容
            messageHolder.content.setText(message.getMsgContent());
        }
    }

    private MessageDomain.DetailEntity getMessage(int position) {
        // The position maps straight to the list index, with no header offset.
        return messages.get(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list still counts as one row, so the placeholder has a slot. For
        // example, 0 messages give 1 row and 3 messages give 3 rows.
        return (messages == null || messages.size() == 0) ? 1 : messages.size();
    }

    class MessageHolder extends RecyclerView.ViewHolder {
        private ImageView readIcon;
        private TextView title;
        private TextView time;
        private TextView content;

        public MessageHolder(View itemView) {
            super(itemView);
            readIcon = (ImageView) itemView.findViewById(R.id.iv_messageitem_isread);
            title = (TextView) itemView.findViewById(R.id.tv_messageitem_title);
            time = (TextView) itemView.findViewById(R.id.tv_messageitem_time);
            content = (TextView) itemView.findViewById(R.id.tv_messageitem_context);
        }
    }
}
