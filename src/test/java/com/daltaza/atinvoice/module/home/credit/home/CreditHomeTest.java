/*
 * Checks the credit home's title card as MainTabActivity shows it. With no default title the card
 * shows the "add" prompt, and a tap starts InvoiceTopEditActivity for a result. After a card is
 * added and set as default through its settings switch, pausing and resuming the main screen shows
 * that company, and a tap passes its card id on. Login, card creation and the detail and settings
 * screens come from CardTestBase.
 */
package com.daltaza.atinvoice.module.home.credit.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.invoice.top.CardTestBase;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopEditActivity;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CreditHomeTest extends CardTestBase {

    /** The text of the view with this id in the home page's title card, once it shows one. */
    private static String cardText(CreditHome home, int id) {
        // The card's content is filled in after the data arrives, so the view with this id may not
        // exist until then.
        waitFor(() -> home.flInvoiceTopContent.findViewById(id) != null);
        return ((TextView) home.flInvoiceTopContent.findViewById(id)).getText().toString();
    }

    @Test
    public void theTitleSetAsDefaultIsTheHomeCard() {
        logIn(user("13800000001", "Li Lei", true));
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        // Stays null if no CreditHome is among the fragments; cardText then fails with a
        // NullPointerException.
        CreditHome home = null;
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CreditHome) home = (CreditHome) fragment;
        }
        assertEquals(main.get().getString(R.string.add_invoice_top), cardText(home, R.id.tvNoData));
        AppRun.click(home.flInvoiceTopContent);
        assertEquals(InvoiceTopEditActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());

        String cardId = addCard("示例远航物流有限公司", "91310000MA00000033");
        InvoiceTopSettingActivity settings = openSettings(openDetail(cardId));
        SwitchCompat asDefault = settings.findViewById(R.id.switchButton);
        AppRun.click(asDefault);
        // The tap checks the switch at once; the default is saved once its call has ended.
        AppRun.settle();
        // Waits until the switch still shows checked after the call has been answered.
        waitFor(asDefault::isChecked);

        // The card is checked on the same fragment instance after this pause and resume, so the
        // test relies on resume to load the default title again.
        main.pause().resume();
        CreditHome shown = home;
        assertEquals("示例远航物流有限公司", cardText(shown, R.id.tvCompanyName));
        AppRun.click(shown.flInvoiceTopContent);
        assertEquals(cardId, shadowOf(main.get()).getNextStartedActivityForResult().intent.getStringExtra("card_id"));
    }
}
