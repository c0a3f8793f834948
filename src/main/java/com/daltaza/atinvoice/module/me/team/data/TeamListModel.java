/*
 * Declares the callback that reports the accumulated team list and the size of the batch just
 * received.
 */
package com.daltaza.atinvoice.module.me.team.data;

import com.daltaza.atinvoice.base.mvp.BaseCallback;
import com.daltaza.atinvoice.model.Team;

import java.util.List;

public interface TeamListModel {
    interface TeamListCallback extends BaseCallback {
        void onTeamsLoaded(List<Team> teams, int size);
    }
}
