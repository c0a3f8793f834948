/*
 * Drives two invoice list views from one presenter: type 0 addresses the primary view and any
 * other value the secondary one. Loading methods call the repository with a page size of 10 and
 * hand results back through dispatchResult, which closes the view's progress indicator before
 * delivering the page. Each view keeps its own page counter, while the keyword, the filter model
 * and the filter type are shared, so a change made through one view affects the next reload of the
 * other. Bulk actions, deletes and the email request report back through showInvoices or
 * hideLoading, and both lead the fragment to reload its first page.
 */
package com.daltaza.atinvoice.module.invoice.invoicelist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.TagItem;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ExpensesStatusRequest;
import com.daltaza.atinvoice.model.req.InvoiceFilterModel;
import com.daltaza.atinvoice.model.resp.BusinessResp;
import com.daltaza.atinvoice.module.home.DateChecker;
import com.daltaza.atinvoice.module.invoice.detail2.InvoiceDetailActivity;
import com.daltaza.atinvoice.module.invoice.h5.InvoiceWebViewActivity;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.invoicetype.InvoiceFilterUtils;
import com.daltaza.atinvoice.view.dialog.MailTempDialog;

import java.util.List;

public class InvoiceListPresenterImpl implements InvoiceListContract.InvoiceListPresenter {
    private String TAG = InvoiceListPresenterImpl.class.getSimpleName();
    private InvoiceListRepository repository;
    private InvoiceListContract.InvoiceListView primaryView;
    private InvoiceListContract.InvoiceListView secondaryView;
    /**
     * Last page requested for the primary view. showApplyDialog resets it to 1, and setStatus
     * moves it forward.
     */
    private int primaryPage;
    private int secondaryPage;
    /**
     * Set by loadBusinessStatus. It stays 0 until that call succeeds, and isLoading is true only
     * when it equals 2.
     */
    private int businessStatus;
    /**
     * Set to 1 when onFilterResult stores a filter and back to 0 when the filter is cleared. It is
     * passed as the filter type on each first-page load.
     */
    private int currentFilterType = 0;
    private String keyword;
    private InvoiceFilterModel invoiceFilter;


    /**
     * Registers itself with both views, so each fragment can reach the presenter through
     * setPresenter.
     */
    public InvoiceListPresenterImpl(InvoiceListRepository repository,
                                    InvoiceListContract.InvoiceListView primaryView, InvoiceListContract.InvoiceListView secondaryView) {
        this.repository = repository;
        this.secondaryView = secondaryView;
        this.primaryView = primaryView;
        secondaryView.setPresenter(this);
        primaryView.setPresenter(this);

    }

    /**
     * Picks the view by type, dismisses its progress indicator, then delivers the page. A failed
     * load arrives here as a null list with size 0.
     */
    private void dispatchResult(int type, List<InvoiceDto> invoices, int size) {
        InvoiceListContract.InvoiceListView view = null;
        if (type == 0) {
            primaryView.dismissProcess();
            view = primaryView;
        } else {
            secondaryView.dismissProcess();
            view = secondaryView;
        }
        view.showInvoicePage(invoices, size);
    }

    @Override
    public int getStatus2() {
        return currentFilterType;
    }


    @Override
    public void setStatus(final int type) {
        InvoiceListCallbacks.PagedListCallback callback = new InvoiceListCallbacks.PagedListCallback() {
            @Override
            public void onPageLoaded(List<InvoiceDto> invoices, int size) {
                dispatchResult(type, invoices, size);
            }

            @Override
            public void onDataNotAvailable(String error) {
                if (type == 0) {
                    primaryPage--;
                } else {
                    secondaryPage--;
                }
                dispatchResult(type, null, 0);
            }
        };
        if (type == 0) {
            primaryPage++;
            repository.loadInvoices(primaryPage, 10, callback, invoiceFilter);
        } else {
            secondaryPage++;
            repository.loadSecondPage(secondaryPage, 10, callback, invoiceFilter);
        }
    }

    @Override
    public void updateItem(int type, int filterType) {
        showApplyDialog(type, keyword, filterType);
    }

