/*
 * Fetches invoice pages from the remote API and caches them in one shared instance holding two
 * in-memory lists: the first list (type 0) takes the paged main listing plus keyword and filter
 * results, and the second (any other type) takes the plain listing used by loadInvoicesByType and
 * loadSecondPage. Each load builds a request body, wraps it in RequestParams and calls an
 * ApiEndpoints method with an anonymous ApiCallback. A request id of 10000 counts as success, and
 * any other id routes the data string to onFailure. On success, rows go into the chosen list
 * through appendToList, and the caller's callback gets them with this page's row count. getInvoice
 * reads from the same lists, so it sees only rows that earlier loads stored.
 */
package com.daltaza.atinvoice.module.invoice.invoicelist;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.InvoiceEntity;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ExpensesStatusRequest;
import com.daltaza.atinvoice.model.req.InvoiceDetailRequest;
import com.daltaza.atinvoice.model.req.InvoiceFilterModel;
import com.daltaza.atinvoice.model.req.InvoiceListRequest;
import com.daltaza.atinvoice.model.resp.BusinessResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票数据源
 */
public class InvoiceListRepository implements InvoiceListCallbacks {

    /**
     * Created on the first getInstance call and then reused, so every caller shares the same two
     * cached lists.
     */
    private static InvoiceListRepository instance;

    /**
     * The type 0 list: loadInvoices grows it page by page, while keyword and filter loads replace
     * its contents.
     */
    private List<InvoiceDto> invoices = new ArrayList<>();

    /**
     * The list for any non-zero type: the plain branch of loadInvoicesByType replaces it and
     * loadSecondPage appends to it.
     */
    private List<InvoiceDto> filteredInvoices = new ArrayList<>();

    /**
     * Private, so instances come only from getInstance.
     */
    private InvoiceListRepository() {
    }

    public static InvoiceListRepository getInstance() {
        // Lazy creation on first use; later calls return the same object.
        if (instance == null) {
            instance = new InvoiceListRepository();
        }
        return instance;
    }

    /**
     * 添加发票数据到列表
     *
     * @param dataListType    数据列表类型(0为第一个列表，其他为第二个列表)
     * @param clearFirst      是否先清空列表
     * @param invoiceResponse 发票返回数据
     */
    private void appendToList(int dataListType, boolean clearFirst,
                              BaseResponse<InvoiceEntity> invoiceResponse) {
        List<InvoiceDto> invoiceList;
        // Only 0 selects the first list; 1, 5 or -1 all select filteredInvoices. With clearFirst
        // the list ends up holding just the new page; without it pages pile up, e.g. two pages of
        // 10 rows leave 20 entries.
        if (dataListType == 0) {
            if (clearFirst) {
                invoices.clear();
            }
            invoiceList = invoices;
        } else {
            if (clearFirst) {
                filteredInvoices.clear();
            }
            invoiceList = filteredInvoices;
        }
        //填充数据至List
        invoiceList.addAll(invoiceResponse.getData().getContent());
    }

    /**
     * 获取对应position的发票
     *
     * @param position      对应position
     * @param dataListType  数据列表类型(0为第一个列表，其他为第二个列表)
     * @return 对应的发票
     */
    @Override
    public InvoiceDto getInvoice(int position, int dataListType) {
        // The position must be below the chosen list's size, or List.get throws
        // IndexOutOfBoundsException.
        List<InvoiceDto> targetInvoices;
        if (dataListType == 0) {
            targetInvoices = invoices;
        } else {
            targetInvoices = filteredInvoices;
        }
        return targetInvoices.get(position);
    }

    /**
     * 加载发票详情
     *
     * @param position 对应的position
     * @param from 发票列表分类
     */
    @Override
    public void loadInvoiceDetail(int position, int from, RefreshCallback callback) {
        // The id comes from the cached list through getInvoice, so the position must point at an
        // already loaded row. The id is then sent both as an argument and in the body of
        // ApiEndpoints.deleteInvoice.
        InvoiceDetailRequest detailRequest = new InvoiceDetailRequest();
        detailRequest.setInvoiceId(getInvoice(position, from).getId());
        RequestParams params = new RequestParams();
        params.setBody(detailRequest);
        ApiEndpoints.deleteInvoice(detailRequest.getInvoiceId(), params, new ApiCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(int requestId, String data, String msg, BaseResponse<Object> other) {
                // On success the callback gets only a refresh signal and no data; a non-10000 id
                // passes the data string on as the error text.
                if (requestId == 10000) {
                    callback.onRefresh();
                } else {
                    onFailure(data);
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onDataNotAvailable(error != null ? error : null);
            }
        });
    }

