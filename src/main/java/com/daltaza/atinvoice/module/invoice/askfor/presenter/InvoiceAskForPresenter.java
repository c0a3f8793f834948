package com.daltaza.atinvoice.module.invoice.askfor.presenter;

import android.content.Intent;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiClient;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.AskForInvoice;
import com.daltaza.atinvoice.model.OCRInvoiceTypeItem;
import com.daltaza.atinvoice.model.WeCoinDetail;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.base.RespListWrapper;
import com.daltaza.atinvoice.module.invoice.askfor.AskForInvoiceDetailActivity;
import com.daltaza.atinvoice.module.invoice.askfor.contract.InvoiceAskForContract;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.invoicetype.OcrInvoiceTypes;
import com.daltaza.atinvoice.utils.invoicetype.WeChatShareHelper;
import com.daltaza.atinvoice.view.businessview.flowlayout.askforinvoice.AskForInvoiceXCFlowLayoutModel;
import com.daltaza.atinvoice.view.businessview.flowlayout.askforinvoice.XCFlowLayoutModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The ask-for form: the optional categories the user may add, the request being filled in, and
 * saving it, then inviting friends by WeChat or e-mail.
 */
public class InvoiceAskForPresenter extends BasePresenter<InvoiceAskForContract.InvoiceAskForView, Object> {

    private List<XCFlowLayoutModel> categories = new ArrayList<>();
    private AskForInvoice askForInvoice;

    @Inject
    public InvoiceAskForPresenter(InvoiceAskForContract.InvoiceAskForView view) {
        this.view = view;
    }

    /**
     * Builds the categories, all hidden at first, in the order of the form's rows, and a new request.
     * Then asks for the user's WeCoins.
     */
    @Override
    public void start() {
        int[] names = {R.string.ask_for_invoice_content, R.string.ask_for_end_date, R.string.ask_for_wecoin_giving,
                R.string.ask_for_attachment, R.string.remarks};
        categories.clear();
        for (int i = 0; i < names.length; i++) {
            categories.add(new AskForInvoiceXCFlowLayoutModel(i, view.getContext().getString(names[i]), false));
        }
        askForInvoice = new AskForInvoice();
        loadWeCoins();
    }

    public List<XCFlowLayoutModel> getCategories() {
        return categories;
    }

    /**
     * The categories not shown yet, offered to be added.
     */
    public List<XCFlowLayoutModel> getFlowList() {
        List<XCFlowLayoutModel> flowList = new ArrayList<>();
        for (XCFlowLayoutModel category : categories) {
            if (!category.show()) {
                flowList.add(category);
            }
        }
        return flowList;
    }

    public AskForInvoice getAskForInvoice() {
        return askForInvoice;
    }

    public List<OCRInvoiceTypeItem> getInvoiceTypes() {
        return OcrInvoiceTypes.allInvoiceTypes;
    }

    /**
     * Stores the request. Then byEmail opens the e-mail invitation; otherwise friends are invited
     * on WeChat and the request's page opens in place of the form.
     */
    public void save(final AskForInvoice invoice, final boolean byEmail) {
        RequestParams params = new RequestParams();
        params.setBody(invoice);
        ApiClient.createAskForInvoice(params, new ApiCallback<BaseResponse<AskForInvoice>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<AskForInvoice> response) {
                if (view == null) {
                    return;
                }
                if (code != 10000 || response == null || response.getData() == null) {
                    onFailure(message);
                    return;
                }
                invoice.setId(response.getData().getId());
                if (byEmail) {
                    view.showSendEmail(invoice.getId());
                } else {
                    inviteByWeChat(invoice.getId());
                    openDetail(invoice);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (view == null) {
                    return;
                }
                ToastUtils.showToast(view.getContext(), errorMsg);
            }
        });
    }

    /**
     * The e-mail invitation was closed: the request's page opens in place of the form.
     */
    public void onSendEmailDismiss(AskForInvoice invoice) {
        openDetail(invoice);
    }

    private void openDetail(AskForInvoice invoice) {
        Intent intent = new Intent(view.getContext(), AskForInvoiceDetailActivity.class);
        intent.putExtra(AskForInvoiceDetailPresenter.INTENT_KEY_ASK_FOR_ID, invoice.getId());
        view.getContext().startActivity(intent);
        view.closeActivity();
    }

    private void inviteByWeChat(String askForId) {
        WeChatShareHelper.share(view.getContext(), AskForInvoiceDetailPresenter.buildShareJson(view.getContext(), askForId));
    }

    /**
     * The newest WeCoin record holds the user's balance.
     */
    private void loadWeCoins() {
        RequestParams params = new RequestParams();
        params.put("page", 1);
        params.put("pageSize", 1);
        ApiEndpoints.getMicrocoinDetail(params, new ApiCallback<BaseResponse<RespListWrapper<WeCoinDetail>>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<RespListWrapper<WeCoinDetail>> response) {
                if (view == null || code != 10000 || response == null || response.getData() == null) {
                    return;
                }
                List<WeCoinDetail> details = response.getData().getMicrocoinDetail();
                view.updateWeCoinGiving(details == null || details.isEmpty() ? 0 : details.get(0).getSurplusMicrocoin());
            }

            // Without the balance the row keeps its own text.
            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }
}
