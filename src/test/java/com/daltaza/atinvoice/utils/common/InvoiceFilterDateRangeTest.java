/*
 * Pins the date helpers the invoice filter relies on. getDateBeforeDays is compared with a
 * Calendar moved back the same number of days. parseMillis is checked over the 30, 90 and 180 day
 * ranges and on the ordering of two fixed dates. convertDate is checked between DATE_PATTERN and
 * MODEL_DATE_PATTERN, and formatDate on millis strings, already formatted text and null. Expected
 * values are worked out from the same default clock and zone the helpers read.
 */
package com.daltaza.atinvoice.utils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

/**
 * The date range of the invoice filter: the range buttons put today minus 30, 90 or 180 days and
 * today into the fields in DATE_PATTERN; confirming rejects an end before the start and stores
 * both in MODEL_DATE_PATTERN, which the filter screen reads back.
 */
public class InvoiceFilterDateRangeTest {

    private static String today() {
        // formatMillis takes the millis as a decimal string, hence the concatenation with an empty
        // string.
        return FormatUtils.formatMillis("" + Calendar.getInstance().getTimeInMillis(), FormatUtils.DATE_PATTERN);
    }

    @Test
    public void rangeStartsTheGivenNumberOfDaysBeforeToday() {
        Calendar expected = Calendar.getInstance();
        // Calendar.add on DAY_OF_MONTH rolls over months and years, so 30 days before 2019-03-15
        // gives 2019-02-13.
        expected.add(Calendar.DAY_OF_MONTH, -30);
        assertEquals(FormatUtils.formatDate(expected.getTimeInMillis(), FormatUtils.DATE_PATTERN),
                FormatUtils.getDateBeforeDays(30));
        assertEquals(today(), FormatUtils.getDateBeforeDays(0));
    }

    @Test
    public void rangeEndIsNotBeforeItsStart() {
        for (int days : new int[]{30, 90, 180}) {
            long start = FormatUtils.parseMillis(FormatUtils.getDateBeforeDays(days), FormatUtils.DATE_PATTERN);
            long end = FormatUtils.parseMillis(today(), FormatUtils.DATE_PATTERN);
            // Rounding absorbs a daylight-saving hour: a 30-day span that crosses a shift measures
            // about 29.96 or 30.04 days and still rounds to 30.
            assertEquals(days, Math.round((end - start) / (24 * 3600 * 1000.0)));
        }
        // A later day must parse to larger millis and the same text to equal millis, which is what
        // an end-before-start comparison of parsed values relies on.
        assertTrue(FormatUtils.parseMillis("2019-03-01", FormatUtils.DATE_PATTERN)
                < FormatUtils.parseMillis("2019-03-02", FormatUtils.DATE_PATTERN));
        assertEquals(FormatUtils.parseMillis("2019-03-01", FormatUtils.DATE_PATTERN),
                FormatUtils.parseMillis("2019-03-01", FormatUtils.DATE_PATTERN));
    }

    @Test
    public void storedDatesReadBackAsShown() {
        String stored = FormatUtils.convertDate("2019-03-01", FormatUtils.DATE_PATTERN, FormatUtils.MODEL_DATE_PATTERN);
        assertEquals("2019-03-01",
                FormatUtils.convertDate(stored, FormatUtils.DATE_PATTERN, FormatUtils.MODEL_DATE_PATTERN));
        // A null date gives an empty string rather than an exception, so an unset field can be
        // passed in directly.
        assertEquals("", FormatUtils.convertDate(null, FormatUtils.DATE_PATTERN, FormatUtils.MODEL_DATE_PATTERN));
    }

    @Test
    public void serverTimestampsAreShownInThePattern() {
        Calendar day = Calendar.getInstance();
        // clear() zeroes every field first, so the millis are exactly 10:30:00.000 local time on
        // that day, with no leftover seconds from now.
        day.clear();
        day.set(2019, Calendar.MARCH, 1, 10, 30);
        assertEquals("2019-03-01", FormatUtils.formatDate(String.valueOf(day.getTimeInMillis()), FormatUtils.DATE_FORMAT));
        assertEquals("2019-03-01", FormatUtils.formatDate("2019-03-01", FormatUtils.DATE_FORMAT));
        // The cast picks the String overload; formatDate(long, pattern), used in the first test,
        // is the other one.
        assertEquals("", FormatUtils.formatDate((String) null, FormatUtils.DATE_FORMAT));
    }
}