    /**
     * Does nothing for validState 1. Otherwise it opens the web view activity with request code
     * 2010.
     */
    private void openInvoiceWeb(Activity activity, int status, int position) {
        Intent intent = new Intent();
        InvoiceDto invoiceDto2 = getInvoiceDto(status, position);
        if (invoiceDto2.getValidState() == 1) {
            return;
        } else {
            intent.putExtra("invoiceitem", invoiceDto2);
            intent.setClass(activity, InvoiceWebViewActivity.class);
            activity.startActivityForResult(intent,
                    2010);
        }
    }

    @Override
    public void openInvoice(final int status, final int position, final Activity activity) {
        InvoiceDto invoice = getInvoiceDto(status, position);
        if (invoice.getValidState() != 0) {
            if (invoice.getValidState() == 1) {
                Intent intent = new Intent();
                intent.setClass(activity, InvoiceDetailActivity.class);
                intent.putExtra("invoiceitem", invoice);
                activity.startActivityForResult(intent,
                        2007);
                return;
            }
            if (invoice.getValidState() == 2) {
                if (!DateChecker.isBeforeToday(invoice.getValidDate())) {
                    MailTempDialog dia = new MailTempDialog(activity,
                            new MailTempDialog.ClickResultListener() {
                                @Override
                                public void ClickResult() {
                                    openInvoiceWeb(activity, status, position);
                                }
                            });
                    dia.setContent(activity.getString(R.string.check_time_over));
                    dia.setBottomWord(activity.getString(R.string.go_check));
                    dia.show();
                    return;
                }
                openInvoiceWeb(activity, status, position);
                return;
            }
            if (invoice.getValidState() == 3) {
                MailTempDialog dia = new MailTempDialog(activity,
                        new MailTempDialog.ClickResultListener() {
                            @Override
                            public void ClickResult() {
                                openInvoiceWeb(activity, status, position);
                            }
                        });
                dia.setContent(activity.getString(R.string.invoice_not_search));
                dia.setBottomWord(activity.getString(R.string.check));
                dia.show();
                return;
            }
            int invoiceType = invoice.getValidState();
            if (invoiceType == 4) {
                MailTempDialog dia = new MailTempDialog(activity,
                        new MailTempDialog.ClickResultListener() {
                            @Override
                            public void ClickResult() {
                                openInvoiceWeb(activity, status, position);
                            }
                        });
                dia.setContent(activity.getString(R.string.invoice_inconsistency));
                dia.setBottomWord(activity.getString(R.string.check));
                dia.show();
            } else {
                MailTempDialog dia = new MailTempDialog(activity, new MailTempDialog.ClickResultListener() {

                    @Override
                    public void ClickResult() {
                        openInvoiceWeb(activity, status, position);
                    }
                });
                // States other than 5 and 6 leave the dialog's content unset.
                if (invoice.getValidState() == 5) {
                    dia.setContent(activity.getString(R.string.other_error));
                }
                if (invoice.getValidState() == 6) {
                    dia.setContent(activity.getString(R.string.parameter_invalid));
                }
                dia.setBottomWord(activity.getString(R.string.go_check));
                dia.show();
            }
        } else {
            openInvoiceWeb(activity, status, position);
        }
    }


    private InvoiceListContract.InvoiceListView getViewByType(int type) {
        return type == 0 ? primaryView : secondaryView;
    }

    @Override
    public void showApplyDialog(final int type, String keyword, final int filterType) {
        currentFilterType = filterType;
        this.keyword = keyword;
        InvoiceListCallbacks.PagedListCallback callback = new InvoiceListCallbacks.PagedListCallback() {
            @Override
            public void onPageLoaded(List<InvoiceDto> invoices, int size) {
                dispatchResult(type, invoices, size);
            }

            @Override
            public void onDataNotAvailable(String error) {
                dispatchResult(type, null, 0);
            }
        };
        if (type == 0) {
            primaryPage = 1;
            repository.searchInvoices(primaryPage, 10, keyword, callback, invoiceFilter, filterType);
        } else {
            secondaryPage = 1;
            repository.loadInvoicesByType(secondaryPage, 10, callback, invoiceFilter, filterType);
        }
    }

