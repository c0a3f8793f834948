/*
 * Request model that sends one company id together with a list of TeamMemberQuota entries, so
 * quotas for several members go in a single request.
 */
package com.daltaza.atinvoice.model.req;

import com.daltaza.atinvoice.model.TeamMemberQuota;
import com.daltaza.atinvoice.model.base.BaseModel;

import java.util.List;

public class ReqBatchDistributionQuota extends BaseModel {

    /**
     * companyId : 用户的companyId
     * teamUserQuotaList : [{"userId":"用户ID","quota":"0","mailAddress":"邮箱地址"}]
     */

    private String companyId;
    /**
     * The setter stores the list reference and the getter returns that same reference, so later
     * changes the caller makes to the list are seen here.
     */
    private List<TeamMemberQuota> teamUserQuotaList;

    public String getCompanyId() {
        return companyId;
    }

    public List<TeamMemberQuota> getTeamUserQuotaList() {
        return teamUserQuotaList;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setTeamUserQuotaList(List<TeamMemberQuota> teamUserQuotaList) {
        this.teamUserQuotaList = teamUserQuotaList;
    }
}
