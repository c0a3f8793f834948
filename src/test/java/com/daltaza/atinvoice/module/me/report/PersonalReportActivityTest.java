/*
 * Checks the personal report's totals for two date ranges. setUp logs a user in and books three
 * invoices and two expense reports through ReportStandIn. The test reads this year's totals first.
 * It then uses the range dialog, whose start and end fields each open a date picker, to switch to
 * last year. pick() and datePicker() do the picking by finding the DatePicker inside the latest
 * dialog's window.
 */
package com.daltaza.atinvoice.module.me.report;

import static com.daltaza.atinvoice.module.billaccount.StandIn.settle;
import static com.daltaza.atinvoice.module.billaccount.StandIn.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.view.dialogfragment.CommonDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The personal report sums the user's invoices and expense reports over a date range. */
@RunWith(RobolectricTestRunner.class)
public class PersonalReportActivityTest {

    private StandIn standIn;
    /**
     * This is read once when the test object is made, and every invoice date and picked range is
     * built from it, so "this year" and "last year" follow the clock.
     */
    private final int year = Calendar.getInstance().get(Calendar.YEAR);

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
        standIn.logIn(standIn.user("13900000201", "Li Lei"));
        // Two invoices fall in this year, 500.00 + 88.50 = 588.5. The third invoice, dated the
        // last day of the previous year, falls only in last year's range.
        ReportStandIn.invoice("4400192320", "10000001", year + "-01-01", 500.00);
        ReportStandIn.invoice("044001900111", "10000002", year + "-01-01", 88.50);
        ReportStandIn.invoice("4400192320", "10000003", (year - 1) + "-12-31", 200.00);
        // These are two reports of 100 and 50, and only the second is submitted, so the total is
        // 150 and the amount in approval is 50.
        ReportStandIn.report(standIn, 100, null);
        ReportStandIn.submit(ReportStandIn.report(standIn, 50, null));
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Picks the day in the date picker that tapping the field opens. */
    private static void pick(View field, int year, int month, int day) {
        // Tapping the field opens an AlertDialog; the date is set on its picker and then confirmed
        // with the positive button.
        AppRun.click(field);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        datePicker(picker.getWindow().getDecorView()).updateDate(year, month, day);
        AppRun.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static DatePicker datePicker(View view) {
        // This searches the view tree depth first and returns the first DatePicker it meets; it
        // gives null when the subtree has none.
        if (view instanceof DatePicker) return (DatePicker) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void reportSumsInvoicesAndReportsOfTheChosenRange() {
        PersonalReportActivity activity = Robolectric.buildActivity(PersonalReportActivity.class).setup().get();
        // It opens on this year: two invoices and both reports.
        waitFor(() -> "2".equals(activity.tvTotalInvoices.getText().toString()));
        assertEquals(DateUtils.formatMoneyText("588.5"), activity.tvTotalPay.getText().toString());
        assertEquals(DateUtils.formatMoney(150.0), activity.tvTotalAccount.getText().toString());
        assertEquals(DateUtils.formatMoney(50.0), activity.tvTotalApprovalMoney.getText().toString());

        // Last year: one invoice and no report.
        AppRun.click(activity.tvDate);
        settle();
        // The range dialog is a framework DialogFragment, so it is looked up under
        // CommonDialogFragment.TAG in getFragmentManager(), after settle().
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(CommonDialogFragment.TAG);
        // updateDate takes zero-based months, so Calendar.JANUARY and Calendar.DECEMBER mean
        // January 1 and December 31; the field then shows them as -01-01.
        pick(dialog.getDialog().findViewById(R.id.tvStartDate), year - 1, Calendar.JANUARY, 1);
        pick(dialog.getDialog().findViewById(R.id.tvEndDate), year - 1, Calendar.DECEMBER, 31);
        assertEquals((year - 1) + "-01-01", ((TextView) dialog.getDialog().findViewById(R.id.tvStartDate)).getText().toString());
        AppRun.click(dialog.getDialog().findViewById(R.id.btn_sure));
        // Only the 200.00 invoice dated December 31 of last year is left in the range.
        waitFor(() -> "1".equals(activity.tvTotalInvoices.getText().toString()));
        assertEquals(DateUtils.formatMoneyText("200.0"), activity.tvTotalPay.getText().toString());
        assertEquals(View.GONE, activity.ticketTop3.getVisibility());
    }
}
