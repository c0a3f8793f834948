/*
 * Fetches bill account records for three list types from the server and keeps one growing
 * in-memory list per type, so pages can be appended and items can be read back by position.
 * loadList picks the endpoint from the type. On a response with code 10000, cacheList clears or
 * extends that type's list, and the callback then receives the whole list. getItem reads from the
 * same lists, so it only returns what an earlier successful load stored. deleteItem sends a delete
 * request and does not change any list.
 */
package com.daltaza.atinvoice.module.billaccount.list;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.resp.RespBillAccountList;

import java.util.ArrayList;
import java.util.List;

public class BillAccountListModel implements BillAccountListContract2 {
    /**
     * Shared by every caller of getInstance, so all callers see the same three lists.
     */
    private static BillAccountListModel instance;
    /**
     * Cache for type 0; secondList and thirdList do the same for types 1 and 2.
     */
    private List<RespBillAccountList> firstList = new ArrayList<>();
    private List<RespBillAccountList> secondList = new ArrayList<>();
    private List<RespBillAccountList> thirdList = new ArrayList<>();

    private BillAccountListModel() {
    }

    public static BillAccountListModel getInstance() {
        if (instance == null)
            instance = new BillAccountListModel();
        return instance;
    }

    /**
     * Clears the type's list first when expandRefresh is true, then appends list if it is not
     * null; an unknown type changes nothing. Example: a refresh with 10 items leaves 10, and a
     * following call with expandRefresh false and 4 items leaves 14.
     */
    private void cacheList(int type, boolean expandRefresh, List<RespBillAccountList> list) {
        List<RespBillAccountList> cacheList = null;
        if (type == 0) {
            if (expandRefresh) {
                firstList.clear();
            }
            cacheList = firstList;
        } else if (type == 1) {
            if (expandRefresh) {
                secondList.clear();
            }
            cacheList = secondList;
        } else if (type == 2) {
            if (expandRefresh) {
                thirdList.clear();
            }
            cacheList = thirdList;
        } else {
            return;
        }
        if (list != null) {
            cacheList.addAll(list);
        }
    }

    /**
     * Position indexes the cached list, so a position outside it throws IndexOutOfBoundsException
     * from ArrayList.get. An unknown type returns a new empty record instead.
     */
    public RespBillAccountList getItem(int type, int position) {
        if (type == 0) {
            return firstList.get(position);
        }
        if (type == 1) {
            return secondList.get(position);
        }
        if (type == 2) {
            return thirdList.get(position);
        }
        return new RespBillAccountList();
    }


    /**
     * escapeCache true replaces the type's cached list and false appends to it. The callback gets
     * the whole cached list plus the size of this response only: after 10 and then 4 items, it
     * receives 14 items and a count of 4. A type other than 0, 1 or 2 sends nothing and never
     * calls the callback.
     */
    public void loadList(final int type, final boolean escapeCache, RequestParams params, final ListCallback callback) {
        if (type == 0) {
            ApiEndpoints.listAllImburseRecords(params, new ApiCallback<BaseResponse<List<RespBillAccountList>>>() {
                @Override
                public void onFailure(String msg) {
                    callback.onDataNotAvailable(msg);
                }

                @Override
                protected void onSuccess(int code, String msg, String version, BaseResponse<List<RespBillAccountList>> bodyObj) {
                    // Only code 10000 counts as success; any other code leaves the cache as it was
                    // and passes msg on as a failure.
                    if (code == 10000) {
                        // getData may be null: with escapeCache true the list is still cleared,
                        // and the count reported is 0.
                        List<RespBillAccountList> items = bodyObj.getData();
                        cacheList(type, escapeCache, items);
                        callback.onSuccess(firstList, items == null ? 0 : items.size());
                    } else {
                        callback.onDataNotAvailable(msg);
                    }
                }

            });
        } else if (type == 1) {
            ApiEndpoints.listAllApprovedRecords(params, new ApiCallback<BaseResponse<List<RespBillAccountList>>>() {
                @Override
                public void onFailure(String msg) {
                    callback.onDataNotAvailable(msg);
                }

                @Override
                protected void onSuccess(int code, String msg, String version, BaseResponse<List<RespBillAccountList>> bodyObj) {
                    if (code == 10000) {
                        List<RespBillAccountList> items = bodyObj.getData();
                        cacheList(type, escapeCache, items);
                        callback.onSuccess(secondList, items == null ? 0 : items.size());
                    } else {
                        callback.onDataNotAvailable(msg);
                    }
                }
            });
        } else if (type == 2) {
            ApiEndpoints.getTeamUsersRecords(params, new ApiCallback<BaseResponse<List<RespBillAccountList>>>() {
                @Override
                public void onFailure(String msg) {
                    callback.onDataNotAvailable(msg);
                }

                @Override
                protected void onSuccess(int code, String msg, String version, BaseResponse<List<RespBillAccountList>> bodyObj) {
                    if (code == 10000) {
                        List<RespBillAccountList> items = bodyObj.getData();
                        cacheList(type, escapeCache, items);
                        callback.onSuccess(thirdList, items == null ? 0 : items.size());
                    } else {
                        callback.onDataNotAvailable(msg);
                    }
                }
            });
        }
    }

    /**
     * Reports success only for code 10000. The cached lists still hold the deleted record until
     * the caller loads again.
     */
    public void deleteItem(RequestParams requestParams, final DeleteCallback callback) {
        ApiEndpoints.deleteImburseRecord(requestParams, new ApiCallback() {
            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }

            @Override
            protected void onSuccess(int code, String msg, String version, Object obj) {
                if (code == 10000) {
                    callback.onSuccess();
                } else {
                    // Any other code is routed through onFailure, so the caller sees it the same
                    // way as a transport failure.
                    onFailure(msg);
                }
            }
        });
    }
}
