/*
 * Checks that creating a title with only the taxpayer number typed is refused. The edit screen
 * shows the business_name_empty toast and stays open.
 */
package com.daltaza.atinvoice.module.invoice.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTopEditActivityTest extends CardTestBase {

    @Test
    public void aTitleWithoutACompanyNameIsRefused() {
        logIn(user("13800000001", "Li Lei", true));
        InvoiceTopEditActivity edit = Robolectric.buildActivity(InvoiceTopEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvoiceTopEditActivity.class)).setup().get();
        AppRun.type(edit.taxpayerNumberItem.getRightEdit(), "91310000MA00000033");
        AppRun.click(edit.btnCreateInvoiceTop);
        // Drains the main looper so that a toast posted by the click is recorded before
        // ShadowToast is read.
        ShadowLooper.idleMainLooper();
        assertEquals(edit.getString(R.string.business_name_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }
}
