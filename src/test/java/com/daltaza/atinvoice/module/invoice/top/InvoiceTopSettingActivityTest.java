/*
 * Tests three actions on the title settings screen: deleting your own title, deleting a title you
 * collected, and a default switch that fails offline. Deletion is confirmed through the
 * IOSDialog's positive button. The settings result is handed to the detail screen by hand, because
 * Robolectric does not deliver results itself. In the collected case the server keeps the card and
 * only its collection count drops.
 */
package com.daltaza.atinvoice.module.invoice.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.dialog.IOSDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTopSettingActivityTest extends CardTestBase {

    @Test
    public void deletingATitleRemovesItFromTheList() {
        logIn(user("13800000001", "Li Lei", true));
        String cardId = addCard("示例远航物流有限公司", "91310000MA00000033");
        InvoiceTopDetailActivity detail = openDetail(cardId);
        InvoiceTopSettingActivity settings = openSettings(detail);
        AppRun.click(settings.tvDelete);
        AppRun.click(((IOSDialog) ShadowDialog.getLatestDialog()).mBtnPositive);
        waitFor(settings::isFinishing);
        // Passes the settings screen's own result code and data to the detail screen, which then
        // finishes as well.
        shadowOf(detail).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertTrue(detail.isFinishing());

        InvoiceTopListActivity list = openList();
        // With no titles left, the list adds a tvNoData view that shows invoice_top_list_no_data.
        waitFor(() -> list.parentView.findViewById(R.id.tvNoData) != null);
        assertEquals(list.getString(R.string.invoice_top_list_no_data),
                ((android.widget.TextView) list.parentView.findViewById(R.id.tvNoData)).getText().toString());
    }

    @Test
    public void aCollectedTitleIsOnlyDroppedFromTheCollection() {
        logIn(user("13800000001", "Li Lei", true));
        String cardId = addCard("示例远航物流有限公司", "91310000MA00000033");
        // The second user opens the owner's card and collects it, so the delete below acts on a
        // collected title.
        logIn(user("13800000002", "Han Meimei", true));
        InvoiceTopDetailActivity detail = openDetail(cardId);
        InvoiceTopDetailFragment fragment = tab(detail, InvoiceTopDetailFragment.class);
        // Loaded and not collected yet (both views show until the card arrives).
        waitFor(() -> fragment.rbCollect.getVisibility() == View.VISIBLE && fragment.tvCollection.getVisibility() == View.GONE);
        AppRun.click(fragment.rbCollect);
        waitFor(() -> fragment.rbCollect.getVisibility() == View.GONE);

        InvoiceTopSettingActivity settings = openSettings(detail);
        // viewMe stays hidden on a title the user does not own.
        assertEquals(View.GONE, settings.viewMe.getVisibility());
        AppRun.click(settings.tvDelete);
        AppRun.click(((IOSDialog) ShadowDialog.getLatestDialog()).mBtnPositive);
        waitFor(settings::isFinishing);
        // Deleting a collected title only drops it from the collection: the card can still be
        // fetched, with a collected count of 0.
        assertEquals(0, fetchCard(cardId).getCollectedNumInt());
    }

    /** Making a title the default while the network is down leaves the switch off. */
    @Test
    public void aFailedDefaultSwitchTurnsBack() {
        logIn(user("13800000001", "Li Lei", true));
        String cardId = addCard("示例远航物流有限公司", "91310000MA00000033");
        InvoiceTopSettingActivity settings = openSettings(openDetail(cardId));
        assertFalse(settings.switchButton.isChecked());
        AppRun.goOffline();
        AppRun.click(settings.switchButton);
        // settle lets the failed call return, and the switch is turned back off in response.
        AppRun.settle();
        assertFalse(settings.switchButton.isChecked());
    }
}
