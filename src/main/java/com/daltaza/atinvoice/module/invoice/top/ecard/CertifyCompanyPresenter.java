/*
 * Validates and submits a company certification form, and loads existing certification info for a
 * card. certifyCompany passes to verifySmsAndCertify, which either submits directly or first
 * checks an SMS code. Submission then runs validateCompany, which shows the first failing rule as
 * a toast, before calling verifyCompanyEcard. The company field carries the form across the
 * asynchronous SMS check.
 */
package com.daltaza.atinvoice.module.invoice.top.ecard;

import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.Company;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqCertifyCompany;
import com.daltaza.atinvoice.module.invoice.top.card.CompanyView;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.regex.Pattern;

/**
 * @desp 认证公司Presenter
 */
public class CertifyCompanyPresenter extends BasePresenter<CompanyView, Object> {
    /**
     * Holds the form last passed to certifyCompany. The SMS success callback reads it at response
     * time.
     */
    public ReqCertifyCompany company = new ReqCertifyCompany();

    /**
     * validateCompany returns true when the form is invalid, so true means stop here without a
     * request.
     */
    private void submitCompany(ReqCertifyCompany company) {
        if (validateCompany(company)) {
            return;
        }
        RequestParams params = new RequestParams();
        params.setBody(company);
        ApiEndpoints.verifyCompanyEcard(params, new ApiCallback() {
            @Override
            public void onFailure(String msg) {
                if (view == null) return;
                ToastUtils.show(view.getViewContext(), msg);
            }

            @Override
            protected void onSuccess(int status, String msg, String url, Object obj) {
                // Only status 10000 hides the loading indicator. Any other status passes the
                // server message to onFailure, which shows it as a toast.
                if (status == 10000) {
                    if (view == null) return;
                    view.hideLoading();
                } else {
                    onFailure(msg);
                }
            }
        });
    }


    /**
     * Chooses one of three paths. If the phone equals the stored user's phone, it submits at once.
     * If the code is empty, it shows a hint. Otherwise it checks the code with the server and then
     * submits.
     */
    private void verifySmsAndCertify(String cardId, String newPhone, String code, final ReqCertifyCompany company) {
        this.company = company;
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.CARD_ID, cardId);
        params.put(ApiConstants.RequestKeys.PHONE, newPhone);
        params.put(ApiConstants.ResponseKeys.CODE, code);
        // TextUtils.equals also returns true when both values are null.
        if (TextUtils.equals(SpUtils.getUserInfoOrEmpty().getTel(), newPhone)) {
            submitCompany(this.company);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showRes(view.getViewContext(), R.string.hint_input_sms_code);
        } else {
            // A progress indicator is shown only on the path that makes a request, and both
            // callback outcomes dismiss it.
            view.showProcess();
            ApiEndpoints.checkVerificationCode(params, new ApiCallback() {
                @Override
                public void onFailure(String msg) {
                    if (view == null) return;
                    view.dismissProcess();
                    ToastUtils.show(view.getViewContext(), msg);
                }

                @Override
                protected void onSuccess(int status, String msg, String url, Object obj) {
                    if (status == 10000) {
                        if (view == null) return;
                        view.dismissProcess();
                        // Reads the field, not the parameter. If certifyCompany is called again
                        // before this response arrives, the newer form is the one submitted.
                        submitCompany(CertifyCompanyPresenter.this.company);
                    } else {
                        onFailure(msg);
                    }
                }
            });
        }
    }

    /**
     * Checks the rules in a fixed order and toasts only the first one that fails. For example, an
     * empty name together with an empty phone shows only name_empty.
     */
    private boolean validateCompany(ReqCertifyCompany company) {
        int rStringId;
        if (TextUtils.isEmpty(company.getCardId())) {
            rStringId = R.string.invoice_top_id_empty;
        } else if (TextUtils.isEmpty(company.getName())) {
            rStringId = R.string.name_empty;
        } else if (!Pattern.compile("[a-zA-Z\\u4e00-\\u9fa5\u00b7 ]+").matcher(company.getName()).matches()) {
            rStringId = R.string.name_invalid;
        } else if (TextUtils.isEmpty(company.getJob())) {
            rStringId = R.string.job_empty;
        } else if (TextUtils.isEmpty(company.getPhone())) {
            rStringId = R.string.phone_empty;
        } else if (company.getPhone().length() != 11) {
            rStringId = R.string.input_mobile_error;
        } else if (TextUtils.isEmpty(company.getCompany_jpg())) {
            rStringId = R.string.business_license_empty;
        } else {
            return false;
        }
        ToastUtils.showRes(view.getViewContext(), rStringId);
        return true;
    }

    /**
     * 加载公司
     *
     * @param cardId
     */
    public void loadCompany(String cardId) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.CARD_ID, cardId);
        ApiEndpoints.getVerificationInfo(params, new ApiCallback() {
            protected void handleResponse(int status, String msg, String url, BaseResponse<Company> response) {
                if (status == 10000) {
                    if (view == null) return;
                    Company company = response.getData();
                    // When verified is 0, the telephone is prefilled with the stored user's phone
                    // before display.
                    if (company.getVerified().intValue() == 0) {
                        company.setTelephone(SpUtils.getUserInfoOrEmpty().getTel());
                    }
                    view.showCompany(company);
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (view == null) return;
                ToastUtils.show(view.getViewContext(), msg);
            }

            @Override
            protected void onSuccess(int status, String msg, String url, Object obj) {
                handleResponse(status, msg, url, (BaseResponse) obj);
            }
        });
    }

    /**
     * 认证公司
     *
     * @param cardId
     * @param newPhone
     * @param code
     * @param company
     */
    public void certifyCompany(String cardId, String newPhone, String code, ReqCertifyCompany company) {
        verifySmsAndCertify(cardId, newPhone, code, company);
    }

}
