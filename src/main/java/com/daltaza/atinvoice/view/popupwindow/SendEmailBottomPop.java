/*
 * Bottom sheet that collects up to five email addresses and asks the server to mail them either an
 * invoice application's PDF or an ask-for invitation. ButterKnife binds the views and clicks;
 * addView appends input rows and fills the first one from the user's stored email history. On
 * send, every row is checked; the last valid address is then saved to history on a pool thread
 * while the request goes out. A result code of 10000 counts as success: the popup toasts,
 * optionally opens ContainerActivity, and dismisses.
 */
package com.daltaza.atinvoice.view.popupwindow;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiClient;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.db.BillAccountHistoryHelper;
import com.daltaza.atinvoice.model.BillAccountHistory;
import com.daltaza.atinvoice.model.req.ReqObject;
import com.daltaza.atinvoice.model.req.ReqSendEmail;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.utils.common.DensityUtils;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SendEmailBottomPop extends BasePopup implements View.OnClickListener {
    private Context mContext;
    @BindView(R.id.ivCancel)
    ImageView ivCancel;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.btnAddEmail)
    View btnAddEmail;
    @BindView(R.id.llAddEmail)
    View llAddEmail;
    @BindView(R.id.llEdit)
    LinearLayout llEdit;
    /**
     * new Handler() binds to the looper of the constructing thread, so the popup must be built on
     * the main thread for the posted prefill to run there.
     */
    private Handler handler = new Handler();
    /**
     * mPdfUrl and mApplyId become the pdf and _id fields of the report request.
     */
    private String mPdfUrl;
    private String mApplyId;
    /**
     * An ask-for invitation (askForId) to mail instead of a report; null for a report.
     */
    private ReqSendEmail mAskForRequest;
    /**
     * Whether a successful send opens the "sent" page.
     */
    private boolean useResultPage = true;

    public SendEmailBottomPop(Context context, String applyId, String pdf) {
        super(context);
        mApplyId = applyId;
        mContext = context;
        mPdfUrl = pdf;
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View contentView = getContentView(context);
        setContentView(contentView);
        setProperty();
        addView();
    }

    /**
     * Mails the invitation of an ask-for request (request.getAskForId()) instead of a report.
     */
    public SendEmailBottomPop(Context context, ReqSendEmail request) {
        // The request's id and pdf fill the report fields. mAskForRequest is set afterwards, so
        // onClick takes the ask-for path.
        this(context, request.get_id(), request.getPdf());
        mAskForRequest = request;
    }

    /**
     * With false, a successful send only toasts and dismisses, and the current screen stays.
     */
    public void setUseResultPage(boolean useResultPage) {
        this.useResultPage = useResultPage;
    }

    private void addView() {
        // The row is inflated without a parent. Adding it to llEdit gives it LinearLayout params,
        // which are then changed to a 16dp top margin and a 42dp height.
        final EditText edit = (EditText) LayoutInflater.from(mContext).inflate(R.layout.editext_email, null);
        llEdit.addView(edit);
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)edit.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dp2px(mContext, 16);
        layoutParams.height = DensityUtils.dp2px(mContext, 42);
        edit.setLayoutParams(layoutParams);
        // Only the first row is prefilled. The history is read on the pool thread and the text is
        // set through handler; with no stored history the row stays empty.
        if (llEdit.getChildCount() == 1) {
            FeiKongBaoApplication.threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    final BillAccountHistory history = BillAccountHistoryHelper.getByUserId(SpUtils.getUserInfoOrEmpty().getId());
                    if (history == null) {
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            edit.setText(history.getEmail());
                        }
                    });
                }
            });
        }
    }

    private View getContentView(Context context) {
        // Binding with this as the target fills the @BindView fields and wires the @OnClick ids to
        // onClick.
        View contentView = View.inflate(context, R.layout.dialog_bottom_sheet, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    private void setProperty() {
        this.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        this.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
        this.setAnimationStyle(R.style.pickerview_dialogAnim);
        this.setOutsideTouchable(true);
    }

    @OnClick({R.id.ivCancel, R.id.btnSend, R.id.btnAddEmail, R.id.llAddEmail})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ivCancel:
            dismiss();
            break;
        case R.id.btnSend:
            //判读邮箱是否填写,或者邮箱格式是否正确
            boolean isEmail = true;
            final List<String> emails = new ArrayList<>();
            for (int i = 0; i < llEdit.getChildCount(); i++) {
                EditText editText = (EditText)llEdit.getChildAt(i);
                String string = editText.getText().toString().trim();
                if (TextUtils.isEmpty(string)) {
                    continue;
                }
                if (!FormatUtils.isEmail(string)) {
                    isEmail = false;
                    editText.setActivated(true);
                } else {
                    emails.add(string);
                    editText.setActivated(false);
                }
            }
            if (!isEmail) {
                ToastUtils.showToast(mContext, R.string.email_error);
                return;
            }
            // Reached only when every row is blank.
            if (emails.size() == 0) {
                ToastUtils.showToast(mContext, R.string.email_empty);
                return;
            }
            // The history save runs alongside the request and regardless of its outcome. Only the
            // last valid address is kept. A new record is inserted with the current user's id and
            // name (the applicant a new report starts with); otherwise the stored one is updated.
            FeiKongBaoApplication.threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    BillAccountHistory history = BillAccountHistoryHelper.getByUserId(SpUtils.getUserInfoOrEmpty().getId());
                    boolean isNew = history == null;
                    if (isNew) {
                        history = new BillAccountHistory();
                        history.setUserId(SpUtils.getUserInfoOrEmpty().getId());
                        history.setApplicant(SpUtils.getUserInfoOrEmpty().getName());
                    }
                    history.setEmail(emails.get(emails.size() - 1));
                    if (isNew) {
                        BillAccountHistoryHelper.insert(history);
                    } else {
                        BillAccountHistoryHelper.update(history);
                    }
                }
            });

            // For an ask-for send this ReqObject is replaced below as the params data.
            ReqObject object = new ReqObject();
            object.set_id(mApplyId);
            object.setSendEmails(emails);
            object.setPdf(mPdfUrl);
            RequestParams params = new RequestParams();
            params.setData(object);
            ApiCallback sendCallback = new ApiCallback() {
                @Override protected void onSuccess(int code, String msg, String busData, Object exData) {
                    // Any code other than 10000 goes to onFailure, which toasts msg and leaves the
                    // popup open so the user can retry.
                    if (code == 10000) {
                        //成功
                        if (useResultPage) {
                            Intent intent = new Intent(mContext, ContainerActivity.class);
                            intent.putExtra("resId", 1);
                            mContext.startActivity(intent);
                        }
                        ToastUtils.showToast(mContext, msg);
                        dismiss();
                    } else {
                        onFailure(msg);
                    }
                }

                @Override public void onFailure(String reason) {
                    ToastUtils.showToast(mContext, reason);
                }
            };
            //网络请求发送邮箱
            if (mAskForRequest != null) {
                mAskForRequest.setSendEmails(emails);
                params.setData(mAskForRequest);
                ApiClient.sendAskForEmail(params, sendCallback);
            } else {
                ApiEndpoints.checkAndUpdateInvoiceApplyStatusWbx(params, sendCallback);
            }
            break;
        case R.id.btnAddEmail:
        // Each click adds one row; once llEdit holds five rows, llAddEmail is hidden.
        case R.id.llAddEmail:
            addView();
            if (llEdit.getChildCount() == 5) {
                llAddEmail.setVisibility(View.GONE);
            }
            break;
        }
    }

    public interface OnItemClickListener {
        void onViewItemClick(int id);
    }
}
