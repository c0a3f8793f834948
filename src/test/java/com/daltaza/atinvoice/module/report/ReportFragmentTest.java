package com.daltaza.atinvoice.module.report;

import static com.daltaza.atinvoice.base.activitynew.FragmentHost.host;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The report tab shows the report web page the me page's "report" entry opens. */
@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest {

    @Test
    public void loadsTheReportPage() {
        ReportFragment tab = host(new ReportFragment());
        assertEquals(ReportFragment.REPORT_URL, shadowOf(tab.webView).getLastLoadedUrl());
    }
}
