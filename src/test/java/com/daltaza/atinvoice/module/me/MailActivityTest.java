/*
 * Checks MailActivity for a user logged in through StandIn. The mailbox is the phone number
 * followed by "@mailbox.example", and the copy button puts it on the clipboard. tearDown stops
 * StandIn.
 */
package com.daltaza.atinvoice.module.me;

import static com.daltaza.atinvoice.module.billaccount.StandIn.settle;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.billaccount.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user's invoice mailbox, made from the phone number, and copying it. */
@RunWith(RobolectricTestRunner.class)
public class MailActivityTest {

    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
        standIn.logIn(standIn.user("13900000701", "Li Lei"));
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void showsAndCopiesTheMailboxOfThePhoneNumber() {
        // No intent is given, so the screen relies only on the logged-in user for the phone
        // number.
        MailActivity activity = Robolectric.buildActivity(MailActivity.class).setup().get();
        assertEquals("13900000701@mailbox.example", activity.tvEMail.getText().toString());
        AppRun.click(activity.findViewById(R.id.tvCopyEMail));
        // settle lets the copy run before the clipboard's primary clip is read.
        settle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the first item of the primary clip.
        assertEquals("13900000701@mailbox.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
