/*
 * Static shortcuts that fetch the singleton database and pass each call to its
 * BillAccountHistoryDao. Calls run on the caller's thread, and the database builder does not allow
 * main-thread queries.
 */
package com.daltaza.atinvoice.db;

import com.daltaza.atinvoice.model.BillAccountHistory;

public class BillAccountHistoryHelper {
    public static BillAccountHistory getByUserId(String userId){
        return AppDatabase.getInstance().getBillAccountHistoryDao().getByUserId(userId);
    }

    public static void insert(BillAccountHistory billAccountHistory){
        AppDatabase.getInstance().getBillAccountHistoryDao().insert(billAccountHistory);
    }

    public static void update(BillAccountHistory billAccountHistory){
        AppDatabase.getInstance().getBillAccountHistoryDao().update(billAccountHistory);
    }

}