    /**
     * 加载首次进入的发票列表
     *
     * @param pageIndex 页码
     * @param pageSize  页长
     * @param invoiceListCallback 加载成功、失败的回调
     * @param filterModel   筛选条件
     */
    @Override
    public void loadInvoices(int pageIndex, int pageSize, final PagedListCallback invoiceListCallback, InvoiceFilterModel filterModel) {
        // The apply status "-1" and source type -1 are set here and in the keyword search, but not
        // in the plain requests of loadInvoicesByType and loadSecondPage.
        InvoiceListRequest req = new InvoiceListRequest();
        req.setPageSize(pageSize);
        req.setPage(pageIndex);
        req.setApplyStatus("-1");
        req.setSourceType(-1);
        RequestParams params = new RequestParams();
        params.setBody(req);
        //请求发票列表
        ApiEndpoints.listInvoices(params, new ApiCallback<BaseResponse<InvoiceEntity>>() {
            @Override
            protected void onSuccess(int requestId, String data, String msg, BaseResponse<InvoiceEntity> invoiceResponse) {
                if (requestId == 10000) {
                    // Appended without clearing, so invoices grows with each page. The callback
                    // gets the whole accumulated list, but rowCount counts only this page: after
                    // pages of 10 and 4 rows, the list holds 14 and rowCount is 4.
                    appendToList(0, false, invoiceResponse);
                    int rowCount = invoiceResponse.getData() != null ? invoiceResponse.getData().getContent().size() : 0;
                    invoiceListCallback.onPageLoaded(invoices, rowCount);
                } else {
                    onFailure(data);
                }
            }

            @Override
            public void onFailure(String error) {
                invoiceListCallback.onDataNotAvailable(error != null ? error : null);
            }
        });

    }

    /**
     * 加载按条件筛选查询返回的发票列表
     *
     * @param pageIndex 页码
     * @param pageSize  页长
     * @param invoiceListCallback   加载成功、失败的回调
     * @param filterModel   筛选条件
     * @param queryOperate 为1时按筛选条件查询
     */
    @Override
    public void loadInvoicesByType(int pageIndex, int pageSize, final PagedListCallback invoiceListCallback, InvoiceFilterModel filterModel, int queryOperate) {
        // A value of 1 posts the filter model itself to queryInvoices; any other value posts a
        // page request to listInvoices.
        if (queryOperate == 1) {
            RequestParams params = new RequestParams();
            params.setBody(filterModel);
            //查询筛选的发票列表
            ApiEndpoints.queryInvoices(params, new ApiCallback<BaseResponse<InvoiceEntity>>() {
                @Override
                protected void onSuccess(int requestId, String data, String msg, BaseResponse<InvoiceEntity> invoiceResponse) {
                    if (requestId == 10000) {
                        // Replaces the first list with the filtered result, and the callback gets
                        // only this response's content, not the cached list.
                        appendToList(0, true, invoiceResponse);
                        int rowCount = invoiceResponse.getData() != null ? invoiceResponse.getData().getContent().size() : 0;
                        invoiceListCallback.onPageLoaded(invoiceResponse.getData().getContent(), rowCount);
                    } else {
                        onFailure(data);
                    }
                }

                @Override
                public void onFailure(String error) {
                    invoiceListCallback.onDataNotAvailable(error != null ? error : null);
                }
            });

        } else {
            // This request sets only page and size, with no apply status or source type.
            InvoiceListRequest req = new InvoiceListRequest();
            req.setPageSize(pageSize);
            req.setPage(pageIndex);
            RequestParams params = new RequestParams();
            params.setBody(req);
            //请求发票列表
            ApiEndpoints.listInvoices(params, new ApiCallback<BaseResponse<InvoiceEntity>>() {
                @Override
                protected void onSuccess(int requestId, String data, String msg, BaseResponse<InvoiceEntity> invoiceResponse) {
                    if (requestId == 10000) {
                        // Replaces the second list, so a following loadSecondPage appends after
                        // this page.
                        appendToList(1, true, invoiceResponse);
                        int rowCount = invoiceResponse.getData() == null ? 0 : invoiceResponse.getData().getContent().size();
                        invoiceListCallback.onPageLoaded(invoiceResponse.getData().getContent(), rowCount);
                    } else {
                        onFailure(data);
                    }
                }

                @Override
                public void onFailure(String error) {
                    invoiceListCallback.onDataNotAvailable(error != null ? error : null);
                }
            });

        }
    }

