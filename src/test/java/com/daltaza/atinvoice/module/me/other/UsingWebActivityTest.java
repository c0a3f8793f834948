/*
 * Opens the two informational pages with no login. Each list must hold one row per entry of its
 * string array, and the copy action on the web page must put the web address string on the
 * clipboard.
 */
package com.daltaza.atinvoice.module.me.other;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "use the web client" and "follow the public account" pages. */
@RunWith(RobolectricTestRunner.class)
public class UsingWebActivityTest {

    @Test
    public void listsTheFunctionsAndCopiesTheWebAddress() {
        UsingWebActivity web = Robolectric.buildActivity(UsingWebActivity.class).setup().get();
        String[] functions = web.getResources().getStringArray(R.array.web_function_array);
        // The adapter's count must equal the length of web_function_array, so each entry gets a
        // row.
        assertEquals(functions.length, web.recycleWebFunctions.getAdapter().getItemCount());
        AppRun.click(web.tvCopyUrl);
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip must be exactly the web_url string.
        assertEquals(web.getString(R.string.web_url), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        FollowPublicAccountActivity follow = Robolectric.buildActivity(FollowPublicAccountActivity.class).setup().get();
        String[] accounts = follow.getResources().getStringArray(R.array.follow_public_account_array);
        assertEquals(accounts.length, follow.recycleFollowPublicAccount.getAdapter().getItemCount());
    }
}
