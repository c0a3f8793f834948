/*
 * Request model for posting a comment, with the sheet, reviewer ids, node id and content held as
 * five strings, each stored unchanged.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * description：评论请求
 */

public class ReqAddComment extends BaseModel {

    /**
     * applySheet : 相同的单据号，区分相同的创建人
     * byReviewId : 评论者
     * content : 评论内容
     * nodeId : 评论人id，查询评论时需要
     * reviewId : 评论者的名字
     */

    private String applySheet;
    private String byReviewId;
    /**
     * The content is sent as given, and no length limit is enforced here.
     */
    private String content;
    private String nodeId;
    private String reviewId;

    /**
     * Each getter returns the stored string, or null if it was never set, and no field is checked
     * or trimmed.
     */
    public String getApplySheet() {
        return applySheet;
    }

    public String getByReviewId() {
        return byReviewId;
    }

    public String getContent() {
        return content;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getReviewId() {
        return reviewId;
    }

    public void setApplySheet(String applySheet) {
        this.applySheet = applySheet;
    }

    public void setByReviewId(String byReviewId) {
        this.byReviewId = byReviewId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }
}
