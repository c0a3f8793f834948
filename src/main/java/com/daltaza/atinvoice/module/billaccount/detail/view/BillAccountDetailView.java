/*
 * Declares what a bill account detail screen must offer to whatever drives it. It takes in the
 * detail, history, cover image, quick accounts and comments, and shows refresh, loading, result,
 * message and error feedback. It also hands out its Context and can close itself. Through
 * BaseView2 it also carries that base view contract.
 */
package com.daltaza.atinvoice.module.billaccount.detail.view;

import android.content.Context;

import com.daltaza.atinvoice.base.view.BaseView2;
import com.daltaza.atinvoice.model.BillAccountDetail;
import com.daltaza.atinvoice.model.BillAccountHistory;
import com.daltaza.atinvoice.model.Comment;
import com.daltaza.atinvoice.model.CoverImage;
import com.daltaza.atinvoice.model.QuickAccount;

import java.util.List;
import java.util.Map;

/**
 * description: 对账单详情view
 */
public interface BillAccountDetailView extends BaseView2 {
    /**
     * 设置页面数据
     */
    void showDetail(BillAccountDetail detail);

    /**
     * 设置历史操作记录
     */
    void showHistory(BillAccountHistory history);

    /**
     * 更新封面信息
     */
    void showCoverImage(CoverImage image);

    /**
     * Shows a plain message, kept apart from showErrorMessage, which per its own comment is meant
     * for error text.
     */
    void showMessage(String message);

    /**
     * Receives the quick accounts to render as a list.
     */
    void showQuickAccounts(List<QuickAccount> quickAccounts);

    /**
     * 更新评论信息
     */
    void showComments(Map<String, List<Comment>> commentMap);

    /**
     * 设置刷新状态
     */
    void setRefreshing(boolean refreshing);

    /**
     * 操作结果
     */
    void showResult(boolean result, String title, String message);

    /**
     * 显示异常信息
     */
    void showErrorMessage(String msg);

    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 关闭加载中
     */
    void hideLoading();

    /**
     * 获取view的context
     */
    Context getViewContext();

    /**
     * 关闭页面
     */
    void closeView();
}
