/*
 * Implements the detail data contract by sending each request through ApiEndpoints and translating
 * the reply. Status 10000 is success and hands the typed data to the callback, while most other
 * outcomes go to onDataNotAvailable. It also keeps one BillAccountDetail in memory, which
 * getDetail, cacheDetail and addInvoices share and which holds its invoices sorted newest first. A
 * per-user BillAccountHistory in the local database is read on an RxJava io thread, with the
 * result delivered on the main thread, and written on the application thread pool.
 */
package com.daltaza.atinvoice.module.billaccount.detail.model;

import android.os.Handler;
import android.text.TextUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.db.BillAccountHistoryHelper;
import com.daltaza.atinvoice.model.BillAccountDetail;
import com.daltaza.atinvoice.model.BillAccountHistory;
import com.daltaza.atinvoice.model.Comment;
import com.daltaza.atinvoice.model.CoverImage;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqBillAccountDetail;
import com.daltaza.atinvoice.model.resp.RespApprove;
import com.daltaza.atinvoice.model.resp.RespTeam;
import com.daltaza.atinvoice.module.billaccount.authentication.AuthenticationContract;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.utils.common.JsonUtils;
import com.daltaza.atinvoice.utils.common.ObserverSupport;
import com.daltaza.atinvoice.utils.common.SpUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * apply record
 */
public class BillAccountDetailRepository implements BillAccountDetailDataSource {

    private Handler handler = new Handler();

    /**
     * Shared by getDetail, cacheDetail and addInvoices. It is null until one of the first two
     * runs, and addInvoices dereferences it, so one of them must come first.
     */
    private BillAccountDetail billAccountDetail;

    /**
     * Merges the submitted form into the current user's stored history record, creating the record
     * if none exists.
     */
    private static void updateHistory(ReqBillAccountDetail bean) {
        BillAccountHistory bah = BillAccountHistoryHelper.getByUserId(SpUtils.getUserInfoOrEmpty().getId());
        if (bah == null) {
            bah = new BillAccountHistory();
        }

        // Payee fields are copied only when affordMethod is 1; for any other value the stored
        // receiver, bank and account stay as they were.
        if (bean.getAffordMethod() == 1) {
            bah.setReceiver(bean.getReceiver());
            bah.setOpenBank(bean.getBank());
            bah.setBankAccount(bean.getBankAccount());
        }
        // An empty userId means the record was just created above. Such a record takes its user id
        // and applicant from the stored user info rather than the form and is inserted; an
        // existing record takes the form's applicant and is updated.
        if (TextUtils.isEmpty(bah.getUserId())) {//第一次加载
            bah.setUserId(SpUtils.getUserInfoOrEmpty().getId());
            bah.setApplicant(SpUtils.getUserInfoOrEmpty().getName());
            BillAccountHistoryHelper.insert(bah);
        } else {
            bah.setApplicant(bean.getApplicant());
            BillAccountHistoryHelper.update(bah);
        }
    }

    //======================================get================================
    @Override
    public BillAccountDetail getDetail() {
        // Lazily creates an empty detail so callers get a non-null object even before anything is
        // cached.
        if (billAccountDetail == null) {
            billAccountDetail = new BillAccountDetail();
        }
        return billAccountDetail;
    }

