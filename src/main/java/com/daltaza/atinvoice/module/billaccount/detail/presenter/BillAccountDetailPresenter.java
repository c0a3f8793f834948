/*
 * Drives a bill-account detail screen. It loads the detail, history, comments, team list and cover
 * image, validates and creates or updates the draft, then obtains an apply code to either share
 * the bill or send an approval. The repository holds the one cached BillAccountDetail that every
 * method reads through getDetail(), so changes made through it are seen everywhere. Fields such as
 * needSubmit, shareAfterApply, approveOperation, nodeId and applyCodeResult carry state from a
 * request to its later callback, so they must be set before the request starts. Callbacks that use
 * the view return early when it is null.
 */
package com.daltaza.atinvoice.module.billaccount.detail.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants.PagingKeys;
import com.daltaza.atinvoice.constant.ApiConstants.RequestKeys;
import com.daltaza.atinvoice.model.Approve;
import com.daltaza.atinvoice.model.BillAccountDetail;
import com.daltaza.atinvoice.model.BillAccountHistory;
import com.daltaza.atinvoice.model.Comment;
import com.daltaza.atinvoice.model.CoverImage;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.ShareModel;
import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.model.req.ReqAddComment;
import com.daltaza.atinvoice.model.req.ReqBillAccountDetail;
import com.daltaza.atinvoice.model.resp.RespApprove;
import com.daltaza.atinvoice.module.billaccount.authentication.AuthenticationContract;
import com.daltaza.atinvoice.module.billaccount.detail.ApproveResultActivity;
import com.daltaza.atinvoice.module.billaccount.detail.model.BillAccountDetailDataSource;
import com.daltaza.atinvoice.module.billaccount.detail.model.BillAccountDetailRepository;
import com.daltaza.atinvoice.module.billaccount.detail.view.BillAccountDetailView;
import com.daltaza.atinvoice.module.me.UpdatePersonInfoActivity;
import com.daltaza.atinvoice.module.me.billaccount.cover.BillAccountCoverSettingActivity;
import com.daltaza.atinvoice.utils.invoicetype.WeChatShareHelper;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Keeps flow state in fields because most steps finish in asynchronous repository callbacks that
 * run after the calling method has returned.
 */
public class BillAccountDetailPresenter extends BasePresenter<BillAccountDetailView, Object> {


    public static final String TAG = "a";

    /**
     * Owns the cached detail. getDetail() returns the object kept here, so setters called on it
     * change the shared state that later requests read.
     */
    private BillAccountDetailDataSource repository;
    private String remark;
    private Intent intent;
    /**
     * approveOperation and nodeId are stored by setApproveInfo and read only later by approveBill,
     * after the apply-code request succeeds.
     */
    private int approveOperation;
    private String nodeId;
    /**
     * Set by submitDetailDraft before saving. The save callbacks read it to choose between
     * requesting an apply code (then sharing) and just closing the view.
     */
    private boolean needSubmit;
    /**
     * The apply-code callback reads this field, not the method argument, so its branch follows
     * whatever value the latest requestApplyCode call stored.
     */
    private boolean shareAfterApply;
    /**
     * Apply code returned by requestApplyCode when not sharing; approveBill sends it as
     * RequestKeys.APPLY_CODE.
     */
    private String applyCodeResult;
    /**
     * Set through setAttachmentFile. Its absolute path is passed to the cover setting screen when
     * request code 11 returns RESULT_OK, so it must be set before that result arrives.
     */
    private File attachmentFile;
    /**
     * Read from the "from_message" extra. On a loadDetail error it picks between opening
     * ApproveResultActivity and showing a toast.
     */
    private boolean fromMessage;
    /**
     * Holds the token-and-uuid QuickAccount that removeSelectedInvoice builds to match the entry
     * being removed.
     */
    private QuickAccount selectedAccount;
    /**
     * Index into the detail's invoice list used by removeSelectedInvoice. It must be within the
     * list's bounds when that method runs, or List.get throws IndexOutOfBoundsException.
     */
    private int selectedIndex;

