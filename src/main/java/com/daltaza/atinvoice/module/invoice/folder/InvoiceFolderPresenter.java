/*
 * Drives the invoice folder screen. It builds paged list requests from the current page, keyword
 * and filter, and sends them to InvoiceFolderRepository along with deletion, quick-account and
 * business-info requests. It then pushes results to the View2 it registers with in the
 * constructor. The invoice list lives in the repository; the presenter reads it by adapter
 * position and matches selected ids against it. load resets page to 1, and loadMore advances it
 * and rolls it back on failure, with buildListRequest reading the shared page field. Opening,
 * reimbursing and emailing invoices branch on whether the OCR type is a tax invoice and on its
 * validity state.
 */
package com.daltaza.atinvoice.module.invoice.folder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.TagItem;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.InvoiceFilterModel;
import com.daltaza.atinvoice.model.req.ReqAddInvoiceToQuickAccount;
import com.daltaza.atinvoice.model.req.ReqDeleteInvoice;
import com.daltaza.atinvoice.model.req.ReqInvoiceList;
import com.daltaza.atinvoice.model.resp.BusinessResp;
import com.daltaza.atinvoice.module.home.DateChecker;
import com.daltaza.atinvoice.module.invoice.detail2.InvoiceDetailActivity;
import com.daltaza.atinvoice.module.invoice.detailocr.OCRInvoiceDetailActivity2;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.invoicetype.InvoiceFilterUtils;
import com.daltaza.atinvoice.utils.invoicetype.OcrInvoiceTypes;
import com.daltaza.atinvoice.view.dialog.MailTempDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发票列表
 */
public class InvoiceFolderPresenter implements InvoiceFolderContract.Presenter {

    private static final String TAG = "c";
    private InvoiceFolderContract.View2 view;
    /**
     * Holds the loaded invoices; getInvoice and getInvoices read from it, so adapter positions
     * refer to its list.
     */
    private InvoiceFolderRepository model;

    /**
     * 分页页号
     */
    private int page;

    /**
     * 筛选model
     */
    private InvoiceFilterModel filterModel;

    /**
     * 搜索关键字
     */
    private String keyword;

    /**
     * 状态
     */
    private double status;

    /**
     * 已选择发票的id
     */
    private List<String> selectedIds;

