/*
 * Groups the callback interfaces that TeamMemberModel uses to report each team member request back
 * to the presenter. Each extends BaseCallback, whose onDataNotAvailable receives the message of a
 * failed request.
 */
package com.daltaza.atinvoice.module.me.team.data;

import com.daltaza.atinvoice.base.mvp.BaseCallback;
import com.daltaza.atinvoice.model.TeamMember;
import com.daltaza.atinvoice.model.UserQuota;

import java.util.List;

public interface TeamMemberContract {
    /**
     * 加载成员列表的回调
     * */
    interface MemberListCallback extends BaseCallback {
        /**
         * status and costStatus carry the response's getButIsOk and getButIsCostOk values; after a
         * failed load they are 0 and 0.
         */
        void onMembersLoaded(List<TeamMember> member,int stauts,int costStatus);
    }

    /**
     * 移除成员的回调
     */
    interface AddMembersCallback extends BaseCallback {
        void onMembersAdded();
    }

    interface DisbandCallback extends BaseCallback {
        void onDisbanded();
    }

    interface ExitCheckCallback extends BaseCallback {
        /**
         * TeamMemberModel.checkStatus delivers only the inner codes 10105, 10106 and 10107 here.
         */
        void onCheckResult(int stauts);
    }

    interface TransferCallback extends BaseCallback {
        void onTransferred();
    }

    /**
     * 加载Quota
     * */
    interface QuotaCallback extends BaseCallback {
        /**
         * TeamMemberModel.loadQuota calls this only with a non-null quota.
         */
        void onQuotaLoaded(UserQuota quota);
    }

    interface TeamDetailCallback extends BaseCallback {
        void onDetailLoaded(String url);
    }

    interface AdminToggleCallback extends BaseCallback {
        void onAdminToggled();
    }
}