    /**
     * Each presenter creates its own repository instance, and all cached detail state lives in
     * that instance.
     */
    public BillAccountDetailPresenter() {
        repository = new BillAccountDetailRepository();
    }

    private Intent createCoverSettingIntent(Context context) {
        return new Intent(context, BillAccountCoverSettingActivity.class);
    }

    /**
     * Sends the login token, platform "APP" and the detail uuid. On success the code is written
     * into the cached detail. The presenter then shares and closes when shareAfterApply is true,
     * and otherwise stores the code and continues into approveBill. On failure it dismisses
     * progress and shows the message.
     */
    private void requestApplyCode(boolean shareAfterApply) {
        this.shareAfterApply = shareAfterApply;
        RequestParams p = new RequestParams();
        p.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        p.put(RequestKeys.PLATFORM, "APP");
        p.put(RequestKeys.UUID, repository.getDetail().getUuid());
        repository.fetchToken(p, new BillAccountDetailDataSource.ResultCallback() {
            @Override
            public void onResult(String result) {
                if (view == null) {
                    return;
                }
                // Writing the code into the shared detail matters because shareApply builds the
                // mini-program path from getDetail().getApplyCode().
                BillAccountDetail           detail          = getDetail();
                detail.setApplyCode(result);
                view.dismissProcess();
                if (BillAccountDetailPresenter.this.shareAfterApply) {
                    BillAccountDetailPresenter.this.shareApply();
                    view.closeView();
                } else {
                    BillAccountDetailPresenter.this.applyCodeResult = result;
                    BillAccountDetailPresenter.this.approveBill();
                }
            }

            @Override
            public void onDataNotAvailable(String errMsg) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                Context context = view.getViewContext();
                ToastUtils.showToast(context, errMsg);
            }
        });
    }

    /**
     * Returns true as soon as any approval entry's approver uuid equals the logged-in user's uuid.
     * A null or empty list gives false. TextUtils.equals treats two nulls as equal, so a user with
     * no stored uuid matches an approver whose uuid is also null.
     */
    public static boolean isCurrentUserApprover(List<Approve> approvalFlow) {
        if (approvalFlow == null) {
            return false;
        }

        boolean isCurrent = false;
        for (Approve approve : approvalFlow) {
            if (TextUtils.equals(SpUtils.getUserInfoOrEmpty().getUuid(), approve.getApprover().getUuid())) {
                isCurrent = true;
                break;
            }
        }

        return isCurrent;
    }

    private void saveBillAccountDetail(boolean autoSubmit, ReqBillAccountDetail reqBillAccountDetail) {
        repository.saveAsync(autoSubmit, reqBillAccountDetail);
    }

    /**
     * Compares with TextUtils.equals, so a null argument returns true when the stored user uuid is
     * also null.
     */
    public static boolean isCurrentUser(String uuid) {
        if (TextUtils.equals(SpUtils.getUserInfoOrEmpty().getUuid(),
            uuid)) {
            return true;
        }
        return false;
    }

    /**
     * Edit path for a draft that already exists. validateDetail runs first and returns true on bad
     * input, which ends this method. The token is attached, and each invoice becomes a one-entry
     * map keyed by RequestKeys.UUID. For example, invoices a and b become [{uuid:a},{uuid:b}]. On
     * a successful save, needSubmit decides between requesting an apply code with sharing and
     * closing the view.
     */
    private void updateBillAccountDetail(ReqBillAccountDetail reqBillAccountDetail) {

        if (validateDetail(reqBillAccountDetail)) {
            return;
        }
        reqBillAccountDetail.setToken(SpUtils.getUserInfoOrEmpty().getLoginToken());
        List<Map<String, String>> invoiceList = new ArrayList<>();

        for (QuickAccount account : getDetail().getInvoiceList()) {
            Map<String, String> invoice = new HashMap<>();
            invoice.put(RequestKeys.UUID, account.getUuid());
            invoiceList.add(invoice);
        }

        reqBillAccountDetail.setInvoiceList(invoiceList);
        RequestParams p = new RequestParams();
        p.putObject(reqBillAccountDetail);
        repository.saveDetail(p, new BillAccountDetailDataSource.SaveCallback() {
            @Override
            public void onSaved(BillAccountDetail detail) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                if (BillAccountDetailPresenter.this.needSubmit) {
                    BillAccountDetailPresenter.this.requestApplyCode(true);
                } else {
                    view.closeView();
                }
            }

            @Override
            public void onDataNotAvailable(String errMsg) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                Context context = view.getViewContext();
                ToastUtils.showToast(context, errMsg);
            }
        });
    }

    /**
     * Last step of the approval chain started by setApproveInfo. It sends the stored operation,
     * node id and apply code, and on success shares the bill and closes the view.
     */
    private void approveBill() {
        RequestParams p = new RequestParams();
        p.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        p.put(RequestKeys.APPROVE_OPERATION, approveOperation);
        p.put(RequestKeys.NODE_ID, nodeId);
        p.put(RequestKeys.APPLY_CODE, applyCodeResult);
        repository.approve(p, new BillAccountDetailDataSource.ApproveCallback() {
            @Override
            public void onApproved(RespApprove respApprove) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                BillAccountDetailPresenter.this.shareApply();
                view.closeView();
            }

            @Override
            public void onDataNotAvailable(String errMsg) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                Context context = view.getViewContext();
                ToastUtils.showToast(context, errMsg);
            }
        });
    }

    /**
     * setIntent must be called first, and the view must be attached because getViewContext is
     * used. Loading is skipped entirely when the intent carries no extras, so no history, detail
     * or team list is requested in that case.
     */
    public void initFromIntent() {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        String uuid = bundle.getString("uuid");
        String applyCode = bundle.getString("applyCode");
        this.fromMessage = bundle.getBoolean("from_message");
        getDetail().setUuid(uuid);
        getDetail().setApplyCode(applyCode);

        // The selected invoices arrive as a Serializable extra under "SELECTED_LIST". The total is
        // recalculated even when the list is absent, so the money line always shows, with 0 when
        // there are no invoices.
        List<QuickAccount> selectedList = (List<QuickAccount>) bundle.getSerializable("SELECTED_LIST");
        if (selectedList != null) {
            setInvoiceList(selectedList);
        }
        updateTotalMoney();

        loadHistory();
        // Either identifier is enough to load the detail. For example, an intent carrying only
        // applyCode still calls loadDetail, which sends both values.
        if (!TextUtils.isEmpty(getDetail().getUuid())
            || !TextUtils.isEmpty(getDetail().getApplyCode())) {
            loadDetail();
        }

        if (TextUtils.isEmpty(SpUtils.getUserInfoOrEmpty().getUuid())) {
            checkAuthentication();
        }

        // An empty uuid means the bill has not been saved yet, so the default cover image is
        // fetched for it.
        if (TextUtils.isEmpty(getDetail().getUuid())) {
            loadCoverImage();
        }

        // Request code 1 matches the branch in handleActivityResult that reloads history once a
        // name has been entered.
        if (TextUtils.isEmpty(SpUtils.getUserInfoOrEmpty().getName())) {
            Context context = view.getViewContext();
            Intent i = new Intent(context, UpdatePersonInfoActivity.class);
            ((Activity) context).startActivityForResult(i, 1);
        }

        loadTeamList();
    }

    /**
     * Posts the token, detail uuid and action. On confirmation, action 6 shares the bill, 8 closes
     * the view and 7 reloads the detail. Any other action only dismisses the progress indicator.
     */
    public void handleApprovalAction(final int action) {
        RequestParams params = new RequestParams();
        params.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        params.put(RequestKeys.UUID, repository.getDetail().getUuid());
        params.put(RequestKeys.ACTION, action);
        repository.confirm(params, new BillAccountDetailDataSource.ConfirmCallback() {
            @Override
            public void onConfirmed() {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                if (action == 6) {
                    shareApply();
                } else if (action == 8) {
                    view.closeView();
                } else if (action == 7) {
                    loadDetail();
                }
            }

            @Override
            public void onDataNotAvailable(String errMsg) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                Context context = view.getViewContext();
                ToastUtils.showToast(context, errMsg);
            }
        });
    }

    /**
     * Routes screen results by request code. Some branches need RESULT_OK and non-null data, while
     * codes 6 and 13 react to any result and code 10 only needs data.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 4: the returned selection goes to the repository, and the updated list from the
        // cached detail is redisplayed.
        if (requestCode == 4
            && resultCode == Activity.RESULT_OK
            && data != null) {
            List<QuickAccount> selectedList = (List<QuickAccount>) data.getSerializableExtra("SELECTED_LIST");
            if (selectedList != null) {
                setInvoiceList(selectedList);
                view.showQuickAccounts(getDetail().getInvoiceList());
            }
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK && data != null) {
            String temp = data.getStringExtra("remark");
            view.showErrorMessage(temp);
        } else if (requestCode == 6) {
            loadTeamList();
        } else if (requestCode == 7 && resultCode == Activity.RESULT_OK && data != null) {
            Team team = (Team) data.getSerializableExtra("team");
            view.showResult(true, team.getTeamName(), team.getId());
        } else if (requestCode == 10 && data != null) {
            int refreshIndex = data.getIntExtra("authentication_refresh_index", 0);
            int authenticationStatus = data.getIntExtra("authentication_status", 0);

            try {
                getDetail().getApprovalFlow().get(refreshIndex).getApprover().setVerified(authenticationStatus);
                view.hideLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            Intent i = createCoverSettingIntent(view.getViewContext());
            i.putExtra("file_path", attachmentFile.getAbsolutePath());
            ((Activity) view.getViewContext()).startActivityForResult(i, 13);
        } else if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            Intent i = createCoverSettingIntent(view.getViewContext());

            if (data != null) {
                i.setData(data.getData());
            }

            ((Activity) view.getViewContext()).startActivityForResult(i, 13);
        } else if (requestCode == 13) {
            loadCoverImage();
        } else if (requestCode == 1 && !TextUtils.isEmpty(SpUtils.getUserInfoOrEmpty().getName())) {
            loadHistory();
        }
    }

    /**
     * Stores the operation and node before the apply-code request, because the success callback
     * reaches approveBill, which reads both fields.
     */
    public void setApproveInfo(int approveOperation, String nodeId) {
        this.approveOperation = approveOperation;
        this.nodeId = nodeId;
        requestApplyCode(false);
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * When the request has no review id, the current user's uuid is used. If that is empty too, a
     * toast is shown and no request is sent. On success the comment list is reloaded.
     */
    public void addComment(ReqAddComment reqAddComment) {
        if (TextUtils.isEmpty(reqAddComment.getReviewId())) {
            String userId = SpUtils.getUserInfoOrEmpty().getUuid();
            if (TextUtils.isEmpty(userId)) {
                Context context = view.getViewContext();
                ToastUtils.showToast(context, R.string.please_check_network_and_reenter_this_page);
                return;
            }

            reqAddComment.setReviewId(userId);
        }

        RequestParams p = new RequestParams();
        p.put(RequestKeys.APPLY_SHEET, reqAddComment.getApplySheet());
        p.put(RequestKeys.COMMENT_NODE_ID, reqAddComment.getNodeId());
        p.put(RequestKeys.REVIEW_ID, reqAddComment.getReviewId());
        p.put(RequestKeys.BY_REVIEW_ID, reqAddComment.getByReviewId());
        p.put(RequestKeys.CONTENT, reqAddComment.getContent());
        repository.deleteDetail(p, new BillAccountDetailDataSource.DeleteCallback() {
            @Override
            public void onDeleted() {
                if (view == null) {
                    return;
                }
                loadComments();
            }

            @Override
            public void onDataNotAvailable(String errMsg) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                Context context = view.getViewContext();
                ToastUtils.showToast(context, errMsg);
            }
        });
    }

    /**
     * Create path for a new draft. Validation, token and invoice-map building are the same as in
     * updateBillAccountDetail.
     */
    public void submitDetail(ReqBillAccountDetail reqBillAccountDetail) {
        if (validateDetail(reqBillAccountDetail)) {
            return;
        }
        reqBillAccountDetail.setToken(SpUtils.getUserInfoOrEmpty().getLoginToken());
        List<Map<String, String>> invoiceList = new ArrayList<>();

        for (QuickAccount account : getDetail().getInvoiceList()) {
            Map<String, String> invoice = new HashMap<>();
            invoice.put(RequestKeys.UUID, account.getUuid());
            invoiceList.add(invoice);
        }

        reqBillAccountDetail.setInvoiceList(invoiceList);
        RequestParams p = new RequestParams();
        p.putObject(reqBillAccountDetail);
        repository.addDetail(p, new BillAccountDetailDataSource.LoadCallback() {

            @Override
            public void onLoaded(BillAccountDetail detail) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                if (BillAccountDetailPresenter.this.needSubmit) {
                    // The created detail is cached before requesting the apply code, because
                    // requestApplyCode reads the uuid from repository.getDetail().
                    repository.cacheDetail(detail);
                    BillAccountDetailPresenter.this.requestApplyCode(true);
                } else {
                    view.closeView();
                }
            }

            @Override
            public void onDataNotAvailable(String errMsg) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                Context context = view.getViewContext();
                ToastUtils.showToast(context, errMsg);
            }
        });
    }

    public void setAttachmentFile(File attachmentFile) {
        this.attachmentFile = attachmentFile;
    }

    /**
     * Rejects a malformed address with a toast before any request. Otherwise it sends the bill
     * uuid and address with progress shown. On success it toasts the returned status, dismisses
     * progress and calls showLoading.
     */
    public void sendInvoiceEmail(String email) {
        if (!FormatUtils.isEmail(email)) {
            ToastUtils.showToast(view.getViewContext(), R.string.email_error);
            return;
        }

        RequestParams p = new RequestParams();
        p.put(RequestKeys.BILL_ACCOUNT_UUID, repository.getDetail().getUuid());
        p.put(RequestKeys.EMAIL, email);
        view.showProcess();
        repository.applyFor(p, new BillAccountDetailDataSource.ApplyCallback() {
            @Override
            public void onApplied(String status) {
                if (view == null) {
                    return;
                }
                Context context = view.getViewContext();
                ToastUtils.showToast(context, status);
                view.dismissProcess();
                view.showLoading();
            }

            @Override
            public void onDataNotAvailable(String errMsg) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                Context context = view.getViewContext();
                ToastUtils.showToast(context, errMsg);
            }
        });
    }

    /**
     * Sends the comment id and review id, then reloads comments on success.
     */
    public void updateReview(String commentId, String reviewId) {
        RequestParams p = new RequestParams();
        p.put(RequestKeys.COMMENT_ID, commentId);
        p.put(RequestKeys.REVIEW_ID, reviewId);
        repository.submit(p, new BillAccountDetailDataSource.SubmitCallback() {
            @Override
            public void onSubmitted() {
                if (view == null) {
                    return;
                }
                loadComments();
            }

            @Override
            public void onDataNotAvailable(String errMsg) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                Context context = view.getViewContext();
                ToastUtils.showToast(context, errMsg);
            }
        });
    }

    /**
     * Finds the entry by uuid, removes it, and re-inserts the given account at the same index when
     * selected, or at index 0 when it was not in the list. For example, with [A,B,C], selecting B
     * replaces it at index 1; selecting a new D gives [D,A,B,C]; deselecting B gives [A,C];
     * deselecting an absent uuid changes nothing.
     */
    public void updateAccountSelection(boolean selected, QuickAccount selectedAccount) {
        int selectedPosition = -1;
        for (int i = 0; i < getDetail().getInvoiceList().size(); i++) {
            if (TextUtils.equals(getDetail().getInvoiceList().get(i).getUuid(),
                selectedAccount.getUuid())) {
                selectedPosition = i;
                break;
            }
        }

        int position = 0;
        if (selectedPosition >= 0) {
            getDetail().getInvoiceList().remove(selectedPosition);
            position = selectedPosition;
        }

        if (selected) {
            getDetail().getInvoiceList().add(position, selectedAccount);
        }
    }

    /**
     * needSubmit is set before either path starts because both save callbacks read it. isExisted
     * picks between update and create.
     */
    public void submitDetailDraft(boolean submit, ReqBillAccountDetail reqBillAccountDetail) {
        this.needSubmit = submit;
        if (reqBillAccountDetail.isExisted()) {
            updateBillAccountDetail(reqBillAccountDetail);
        } else {
            submitDetail(reqBillAccountDetail);
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Hands the list to the repository. getDetail().getInvoiceList() then reflects it.
     */
    public void setInvoiceList(List<QuickAccount> invoiceList) {
        repository.addInvoices(invoiceList);
    }

    // Returns true when the input is invalid and a message has been shown.
    public boolean validateDetail(ReqBillAccountDetail reqBillAccountDetail) {
        // Checks run in order and the first failure picks the message. When all pass,
        // saveBillAccountDetail(false, ...) is started before returning false, so each successful
        // validation also starts a repository saveAsync.
        int resId;
        if (TextUtils.isEmpty(reqBillAccountDetail.getApplicant())) {
            resId = R.string.applicant_empty;
        } else if (reqBillAccountDetail.getApplicant().length() < 1) {
            resId = R.string.applicant_length_error;
        } else if (!Pattern.compile("[a-zA-Z\\u4e00-\\u9fa5\u00b7 ]+").matcher(reqBillAccountDetail.getApplicant()).matches()) {
            resId = R.string.applicant_invalid;
        } else if (TextUtils.isEmpty(reqBillAccountDetail.getRemark())) {
            resId = R.string.please_input_account_reason;
        } else if (reqBillAccountDetail.getRemark().length() < 1) {
            resId = R.string.remark_length_error;
        } else if (repository.getDetail().getInvoiceList().size() == 0) {
            resId = R.string.invoice_list_empty;
        } else if (repository.getDetail().getInvoiceList().size() > 30) {
            resId = R.string.reimburse_not_more_than_30;
        } else if (TextUtils.isEmpty("" + reqBillAccountDetail.getAffordMethod())) {
            resId = R.string.afford_method_empty;
        } else if (reqBillAccountDetail.getAffordMethod() == 1) {
            if (TextUtils.isEmpty(reqBillAccountDetail.getReceiver())) {
                resId = R.string.receiver_empty;
            } else if (!Pattern.compile("[a-zA-Z\\u4e00-\\u9fa5\u00b7 ]+").matcher(reqBillAccountDetail.getReceiver()).matches()) {
                resId = R.string.receiver_invalid;
            } else if (TextUtils.isEmpty(reqBillAccountDetail.getBank())) {
                resId = R.string.open_bank_empty;
            } else if (TextUtils.isEmpty(reqBillAccountDetail.getBankAccount())) {
                resId = R.string.receive_account_empty;
            } else if (!FormatUtils.isBankAccount(reqBillAccountDetail.getBankAccount())) {
                resId = R.string.receive_account_invalid;
            } else {
                saveBillAccountDetail(false, reqBillAccountDetail);
                return false;
            }
        } else {
            saveBillAccountDetail(false, reqBillAccountDetail);
            return false;
        }

        // Showing the toast needs an attached view.
        ToastUtils.showToast(view.getViewContext(), resId);
        return true;
    }

    /**
     * Builds a lookup account from the uuid at selectedIndex and removes the matching entry
     * through updateAccountSelection, then redisplays the list.
     */
    public void removeSelectedInvoice() {
        QuickAccount account = new QuickAccount();
        account.setToken(SpUtils.getUserInfoOrEmpty().getLoginToken());
        account.setUuid(getDetail().getInvoiceList().get(selectedIndex).getUuid());
        this.selectedAccount = account;

        updateAccountSelection(false, selectedAccount);
        view.showQuickAccounts(getDetail().getInvoiceList());
    }

    /**
     * Returns the repository's cached object itself, so callers change shared state in place.
     */
    public BillAccountDetail getDetail() {
        return repository.getDetail();
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Sends the token, uuid and apply code with progress shown. A result is cached first and then
     * shown through getDetail(). onError closes the screen after either opening
     * ApproveResultActivity with apply_status 8 (when opened from a message) or showing a toast.
     * onDataNotAvailable only shows a toast and keeps the screen open.
     */
    public void loadDetail() {
        RequestParams p = new RequestParams();
        p.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        p.put(RequestKeys.UUID, getDetail().getUuid());
        p.put(RequestKeys.APPLY_CODE, getDetail().getApplyCode());
        view.showProcess();
        repository.loadDetail(p, new BillAccountDetailDataSource.DetailCallback() {
            @Override
            public void onDetail(BillAccountDetail detail) {
                if (view == null) {
                    return;
                }
                repository.cacheDetail(detail);
                view.showDetail(getDetail());
                view.dismissProcess();
            }

            @Override
            public void onError(String errMsg) {
                if (view == null) {
                    return;
                }

                view.dismissProcess();
                if (BillAccountDetailPresenter.this.fromMessage) {
                    Intent i = new Intent(view.getViewContext(), ApproveResultActivity.class);
                    i.putExtra("apply_status", 8);
                    view.getViewContext().startActivity(i);
                } else {
                    Context context = view.getViewContext();
                    ToastUtils.showToast(context, errMsg);
                }
                view.closeView();
            }

            @Override
            public void onDataNotAvailable(String errMsg) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                Context context = view.getViewContext();
                ToastUtils.showToast(context, errMsg);
            }
        });
    }

    /**
     * Requests teams with type 1 and scope 2. The view's refreshing flag is set true only when at
     * least one team comes back. Errors are ignored.
     */
    public void loadTeamList() {
        RequestParams repParams = new RequestParams();
        repParams.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        repParams.put(PagingKeys.TYPE, 1);
        repParams.put(PagingKeys.SCOPE, 2);
        repository.loadTeams(repParams, new BillAccountDetailDataSource.TeamCallback() {
            @Override
            public void onTeams(List<Team> teams) {
                if (view == null) {
                    return;
                }
                view.setRefreshing(!(teams == null || teams.size() == 0));
            }

            @Override
            public void onDataNotAvailable(String errMsg) {
            }
        });
    }

    /**
     * Comments are fetched by the detail uuid, passed as RequestKeys.APPLY_SHEET. The map received
     * is passed to the view as it arrives.
     */
    public void loadComments() {
        RequestParams p = new RequestParams();
        p.put(RequestKeys.APPLY_SHEET, getDetail().getUuid());
        repository.loadComments(p, new BillAccountDetailDataSource.CommentsCallback() {
            @Override
            public void onComments(Map<String, List<Comment>> commentMap) {
                if (view == null) {
                    return;
                }
                view.showComments(commentMap);
            }

            @Override
            public void onDataNotAvailable(String errMsg) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
            }
        });
    }

    /**
     * Sends only the login token.
     */
    public void checkAuthentication() {
        RequestParams repParams = new RequestParams();
        repParams.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        // No callback is passed, so the result is not handled here.
        repository.fetchUuid(repParams, null);
    }

    /**
     * The QR string is stored on the cached detail without touching the view, so no view check is
     * needed.
     */
    public void loadQrCode() {
        RequestParams p = new RequestParams();
        p.put(RequestKeys.QR_APPLY_CODE, getDetail().getApplyCode());
        p.put(RequestKeys.QR_PATH, "wbz/approveBill/approveBill");
        repository.loadImageUrl(p, new BillAccountDetailDataSource.StringCallback() {
            @Override
            public void onString(String string) {
                getDetail().setTempQrString(string);
            }

            @Override
            public void onDataNotAvailable(String errMsg) {

            }
        });
    }

    public void loadCoverImage() {
        repository.loadCoverImage(new BillAccountDetailDataSource.CoverImageCallback() {
            @Override
            public void onCoverImage(CoverImage image) {
                // The topic image is stored before the view check, so the cached detail keeps it
                // even after the view is gone.
                getDetail().setTopicImage(image.getGBaseImg());
                if (view == null) {
                    return;
                }
                view.showCoverImage(image);
            }

            @Override
            public void onDataNotAvailable(String errMsg) {

            }
        });
    }

    /**
     * A null history is ignored, and so are errors.
     */
    public void loadHistory() {
        repository.loadHistory(new BillAccountDetailDataSource.HistoryCallback() {
            @Override
            public void onHistory(BillAccountHistory history) {
                if (view == null) {
                    return;
                }
                if (history != null) {
                    view.showHistory(history);
                }
            }

            @Override
            public void onDataNotAvailable(String errMsg) {

            }
        });
    }

    /**
     * Builds a share model of type 1. Its title is formatted from the applicant, and its
     * mini-program path embeds the apply code; a null code is written as "null" by String.format.
     * The model is serialized with Gson for the share helper, and the view is closed afterwards.
     */
    public void shareApply() {
        if (view == null) {
            return;
        }
        ShareModel shareModel = new ShareModel();
        shareModel.setShareType(1);
        shareModel.setTitle(String.format(view.getViewContext().getString(R.string._bill_account), getDetail().getApplicant()));
        shareModel.setMiniProgramPath(String.format("/wbz/approveBill/approveBill?applyCode=%1$s", getDetail().getApplyCode()));
        WeChatShareHelper.shareToWeChat(0, new Gson().toJson(shareModel), view.getViewContext());
        view.closeView();
    }

    /**
     * Sums applyMoney over the invoices and shows it formatted. A null or empty list shows the
     * same format with 0. For example, invoices of 12.5 and 7.5 display formatMoney(20.0).
     */
    public void updateTotalMoney() {
        List<QuickAccount> invoiceList = getDetail().getInvoiceList();
        Double totalMoney = 0d;
        if (invoiceList != null && invoiceList.size() != 0) {
            for (QuickAccount account : invoiceList) {
                totalMoney += account.getApplyMoney();
            }

            if (view != null) {
                view.showMessage(String.format(view.getViewContext().getString(R.string.money_value), "" + FormatUtils.formatMoney(totalMoney)));
            }
        } else {
            if (view != null) {
                view.showMessage(String.format(view.getViewContext().getString(R.string.money_value), "" + FormatUtils.formatMoney(totalMoney)));
            }
        }
    }

    /**
     * Keeps the list order. A null or empty invoice list gives an empty list, never null.
     */
    public List<String> getInvoiceUuids() {
        List<QuickAccount> invoiceList = getDetail().getInvoiceList();
        List<String>       uuidList    = new ArrayList<>();
        if (invoiceList != null && invoiceList.size() != 0) {
            for (QuickAccount account : invoiceList) {
                uuidList.add(account.getUuid());
            }
        }

        return uuidList;
    }
}
