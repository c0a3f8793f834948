package com.daltaza.atinvoice.module.billaccount.detail.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.constant.ApiConstants.RequestKeys;
import com.daltaza.atinvoice.model.BillAccountDetail;
import com.daltaza.atinvoice.model.BillAccountHistory;
import com.daltaza.atinvoice.model.Comment;
import com.daltaza.atinvoice.model.CoverImage;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.model.req.ReqBillAccountDetail;
import com.daltaza.atinvoice.module.billaccount.detail.model.BillAccountDetailDataSource;
import com.daltaza.atinvoice.module.billaccount.detail.view.BillAccountOfflineView;
import com.daltaza.atinvoice.module.me.ContainerActivity;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the report reimbursed offline (BillAccountOfflineActivity). Besides saving it, the
 * user marks it paid, which completes it (status 9), or sends it as a PDF by e-mail.
 */
public class BillAccountPresenter extends ReportFormPresenter<BillAccountOfflineView> {
    /**
     * The status of a completed report.
     */
    private static final int STATUS_COMPLETED = 9;
    /**
     * After a save, besides closing or submitting: the PDF preview for e-mail.
     */
    private static final int AFTER_SAVE_EMAIL = 2;

    /**
     * 2 while the report is edited, 0 once it is read-only.
     */
    private int pageMode;
    private int deletePosition;

    public void setPageMode(int pageMode) {
        this.pageMode = pageMode;
    }

    /**
     * A new report is prefilled from the history and gets the user's cover; an existing one is
     * loaded. The user's teams decide whether finding a team is offered.
     */
    public void start() {
        if (getDetail().isExisted() || !TextUtils.isEmpty(getDetail().getApplyCode())) {
            loadDetail();
        } else {
            loadHistory();
            loadCoverImage();
            view.showInvoiceList(getDetail().getInvoiceList());
            view.onDataReady();
        }
        loadTeams();
    }

    @Override
    protected void onDetailLoaded(BillAccountDetail detail) {
        view.onDataReady();
    }

    private void loadHistory() {
        repository.loadHistory(new BillAccountDetailDataSource.HistoryCallback() {
            @Override
            public void onHistory(BillAccountHistory history) {
                if (view == null || history == null) {
                    return;
                }
                view.fillHistory(history);
            }

            @Override
            public void onDataNotAvailable(String msg) {
            }
        });
    }

    @Override
    protected void onCoverImage(CoverImage coverImage) {
        view.showCover(coverImage);
    }

    /**
     * What a read-only report shows besides its fields: its QR code and its comments.
     */
    public void loadReadonlyData() {
        RequestParams qr = new RequestParams();
        qr.put(RequestKeys.QR_APPLY_CODE, getDetail().getApplyCode());
        qr.put(RequestKeys.QR_PATH, "wbz/approveBill/approveBill");
        repository.loadImageUrl(qr, new BillAccountDetailDataSource.StringCallback() {
            @Override
            public void onString(String result) {
                getDetail().setTempQrString(result);
            }

            @Override
            public void onDataNotAvailable(String msg) {
            }
        });
        RequestParams p = new RequestParams();
        p.put(RequestKeys.APPLY_SHEET, getDetail().getUuid());
        repository.loadComments(p, new BillAccountDetailDataSource.CommentsCallback() {
            @Override
            public void onComments(Map<String, List<Comment>> comments) {
                if (view == null) {
                    return;
                }
                view.showComments(comments);
            }

            @Override
            public void onDataNotAvailable(String msg) {
            }
        });
    }

    /**
     * Shows the sum of the entries' amounts.
     */
    public void updateTotalMoney() {
        showTotalMoney();
    }

    /**
     * Saves the report and closes the screen. With submit the saved report is sent for approval
     * first: its apply code is fetched and shared on WeChat.
     */
    public void save(boolean submit, ReqBillAccountDetail request) {
        saveReport(request, submit ? AFTER_SAVE_SUBMIT : AFTER_SAVE_CLOSE);
    }

    /**
     * Marks the report paid, which completes it, and closes the screen.
     */
    public void markPayment(ReqBillAccountDetail request) {
        request.setApplyStatus(STATUS_COMPLETED);
        saveReport(request, AFTER_SAVE_CLOSE);
    }

    /**
     * Saves the report, then opens its PDF preview, from where it is sent by e-mail.
     */
    public void sendToEmail(ReqBillAccountDetail request) {
        saveReport(request, AFTER_SAVE_EMAIL);
    }

    /**
     * The one step of its own after a save: the PDF preview, from where the report is e-mailed.
     */
    @Override
    protected void afterSave(int next) {
        Bundle bundle = new Bundle();
        bundle.putString("apply_id", getDetail().getUuid());
        bundle.putString("applicant", getDetail().getApplicant());
        bundle.putString("create_time", getDetail().getCreateTime());
        ContainerActivity.start(view.getContext(), R.id.rbSendToEmail, bundle);
    }

    /**
     * Removes the entry at the position given to setDeletePosition.
     */
    public void deleteInvoice() {
        getDetail().getInvoiceList().remove(deletePosition);
        view.showInvoiceList(getDetail().getInvoiceList());
    }

    public void setDeletePosition(int deletePosition) {
        this.deletePosition = deletePosition;
    }

    /**
     * The file the camera writes the cover photo to (request 11).
     */
    public void setCoverFile(File coverFile) {
        this.cameraFile = coverFile;
    }

    /**
     * Opens the team list with the report's team marked; the chosen team comes back under request
     * 7. teamName is the name shown now.
     */
    public void selectTeam(String teamName) {
        openTeamList();
    }

    /**
     * Request codes: 4 adds the picked entries, 5 the reason, 6 reloads the teams, 7 sets the
     * chosen team, 11 and 12 open the cover setting screen for the photo or picture, 13 reloads
     * the cover.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4 && resultCode == Activity.RESULT_OK && data != null) {
            repository.addInvoices((List<QuickAccount>) data.getSerializableExtra("SELECTED_LIST"));
            view.showInvoiceList(getDetail().getInvoiceList());
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK && data != null) {
            view.showRemark(data.getStringExtra("remark"));
        } else if (requestCode == 6) {
            loadTeams();
        } else if (requestCode == 7 && resultCode == Activity.RESULT_OK && data != null) {
            Team team = (Team) data.getSerializableExtra("team");
            view.setTeam(true, team.getTeamName(), team.getId());
        } else if (openCoverSetting(requestCode, resultCode, data)) {
            return;
        } else if (requestCode == 13) {
            loadCoverImage();
        }
    }
}
