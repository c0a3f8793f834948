package com.daltaza.atinvoice.module.billaccount.detail.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants.PagingKeys;
import com.daltaza.atinvoice.constant.ApiConstants.RequestKeys;
import com.daltaza.atinvoice.model.BillAccountDetail;
import com.daltaza.atinvoice.model.BillAccountHistory;
import com.daltaza.atinvoice.model.Comment;
import com.daltaza.atinvoice.model.CoverImage;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.ShareModel;
import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.model.req.ReqBillAccountDetail;
import com.daltaza.atinvoice.module.billaccount.detail.model.BillAccountDetailDataSource;
import com.daltaza.atinvoice.module.billaccount.detail.model.BillAccountDetailRepository;
import com.daltaza.atinvoice.module.billaccount.detail.view.BillAccountOfflineView;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.me.billaccount.cover.BillAccountCoverSettingActivity;
import com.daltaza.atinvoice.module.me.team.SelectTeamActivity;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.invoicetype.WeChatShareHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the report reimbursed offline (BillAccountOfflineActivity). The report is kept by
 * BillAccountDetailRepository. Besides saving it, the user marks it paid, which completes it
 * (status 9), or sends it as a PDF by e-mail. Every network callback returns early once the view
 * is detached.
 */
public class BillAccountPresenter extends BasePresenter<BillAccountOfflineView, Object> {
    /**
     * The status of a completed report.
     */
    private static final int STATUS_COMPLETED = 9;
    /**
     * What follows a save: closing the screen, sending the report for approval, or its PDF
     * preview for e-mail.
     */
    private static final int AFTER_SAVE_CLOSE = 0;
    private static final int AFTER_SAVE_SUBMIT = 1;
    private static final int AFTER_SAVE_EMAIL = 2;

    private BillAccountDetailDataSource repository;
    /**
     * 2 while the report is edited, 0 once it is read-only.
     */
    private int pageMode;
    private int deletePosition;
    private File coverFile;
    private String companyId;

    public BillAccountPresenter() {
        repository = new BillAccountDetailRepository();
    }

    public BillAccountDetail getDetail() {
        return repository.getDetail();
    }

    public void setPageMode(int pageMode) {
        this.pageMode = pageMode;
    }

    /**
     * Reads the report's "uuid" and "applyCode", and the entries passed under "SELECTED_LIST".
     */
    public void parseIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        getDetail().setUuid(bundle.getString("uuid"));
        getDetail().setApplyCode(bundle.getString("applyCode"));
        List<QuickAccount> selectedList = (List<QuickAccount>) bundle.getSerializable("SELECTED_LIST");
        repository.addInvoices(selectedList);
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

