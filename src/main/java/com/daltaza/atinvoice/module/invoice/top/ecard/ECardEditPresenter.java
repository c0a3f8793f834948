/*
 * Drives the screen that creates or edits a single e-card. It holds the card being edited and
 * checks that the company name and tax code are filled in before saving. It sends add, update,
 * detail, company-search and company-detail requests through ApiEndpoints. Each callback first
 * returns if the view has been detached, treats code 10000 as success, and sends any other code to
 * its own onFailure with the server message. loadCard replaces the held card with the server copy,
 * while loadCompany copies company fields into the held card, and both then show the held card on
 * the view.
 */
package com.daltaza.atinvoice.module.invoice.top.ecard;

import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.Company;
import com.daltaza.atinvoice.model.ECard;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.module.invoice.top.card.CardSelectView;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.List;

public class ECardEditPresenter extends BasePresenter<CardSelectView, Object> {

    /**
     * Card currently being edited. It starts as an empty ECard so loadCompany can fill in a new
     * card, and setCard replaces the whole object when loadCard succeeds.
     */
    public ECard card = new ECard();

    /**
     * Returns true when the card is not valid, after toasting which field is missing. Only the
     * first empty field is reported, company name before tax code. TextUtils.isEmpty treats null
     * or zero length as empty, so a value of spaces passes.
     */
    private boolean validateCard(ECard card) {
        if (TextUtils.isEmpty(card.getCompany())) {
            ToastUtils.showToast(view.getContext(), R.string.business_name_empty);
            return true;
        }
        if (TextUtils.isEmpty(card.getTaxerCode())) {
            ToastUtils.showToast(view.getContext(), R.string.tax_code_empty);
            return true;
        }
        return false;
    }

