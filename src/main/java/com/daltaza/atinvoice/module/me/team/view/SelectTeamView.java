package com.daltaza.atinvoice.module.me.team.view;

import android.content.Context;

import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.Team;

import java.util.List;

/**
 * 选择团队-事件处理
 */
public interface SelectTeamView extends BaseView2 {
    /**
     * 显示团队列表
     *
     * @param teams     数据源
     * @param isFirst   是否第一页
     * @param isHasMore 是否还有下一页
     */
    void showTeams(List<Team> teams, boolean isFirst, boolean isHasMore);

    Context getContext();

    void closePage();
}
