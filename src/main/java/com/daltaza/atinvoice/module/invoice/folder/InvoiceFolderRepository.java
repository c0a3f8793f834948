/*
 * Keeps one shared, in-memory list of invoices built page by page from the invoice list endpoint,
 * and wraps several other API calls whose results go straight to the given callbacks. Each request
 * method builds or forwards RequestParams and passes an ApiCallback to an ApiEndpoints method. In
 * onSuccess, that callback casts the untyped data to BaseResponse, and handleResponse then checks
 * the code. Only code 10000 counts as success; any other code ends in onFailure, which for every
 * method but saveUuid reaches the callback's onDataNotAvailable. refreshInvoices restarts the
 * cached list, and loadMoreInvoices appends to whatever is already cached.
 */
package com.daltaza.atinvoice.module.invoice.folder;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.base.RespListWrapper;
import com.daltaza.atinvoice.model.req.ReqInvoiceList;
import com.daltaza.atinvoice.model.resp.BusinessResp;
import com.daltaza.atinvoice.utils.common.JsonUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class InvoiceFolderRepository implements InvoiceFolderCallbacks {

    /**
     * Cache shared by every caller of the singleton; getInvoices and onInvoicePage hand out this
     * same list object, so later pages show up in lists that callers already hold.
     */
    private List<InvoiceDto> invoices = new ArrayList<>();

    private static InvoiceFolderRepository instance;

    private InvoiceFolderRepository() {
    }

    /**
     * Created on the first call and reused afterwards, so every caller sees the same cached
     * invoices.
     */
    public static InvoiceFolderRepository getInstance() {
        if (instance == null) {
            instance = new InvoiceFolderRepository();
        }
        return instance;
    }

    public  List<InvoiceDto> getInvoices() {
        return invoices;
    }

    /**
     * A refresh empties the cache before appending, and a null page leaves it as it is (so empty
     * after a refresh). Example: with 20 cached, a refresh with 10 leaves 10, and a following
     * non-refresh page of 10 gives 20.
     */
    private void cacheInvoices(boolean isRefresh, List<InvoiceDto> pageInvoices) {
        if (isRefresh) {
            invoices.clear();
        }
        if (pageInvoices != null) {
            invoices.addAll(pageInvoices);
        }
    }

    /**
     * Position indexes the cached list, so it must be below getInvoices().size().
     */
    public InvoiceDto getInvoice(int position) {
        return invoices.get(position);
    }

    public void fetchQuickAccounts(RequestParams parsms, QuickAccountCallback callback) {
        // Posts the params through addInvoiceToMongoWbx and hands the response data, read as a
        // list of QuickAccount, to onQuickAccounts.
        ApiEndpoints.addInvoiceToMongoWbx(parsms, new ApiCallback() {
            protected void handleResponse(int code, String msg, String json, BaseResponse<List<QuickAccount>> response) {
                if (code == 10000) {
                    callback.onQuickAccounts(response.getData());
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }

            @Override
            protected void onSuccess(int code, String msg, String json, Object data) {
                // The raw cast lets handleResponse take the typed response; the element type is
                // not checked at runtime.
                handleResponse(code, msg, json, (BaseResponse) data);
            }
        });
    }

    public void saveUuid(RequestParams params, EmptyCallback emptyCallback) {
        ApiEndpoints.checkToken(params, new ApiCallback() {
            @Override
            public void onFailure(String msg) {
                // failures are ignored here
            }

            @Override
            protected void onSuccess(int code, String msg, String json, Object data) {
                // Both marker strings must occur in the raw JSON before it is read; otherwise, as
                // with any other code, control goes to the empty onFailure and the stored uuid
                // stays as it was.
                if (code == 10000 && json.contains(ApiConstants.TokenResponse.UUID_START)
                        && json.contains(ApiConstants.TokenUuid.UUID_END)) {
                    // Reads the UUID_START value from the JSON, then the UUID_END value from
                    // inside that result; that nested value becomes the stored uuid.
                    String uuid = JsonUtils.getValue(JsonUtils.getValue(json, ApiConstants.TokenResponse.UUID_START), ApiConstants.TokenUuid.UUID_END);
                    SpUtils.getUserInfoOrEmpty().setUuid(uuid);
                } else {
                    onFailure(msg);
                }
            }
        });
    }

    /**
     * Sends param as the body and, on success, replaces the cache with the returned page; the
     * callback gets the whole cache plus this page's size, or 0 when the content is null.
     */
    public void refreshInvoices(ReqInvoiceList param, InvoicePageCallback callback) {
        RequestParams params = new RequestParams();
        params.setBody(param);
        ApiEndpoints.listAllInvoices(params, new ApiCallback() {
            protected void handleResponse(int code, String msg, String json, BaseResponse<RespListWrapper<InvoiceDto>> response) {
                if (code == 10000) {
                    List<InvoiceDto> pageInvoices = response.getData().getContent();
                    cacheInvoices(true, pageInvoices);
                    callback.onInvoicePage(invoices, pageInvoices == null ? 0 : pageInvoices.size());
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }

            @Override
            protected void onSuccess(int code, String msg, String json, Object data) {
                handleResponse(code, msg, json, (BaseResponse) data);
            }
        });
    }

    /**
     * Same request as refreshInvoices but appending, so the cache grows by each page: with 20
     * cached and a page of 5, the callback sees 25 invoices and a count of 5.
     */
    public void loadMoreInvoices(ReqInvoiceList param, InvoicePageCallback callback) {
        RequestParams params = new RequestParams();
        params.setBody(param);
        ApiEndpoints.listAllInvoices(params, new ApiCallback() {
            protected void handleResponse(int code, String msg, String json, BaseResponse<RespListWrapper<InvoiceDto>> response) {
                if (code == 10000) {
                    List<InvoiceDto> pageInvoices = response.getData().getContent();
                    cacheInvoices(false, pageInvoices);
                    callback.onInvoicePage(invoices, pageInvoices != null ? pageInvoices.size() : 0);
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }

            @Override
            protected void onSuccess(int code, String msg, String json, Object data) {
                handleResponse(code, msg, json, (BaseResponse) data);
            }
        });
    }

    /**
     * Posts the id list as the body to deleteInvoices and passes the returned invoice list to
     * onInvoicesDeleted; the cache is not touched.
     */
    public void fetchInvoicesByIds(List invoiceIds, InvoiceListCallback callback) {
        RequestParams params = new RequestParams();
        params.setBody(invoiceIds);
        ApiEndpoints.deleteInvoices(params, new ApiCallback() {
            protected void handleResponse(int code, String msg, String json, BaseResponse<List<InvoiceDto>> response) {
                if (code == 10000) {
                    callback.onInvoicesDeleted(response.getData());
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }

            @Override
            protected void onSuccess(int code, String msg, String json, Object data) {
                handleResponse(code, msg, json, (BaseResponse) data);
            }
        });
    }

    /**
     * Looks up the alias through checkUser and hands the whole BaseResponse, not just its data, to
     * onBusinessInfo.
     */
    public void fetchBusinessInfo(String alias, BusinessCallback callback) {
        ApiEndpoints.checkUser(alias, new ApiCallback() {
            protected void handleResponse(int code, String msg, String json, BaseResponse<BusinessResp> response) {
                if (code == 10000) {
                    callback.onBusinessInfo(response);
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }

            @Override
            protected void onSuccess(int code, String msg, String json, Object data) {
                handleResponse(code, msg, json, (BaseResponse) data);
            }
        });
    }
}
