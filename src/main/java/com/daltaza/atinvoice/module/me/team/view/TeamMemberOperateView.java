/*
 * Callbacks the member delete or transfer screen offers its presenter: showing the member list,
 * the loading state, closing the screen, and reacting to item selection or range changes.
 */
package com.daltaza.atinvoice.module.me.team.view;

import android.content.Context;

import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.TeamMember;

import java.util.List;

/**
 * 团队成员列表-删除成员/权限移交事件处理
 */
public interface TeamMemberOperateView extends BaseView2 {
    /**
     * 显示团队成员列表
     */
    void showMembers(List<TeamMember> members);

    void setLoading(boolean isLoading);

    void goBack();

    Context getContext();

    void closeView();

    void onItemSelected(int position);

    void onItemRangeChanged(int positionStart, int itemCount);
}
