/*
 * Drives InvoiceDetailActivity under Robolectric along two paths: from the check container after a
 * passing check, and from an invoice tapped in the folder on tab 1. Each test gets a new
 * InvoiceStandIn, which is stopped after the test, and does its setup through it. Screens are
 * followed one at a time: next() takes the intent an activity started, and start() brings up the
 * target. Results that do not appear at once are polled with waitFor. The first test checks the
 * saved invoice by reading it back from the folder. The second checks the list that the report
 * screen receives.
 */
package com.daltaza.atinvoice.module.invoice.detail2;

import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.NORMAL;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.OFFICE;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.click;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.folder;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.next;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.openTab;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.rows;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.start;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.tapRow;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.module.billaccount.detail.BillAccountDetailActivity;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.invoice.InvoiceStandIn;
import com.daltaza.atinvoice.module.invoice.folder.InvoiceFolderFragment;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.ocrcheck.upload.adapter.TagPagerAdapter;
import com.daltaza.atinvoice.module.ocrcheck.upload.view.AdditionalInfoActivity;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** InvoiceDetailActivity: after a check and from the folder. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceDetailActivityTest {

    private InvoiceStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new InvoiceStandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** The check form with a passing invoice, its detail, an attachment, then fee tag and remark. */
    @Test
    public void aCheckedInvoiceIsSavedWithAttachmentFeeTagAndRemark() throws Exception {
        standIn.buyChecks();
        Activity home = openTab(1);
        // The navigator starts the container from home, and next() reads that started intent, so
        // this call has to come before it.
        IntentNavigator.openInvoiceContainer(home, InvoiceStandIn.invoice(NORMAL));
        ContainerActivity container = start(ContainerActivity.class, next(home, ContainerActivity.class));
        // The container enables the auto-check button some time after it opens, so the tap waits
        // for that.
        waitFor(() -> container.findViewById(R.id.tvAutoCheck).isEnabled());
        click(container.findViewById(R.id.tvAutoCheck));
        InvoiceDetailActivity detail = start(InvoiceDetailActivity.class, next(container, InvoiceDetailActivity.class));
        assertEquals("广州好味餐饮管理有限公司", detail.sellerCompanyName.getText().toString());

        // The attachment: the add cell, "album", and the picture the gallery hands back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = detail.attachmentView.findViewById(R.id.recyclerView);
        // Idling the main looper lets the grid lay out, so a holder exists at position 0 when it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        // The choice dialog's positive button makes the detail start an activity for a result, and
        // that result is read back on the next line.
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        File picture = InvoiceStandIn.qrPicture("attachment");
        // Handing the result back with the same intent routes it to the request that started it;
        // the file URI is the picture being returned.
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The picture is added only after the result is processed, so the count is polled until it
        // reaches one.
        waitFor(() -> detail.attachmentView.getImgCount() == 1);

        click(detail.btnNext);
        AdditionalInfoActivity info = start(AdditionalInfoActivity.class, next(detail, AdditionalInfoActivity.class));
        ViewPager pages = info.findViewById(R.id.vpFeeTag);
        // The pager fills later, so the wait needs both a page count and a built page 0, because
        // getView(0) can be null before then.
        waitFor(() -> ((TagPagerAdapter) pages.getAdapter()).getCount() > 0 && ((RecyclerView) ((TagPagerAdapter) pages.getAdapter()).getView(0)) != null);
        RecyclerView tags = (RecyclerView) ((TagPagerAdapter) pages.getAdapter()).getView(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1, not 0, is tapped; at the end the name of whichever tag is selected is
        // compared with the saved cost tag.
        click(tags.findViewHolderForAdapterPosition(1).itemView);
        AppRun.type((EditText) info.findViewById(R.id.etRemark), "客户午餐");
        click(info.findViewById(R.id.tvNext));

        // The info form must start the main screen before the folder is opened again on tab 1 and
        // read.
        next(info, MainTabActivity.class);
        InvoiceFolderFragment folder = folder(openTab(1));
        // One row means the save has reached the folder; reading row 0 before then would fail.
        waitFor(() -> rows(folder).size() == 1);
        InvoiceDto saved = rows(folder).get(0);
        assertEquals(1, saved.getValidState());
        assertEquals("客户午餐", saved.getRemark());
        // The expected tag comes from the adapter's selection rather than a literal, so it follows
        // whatever tag sits at position 1.
        assertEquals(((TagPagerAdapter) pages.getAdapter()).getSelectedMenu().getName(), saved.getUserCostTag());
    }

    /** A checked invoice opened from the folder is loaded by its id; "reimburse" takes its entry to a report. */
    @Test
    public void aFolderInvoiceOpensAndGoesToAReport() {
        // Index 1 of the OFFICE array is its invoice number, and tapRow below finds the row by
        // that number.
        standIn.saveChecked(OFFICE, "办公用品");
        MainTabActivity main = openTab(1);
        InvoiceFolderFragment folder = folder(main);
        waitFor(() -> rows(folder).size() == 1);

        tapRow(folder, OFFICE[1]);
        InvoiceDetailActivity detail = start(InvoiceDetailActivity.class, next(main, InvoiceDetailActivity.class));
        // The seller name is filled in after the screen opens, so it is polled rather than read at
        // once.
        waitFor(() -> "北京文印办公用品有限公司".equals(detail.sellerCompanyName.getText().toString()));
        click(detail.rbReimburse);

        // The report receives the selection as a serializable list under SELECTED_LIST: one
        // invoice gives one entry, whose apply money is expected to be 226.0, with a tolerance of
        // 0.001 for double rounding.
        Intent report = next(detail, BillAccountDetailActivity.class);
        List<QuickAccount> entries = (List<QuickAccount>) report.getSerializableExtra("SELECTED_LIST");
        assertEquals(1, entries.size());
        assertEquals(226.0, entries.get(0).getApplyMoney(), 0.001);
    }
}