    /**
     * 新增名片
     *
     * @param card 名片信息
     */
    public void addCard(ECard card) {
        //新增名片
        RequestParams params = new RequestParams();
        // The whole card is sent as the request body; no fields are copied or filtered here.
        params.setBody(card);
        ApiEndpoints.addEcard(params, new ApiCallback() {
            @Override
            public void onFailure(String message) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                ToastUtils.showToast(view.getContext(), message);
            }

            @Override
            protected void onSuccess(int code, String msg, String subCode, Object body) {
                // Only code 10000 counts as success. Any other code reuses onFailure, so the
                // process indicator is dismissed and the server message is toasted.
                if (code == 10000) {
                    if (view == null) {
                        return;
                    }
                    view.hideLoading();
                } else {
                    onFailure(msg);
                }
            }
        });
    }

    /**
     * 保存名片
     *
     * @param card     名片信息
     * @param isUpdate 是否是更新
     */
    public void saveCard(ECard card, boolean isUpdate) {
        // Validation runs first, so neither request is sent while the company name or tax code is
        // empty.
        if (validateCard(card)) {
            return;
        }
        if (isUpdate) {
            updateCard(card);
        } else {
            addCard(card);
        }
    }

    /**
     * 读取名片详情
     *
     * @param cardId 名片Id
     */
    public void loadCard(String cardId) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.CARD_ID, cardId);

        ApiEndpoints.getECardInfo(params, new ApiCallback() {
            // Typed handler reached from onSuccess below. On success it stores the returned card
            // as the edited card and shows it, so later saves and loadCompany work on the server
            // copy.
            protected void handleResponse(int code, String msg, String subCode, BaseResponse<ECard> responseData) {
                if (code == 10000) {
                    if (view == null) {
                        return;
                    }
                    ECard card = responseData.getData();
                    setCard(card);
                    view.showCard(getCard());
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String message) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                ToastUtils.showToast(view.getContext(), message);
            }

            @Override
            protected void onSuccess(int code, String msg, String subCode, Object body) {
                // The body is cast to a raw BaseResponse to reach the typed handler; a body of any
                // other type would throw ClassCastException here.
                handleResponse(code, msg, subCode, (BaseResponse) body);
            }
        });
    }

    /**
     * 更新名片
     *
     * @param card 名片信息
     */
    public void updateCard(ECard card) {
        RequestParams params = new RequestParams();
        params.setBody(card);
        ApiEndpoints.updateEcard(params, new ApiCallback() {
            @Override
            public void onFailure(String message) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                ToastUtils.showToast(view.getContext(), message);
            }

            @Override
            protected void onSuccess(int code, String msg, String subCode, Object body) {
                if (code == 10000) {
                    if (view == null) {
                        return;
                    }
                    view.hideLoading();
                } else {
                    onFailure(msg);
                }
            }
        });
    }

    /**
     * 通过名称搜索公司信息
     *
     * @param name 名称
     */
    public void searchCompany(String name) {
        // Names shorter than two characters are rejected before any request: "A" shows the toast,
        // "AB" is searched. The isEmpty check comes first, so length() is never called on null.
        if (TextUtils.isEmpty(name) || name.length() < 2) {
            ToastUtils.showToast(view.getContext(), R.string.searching_name_length_at_lest_two);
            return;
        }

        RequestParams params = new RequestParams();
        // Only the first page of up to 100 companies is requested; no further pages are fetched.
        params.put(ApiConstants.RequestKeys.PAGE_INDEX, 1);
        params.put(ApiConstants.PagingKeys.PAGE_SIZE, 100);
        params.put(ApiConstants.RequestKeys.KEYWORD, name);
        // The process indicator is shown before the call, and both the success and failure paths
        // dismiss it.
        view.showProcess();
        ApiEndpoints.searchCompany(params, new ApiCallback() {
            protected void handleResponse(int code, String msg, String subCode, BaseResponse<List<Company>> responseData) {
                if (code == 10000) {
                    if (view == null) {
                        return;
                    }
                    view.dismissProcess();
                    view.showCompanies(responseData.getData());
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String message) {
                if (view == null) {
                    return;
                }
                ToastUtils.showToast(view.getContext(), message);
                view.dismissProcess();
            }

            @Override
            protected void onSuccess(int code, String msg, String subCode, Object body) {
                handleResponse(code, msg, subCode, (BaseResponse) body);
            }
        });
    }

    /**
     * 返回当前用于编辑的名片实体
     */
    public ECard getCard() {
        return card;
    }

    /**
     * 设置需要编辑的名片实体
     */
    public void setCard(ECard card) {
        this.card = card;
    }

    /**
     * 读公司的详细信息
     *
     * @param companyName 公司名称
     */
    public void loadCompany(String companyName) {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.COMPANY_NAME, companyName);

        view.showProcess();

        ApiEndpoints.getCompanyInfo(params, new ApiCallback() {
            // Typed handler reached from onSuccess below, using the same cast as in loadCard.
            protected void handleResponse(int code, String msg, String subCode, BaseResponse<Company> responseData) {
                if (code == 10000) {
                    if (view == null) {
                        return;
                    }
                    Company company = responseData.getData();
                    //更新名片信息
                    ECard card = getCard();
                    // Six company fields overwrite the matching fields of the held card in place,
                    // and the card's other fields are kept. The company's telephone goes into the
                    // card's phone.
                    card.setCompany(company.getCompany());
                    card.setTaxerCode(company.getTaxerCode());
                    card.setAddress(company.getAddress());
                    card.setPhone(company.getTelephone());
                    card.setBank(company.getBank());
                    card.setBankCard(company.getBankCard());
                    // Reassigns the same object, so the held card reference does not change.
                    setCard(card);
                    view.showCard(getCard());
                    view.dismissProcess();
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String message) {
                if (view == null) {
                    return;
                }
                ToastUtils.showToast(view.getContext(), message);
                view.dismissProcess();
            }

            @Override
            protected void onSuccess(int code, String msg, String subCode, Object body) {
                handleResponse(code, msg, subCode, (BaseResponse) body);
            }
        });
    }
}
