package com.daltaza.atinvoice.db;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.model.BillAccountHistory;
import com.daltaza.atinvoice.module.billaccount.detail.contract.BillAccountHistoryContract;
import com.daltaza.atinvoice.utils.common.SpUtils;

/**
 * Reads the logged-in user's report history off the main thread and hands it over on the main
 * thread; a user without one gets an empty history.
 */
public class BillAccountHistoryLoader {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void load(BillAccountHistoryContract.BillAccountHistoryListener listener) {
        load(null, listener);
    }

    /**
     * As load(listener); a teamId is first kept in the history as the team last used for fee types.
     */
    public static void load(final String teamId, final BillAccountHistoryContract.BillAccountHistoryListener listener) {
        FeiKongBaoApplication.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                String userId = SpUtils.getUserInfoOrEmpty().getId();
                BillAccountHistory stored = BillAccountHistoryHelper.getByUserId(userId);
                final BillAccountHistory history = stored == null ? new BillAccountHistory() : stored;
                if (!TextUtils.isEmpty(teamId)) {
                    history.setTeamId(teamId);
                    if (stored == null) {
                        history.setUserId(userId);
                        history.setApplicant(SpUtils.getUserInfoOrEmpty().getName());
                        BillAccountHistoryHelper.insert(history);
                    } else {
                        BillAccountHistoryHelper.update(history);
                    }
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.getHistorySuccess(history);
                    }
                });
            }
        });
    }
}
