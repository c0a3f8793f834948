/*
 * Lists the comments under one approver row, drawing each as a name label followed by its content.
 * bindComment builds the colored text. onBindViewHolder wires per-row click and long-click
 * handlers that forward to the listeners set through the two setters, which ApproveAdapter passes
 * down when it creates this adapter. A null comment list yields zero rows.
 */
package com.daltaza.atinvoice.module.billaccount.detail.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.Comment;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Comment> comments;
    private OnCommentClickListener clickListener;
    private OnCommentLongClickListener longClickListener;
    /**
     * 申请单的审批者审批-评论的 索引
     */
    public int approveIndex;

    private class CommentHolder extends RecyclerView.ViewHolder {
        private TextView commentText;

        CommentHolder(View itemView) {
            super(itemView);
            commentText = itemView.findViewById(R.id.tvComment);
        }
    }

    public CommentAdapter(Context context, List<Comment> comments, int approveIndex) {
        this.context = context;
        this.comments = comments;
        this.approveIndex = approveIndex;
    }

    /**
     * Builds "person: content" and colors only the label blue. When the reply word occurs in the
     * label, its first occurrence is left uncolored by splitting the span around it. Example: a
     * 12-character label with a 2-character reply word at index 4 gets blue on [0,4) and [6,12),
     * and the content from index 12 on stays default.
     */
    private void bindComment(CommentHolder holder, Comment comment) {
        String label = comment.getReviewPerson() + ": ";
        String commentText = label + comment.getContent();
        String prompt = context.getString(R.string.reply);
        // only look for the reply word inside the name label, the spans never go past it
        int promptIndex = label.indexOf(prompt);
        SpannableStringBuilder builder = new SpannableStringBuilder(commentText);
        if (promptIndex == -1) {
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R
                    .color.base_blue)), 0, label.length(), Spanned
                    .SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R
                    .color.base_blue)), 0, promptIndex, Spanned
                    .SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R
                    .color.base_blue)), promptIndex + prompt.length()
                    , label.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        holder.commentText.setText(builder);
    }

    public void setOnCommentClickListener(CommentAdapter.OnCommentClickListener listener) {
        clickListener = listener;
    }

    public void setOnCommentLongClickListener(CommentAdapter.OnCommentLongClickListener
                                                      listener) {
        longClickListener = listener;
    }

    ///------------------super

    @Override
    public int getItemCount() {
        return this.comments == null ? 0 : this.comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the row layout id as the view type, which onCreateViewHolder inflates.
        return R.layout.comment_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Comment comment = comments.get(position);
        if (holder instanceof CommentHolder) {
            final CommentHolder commentHolder = (CommentHolder) holder;
            bindComment(commentHolder, comment);
            // A click hands the whole comment and its row view to the listener. With no listener,
            // the tap does nothing.
            commentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onCommentClick(comment, commentHolder.itemView);
                    }
                }
            });
            // Returning true when a long-click listener is set consumes the long press, so the
            // view's normal click handling does not also run after it.
            commentHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        // Passes the comment's id and its review id, which the interface calls
                        // userId.
                        longClickListener.onCommentLongClick(comment.getId(),comment.getReviewId
                                ());
                    }
                    return longClickListener != null;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false));
    }

    /**
     * Called for a tap on a comment row, and by ApproveAdapter's comment icon with a newly built
     * Comment.
     */
    public interface OnCommentClickListener {
        void onCommentClick(Comment comment, View view);
    }

    /**
     * Called on a long press with the comment id and review id.
     */
    public interface OnCommentLongClickListener {
        void onCommentLongClick(String id,String userId);
    }
}
