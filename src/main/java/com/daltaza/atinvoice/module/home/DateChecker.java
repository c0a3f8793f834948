package com.daltaza.atinvoice.module.home;

import java.util.Calendar;

/**
 * Tells whether an invoice's check date (a millisecond timestamp string, "0" when unset) lies
 * before today.
 */
public class DateChecker {

    public static boolean isBeforeToday(String validDate) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return Long.parseLong(validDate) < today.getTimeInMillis();
    }
}