    private void loadDetail() {
        RequestParams p = new RequestParams();
        p.put(RequestKeys.UUID, getDetail().getUuid());
        p.put(RequestKeys.APPLY_CODE, getDetail().getApplyCode());
        view.showProcess();
        repository.loadDetail(p, new BillAccountDetailDataSource.DetailCallback() {
            @Override
            public void onDetail(BillAccountDetail detail) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                repository.cacheDetail(detail);
                view.showDetail(getDetail());
                view.onDataReady();
            }

            @Override
            public void onError(String result) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                ToastUtils.showToast(view.getContext(), result);
                view.finishPage();
            }

            @Override
            public void onDataNotAvailable(String msg) {
                showError(msg);
            }
        });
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

    private void loadCoverImage() {
        repository.loadCoverImage(new BillAccountDetailDataSource.CoverImageCallback() {
            @Override
            public void onCoverImage(CoverImage coverImage) {
                getDetail().setTopicImage(coverImage.getGBaseImg());
                if (view == null) {
                    return;
                }
                view.showCover(coverImage);
            }

            @Override
            public void onDataNotAvailable(String msg) {
            }
        });
    }

    private void loadTeams() {
        RequestParams p = new RequestParams();
        p.put(PagingKeys.TYPE, 1);
        p.put(PagingKeys.SCOPE, 2);
        repository.loadTeams(p, new BillAccountDetailDataSource.TeamCallback() {
            @Override
            public void onTeams(List<Team> teams) {
                if (view == null) {
                    return;
                }
                view.showFindOrganization(teams != null && teams.size() > 0);
            }

            @Override
            public void onDataNotAvailable(String msg) {
            }
        });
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
        double totalMoney = 0d;
        List<QuickAccount> invoiceList = getDetail().getInvoiceList();
        if (invoiceList != null) {
            for (QuickAccount account : invoiceList) {
                totalMoney += account.getApplyMoney();
            }
        }
        view.showTotalMoney(String.format(view.getContext().getString(R.string.money_value), FormatUtils.formatMoney(totalMoney)));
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

    private void saveReport(ReqBillAccountDetail request, final int next) {
        if (validate(request)) {
            return;
        }
        request.setToken(SpUtils.getUserInfoOrEmpty().getLoginToken());
        List<Map<String, String>> invoiceList = new ArrayList<>();
        for (QuickAccount account : getDetail().getInvoiceList()) {
            Map<String, String> invoice = new HashMap<>();
            invoice.put(RequestKeys.UUID, account.getUuid());
            invoiceList.add(invoice);
        }
        request.setInvoiceList(invoiceList);
        repository.saveAsync(false, request);
        RequestParams p = new RequestParams();
        p.putObject(request);
        view.showProcess();
        if (request.isExisted()) {
            repository.saveDetail(p, new BillAccountDetailDataSource.SaveCallback() {
                @Override
                public void onSaved(BillAccountDetail detail) {
                    onReportSaved(next, null);
                }

                @Override
                public void onDataNotAvailable(String msg) {
                    showError(msg);
                }
            });
        } else {
            repository.addDetail(p, new BillAccountDetailDataSource.LoadCallback() {
                @Override
                public void onLoaded(BillAccountDetail detail) {
                    onReportSaved(next, detail);
                }

                @Override
                public void onDataNotAvailable(String msg) {
                    showError(msg);
                }
            });
        }
    }

    /**
     * created is the report the server made for a new one, null for an update.
     */
    private void onReportSaved(int next, BillAccountDetail created) {
        if (view == null) {
            return;
        }
        view.dismissProcess();
        if (created != null) {
            repository.cacheDetail(created);
        }
        if (next == AFTER_SAVE_SUBMIT) {
            requestApplyCode();
        } else if (next == AFTER_SAVE_EMAIL) {
            Bundle bundle = new Bundle();
            bundle.putString("apply_id", getDetail().getUuid());
            bundle.putString("applicant", getDetail().getApplicant());
            bundle.putString("create_time", getDetail().getCreateTime());
            ContainerActivity.start(view.getContext(), R.id.rbSendToEmail, bundle);
        } else {
            view.finishPage();
        }
    }

    private void showError(String msg) {
        if (view == null) {
            return;
        }
        view.dismissProcess();
        ToastUtils.showToast(view.getContext(), msg);
    }

    private void requestApplyCode() {
        RequestParams p = new RequestParams();
        p.put(RequestKeys.PLATFORM, "APP");
        p.put(RequestKeys.UUID, getDetail().getUuid());
        view.showProcess();
        repository.fetchToken(p, new BillAccountDetailDataSource.ResultCallback() {
            @Override
            public void onResult(String result) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                getDetail().setApplyCode(result);
                ShareModel shareModel = new ShareModel();
                shareModel.setShareType(1);
                shareModel.setTitle(String.format(view.getContext().getString(R.string._bill_account), getDetail().getApplicant()));
                shareModel.setMiniProgramPath(String.format("/wbz/approveBill/approveBill?applyCode=%1$s", result));
                WeChatShareHelper.shareToWeChat(0, new Gson().toJson(shareModel), view.getContext());
                view.finishPage();
            }

            @Override
            public void onDataNotAvailable(String msg) {
                showError(msg);
            }
        });
    }

    /**
     * True when the report cannot be saved; a toast says why.
     */
    private boolean validate(ReqBillAccountDetail request) {
        int resId;
        if (TextUtils.isEmpty(request.getApplicant())) {
            resId = R.string.applicant_empty;
        } else if (TextUtils.isEmpty(request.getRemark())) {
            resId = R.string.please_input_account_reason;
        } else if (getDetail().getInvoiceList().size() == 0) {
            resId = R.string.invoice_list_empty;
        } else if (getDetail().getInvoiceList().size() > 30) {
            resId = R.string.reimburse_not_more_than_30;
        } else {
            return false;
        }
        ToastUtils.showToast(view.getContext(), resId);
        return true;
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
        this.coverFile = coverFile;
    }

    /**
     * Opens the team list with the report's team marked; the chosen team comes back under request
     * 7. teamName is the name shown now.
     */
    public void selectTeam(String teamName) {
        Intent intent = new Intent(view.getContext(), SelectTeamActivity.class);
        if (!TextUtils.isEmpty(companyId)) {
            List<String> ids = new ArrayList<>();
            ids.add(companyId);
            intent.putExtra("team_id_list", (Serializable) ids);
        }
        ((Activity) view.getContext()).startActivityForResult(intent, 7);
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * The uuids of the report's entries, which the entry picker leaves out.
     */
    public List<String> getSelectedList() {
        List<String> uuids = new ArrayList<>();
        for (QuickAccount account : getDetail().getInvoiceList()) {
            uuids.add(account.getUuid());
        }
        return uuids;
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
        } else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            Intent i = new Intent(view.getContext(), BillAccountCoverSettingActivity.class);
            i.putExtra("file_path", coverFile.getAbsolutePath());
            ((Activity) view.getContext()).startActivityForResult(i, 13);
        } else if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            Intent i = new Intent(view.getContext(), BillAccountCoverSettingActivity.class);
            if (data != null) {
                i.setData(data.getData());
            }
            ((Activity) view.getContext()).startActivityForResult(i, 13);
        } else if (requestCode == 13) {
            loadCoverImage();
        }
    }
}
