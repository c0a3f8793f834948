package com.daltaza.atinvoice.base.activitynew;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.billaccount.send.email.PdfPreviewFragment;
import com.daltaza.atinvoice.module.billaccount.send.email.SendEmailSuccessFragment;
import com.daltaza.atinvoice.module.invoice.multiselect.invoicetop.InvoiceTopMultiSelectFragment;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopRecordsFragment;
import com.daltaza.atinvoice.module.me.SettingFragment;
import com.daltaza.atinvoice.module.me.team.view.TeamBillAccountListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ContainerActivity's "resId" picks the page: a tapped view's id or one of the small numbers. */
@RunWith(RobolectricTestRunner.class)
public class FragmentFactoryTest {

    @Test
    public void resIdPicksThePage() {
        assertTrue(FragmentFactory.createFragment(R.id.setting) instanceof SettingFragment);
        assertTrue(FragmentFactory.createFragment(R.id.rbSendToEmail) instanceof PdfPreviewFragment);
        assertTrue(FragmentFactory.createFragment(R.id.teamBillAccount) instanceof TeamBillAccountListFragment);
        assertTrue(FragmentFactory.createFragment(1) instanceof SendEmailSuccessFragment);
        // The home pages' "more" sends 7, the card list its ivMore id: the same page.
        assertTrue(FragmentFactory.createFragment(7) instanceof InvoiceTopRecordsFragment);
        assertTrue(FragmentFactory.createFragment(R.id.ivMore) instanceof InvoiceTopRecordsFragment);
        // No "resId" at all reads as 0: the invoice title picker.
        assertTrue(FragmentFactory.createFragment(0) instanceof InvoiceTopMultiSelectFragment);
    }

    @Test
    public void unknownResIdGivesNoPage() {
        assertNull(FragmentFactory.createFragment(3));
    }
}
