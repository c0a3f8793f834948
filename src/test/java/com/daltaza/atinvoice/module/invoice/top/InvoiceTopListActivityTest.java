/*
 * Tests three behaviours of the invoice-title list: creating a title from a company search, the
 * bind-WeChat prompt, and retrying after a network error. The list starts the edit screen for
 * result, but Robolectric does not deliver results by itself. The creation test therefore feeds
 * RESULT_OK back to the list by hand, and the new title shows at row 1. The retry test keeps the
 * value goOffline returns and passes it to goOnline to restore the server.
 */
package com.daltaza.atinvoice.module.invoice.top;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.me.about.ThirdAccountBindingActivity;
import com.daltaza.atinvoice.view.dialog.IOSDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTopListActivityTest extends CardTestBase {

    @Test
    public void titleCreatedWithACompanyPickedFromTheSearchShowsInTheList() {
        logIn(user("13800000001", "Li Lei", true));
        InvoiceTopListActivity list = openList();
        AppRun.click(list.ivAdd);
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        InvoiceTopEditActivity edit = Robolectric.buildActivity(InvoiceTopEditActivity.class, add).setup().get();

        AppRun.type(edit.businessNameItem.getRightEdit(), "云杉");
        // The right-hand icon of the name row searches for the typed text, and the matches appear
        // in a popup window.
        AppRun.click(edit.businessNameItem.findViewById(R.id.ivRight));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView companies = pop.getContentView().findViewById(R.id.recycle);
        // The popup's list holds two items, and the second is the company this test picks.
        assertEquals(2, companies.getAdapter().getItemCount());
        assertEquals("示例云杉餐饮管理有限公司", rowText(companies, 1, R.id.tvName));
        AppRun.click(companies.findViewHolderForAdapterPosition(1).itemView);
        // Picking a company fills the taxpayer number and opening bank asynchronously, so the test
        // waits for the number to appear.
        waitFor(() -> edit.taxpayerNumberItem.getRightEditText().equals("91330100MA00000022"));
        assertEquals("示例银行解放路支行", edit.openingBankItem.getRightEditText());

        AppRun.click(edit.btnCreateInvoiceTop);
        waitFor(edit::isFinishing);
        // Hands RESULT_OK with no data back to the list, and the list's result handling brings in
        // the new row.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        assertEquals("示例云杉餐饮管理有限公司", rowText(list.recycleInvoiceTop, 1, R.id.tvCompanyName));
    }

    @Test
    public void aUserWithoutWeChatBoundIsAskedToBindItFirst() {
        logIn(user("13800000003", "Lucy", false));
        InvoiceTopListActivity list = openList();
        // A user created with false for the third argument gets an IOSDialog as soon as the list
        // opens.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof IOSDialog && ShadowDialog.getLatestDialog().isShowing());
        AppRun.click(((IOSDialog) ShadowDialog.getLatestDialog()).mBtnPositive);
        // The dialog's positive button starts ThirdAccountBindingActivity for result.
        assertEquals(ThirdAccountBindingActivity.class.getName(),
                shadowOf(list).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The list opened while offline: the error screen's retry loads it once back online. */
    @Test
    public void retryOnTheNetworkErrorLoadsTheTitles() {
        logIn(user("13800000001", "Li Lei", true));
        addCard("示例远航物流有限公司", "91310000MA00000033");
        String server = AppRun.goOffline();
        InvoiceTopListActivity list = openList();
        // The error view exists only after the offline load has failed.
        waitFor(() -> list.findViewById(R.id.viewRightNetworkError) != null);
        AppRun.goOnline(server);
        AppRun.click(list.findViewById(R.id.viewRightNetworkError));
        // After the retry, the recycler becomes visible once the titles have loaded.
        waitFor(list.recycleInvoiceTop::isShown);
        assertEquals("示例远航物流有限公司", rowText(list.recycleInvoiceTop, 1, R.id.tvCompanyName));
    }
}
