package com.daltaza.atinvoice.module.billaccount.detail.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.constant.ApiConstants.RequestKeys;
import com.daltaza.atinvoice.model.BillAccountDetail;
import com.daltaza.atinvoice.model.BillAccountHistory;
import com.daltaza.atinvoice.model.CoverImage;
import com.daltaza.atinvoice.model.Department;
import com.daltaza.atinvoice.model.Project;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqBillAccountDetail;
import com.daltaza.atinvoice.module.billaccount.detail.ApproveResultActivity;
import com.daltaza.atinvoice.module.billaccount.detail.model.BillAccountDetailDataSource;
import com.daltaza.atinvoice.module.billaccount.detail.view.BillAccountEditView;
import com.daltaza.atinvoice.utils.common.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the report entered by hand (BillAccountEditActivity); the team, department and
 * project chosen on screen are kept here.
 */
public class BillAccountEditPresenter extends ReportFormPresenter<BillAccountEditView> {

    /**
     * 1 view, 2 edit.
     */
    private int mode = 1;
    private int deleteIndex;
    private String departmentId;
    private String projectId;
    private List<Department> departments = new ArrayList<>();
    private List<Project> projects = new ArrayList<>();

    public static boolean isCurrentUser(String uuid) {
        return TextUtils.equals(SpUtils.getUserInfoOrEmpty().getUuid(), uuid);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * A new report is prefilled from the history and gets the user's cover; an existing one is
     * loaded. Then the user's teams decide whether finding a team is offered.
     */
    public void start() {
        if (getDetail().isExisted() || !TextUtils.isEmpty(getDetail().getApplyCode())) {
            loadDetail();
        } else {
            loadHistory();
            loadCoverImage();
            view.showInvoices(getDetail().getInvoiceList());
        }
    }

    @Override
    protected void onDetailLoaded(BillAccountDetail detail) {
        view.showApprovers(detail.isInstancetFlag() && detail.isCompanyNotContainsUser(), detail.getApprovalFlow());
        loadTeams();
    }

    private void loadHistory() {
        repository.loadHistory(new BillAccountDetailDataSource.HistoryCallback() {
            @Override
            public void onHistory(BillAccountHistory history) {
                if (view == null) {
                    return;
                }
                if (history != null) {
                    view.fillFromHistory(history);
                    loadTeamInfo();
                }
                loadTeams();
            }

            @Override
            public void onDataNotAvailable(String msg) {
                if (view == null) {
                    return;
                }
                loadTeams();
            }
        });
    }

    @Override
    protected void onCoverImage(CoverImage coverImage) {
        view.showCoverImage(coverImage);
    }

    /**
     * A user with teams but none chosen for the report it edits is asked to choose one.
     */
    @Override
    protected void onTeams(boolean hasCompany) {
        if (hasCompany && TextUtils.isEmpty(companyId) && mode == 2) {
            view.showTeamDialog();
        }
    }

    /**
     * Loads the departments and projects of the chosen team for the pickers.
     */
    public void loadTeamInfo() {
        departments.clear();
        projects.clear();
        if (TextUtils.isEmpty(companyId)) {
            return;
        }
        RequestParams p = new RequestParams();
        p.put(RequestKeys.TEAM_ID, companyId);
        ApiEndpoints.getTeamDepartments(p, new ApiCallback<BaseResponse<List<Department>>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<List<Department>> response) {
                if (code == 10000 && response != null && response.getData() != null) {
                    departments.clear();
                    departments.addAll(response.getData());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
        RequestParams p2 = new RequestParams();
        p2.put(RequestKeys.TEAM_ID, companyId);
        ApiEndpoints.getTeamProjects(p2, new ApiCallback<BaseResponse<List<Project>>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<List<Project>> response) {
                if (code == 10000 && response != null && response.getData() != null) {
                    projects.clear();
                    projects.addAll(response.getData());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    /**
     * The report cannot be edited by this user: the result screen shows applyStatus and this
     * screen closes.
     */
    public void onNotEditable(int applyStatus) {
        Intent i = new Intent(view.getContext(), ApproveResultActivity.class);
        i.putExtra("apply_status", applyStatus);
        view.getContext().startActivity(i);
        view.finishPage();
    }

    /**
     * Shows the sum of the entries' amounts.
     */
    public void calculateTotalMoney() {
        showTotalMoney();
    }

    /**
     * Saves the report, new or existing. With submit the saved report is then sent for approval:
     * its apply code is fetched and shared to the approver on WeChat. The screen closes after.
     */
    public void saveDetail(boolean submit, ReqBillAccountDetail request) {
        saveReport(request, submit ? AFTER_SAVE_SUBMIT : AFTER_SAVE_CLOSE);
    }

    /**
     * Removes the entry at the index given to setDeleteIndex.
     */
    public void deleteItem() {
        getDetail().getInvoiceList().remove(deleteIndex);
        view.showInvoices(getDetail().getInvoiceList());
    }

    public void setDeleteIndex(int deleteIndex) {
        this.deleteIndex = deleteIndex;
    }

    /**
     * The file the camera writes the cover photo to (request 11).
     */
    public void setCameraFile(File cameraFile) {
        this.cameraFile = cameraFile;
    }

    /**
     * Opens the team list; the chosen team comes back under request 7.
     */
    public void selectTeam() {
        openTeamList();
    }

    public void selectDepartment() {
        view.showDepartmentPicker(departments);
    }

    public void selectProject() {
        view.showProjectPicker(projects);
    }

    public List<Department> getDepartments() {
        return departments;
    }

    public List<Project> getProjects() {
        return projects;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }

    /**
     * Request codes: 4 adds the picked entries, 5 the reason, 6 reloads the teams, 7 sets the
     * chosen team (clearing department and project), 11 and 12 open the cover setting screen for
     * the photo or picture, 13 reloads the cover.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4 && resultCode == Activity.RESULT_OK && data != null) {
            repository.addInvoices((List<QuickAccount>) data.getSerializableExtra("SELECTED_LIST"));
            view.showInvoices(getDetail().getInvoiceList());
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK && data != null) {
            view.showReason(data.getStringExtra("remark"));
        } else if (requestCode == 6) {
            loadTeams();
        } else if (requestCode == 7 && resultCode == Activity.RESULT_OK && data != null) {
            Team team = (Team) data.getSerializableExtra("team");
            view.dismissTeamDialog();
            view.setTeam(true, team.getTeamName(), team.getId());
            view.onDepartmentSelected(null);
            loadTeamInfo();
        } else if (openCoverSetting(requestCode, resultCode, data)) {
            return;
        } else if (requestCode == 13) {
            loadCoverImage();
        }
    }
}