    /**
     * 加载查询返回的发票列表
     *
     * @param pageIndex 页码
     * @param pageSize  页长
     * @param keyword   搜索关键字
     * @param invoiceListCallback   加载成功、失败的回调
     * @param filterModel   筛选条件
     * @param queryOperate 为1时按筛选条件查询
     */
    @Override
    public void searchInvoices(int pageIndex, int pageSize, String keyword, final PagedListCallback invoiceListCallback, InvoiceFilterModel filterModel, int queryOperate) {
        // Same two paths as loadInvoicesByType with the test turned around: any value except 1
        // runs the keyword search, and 1 runs the filter query.
        if (queryOperate != 1) {
            InvoiceListRequest req = new InvoiceListRequest();
            req.setKeyWord(keyword);
            req.setPageSize(pageSize);
            req.setApplyStatus("-1");
            req.setSourceType(-1);
            req.setPage(pageIndex);
            RequestParams params = new RequestParams();
            params.setBody(req);
            //请求发票列表
            ApiEndpoints.listInvoices(params, new ApiCallback<BaseResponse<InvoiceEntity>>() {
                @Override
                protected void onSuccess(int requestId, String data, String msg, BaseResponse<InvoiceEntity> invoiceResponse) {
                    //请求成功
                    if (requestId == 10000) {
                        // The keyword result replaces the first list, so earlier pages loaded by
                        // loadInvoices are dropped.
                        appendToList(0, true, invoiceResponse);
                        int rowCount = invoiceResponse.getData() != null ? invoiceResponse.getData().getContent().size() : 0;
                        invoiceListCallback.onPageLoaded(invoiceResponse.getData().getContent(), rowCount);
                    } else {
                        onFailure(data);
                    }
                }

                @Override
                public void onFailure(String error) {
                    invoiceListCallback.onDataNotAvailable(error != null ? error : null);
                }
            });
        } else {
            // The filter branch sends only the filter model, so the keyword plays no part here.
            RequestParams params = new RequestParams();
            params.setBody(filterModel);
            //查询筛选的发票列表
            ApiEndpoints.queryInvoices(params, new ApiCallback<BaseResponse<InvoiceEntity>>() {
                @Override
                protected void onSuccess(int requestId, String data, String msg, BaseResponse<InvoiceEntity> invoiceResponse) {
                    //请求成功
                    if (requestId == 10000) {
                        appendToList(0, true, invoiceResponse);
                        int rowCount = invoiceResponse.getData() != null ? invoiceResponse.getData().getContent().size() : 0;
                        invoiceListCallback.onPageLoaded(invoiceResponse.getData().getContent(), rowCount);
                    } else {
                        onFailure(data);
                    }
                }

                @Override
                public void onFailure(String error) {
                    invoiceListCallback.onDataNotAvailable(error != null ? error : null);
                }
            });
        }
    }

    /**
     * 加载账号对应的业务信息
     *
     * @param account     用户账号
     * @param businessCallback  成功、失败的回调
     */
    @Override
    public void loadBusinessInfo(String account, final BusinessCallback businessCallback) {
        // The account goes straight to checkUser, and on success the whole response object is
        // handed on.
        ApiEndpoints.checkUser(account, new ApiCallback<BaseResponse<BusinessResp>>() {
            @Override
            protected void onSuccess(int requestId, String data, String msg, BaseResponse<BusinessResp> other) {
                if (requestId == 10000) {
                    businessCallback.onBusinessLoaded(other);
                } else {
                    onFailure(data);
                }
            }

            @Override
            public void onFailure(String error) {
                businessCallback.onDataNotAvailable(error != null ? error : null);
            }
        });
    }

