/*
 * Maps a notification swap type to its title string and its icon resource. Only types 1, 6, 7 and
 * 8 are recognized, and both methods test them in the same order.
 */
package com.daltaza.atinvoice.utils.invoicetype;

import android.content.Context;

import com.daltaza.atinvoice.R;

public class NewsNotificationHelper {

    public static String getNewsTitle(Context context, int swapType) {
        // Any other swap type, such as 2, falls through every branch and returns this empty title.
        String title = "";
        if (swapType == 1) {
            title = context.getString(R.string.system_notification);
        } else if (swapType == 6) {
            title = context.getString(R.string.invoice_notification);
        } else if (swapType == 7) {
            title = context.getString(R.string.bill_account_notification);
        } else if (swapType == 8) {
            title = context.getString(R.string.team_notification);
        }
        return title;
    }

    public static int getNewsIcon(int swapType) {
        if (swapType == 1) {
            return R.drawable.news_icon_system;
        } else if (swapType == 6) {
            return R.drawable.news_icon_ticket;
        } else if (swapType == 7) {
            return R.drawable.news_icon_checksheet;
        } else if (swapType == 8) {
            return R.drawable.news_icon_team;
        }
        // An unmatched type returns 0, which is never a valid resource id, so callers can detect
        // the "no icon" case.
        return 0;
    }
}
