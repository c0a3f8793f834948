package com.daltaza.atinvoice.module.billaccount.detail.view;

import com.daltaza.atinvoice.model.Approve;
import com.daltaza.atinvoice.model.BillAccountHistory;
import com.daltaza.atinvoice.model.Comment;
import com.daltaza.atinvoice.model.CoverImage;
import com.daltaza.atinvoice.model.Department;
import com.daltaza.atinvoice.model.Project;
import com.daltaza.atinvoice.model.QuickAccount;

import java.util.List;
import java.util.Map;

/**
 * The report screen of a report reimbursed offline: it is saved, marked paid or sent by e-mail,
 * and not approved in the app.
 */
public interface BillAccountOfflineView extends ReportFormView {

    void onDataReady();

    /**
     * Prefills the fields from the user's last report.
     */
    void fillHistory(BillAccountHistory history);

    void showCover(CoverImage userCoverImage);

    void showInvoiceList(List<QuickAccount> invoiceList);

    void showComments(Map<String, List<Comment>> comment);

    void setTeam(boolean editable, String companyName, String companyId);

    void showApproves(boolean canEdit, List<Approve> approveList);

    void showRemark(String remark);

    void showDepartments(List<Department> departmentList);

    void showFollowTip(boolean visible);

    void showLoading();

    void hideLoading();

    void onDepartmentLoaded(Department department);

    void showProjects(List<Project> projectList);
}
