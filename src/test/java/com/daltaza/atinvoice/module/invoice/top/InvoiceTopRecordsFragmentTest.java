package com.daltaza.atinvoice.module.invoice.top;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.http.FileDownloader;
import com.daltaza.atinvoice.module.me.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTopRecordsFragmentTest extends CardTestBase {

    @Test
    public void titlesSharedWithMeAreRecordedBySharer() {
        Store.User owner = user("13800000001", "Li Lei", true);
        logIn(owner);
        String cardId = addCard("示例远航物流有限公司", "91310000MA00000033");
        logIn(user("13800000002", "Han Meimei", true));
        openSharedInMiniProgram(cardId, owner.id);

        InvoiceTopListActivity list = openList();
        AppRun.click(list.ivMore);
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        InvoiceTopRecordsFragment records = (InvoiceTopRecordsFragment) container.getSupportFragmentManager().findFragmentByTag("tag");
        assertEquals("Li Lei", rowText(records.recycle, 0, R.id.tvName));
        AppRun.click(row(records.recycle, 0, R.id.tvName));
        assertEquals(cardId, shadowOf(container).getNextStartedActivity().getStringExtra("card_id"));
    }

    /** Records opened while offline: the error screen's retry loads them once back online. */
    @Test
    public void retryOnTheNetworkErrorLoadsTheRecords() {
        Store.User owner = user("13800000001", "Li Lei", true);
        logIn(owner);
        String cardId = addCard("示例远航物流有限公司", "91310000MA00000033");
        logIn(user("13800000002", "Han Meimei", true));
        openSharedInMiniProgram(cardId, owner.id);

        InvoiceTopListActivity list = openList();
        String server = System.getProperty(FileDownloader.SERVER_PROPERTY);
        System.setProperty(FileDownloader.SERVER_PROPERTY, "http://127.0.0.1:1");
        AppRun.click(list.ivMore);
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        InvoiceTopRecordsFragment records = (InvoiceTopRecordsFragment) container.getSupportFragmentManager().findFragmentByTag("tag");
        waitFor(() -> container.findViewById(R.id.viewRightNetworkError) != null);
        System.setProperty(FileDownloader.SERVER_PROPERTY, server);
        AppRun.click(container.findViewById(R.id.viewRightNetworkError));
        waitFor(records.recycle::isShown);
        assertEquals("Li Lei", rowText(records.recycle, 0, R.id.tvName));
    }
}