    /**
     * When the result carries a filter, it is stored, shown as tags and the filter type becomes 1.
     * The view's hideLoading then reloads the list. For the fragment, this chain is hideLoading,
     * then onRefresh, then updateItem with filter type 1. A missing intent or filter clears any
     * filter instead.
     */
    public void onFilterResult(Intent data, int type) {

        if (data != null) {
            if (data.getSerializableExtra("KEY_INVOICE_FILTER") != null) {
                invoiceFilter = (InvoiceFilterModel) data.getSerializableExtra("KEY_INVOICE_FILTER");
                List<TagItem> tags = InvoiceFilterUtils.toTagItems(invoiceFilter, getViewByType(type).getContext());
                showTags(tags, type);
                currentFilterType = 1;
                getViewByType(type).hideLoading();
                return;
            }
        }

        clearFilter(type);
        currentFilterType = 0;
    }

    /**
     * Stores the status that isLoading reads. A failed call is ignored, so the status keeps its
     * old value, 0 at first, and an email stays mandatory.
     */
    public void loadBusinessStatus(String tel) {
        repository.loadBusinessInfo(tel, new InvoiceListCallbacks.BusinessCallback() {
            @Override
            public void onBusinessLoaded(BaseResponse<BusinessResp> baseResponse) {
                businessStatus = baseResponse.getData().getStatus();
            }

            @Override
            public void onDataNotAvailable(String error) {

            }
        });
    }

    @Override
    public void updateField(String label, Object object, int type) {
        int status2 = getStatus2();
        updateItem(type, status2);
    }

    public void showTags(List<TagItem> tags, int type) {
        getViewByType(type).getFlowLayout().setVisibility(View.VISIBLE);
        getViewByType(type).getFlowLayout().setTextList(tags);
    }


    @Override
    public void loadPage(List list, int status, final int type) {
        repository.submitSelection(list, status, type, new InvoiceListCallbacks.InvoiceListLoadCallback() {
            @Override
            public void onInvoicesLoaded(List<InvoiceDto> invoices) {
                InvoiceListContract.InvoiceListView view = type == 0 ? primaryView : secondaryView;
                view.showInvoices(invoices);
            }

            @Override
            public void onDataNotAvailable(String error) {
                ToastUtils.show(primaryView.getContext(), error);
            }
        });
    }

    @Override
    public void submitEmail(ExpensesStatusRequest request, final int type) {
        repository.submitEmail(request, new InvoiceListCallbacks.InvoiceListLoadCallback() {
            @Override
            public void onInvoicesLoaded(List<InvoiceDto> invoices) {
                getViewByType(type).showInvoices(invoices);
            }

            @Override
            public void onDataNotAvailable(String error) {
                ToastUtils.show(primaryView.getContext(), error);
            }
        });
    }

    /**
     * Hides and empties the tag layout, drops the filter model and reloads the first page without
     * a filter.
     */
    public void clearFilter(int type) {
        getViewByType(type).getFlowLayout().setVisibility(View.GONE);
        getViewByType(type).getFlowLayout().removeAllViews();
        currentFilterType = 0;
        invoiceFilter = null;
        updateItem(type, currentFilterType);
    }


    @Override
    public void changeInvoiceStatus(final int position, final int type) {
        repository.loadInvoiceDetail(position, type, new InvoiceListCallbacks.RefreshCallback() {
            @Override
            public void onRefresh() {
                ToastUtils.show(primaryView.getContext(), R.string.shanchuchenggong);
                InvoiceListContract.InvoiceListView view = type == 0 ? primaryView : secondaryView;
                view.hideLoading();
            }

            @Override
            public void onDataNotAvailable(String error) {
                ToastUtils.show(primaryView.getContext(), error);
            }
        });
    }

    @Override
    public boolean isLoading() {
        return businessStatus == 2;
    }

    public InvoiceDto getInvoiceDto(int status, int position) {
        return repository.getInvoice(status, position);
    }

    @Override
    public void start() {
        loadBusinessStatus(SpUtils.getUserInfoOrEmpty().getTel());
    }

}
