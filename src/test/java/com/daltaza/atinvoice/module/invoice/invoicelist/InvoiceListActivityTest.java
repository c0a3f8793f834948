package com.daltaza.atinvoice.module.invoice.invoicelist;

import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.base.RespListWrapper;
import com.daltaza.atinvoice.model.req.ReqInvoiceList;
import com.daltaza.atinvoice.module.invoice.InvoiceStandIn;
import com.daltaza.atinvoice.view.dialog.IOSDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The older invoice centre: the pending invoices, and deleting one of them. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceListActivityTest {

    private InvoiceStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new InvoiceStandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** The invoice numbers a list shows. */
    private static List<String> shown(ListAdapter adapter) {
        List<String> numbers = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof InvoiceDto) numbers.add(((InvoiceDto) adapter.getItem(i)).getInvoiceNo());
        }
        return numbers;
    }

    /** The invoice numbers in the folder, as the folder lists them. */
    private static List<String> folder() {
        ReqInvoiceList req = new ReqInvoiceList();
        req.setPage(1);
        req.setPageSize(10);
        RequestParams params = new RequestParams();
        params.setBody(req);
        final List<String> numbers = new ArrayList<>();
        final boolean[] done = new boolean[1];
        ApiEndpoints.listAllInvoices(params, new ApiCallback<BaseResponse<RespListWrapper<InvoiceDto>>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<RespListWrapper<InvoiceDto>> response) {
                for (InvoiceDto invoice : response.getData().getContent()) numbers.add(invoice.getInvoiceNo());
                done[0] = true;
            }

            @Override
            public void onFailure(String errorMsg) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        return numbers;
    }

    @Test
    public void pendingInvoiceIsDeletedFromTheFolder() {
        standIn.saveChecked(InvoiceStandIn.NORMAL, "交通");
        standIn.saveChecked(InvoiceStandIn.ELECTRONIC, "餐饮");
        InvoiceListActivity activity = Robolectric.buildActivity(InvoiceListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvoiceListActivity.class)).setup().get();
        InvoiceListFragment pending = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InvoiceListFragment) pending = (InvoiceListFragment) fragment;
        }
        InvoiceListFragment list = pending;
        waitFor(() -> shown(list.listView.getAdapter()).size() == 2);
        assertEquals(InvoiceStandIn.ELECTRONIC[1], shown(list.listView.getAdapter()).get(0));

        // The swipe menu's delete on the newest invoice, then the confirmation.
        list.onMenuItemClick(0, null, 0);
        ((IOSDialog) ShadowDialog.getLatestDialog()).getContentView().findViewById(R.id.btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> activity.getString(R.string.shanchuchenggong).equals(ShadowToast.getTextOfLatestToast()));
        List<String> left = new ArrayList<>();
        left.add(InvoiceStandIn.NORMAL[1]);
        assertEquals(left, folder());
    }
}