    @Override
    public void fetchUuid(RequestParams params, AuthenticationContract.OnWechatAuthListener listener) {
        // Checks the token and, on success, stores the returned uuid on the current user's info.
        ApiEndpoints.checkToken(params, new ApiCallback() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            protected void onSuccess(int status, String msg, String responseJson, Object o) {
                // Both containment checks are plain substring tests on the raw JSON; the uuid is
                // then read from the nested data object.
                if (status == 10000 && responseJson.contains(ApiConstants.ResponseKeys.DATA)
                        && responseJson.contains(ApiConstants.RequestKeys.UUID)) {
                    String d = JsonUtils.getString(responseJson, ApiConstants.ResponseKeys.DATA);
                    String uuid = JsonUtils.getString(d, ApiConstants.RequestKeys.UUID);
                    // Stores the uuid on the user-info object that SpUtils returns.
                    SpUtils.getUserInfoOrEmpty().setUuid(uuid);
                } else {
                    // Routes to the empty onFailure above, so replies that are not a success end
                    // here without further effect.
                    onFailure(msg);
                }
            }
        });
    }

    @Override
    public void loadDetail(RequestParams params, DetailCallback callback) {
        ApiEndpoints.getImburseRecord(params, new ApiCallback<BaseResponse<BillAccountDetail>>() {
            @Override
            protected void onSuccess(int status, String msg, String responseJson, BaseResponse<BillAccountDetail> response) {
                // Three-way split: 10000 delivers the data, 12005 goes to onError with the server
                // message, and every other status is treated like a transport failure.
                if (status == 10000) {
                    BillAccountDetail data = response.getData();
                    callback.onDetail(data);
                } else if (status == 12005) {
                    callback.onError(msg);
                } else {
                    // Calling onFailure keeps a single failure path, the callback's
                    // onDataNotAvailable.
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }
        });
    }

    @Override
    public void addDetail(RequestParams params, LoadCallback callback) {
        // Success hands the newly created detail to onLoaded without caching it, so the caller
        // decides whether to call cacheDetail.
        ApiEndpoints.addImburseRecord(params, new ApiCallback<BaseResponse<BillAccountDetail>>() {
            @Override
            protected void onSuccess(int status, String msg, String responseJson, BaseResponse<BillAccountDetail> response) {
                if (status == 10000) {
                    BillAccountDetail data = response.getData();
                    callback.onLoaded(data);
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }
        });
    }

    @Override
    public void deleteDetail(RequestParams params, DeleteCallback callback) {
        ApiEndpoints.addSheetAppliedReview(params, new ApiCallback() {
            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }

            @Override
            protected void onSuccess(int status, String msg, String responseJson, Object o) {
                if (status == 10000) {
                    callback.onDeleted();
                } else {
                    onFailure(msg);
                }
            }
        });
    }

    @Override
    public void approve(RequestParams params, ApproveCallback callback) {
        ApiEndpoints.approveImburse(params, new ApiCallback<BaseResponse<RespApprove>>() {
            @Override
            protected void onSuccess(int status, String msg, String responseJson, BaseResponse<RespApprove> response) {
                // The approval result is passed on as returned; any status other than 10000 goes
                // to onDataNotAvailable with the server message.
                if (status == 10000) {
                    RespApprove data = response.getData();
                    callback.onApproved(data);
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }
        });
    }

    @Override
    public void confirm(RequestParams params, ConfirmCallback callback) {
        ApiEndpoints.changeImburseState(params, new ApiCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(int status, String msg, String responseJson, BaseResponse<Object> response) {
                if (status == 10000) {
                    // Success carries no payload; only the status matters.
                    callback.onConfirmed();
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }
        });
    }

    @Override
    public void submit(RequestParams params, SubmitCallback callback) {
        ApiEndpoints.deleteSheetAppliedReview(params, new ApiCallback() {
            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }

            @Override
            protected void onSuccess(int status, String msg, String responseJson, Object o) {
                if (status == 10000) {
                    callback.onSubmitted();
                } else {
                    onFailure(msg);
                }
            }
        });
    }

    @Override
    public void fetchToken(RequestParams params, ResultCallback callback) {
        ApiEndpoints.preApply(params, new ApiCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(int status, String msg, String responseJson, BaseResponse<Object> response) {
                if (status == 10000) {
                    // Token extraction is guarded: a parse error, or an exception thrown by
                    // onResult itself, is logged and falls through to onFailure.
                    try {
                        String d = JsonUtils.getString(responseJson, ApiConstants.ResponseKeys.DATA);
                        String result = JsonUtils.getString(d, ApiConstants.RequestKeys.TOKEN);
                        callback.onResult(result);
                        // Returning here keeps a successful token from also being reported as a
                        // failure below.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached for any status other than 10000 and for any exception in the try block.
                onFailure(msg);
            }

            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }
        });
    }

    @Override
    public void loadComments(RequestParams params, CommentsCallback callback) {
        ApiEndpoints.listSheetAppliedReviews(params, new ApiCallback<BaseResponse<Map<String, List<Comment>>>>() {
            @Override
            protected void onSuccess(int status, String msg, String responseJson, BaseResponse<Map<String, List<Comment>>> response) {
                if (status == 10000) {
                    // The map is passed on as-is, with its grouping keys taken from the response
                    // data.
                    callback.onComments(response.getData());
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }
        });
    }

    @Override
    public void loadImageUrl(RequestParams params, StringCallback callback) {
        ApiEndpoints.getWbzQrcode(params, new ApiCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(int status, String msg, String responseJson, BaseResponse<String> response) {
                // Only the success status reaches the callback; other statuses and transport
                // failures produce no callback here.
                if (status == 10000) {
                    callback.onString(response.getData());
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void loadTeams(RequestParams params, TeamCallback callback) {
        ApiEndpoints.getTeamNames(params, new ApiCallback<BaseResponse<RespTeam<Team>>>() {
            @Override
            protected void onSuccess(int status, String msg, String responseJson, BaseResponse<RespTeam<Team>> response) {
                if (status == 10000) {
                    // Unwraps the team list from the RespTeam wrapper; as in loadImageUrl,
                    // failures produce no callback.
                    List<Team> data = response.getData().getTeamUsers();
                    callback.onTeams(data);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void applyFor(RequestParams params, ApplyCallback callback) {
        ApiEndpoints.checkAndUpdateInvoiceApplyStatusWbx(params, new ApiCallback() {
            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }

            @Override
            protected void onSuccess(int status, String msg, String responseJson, Object o) {
                // On success the server message, not a data payload, is passed to onApplied.
                if (status == 10000) {
                    callback.onApplied(msg);
                } else {
                    onFailure(msg);
                }
            }
        });
    }

    @Override
    public void saveDetail(RequestParams params, SaveCallback callback) {
        ApiEndpoints.updateImburseRecord(params, new ApiCallback<BaseResponse<BillAccountDetail>>() {
            @Override
            protected void onSuccess(int status, String msg, String responseJson, BaseResponse<BillAccountDetail> response) {
                // The server's updated detail goes to onSaved; as with addDetail, the held detail
                // stays unchanged until cacheDetail is called.
                if (status == 10000) {
                    BillAccountDetail data = response.getData();
                    callback.onSaved(data);
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }
        });
    }

    @Override
    public void cacheDetail(BillAccountDetail billAccountDetail) {
        // Sorting before storing means the held detail starts out with its invoices newest first.
        // The list is sorted in place, so the caller's object changes too.
        sortInvoices(billAccountDetail.getInvoiceList());
        this.billAccountDetail = billAccountDetail;
    }

    @Override
    public void loadHistory(HistoryCallback callback) {
        // Runs the database lookup on an io thread and delivers the record on the main thread.
        // Errors go to the shared ErrorHandleSubscriber handler from ObserverSupport.
        io.reactivex.Observable.create(new ObservableOnSubscribe<BillAccountHistory>() {
            @Override
            public void subscribe(ObservableEmitter<BillAccountHistory> emitter) {
                BillAccountHistory bah = BillAccountHistoryHelper.getByUserId(SpUtils.getUserInfoOrEmpty().getId());
                // On a user's first visit a record is inserted with the user's id and with their
                // name as the default applicant, so later lookups find it.
                if (bah == null) {
                    bah = new BillAccountHistory();
                    bah.setUserId(SpUtils.getUserInfoOrEmpty().getId());
                    bah.setApplicant(SpUtils.getUserInfoOrEmpty().getName());//默认为申请人
                    BillAccountHistoryHelper.insert(bah);
                }
                emitter.onNext(bah);
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())//后台线程取出来
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<BillAccountHistory>(ObserverSupport.get()) {
                    // Runs on the main thread because of observeOn above.
                    @Override
                    public void onNext(BillAccountHistory value) {
                        callback.onHistory(value);
                    }
                });
    }

    @Override
    public void loadCoverImage(CoverImageCallback callback) {
        // The only remote call here without RequestParams.
        ApiEndpoints.getUserCover(new ApiCallback<BaseResponse<CoverImage>>() {
            @Override
            protected void onSuccess(int status, String msg, String responseJson, BaseResponse<CoverImage> response) {
                if (status == 10000) {
                    CoverImage data = response.getData();
                    callback.onCoverImage(data);
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onDataNotAvailable(msg);
            }
        });
    }

    //-----------------invoice-------------
    @Override
    public void addInvoices(List<QuickAccount> list) {
        // A null list leaves the detail untouched. Otherwise the new invoices are appended and the
        // whole list is re-sorted, so the final order does not depend on arrival order.
        if (list == null) return;
        billAccountDetail.getInvoiceList().addAll(list);
        sortInvoices(billAccountDetail.getInvoiceList());
    }

    //====================================子线程=======================================
    @Override
    public void saveAsync(boolean patchVerified, ReqBillAccountDetail detail) {
        // Hands the history update to the application thread pool and returns at once, so the
        // database write happens after this call returns.
        FeiKongBaoApplication.threadPool.execute(() -> updateHistory(detail));
    }

    /**
     * Sorts in place by invoice timestamp, newest first. Example: for timestamps "200" and "100",
     * 200 > 100 gives -1, so the 200 invoice comes first.
     */
    public void sortInvoices(List<QuickAccount> invoices) {
        if (invoices == null) return;
        Collections.sort(invoices, new Comparator() {
            public int compareByDate(QuickAccount o1, QuickAccount o2) {
                long o1t, o2t;
                // Timestamps are strings parsed as longs; if either fails to parse, both sides use
                // the current clock reading instead of their own values.
                try {
                    o1t = Long.valueOf(o1.getInvoiceDateTimeStamp());
                    o2t = Long.valueOf(o2.getInvoiceDateTimeStamp());
                } catch (Exception e) {
                    e.printStackTrace();
                    o1t = System.currentTimeMillis();
                    o2t = System.currentTimeMillis();
                }
                if (o1t == o2t) {
                    return 0;
                }
                if (o1t > o2t) {//降序
                    return -1;
                }
                return 1;
            }

            @Override
            public int compare(Object o1, Object o2) {
                // This is a raw Comparator, so the casts assume the list holds only QuickAccount
                // items, as its declared type says.
                QuickAccount s1 = (QuickAccount) o1;
                QuickAccount s2 = (QuickAccount) o2;
                return compareByDate(s1, s2);
            }
        });
    }
}
