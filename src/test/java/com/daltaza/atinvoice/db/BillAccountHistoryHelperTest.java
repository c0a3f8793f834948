/*
 * Checks that the report-form history keeps one row per user id. A read by the id that was just
 * inserted returns the saved fields, a second insert for that id replaces the applicant read back,
 * and an id that was never inserted reads as null. Every database call goes through offMain, which
 * submits it to the application's thread pool and blocks until it is done, so each step finishes
 * before the next one starts.
 */
package com.daltaza.atinvoice.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.model.BillAccountHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The report-form history kept per user in the Room database of the real Application. */
@RunWith(RobolectricTestRunner.class)
public class BillAccountHistoryHelperTest {

    private static BillAccountHistory history(String userId, String applicant) {
        BillAccountHistory history = new BillAccountHistory();
        history.setUserId(userId);
        history.setApplicant(applicant);
        history.setBankAccount("6222 0000");
        return history;
    }

    /** Room refuses the main thread, so the calls run on the app's pool as its callers do. */
    private static <T> T offMain(Callable<T> call) throws Exception {
        // get() blocks the test thread until the pool has run the call, and rethrows any failure
        // wrapped in an ExecutionException, so a database error fails the test.
        return FeiKongBaoApplication.threadPool.submit(call).get();
    }

    @Test
    public void keepsOneHistoryPerUser() throws Exception {
        // insert returns nothing, so the lambda returns null to fit Callable.
        offMain(() -> { BillAccountHistoryHelper.insert(history("u1", "Li")); return null; });
        BillAccountHistory read = offMain(() -> BillAccountHistoryHelper.getByUserId("u1"));
        assertEquals("Li", read.getApplicant());
        assertEquals("6222 0000", read.getBankAccount());

        offMain(() -> { BillAccountHistoryHelper.insert(history("u1", "Wang")); return null; });
        assertEquals("Wang", offMain(() -> BillAccountHistoryHelper.getByUserId("u1")).getApplicant());

        assertNull(offMain(() -> BillAccountHistoryHelper.getByUserId("nobody")));
    }
}
