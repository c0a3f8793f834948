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
import com.daltaza.atinvoice.model.CoverImage;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.ShareModel;
import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.model.req.ReqBillAccountDetail;
import com.daltaza.atinvoice.module.billaccount.detail.model.BillAccountDetailDataSource;
import com.daltaza.atinvoice.module.billaccount.detail.model.BillAccountDetailRepository;
import com.daltaza.atinvoice.module.billaccount.detail.view.ReportFormView;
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
 * What the presenters of the hand-entered (BillAccountEditPresenter) and the offline
 * (BillAccountPresenter) report share: the report kept by BillAccountDetailRepository, its
 * checks, its save and its submission. Every network callback returns early once the view is
 * detached.
 */
public abstract class ReportFormPresenter<V extends ReportFormView> extends BasePresenter<V, Object> {
    /**
     * What follows a save: closing the screen or sending the report for approval. Other values go
     * to afterSave.
     */
    protected static final int AFTER_SAVE_CLOSE = 0;
    protected static final int AFTER_SAVE_SUBMIT = 1;

    protected final BillAccountDetailDataSource repository = new BillAccountDetailRepository();
    protected String companyId;
    /**
     * The file the camera writes the cover photo to (request 11).
     */
    protected File cameraFile;

    public BillAccountDetail getDetail() {
        return repository.getDetail();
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
     * Loads the report by its uuid or apply code, shows it and hands it to onDetailLoaded. A report
     * that cannot be had closes the screen.
     */
    protected void loadDetail() {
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
                onDetailLoaded(detail);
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

    protected abstract void onDetailLoaded(BillAccountDetail detail);

    /**
     * Loads the user's cover: the report keeps it as its topic image and onCoverImage shows it.
     */
    protected void loadCoverImage() {
        repository.loadCoverImage(new BillAccountDetailDataSource.CoverImageCallback() {
            @Override
            public void onCoverImage(CoverImage coverImage) {
                getDetail().setTopicImage(coverImage.getGBaseImg());
                if (view == null) {
                    return;
                }
                ReportFormPresenter.this.onCoverImage(coverImage);
            }

            @Override
            public void onDataNotAvailable(String msg) {
            }
        });
    }

    protected abstract void onCoverImage(CoverImage coverImage);

    /**
     * A user without a team is offered to find one; onTeams follows with whether the user has any.
     */
    protected void loadTeams() {
        RequestParams p = new RequestParams();
        p.put(PagingKeys.TYPE, 1);
        p.put(PagingKeys.SCOPE, 2);
        repository.loadTeams(p, new BillAccountDetailDataSource.TeamCallback() {
            @Override
            public void onTeams(List<Team> teams) {
                if (view == null) {
                    return;
                }
                boolean hasCompany = teams != null && teams.size() > 0;
                view.showFindOrganization(hasCompany);
                ReportFormPresenter.this.onTeams(hasCompany);
            }

            @Override
            public void onDataNotAvailable(String msg) {
            }
        });
    }

    protected void onTeams(boolean hasCompany) {
    }

    /**
     * Shows the sum of the entries' amounts.
     */
    protected void showTotalMoney() {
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
     * Saves the report, new or existing, then does what next says.
     */
    protected void saveReport(ReqBillAccountDetail request, final int next) {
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
        } else if (next == AFTER_SAVE_CLOSE) {
            view.finishPage();
        } else {
            afterSave(next);
        }
    }

    /**
     * A subclass's own step after a save.
     */
    protected void afterSave(int next) {
    }

    protected void showError(String msg) {
        if (view == null) {
            return;
        }
        view.dismissProcess();
        ToastUtils.showToast(view.getContext(), msg);
    }

    /**
     * Sends the saved report for approval: its apply code is fetched and shared to the approver on
     * WeChat. The screen closes after.
     */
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
     * Opens the team list with the report's team marked; the chosen team comes back under request 7.
     */
    protected void openTeamList() {
        Intent intent = new Intent(view.getContext(), SelectTeamActivity.class);
        if (!TextUtils.isEmpty(companyId)) {
            List<String> ids = new ArrayList<>();
            ids.add(companyId);
            intent.putExtra("team_id_list", (Serializable) ids);
        }
        ((Activity) view.getContext()).startActivityForResult(intent, 7);
    }

    /**
     * Requests 11 (the camera's photo) and 12 (a picked picture) open the cover setting screen,
     * whose result comes back under 13. True when the request was one of them.
     */
    protected boolean openCoverSetting(int requestCode, int resultCode, Intent data) {
        if ((requestCode != 11 && requestCode != 12) || resultCode != Activity.RESULT_OK) {
            return false;
        }
        Intent i = new Intent(view.getContext(), BillAccountCoverSettingActivity.class);
        if (requestCode == 11) {
            i.putExtra("file_path", cameraFile.getAbsolutePath());
        } else if (data != null) {
            i.setData(data.getData());
        }
        ((Activity) view.getContext()).startActivityForResult(i, 13);
        return true;
    }
}
