/*
 * Shows a bill's approval history as a RecyclerView with one row per Approve entry. Each row shows
 * the approver's avatar, verification badge, status text and color, operation time and remark. It
 * also holds a nested RecyclerView that a new CommentAdapter fills with the comments stored under
 * that approver's uuid in commentMap. The comment click and long-click listeners and the reason
 * are set on this adapter from outside. The listeners are handed to each nested adapter, and the
 * reason goes to the AuthenticationActivity opened from an avatar tap. A vertical connector line
 * links the rows and is hidden on the last one.
 */
package com.daltaza.atinvoice.module.billaccount.detail.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.Approve;
import com.daltaza.atinvoice.model.Comment;
import com.daltaza.atinvoice.module.billaccount.authentication.AuthenticationActivity;
import com.daltaza.atinvoice.module.billaccount.authentication.AuthenticationPresenter;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;

import java.util.List;
import java.util.Map;

public class ApproveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Maps an apply status to a label: 1 is agree, 2 is reject, 3 is application started. Any
     * other value gets the empty string resource, so the status text appears blank.
     */
    public static int getStatusTextRes(int status) {
        switch (status) {
            case 1:
                return R.string.agree;
            case 2:
                return R.string.reject;
            case 3:
                return R.string.initiate_an_application;
            default:
                return R.string.empty;
        }
    }

    /**
     * Color partner of getStatusTextRes: 1 is green, 2 is red, and 3 and every unknown status are
     * black.
     */
    public static int getStatusColor(Context context, int status) {
        switch (status) {
            case 1:
                return ContextCompat.getColor(context, R.color.base_green);
            case 2:
                return ContextCompat.getColor(context, R.color.base_red);
            case 3:
                return ContextCompat.getColor(context, R.color.normal_black);
            default:
                return ContextCompat.getColor(context, R.color.normal_black);
        }
    }

    private Context context;
    private List<Approve> approves;
    /**
     * Starts true and is cleared after the first spacing decoration is added. Over this adapter's
     * life, only one nested comment list receives a SpaceItemDecoration, and later binds add none,
     * including rebinds of that same list.
     */
    private boolean decorationPending = true;
    private CommentAdapter.OnCommentClickListener commentClickListener;
    private CommentAdapter.OnCommentLongClickListener commentLongClickListener;
    /**
     * Copied onto the tapped Approve before its data is packed for AuthenticationActivity.
     */
    private String reason;
    /**
     * 审批者id-审批者评论
     */
    private Map<String, List<Comment>> commentMap;

    private class ApproveHolder extends RecyclerView.ViewHolder {
        private View headPortraitLayout;
        private ImageView headPortrait;
        private ImageView authenticationIcon;
        private View rootLayout;
        private ImageView commentIcon;
        private TextView name;
        private TextView operate;
        private TextView operateTime;
        private TextView explain;
        private TextView commentText;
        private View verticalLine;
        private RecyclerView commentList;

        ApproveHolder(View itemView) {
            super(itemView);
            headPortraitLayout = itemView.findViewById(R.id.rlHeadPortrait);
            headPortrait = itemView.findViewById(R.id.civHeadPortrait);
            authenticationIcon = itemView.findViewById(R.id.ivAuthentication);
            rootLayout = itemView.findViewById(R.id.rlRoot);
            commentIcon = itemView.findViewById(R.id.ivComment);
            name = itemView.findViewById(R.id.tvName);
            operate = itemView.findViewById(R.id.tvOperate);
            operateTime = itemView.findViewById(R.id.tvOperateTime);
            explain = itemView.findViewById(R.id.tvExplain);
            commentText = itemView.findViewById(R.id.tvComment);
            verticalLine = itemView.findViewById(R.id.viewVerticalLine);
            commentList = itemView.findViewById(R.id.rvComment);
        }
    }

    public ApproveAdapter(Context context, List<Approve> approves) {
        this.context = context;
        this.approves = approves;
    }

    /**
     * Hides the connector line only on the last row: with three approves, rows 0 and 1 show it and
     * row 2 does not. Both branches set visibility because holders are reused.
     */
    private void updateVerticalLine(final ApproveHolder holder, Approve approve, int
            position) {
        if (approves.size() - 1 == position) {
            holder.verticalLine.setVisibility(View.GONE);
        } else {
            holder.verticalLine.setVisibility(View.VISIBLE);
        }
    }


    private void bindApprover(final ApproveHolder holder, final Approve approve, final int
            position) {
        String headUrl = ImageOptions.defaultIfEmpty(approve.getApprover()
                .getHeadUrl());
        ImageLoader.getInstance().displayImage(headUrl, holder.headPortrait,
                ImageOptions.avatarOptions);
        // The current user's own row never shows a badge. For others, verified 0 shows
        // not-verified, 2 shows in-progress and 1 shows verified. Any other value clears the image
        // with resource 0.
        if (!isCurrentUser(approve.getApprover().getUuid())) {
            if (approve.getApprover().getVerified() == 0) {
                holder.authenticationIcon.setImageResource(R.drawable.not_authentication);
            } else if (approve.getApprover().getVerified() == 2) {
                holder.authenticationIcon.setImageResource(R.drawable.in_authentication);
            } else if (approve.getApprover().getVerified() == 1) {
                holder.authenticationIcon.setImageResource(R.drawable.has_authentication);
            } else {
                holder.authenticationIcon.setImageResource(0);
            }
        } else {
            holder.authenticationIcon.setImageResource(0);
        }
        holder.name.setText(approve.getApprover().getName());
        holder.operate.setText(getStatusTextRes(approve.getApplyStatus()));
        holder.operate.setTextColor(getStatusColor(context, approve.getApplyStatus()));
        holder.operateTime.setText(FormatUtils.formatTime(approve.getCreateTime(), FormatUtils
                .CREATE_TIME_PATTERN, FormatUtils.OPERATE_TIME_PATTERN));
        // remark
        holder.explain.setText(approve.getRemark());

        // A fresh layout manager and CommentAdapter are created on every bind, so the nested list
        // shows the comments of the approve now at this position. The outer position becomes the
        // nested adapter's approveIndex.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.commentList.setLayoutManager(linearLayoutManager);
        if (decorationPending) {
            holder.commentList.addItemDecoration(new SpaceItemDecoration(1));
            decorationPending = false;
        }
        CommentAdapter commentAdapter = new CommentAdapter(context, getComments(approve
                .getApprover().getUuid()), position);
        commentAdapter.setOnCommentClickListener(commentClickListener);
        commentAdapter.setOnCommentLongClickListener(commentLongClickListener);
        holder.commentList.setAdapter(commentAdapter);
    }

    /**
     * Compares against the uuid from the stored user info. TextUtils.equals treats two nulls as
     * equal, so a null approver id matches a null stored id.
     */
    public static boolean isCurrentUser(String approverId) {
        String userId = SpUtils.getUserInfoOrEmpty().getUuid();
        if (TextUtils.equals(userId, approverId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null when no map is set, when the id is empty, or when the map has no entry for the
     * id. CommentAdapter counts a null list as zero comments.
     */
    private List<Comment> getComments(String approverId) {
        if (commentMap == null || TextUtils.isEmpty(approverId)) {
            return null;
        }
        return commentMap.get(approverId);
    }

    public void setCommentClickListener(CommentAdapter.OnCommentClickListener listener) {
        commentClickListener = listener;
    }

    public void setCommentLongClickListener(CommentAdapter.OnCommentLongClickListener
                                                    listener) {
        commentLongClickListener = listener;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Like the other setters, this only replaces a reference, and rows show the change when they
     * are next bound.
     */
    public void setApproves(List<Approve> approves) {
        this.approves = approves;
    }

    public void setCommentMap(Map<String, List<Comment>> commentMap) {
        this.commentMap = commentMap;
    }

    ///------------------super

    @Override
    public int getItemCount() {
        return this.approves == null ? 0 : this.approves.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the row layout id itself as the view type, and onCreateViewHolder inflates it
        // directly.
        return R.layout.account_process_item;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The anonymous listeners below capture this approve and the position from this bind.
        final Approve approve = approves.get(position);
        if (holder instanceof ApproveHolder) {
            final ApproveHolder approveHolder = (ApproveHolder) holder;
            updateVerticalLine(approveHolder, approve, position);
            bindApprover(approveHolder, approve, position);

            // Tapping the avatar opens AuthenticationActivity for a result with request code 10.
            // It passes the approve converted by AuthenticationPresenter.fromApprove and the row
            // position, so the result can name the row to refresh. The context must be a
            // BaseActivity for the cast to succeed.
            approveHolder.headPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AuthenticationActivity.class);
                    Approve clickedApprove = approves.get(position);
                    clickedApprove.setReason(reason);
                    intent.putExtra("authentication", AuthenticationPresenter
                            .fromApprove(clickedApprove));
                    intent.putExtra("authentication_refresh_index",
                            position);
                    ((BaseActivity) context).startActivityForResult(intent, 10);
                }
            });
            // The comment icon builds a new Comment for this approve's apply sheet, using the
            // approver uuid as both node id and review id, and passes it with the row view to the
            // listener. Without a listener, the tap does nothing.
            approveHolder.commentIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentClickListener != null) {
                        Comment comment = new Comment();
                        comment.setApplySheet(approve.getApplySheet());
                        comment.setNodeId(approve.getApprover().getUuid());
                        comment.setReviewId(approve.getApprover().getUuid());
                        commentClickListener.onCommentClick(comment, holder.itemView);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType. It is inflated with the parent for
        // layout params but not attached.
        return new ApproveHolder(LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false));
    }
}
