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
 * The report screen where the user enters a report by hand, with its team, department and
 * project.
 */
public interface BillAccountEditView extends ReportFormView {

    /**
     * Prefills the fields from the user's last report.
     */
    void fillFromHistory(BillAccountHistory history);

    void showCoverImage(CoverImage image);

    /**
     * null clears the department and the project.
     */
    void onDepartmentSelected(Department department);

    void setTeam(boolean editable, String teamName, String teamId);

    void showInvoices(List<QuickAccount> invoices);

    void showComments(Map<String, List<Comment>> commentLines);

    /**
     * approverNotInTeam true shows the tip that an approver is not in the team.
     */
    void showApprovers(boolean approverNotInTeam, List<Approve> approvers);

    void showReason(String reason);

    void showDepartmentPicker(List<Department> departments);

    void showProjectPicker(List<Project> projects);

    void showFollowTip(boolean isfollow);

    void dismissTeamDialog();

    /**
     * Asks the user to choose a team; cancelling closes the screen.
     */
    void showTeamDialog();
}