    /**
     * 构造方法
     */
    public InvoiceFolderPresenter(InvoiceFolderRepository model, InvoiceFolderContract.View2 view) {
        // The view receives this presenter through setPresenter here, so constructing the
        // presenter wires both sides.
        this.model = model;
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * 打开发票
     */
    private void openInvoiceDetail(final Activity context, int adapterPos) {
        // Passes the invoice at that position in the repository's list to IntentNavigator.
        IntentNavigator.openInvoiceContainer(context, getInvoice(adapterPos));
    }

    /**
     * 打开OCR发票详情
     */
    private void openOcrDetail(Activity context, InvoiceDto item) {
        // Only the OCR UUID is copied into a new OCRInvoice, which the detail screen receives
        // under intent_ocrinvoice; the activity is started from the fragment.
        Intent intent = new Intent();
        intent.setClass(context, OCRInvoiceDetailActivity2.class);
        OCRInvoice ocrInvoice = new OCRInvoice();
        ocrInvoice.setOcrUUID(item.getOcrUUID());
        intent.putExtra("intent_ocrinvoice", ocrInvoice);
        view.getFragment().startActivity(intent);
    }

    private boolean matchesInvoice(InvoiceDto invoice, String id) {
        // Tax invoices match by id or by OCR UUID, while other types match only by OCR UUID. For
        // example, a non-tax invoice whose id equals the searched id but whose UUID differs does
        // not match.
        if (OcrInvoiceTypes.isTaxInvoice(invoice.getOcrType()) && TextUtils.equals(invoice.getId(), id)) {
            return true;
        }
        return TextUtils.equals(invoice.getOcrUUID(), id);
    }

    /**
     * Hides progress before handing the page to the view; failed loads pass a null result with
     * pageNo 0.
     */
    private void showInvoices(List<InvoiceDto> result, int pageNo) {
        view.dismissProcess();
        view.showInvoicePage(result, pageNo);
    }

    /**
     * For each id, takes the first invoice in the repository list that matches it, so the result
     * follows the order of selectedIds. An id with no match is skipped, and a repeated id adds the
     * same invoice again.
     */
    private List<InvoiceDto> findSelectedInvoices(List<String> selectedIds) {
        List<InvoiceDto> invoices = new ArrayList<>();
        for (String id : selectedIds) {
            for (int i = 0; i < getInvoices().size(); i++) {
                InvoiceDto invoice = getInvoices().get(i);
                if (matchesInvoice(invoice, id)) {
                    invoices.add(invoice);
                    break;
                }
            }
        }
        return invoices;
    }

    /**
     * Uses a fixed page size of 10 with the current page and keyword. Filter fields are copied
     * only when a filter object exists, so after resetFilter the request carries only page, size
     * and keyword. Example: after load the page is 1, and after two loadMore calls it is 3.
     */
    private ReqInvoiceList buildListRequest() {
        ReqInvoiceList ret = new ReqInvoiceList();
        ret.setPage(page);
        ret.setPageSize(10);
        ret.setKeyWord(keyword);
        if (filterModel != null) {
            ret.setMinAmount(filterModel.getMinAmount());
            ret.setMaxAmount(filterModel.getMaxAmount());
            ret.setInvoiceCategorys(filterModel.getInvoiceCategorys());
            ret.setMinDate(filterModel.getMinDate());
            ret.setMaxDate(filterModel.getMaxDate());
            ret.setApplayStatus(filterModel.getApplyStatus());
            ret.setCostTags(filterModel.getCostTags());
        }
        return ret;
    }

    @Override
    public void start() {
        // Loads the business status for the stored phone number, and fetches the uuid only when
        // stored user info has none; addToQuickAccount needs that uuid.
        loadBusinessStatus(SpUtils.getUserInfoOrEmpty().getTel());
        if (TextUtils.isEmpty(SpUtils.getUserInfoOrEmpty().getUuid())) {
            loadUserToken();
        }
    }

    @Override
    public void refresh() {
        // Reloads from page 1.
        load(false);
    }

    @Override
    public void deleteInvoice(int adapterPos) {
        // On success, shows a confirmation and reloads page 1; on failure, only the message is
        // shown.
        InvoiceFolderCallbacks.InvoiceListCallback callback = new InvoiceFolderCallbacks.InvoiceListCallback() {
            @Override
            public void onDataNotAvailable(String msg) {
                ToastUtils.showToast(view.getContext(), msg);
            }

            @Override
            public void onInvoicesDeleted(List<InvoiceDto> result) {
                ToastUtils.showToast(view.getContext(), R.string.shanchuchenggong);
                refresh();
            }
        };
        // Even a single deletion is sent as a one-element list carrying id, OCR UUID and type, the
        // same shape deleteSelected builds.
        List<ReqDeleteInvoice> params = new ArrayList<>();
        ReqDeleteInvoice reqDelete = new ReqDeleteInvoice();
        InvoiceDto invoiceDto = getInvoice(adapterPos);
        reqDelete.setId(invoiceDto.getId());
        reqDelete.setOcrUUID(invoiceDto.getOcrUUID());
        reqDelete.setOcrType(invoiceDto.getOcrType());
        params.add(reqDelete);
        model.fetchInvoicesByIds(params, callback);
    }

    @Override
    public void openInvoice(final int adapterPos, final Activity context) {
        final InvoiceDto item = getInvoice(adapterPos);
        // Non-tax invoices always open the OCR detail screen; tax invoices branch on validState.
        if (OcrInvoiceTypes.isTaxInvoice(item.getOcrType())) {
            // State 0 opens the invoice container directly. State 1 opens InvoiceDetailActivity
            // for request code 2007 with only the id copied into a fresh InvoiceDto.
            if (item.getValidState() == 0) {
                openInvoiceDetail(context, adapterPos);
            } else if (item.getValidState() == 1) {
                Intent intent = new Intent();
                intent.setClass(context, InvoiceDetailActivity.class);
                InvoiceDto invoiceDto = new InvoiceDto();
                invoiceDto.setId(item.getId());
                intent.putExtra("invoiceitem", invoiceDto);
                view.getFragment().startActivityForResult(intent, 2007);
            } else if (item.getValidState() == 2) {
                // State 2 shows a warning dialog only when DateChecker.isBeforeToday returns false
                // for the valid date; otherwise it opens directly. The dialog's button leads to
                // the same container.
                if (!DateChecker.isBeforeToday(item.getValidDate())) {
                    MailTempDialog toast = new MailTempDialog(context, new MailTempDialog.ClickResultListener() {
                        @Override
                        public void ClickResult() {
                            openInvoiceDetail(context, adapterPos);
                        }
                    });
                    toast.setContent(context.getString(R.string.check_time_over));
                    String exmain = context.getString(R.string.go_check);
                    toast.setBottomWord(exmain);
                    toast.show();
                } else {
                    openInvoiceDetail(context, adapterPos);
                }
            }else if (item.getValidState()==3) {
                // States 3 and 4 always show a dialog first, each with its own message; confirming
                // opens the invoice container.
                MailTempDialog toast = new MailTempDialog(context, new MailTempDialog.ClickResultListener() {
                    @Override
                    public void ClickResult() {
                        openInvoiceDetail(context, adapterPos);
                    }
                });
                toast.setContent(context.getString(R.string.invoice_not_search));
                String exmain = context.getString(R.string.check);
                toast.setBottomWord(exmain);
                toast.show();

            }
            else if (item.getValidState()==4) {
                MailTempDialog toast = new MailTempDialog(context, new MailTempDialog.ClickResultListener() {
                    @Override
                    public void ClickResult() {
                        openInvoiceDetail(context, adapterPos);
                    }
                });
                toast.setContent(context.getString(R.string.invoice_inconsistency));
                String exmain = context.getString(R.string.check);
                toast.setBottomWord(exmain);
                toast.show();

            }else{
                // Any other state also gets a dialog, but only 5 and 6 set a message, so other
                // values show the dialog with just the button text.
                MailTempDialog toast = new MailTempDialog(context, new MailTempDialog.ClickResultListener() {
                    @Override
                    public void ClickResult() {
                        openInvoiceDetail(context, adapterPos);
                    }
                });
                String str = "";
                if (item.getValidState()==5) {
                    str = context.getString(R.string.other_error);
                    toast.setContent(str);
                } else if (item.getValidState()==6){
                    str = context.getString(R.string.parameter_invalid);
                    toast.setContent(str);
                }
                String exmain = context.getString(R.string.go_check);
                toast.setBottomWord(exmain);
                toast.show();
            }
        } else {
            openOcrDetail(context,item);
        }
    }

    @Override
    public void onFilterResult(Intent data) {
        // A null intent, or one without the KEY_INVOICE_FILTER extra, clears the filter and
        // reloads.
        if (data == null || data.getSerializableExtra("KEY_INVOICE_FILTER") == null) {
            resetFilter();
            return;
        }
        filterModel = (InvoiceFilterModel) data.getSerializableExtra("KEY_INVOICE_FILTER");
        // Tags are rebuilt from the new filter and shown without reset, then page 1 is reloaded
        // with the filter applied.
        List<TagItem> tagItemList = InvoiceFilterUtils.buildFilterTags(filterModel, getView().getContext());
        view.showFilterTags(false, tagItemList);
        refresh();
    }

    @Override
    public void onTagSelected(TagItem selectedItem) {
        // applyTag runs with the current filterModel before load builds its request, so any change
        // it makes to that object is included in the reload.
        InvoiceFilterUtils.applyTag(getView().getContext(), selectedItem, filterModel);
        load(false);
        view.showFilterTags(true, null);
    }

    @Override
    public void setKeyword(String keyword) {
        // Only stored here; it takes effect on the next load or loadMore.
        this.keyword = keyword;
    }

    /**
     * 添加到账夹
     */
    @Override
    public void reimburseSelected(List<String> selectedIds) {
        // An empty selection shows a hint and sends nothing.
        if (selectedIds.size() == 0) {
            ToastUtils.showToast(view.getContext(), getView().getContext().getString(R.string.please_pick_invoice));
            return;
        }
        // Ids not found in the loaded list are dropped here, so the limit below counts matched
        // invoices.
        List<InvoiceDto> items = findSelectedInvoices(selectedIds);
        // <editor-fold desc="超过30张或者有其他异常发票提示">
        boolean hasInvalid = false;
        // A tax invoice whose validState is not 1 blocks the whole batch; non-tax invoices are not
        // checked. For example, 31 valid invoices pass this loop but are then refused by the
        // 30-invoice limit.
        for (int i = 0; i < items.size(); i++) {
            InvoiceDto invoiceDto = items.get(i);
            if (OcrInvoiceTypes.isTaxInvoice(invoiceDto.getOcrType())) {
                if(invoiceDto.getValidState() != 1) {
                    hasInvalid = true;
                    break;
                }
            }
        }
        if (!hasInvalid) {
            if (items.size() <= 30) {
                addToQuickAccount(items);
            } else {
                ToastUtils.showToast(view.getContext(), getView().getContext().getString(R.string.reimburse_not_more_than_30));
            }
        } else {
            ToastUtils.showToast(view.getContext(), getView().getContext().getString(R.string.please_check_invoice));
        }
        // </editor-fold>
    }

    @Override
    public void deleteSelected(List<Integer> ids, final int from) {
        InvoiceFolderCallbacks.InvoiceListCallback callback = new InvoiceFolderCallbacks.InvoiceListCallback() {
            @Override
            public void onDataNotAvailable(String msg) {
                ToastUtils.showToast(view.getContext(), msg);
            }

            @Override
            public void onInvoicesDeleted(List<InvoiceDto> result) {
                // On success, the view gets the stored ids with the returned list, then page 1 is
                // reloaded.
                view.updateSelected(selectedIds, result);
                refresh();
            }
        };
        List<InvoiceDto> invoiceList = findSelectedInvoices(selectedIds);
        List<ReqDeleteInvoice> params = new ArrayList<>();
        for (InvoiceDto item : invoiceList) {
            ReqDeleteInvoice reqDeleteInvoice = new ReqDeleteInvoice();
            reqDeleteInvoice.setId(item.getId());
            reqDeleteInvoice.setOcrUUID(item.getOcrUUID());
            reqDeleteInvoice.setOcrType(item.getOcrType());
            params.add(reqDeleteInvoice);
        }
        model.fetchInvoicesByIds(params, callback);
    }

    @Override
    public void load(boolean hasRefresh) {
        // Progress shown here is dismissed by showInvoices on success and on failure, and a
        // failure passes null with page 0.
        view.showProcess();
        InvoiceFolderCallbacks.InvoicePageCallback callback = new InvoiceFolderCallbacks.InvoicePageCallback() {
            @Override
            public void onDataNotAvailable(String msg) {
                showInvoices(null, 0);
            }

            @Override
            public void onInvoicePage(List<InvoiceDto> result, int pageNo) {
                showInvoices(result, pageNo);
            }
        };
        // Resetting page to 1 before building the request means a refresh always starts from the
        // first page, whatever loadMore did before.
        page = 1;
        model.refreshInvoices(buildListRequest(), callback);
    }

    @Override
    public InvoiceFilterModel getFilterModel() {
        return filterModel;
    }

    @Override
    public boolean isFilterEmpty() {
        // Counts as empty only with no keyword and no filter object; a filter object with every
        // field unset still counts as non-empty.
        return TextUtils.isEmpty(keyword) && filterModel == null;
    }

    public void loadUserToken() {
        // Sends the stored login token under "token" to saveUuid with no callback; start calls
        // this only when stored user info has no uuid.
        RequestParams requestParams = new RequestParams();
        String loginToken = SpUtils.getUserInfoOrEmpty().getLoginToken();
        requestParams.put("token", loginToken);
        model.saveUuid(requestParams, null);
    }

    /**
     * Clears the filter, hides the tags with a null list and reloads page 1.
     */
    public void resetFilter() {
        filterModel = null;
        view.showFilterTags(false, null);
        load(false);
    }

    @Override
    public InvoiceDto getInvoice(int adapterPos) {
        // Positions index the repository's list, the same list getInvoices returns.
        return model.getInvoice(adapterPos);
    }

    @Override
    public void loadMore() {
        // The target page is captured before page is incremented, so the failure handler can check
        // whether page still holds it. Example: with page 2, requestedPage is 3 and page becomes
        // 3. If the request fails while page is still 3, page returns to 2; if a load reset it to
        // 1 in the meantime, it stays 1.
        final int requestedPage = page + 1;
        InvoiceFolderCallbacks.InvoicePageCallback callback = new InvoiceFolderCallbacks.InvoicePageCallback() {
            @Override
            public void onDataNotAvailable(String msg) {
                if (page == requestedPage) {
                    page--;
                }
                showInvoices(null, 0);
            }

            @Override
            public void onInvoicePage(List<InvoiceDto> result, int pageNo) {
                showInvoices(result, pageNo);
            }
        };
        page++;
        model.loadMoreInvoices(buildListRequest(), callback);
    }

    private InvoiceFolderContract.View2 getView() {
        return view;
    }

    /**
     * 加载报销人信息
     * @param tel 电话
     */
    public void loadBusinessStatus(String tel) {
        model.fetchBusinessInfo(tel, new InvoiceFolderCallbacks.BusinessCallback() {
            @Override
            public void onBusinessInfo(BaseResponse<BusinessResp> data) {
                // data.getData() must be non-null here; on failure, status keeps its previous
                // value.
                status = data.getData().getStatus();
            }

            @Override
            public void onDataNotAvailable(String msg) {
            }
        });
    }

    public List<InvoiceDto> getInvoices() {
        return model.getInvoices();
    }

    @Override
    public void selectInvoices(List<String> checkedIds) {
        // The list is stored even when empty, so deleteSelected uses whatever was passed last.
        // Only a non-empty list enters multi-select, with tab index 1.
        selectedIds = checkedIds;
        if (checkedIds.size() == 0) {
            ToastUtils.showToast(view.getContext(), getView().getContext().getString(R.string.please_pick_invoice));
            return;
        }
        getView().enterMultiSelect(1);
    }

    @Override
    public void sendToEmail(List<String> selectedIds) {
        if (selectedIds.size() == 0) {
            ToastUtils.showToast(view.getContext(), getView().getContext().getString(R.string.please_pick_invoice));
            return;
        }
        // Uses the same validity rule as reimburseSelected, but with a PDF-specific hint and no
        // count limit.
        List<InvoiceDto> items = findSelectedInvoices(selectedIds);
        boolean hasInvalid = false;
        for (int i = 0; i < items.size(); i++) {
            InvoiceDto invoiceDto = items.get(i);
            if(OcrInvoiceTypes.isTaxInvoice(invoiceDto.getOcrType())){
                if(invoiceDto.getValidState() != 1) {
                    hasInvalid = true;
                    break;
                }
            }
        }
        if (hasInvalid) {
            ToastUtils.showToast(view.getContext(), getView().getContext().getString(R.string.please_check_invoice_pdf));
            return;
        }
        Bundle bundle = new Bundle();
        // The raw id list is passed to ContainerActivity; the cast requires the passed List
        // implementation to be Serializable. resId tells the container which page to show.
        bundle.putSerializable("invoice_id_list", (Serializable) selectedIds);

        Intent intent = new Intent(view.getContext(), ContainerActivity.class);
        intent.putExtra("resId", R.id.rbSendToEmail);
        intent.putExtras(bundle);
        view.getContext().startActivity(intent);
        view.exitMultiSelect();
    }

    public void addToQuickAccount(List<InvoiceDto> items) {
        // The creator uuid comes from stored user info, which loadUserToken is asked to fill from
        // start. Without it, no request is sent and a network hint is shown.
        String uuid = SpUtils.getUserInfoOrEmpty().getUuid();
        if (TextUtils.isEmpty(uuid)) {
            //提示用户网络异常，免登陆失败，需要刷新界面
            ToastUtils.showToast(view.getContext(), R.string.please_check_network_and_reenter_this_page);
            return;
        }
        ReqAddInvoiceToQuickAccount bill = new ReqAddInvoiceToQuickAccount();
        bill.setCreator(uuid);
        bill.setInvoiceResponses(items);
        RequestParams params = new RequestParams();
        params.setBody(bill);
        // Progress shown here is dismissed in both callbacks below.
        view.showProcess();
        model.fetchQuickAccounts(params, new InvoiceFolderCallbacks.QuickAccountCallback() {
            @Override
            public void onDataNotAvailable(String s) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                ToastUtils.showToast(view.getContext(), s);
            }

            @Override
            public void onQuickAccounts(List<QuickAccount> results) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                Bundle bundle = new Bundle();
                // The returned quick accounts go under SELECTED_LIST to the bill account detail
                // screen, and multi-select then ends.
                bundle.putSerializable("SELECTED_LIST", (Serializable) results);
                IntentNavigator.openBillAccountDetail(view.getContext(), bundle);
                view.exitMultiSelect();
            }
        });
    }
}
