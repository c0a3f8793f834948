/*
 * Robolectric tests for two invoice pickers, each run against a fresh InvoiceStandIn backend that
 * setUp creates and tearDown stops. The first test saves two checked invoices and waits for the
 * picker list to show both. It then narrows the list by searching one invoice's number, picks the
 * single remaining row and saves. Finally it reads the picked entries back from the activity's
 * result intent. The second test opens a hosted screen and expects a dialog that asks the user to
 * bind WeChat.
 */
package com.daltaza.atinvoice.module.invoice.multiselect;

import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.module.invoice.InvoiceStandIn;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.view.dialog.IOSDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The invoice pickers: invoices for a report, and an invoice title. */
@RunWith(RobolectricTestRunner.class)
public class MultiSelectActivityTest {

    private InvoiceStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new InvoiceStandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void searchedAndPickedInvoiceComesBackAsAnEntryForTheReport() {
        // The two invoices get different cost tags, so the final assertion can tell which of them
        // was picked.
        standIn.saveChecked(InvoiceStandIn.NORMAL, "交通");
        standIn.saveChecked(InvoiceStandIn.ELECTRONIC, "餐饮");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiSelectActivity.class);
        Activity activity = Robolectric.buildActivity(MultiSelectActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_unamortized);
        // The adapter count includes the list's header and footer views, so two invoices mean 2
        // plus those views; with one header and no footer the list waits for 3.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount());

        // The title bar's search for an invoice number, typed and sent with the keyboard's search key.
        View search = activity.findViewById(R.id.search_message);
        // Element 1 of the ELECTRONIC array is typed as the search text; the search runs only when
        // the keyboard's search action is sent on the next line.
        AppRun.type(search, R.id.searchText, InvoiceStandIn.ELECTRONIC[1]);
        ((EditText) search.findViewById(R.id.searchText)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // After the search, only one data row should be left between the header and footer views.
        waitFor(() -> list.getAdapter().getCount() == 1 + list.getHeaderViewsCount() + list.getFooterViewsCount());
        // The list's first row follows its header.
        AppRun.clickRow(list, 1);
        // The picked rows are saved through tvSave, and the result can be read only once the
        // activity is finishing, so the test waits for that first.
        AppRun.click(activity.findViewById(R.id.tvSave));
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result extra holds a serialized List of QuickAccount, hence the unchecked cast.
        List<QuickAccount> picked = (List<QuickAccount>) shadowOf(activity).getResultIntent().getSerializableExtra("SELECTED_LIST");
        assertEquals(1, picked.size());
        // The tag given to the ELECTRONIC invoice shows that the search kept that invoice and
        // dropped the other one.
        assertEquals("餐饮", picked.get(0).getCostTag());
    }

    @Test
    public void titlesNeedABoundWeChatAccount() {
        // The extra tells ContainerActivity which screen to host; this test binds no WeChat
        // account before opening it.
        Activity picker = Robolectric.buildActivity(ContainerActivity.class, new Intent().putExtra("intent_key_tag", 17)).setup().get();
        // The dialog appears after the screen's own work, not during setup(), so the test polls
        // until one exists.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        IOSDialog dialog = (IOSDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(picker.getString(R.string.invoice_top_be_sure_to_bind_wechat),
                ((TextView) dialog.getContentView().findViewById(R.id.tv_message)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
