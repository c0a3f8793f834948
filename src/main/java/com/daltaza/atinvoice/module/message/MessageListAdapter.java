/*
 * Backs the swipe list with Message rows. setMessages replaces the held rows, and getView inflates
 * or reuses a row through a ViewHolder and fills it from the message and its content object. A tap
 * on a row reports that message to the registered listener. setMessages copies rows into the
 * adapter's own list. A list passed to the constructor is kept by reference and gets cleared and
 * refilled by later setMessages calls.
 */
package com.daltaza.atinvoice.module.message;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.Message;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.invoicetype.NewsNotificationHelper;
import com.daltaza.atinvoice.view.swipemenulistview.CusBaseSwipListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends CusBaseSwipListAdapter {

    private Context context;
    private List<Message> messages;
    private OnItemClickListener itemClickListener;

    public MessageListAdapter(Activity context, List<Message> messages) {
        this.context = context;
        this.messages = messages;
    }

    public Message getMessage(int position) {
        // An empty list gives null; otherwise position must be in range or get throws.
        return messages.size() == 0 ? null : messages.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * A null argument is ignored and the current rows stay. A non-null one, even empty, replaces
     * them: holding 10 rows and given 14, the adapter clears and ends with those 14.
     */
    public void setMessages(List<Message> messages) {
        if (messages == null) {
            return;
        }
        if (null == this.messages) {
            this.messages = new ArrayList<>();
        } else if (this.messages.size() > 0) {
            this.messages.clear();
        }
        this.messages.addAll(messages);
    }

    @Override
    public int getCount() {
        // No list yet counts as zero rows, so no views are requested before the first setMessages.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id points to whatever row sits there after a reload.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is offered; the holder caches its child
        // views in the row's tag.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_message_list, null);
            holder.tvPublishTime = (TextView) convertView.findViewById(R.id.tvTvPublishTime);
            holder.tvSuperMessageType = (TextView) convertView.findViewById(R.id.tvSuperMessageType);
            holder.tvSubMessageType = (TextView) convertView.findViewById(R.id.tvSubMessageType);
            holder.tvMessageContent = (TextView) convertView.findViewById(R.id.tvMessageContent);
            holder.ivMessageIcon = (ImageView) convertView.findViewById(R.id.ivMessageIcon);
            holder.tvViewDetail = (TextView) convertView.findViewById(R.id.tvViewDetail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Message message = getMessage(position);

        holder.tvPublishTime.setText(FormatUtils.formatTime(message.getPushOn(), FormatUtils.DATE_TIME_PATTERN));
        // Icon and heading come from the super type; the sub title and body come from the parsed
        // content object.
        holder.ivMessageIcon.setImageResource(NewsNotificationHelper.getNewsIcon(message.getMessageSuperType()));
        holder.tvSuperMessageType.setText(NewsNotificationHelper.getNewsTitle(context, message.getMessageSuperType()));
        holder.tvSubMessageType.setText(message.getMessageContentObj().getTitle());
        holder.tvMessageContent.setText(message.getMessageContentObj().getMessageContent());
        // The view-detail hint shows only when the content object reports a detail.
        holder.tvViewDetail.setVisibility(message.getMessageContentObj().isIsDetail() ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind, so a recycled row reports the message now at
        // its position, not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before setOnItemClickListener are dropped.
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(message);
                }
            }
        });

        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(Message message);
    }

    public class ViewHolder {
        TextView tvPublishTime;         //发布时间
        TextView tvSuperMessageType;    //消息主类型
        TextView tvSubMessageType;      //消息次类型
        TextView tvMessageContent;      //消息内容
        ImageView ivMessageIcon;        //消息图标
        TextView tvViewDetail;          //查看详情
    }
}