    /**
     * 提交选中的发票
     *
     * @param idList 已选中的发票列表
     * @param page 页码
     * @param pageSize  页长
     * @param invoiceListLoadCallback 加载成功、失败的回调
     */
    @Override
    public void submitSelection(List idList, int page, int pageSize, final InvoiceListLoadCallback invoiceListLoadCallback) {
        // The id list itself is the request body, and invoicesAnswer turns the answer into a
        // callback call.
        RequestParams params = new RequestParams();
        params.setBody(idList);
        ApiEndpoints.deleteInvoices(params, invoicesAnswer(invoiceListLoadCallback));
    }

    /** Hands the invoice list of a 10000 answer on as is; any other answer is a failure with its message. */
    private static ApiCallback<BaseResponse<List<InvoiceDto>>> invoicesAnswer(final InvoiceListLoadCallback invoiceListLoadCallback) {
        // Static and touching neither cached list, so results from submitSelection and submitEmail
        // leave invoices and filteredInvoices unchanged.
        return new ApiCallback<BaseResponse<List<InvoiceDto>>>() {
            @Override
            protected void onSuccess(int requestId, String data, String msg, BaseResponse<List<InvoiceDto>> other) {
                if (requestId == 10000) {
                    invoiceListLoadCallback.onInvoicesLoaded(other.getData());
                } else {
                    onFailure(data);
                }
            }

            @Override
            public void onFailure(String error) {
                invoiceListLoadCallback.onDataNotAvailable(error != null ? error : null);
            }
        };
    }

    /**
     * 加载下一页发票列表(追加到第二个列表)
     *
     * @param pageIndex 页码
     * @param pageSize  页长
     * @param invoiceListCallback   加载成功、失败的回调
     * @param filterModel   筛选条件
     */
    @Override
    public void loadSecondPage(int pageIndex, int pageSize, final PagedListCallback invoiceListCallback, InvoiceFilterModel filterModel) {
        // Builds the same request as the plain branch of loadInvoicesByType, but appends to the
        // second list and returns the whole list with this page's count: after a first page of 10
        // and a second of 10, the callback gets 20 rows and rowCount 10.
        InvoiceListRequest req = new InvoiceListRequest();
        req.setPageSize(pageSize);
        req.setPage(pageIndex);
        RequestParams params = new RequestParams();
        params.setBody(req);
        //请求发票列表
        ApiEndpoints.listInvoices(params, new ApiCallback<BaseResponse<InvoiceEntity>>() {
            @Override
            protected void onSuccess(int requestId, String data, String msg, BaseResponse<InvoiceEntity> invoiceResponse) {
                //请求成功
                if (requestId == 10000) {
                    appendToList(1, false, invoiceResponse);
                    int rowCount = invoiceResponse.getData() != null ? invoiceResponse.getData().getContent().size() : 0;
                    invoiceListCallback.onPageLoaded(filteredInvoices, rowCount);
                } else {
                    onFailure(data);
                }
            }

            @Override
            public void onFailure(String error) {
                invoiceListCallback.onDataNotAvailable(error != null ? error : null);
            }
        });
    }

    /**
     * 报销选中的发票并发送到邮箱
     *
     * @param request 选中的发票和邮箱
     * @param invoiceListLoadCallback 成功(返回失败的发票)、失败的回调
     */
    @Override
    public void submitEmail(ExpensesStatusRequest request, final InvoiceListLoadCallback invoiceListLoadCallback) {
        // The request object is the body for checkAndUpdateInvoiceApplyStatus, and the answer is
        // handled as in submitSelection.
        RequestParams params = new RequestParams();
        params.setBody(request);
        ApiEndpoints.checkAndUpdateInvoiceApplyStatus(params, invoicesAnswer(invoiceListLoadCallback));
    }

}
