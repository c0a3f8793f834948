/*
 * Adds each alternative home fragment over a main frame built without extras, then checks what it
 * shows and which screen its taps start. show commits the fragment at once into
 * android.R.id.content and idles the main looper so its view exists, and next idles again before
 * naming the next started screen. One test first stores an account-book entry and a paid report
 * through the app's client, so the v2 home has a sum for the month to show. InvoiceStandIn
 * provides the server and the logged-in user, and tearDown stops it.
 */
package com.daltaza.atinvoice.module.home.personal.reimbursement.home;

import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.home.alihome.AlipayHomeFragment;
import com.daltaza.atinvoice.module.home.credit.home.CreditHomeFragment;
import com.daltaza.atinvoice.module.home.homev2.HomeFragmentV2;
import com.daltaza.atinvoice.module.homeocr.OCRHomeFragment;
import com.daltaza.atinvoice.module.invoice.InvoiceStandIn;
import com.daltaza.atinvoice.module.invoice.askfor.InvoiceAskForActivity;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.me.about.ThirdAccountBindingActivity;
import com.daltaza.atinvoice.module.me.report.ReportStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The alternative home pages, each shown in the app's main frame over its first tab. */
@RunWith(RobolectricTestRunner.class)
public class AlternativeHomePagesTest {

    /**
     * Built before main in setUp, so the user and the server address are set when the frame
     * starts.
     */
    private InvoiceStandIn standIn;
    /**
     * Built without extras, so it opens on its default tab.
     */
    private MainTabActivity main;

    @Before
    public void setUp() throws Exception {
        standIn = new InvoiceStandIn();
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private View show(Fragment page) {
        // commitNow makes the fragment's view exist when this returns; android.R.id.content places
        // it over the whole frame.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Idling runs the work the page posted while it was being created.
        shadowOf(Looper.getMainLooper()).idle();
        return page.getView();
    }

    /**
     * Consumes the next started intent and returns null when nothing was started, so a missing
     * start fails as a mismatch against null rather than a NullPointerException.
     */
    private String next() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void creditHomeShowsTheTitlePromptAndOpensAskingForAnInvoice() {
        View page = show(new CreditHomeFragment());
        // Without WeChat bound the title card asks for the binding, and leads to it.
        waitFor(() -> page.findViewById(R.id.tvNoData) != null);
        assertEquals(main.getString(R.string.invoice_top_be_sure_to_bind_wechat), ((TextView) page.findViewById(R.id.tvNoData)).getText().toString());
        AppRun.click(page.findViewById(R.id.flInvoiceTopContent));
        // Taken with getNextStartedActivityForResult because the binding screen is started for a
        // result.
        assertEquals(ThirdAccountBindingActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        AppRun.click(page.findViewById(R.id.askForInvoiceItem));
        // The "ask for an invoice" item starts its screen directly.
        assertEquals(InvoiceAskForActivity.class.getName(), next());
    }

    @Test
    public void personalHomeFunctionsOpenTheirPages() {
        View page = show(new PersonalReimbursementHomeFragment());
        RecyclerView functions = page.findViewById(R.id.recycleTopFunction);
        // Waits for both the six functions and a bound holder at position 0, since the count can
        // be right before layout has bound the first view.
        waitFor(() -> functions.getAdapter().getItemCount() == 6 && functions.findViewHolderForAdapterPosition(0) != null);
        // The first function, marked new, is asking for an invoice.
        AppRun.click(functions.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(InvoiceAskForActivity.class.getName(), next());
        AppRun.click(page.findViewById(R.id.llInvoiceFolder));
        Intent folder = shadowOf(main).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), folder.getComponent().getClassName());
        // The test expects resId 20 on the container's intent; the default of 0 makes a missing
        // extra fail.
        assertEquals(20, folder.getIntExtra("resId", 0));
    }

    @Test
    public void homeV2ShowsTheSumPaidOutThisMonth() {
        // An account-book entry of 80, in a report reimbursed offline and marked paid.
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("applyMoney", 80);
        entry.put("invoiceDate", "2024-05-01");
        entry.put("costTag", "交通");
        RequestParams add = new RequestParams();
        add.setBody(entry);
        // The new entry's uuid is read from the answer and put into the report's invoiceList
        // below, linking the two.
        String uuid = ReportStandIn.call(callback -> ApiEndpoints.addExpressRecord(add, callback)).get("uuid").getAsString();
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("applicant", "Han Meimei");
        report.put("imburseMode", 1);
        report.put("applyStatus", 9);
        report.put("invoiceList", Collections.singletonList(Collections.singletonMap("uuid", uuid)));
        RequestParams paid = new RequestParams();
        paid.setBody(report);
        // The answer is not used; call only waits until the report has been stored.
        ReportStandIn.call(callback -> ApiEndpoints.addImburseRecord(paid, callback));

        TextView money = show(new HomeFragmentV2()).findViewById(R.id.tvMoney);
        // The entry's 80 is expected as "80.00", with two decimals, once the page's data arrives.
        waitFor(() -> "80.00".equals(money.getText().toString()));
    }

    @Test
    public void alipayAndOcrHomesShowTheirParts() {
        View alipay = show(new AlipayHomeFragment());
        RecyclerView rows = alipay.findViewById(R.id.recycleAlipayHome);
        // The title row and the web row of AlipayHomeConfig.
        assertEquals(2, rows.getAdapter().getItemCount());

        View ocr = show(new OCRHomeFragment());
        TabLayout tabs = ocr.findViewById(R.id.tabLayoutOCRHome);
        // The OCR home is expected to have three tabs.
        assertEquals(3, tabs.getTabCount());
        // The second tab, at index 1, uses a custom view whose title reads as the invoice check.
        assertEquals(main.getString(R.string.invoice_check),
                ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_tab_title)).getText().toString());
    }
}
