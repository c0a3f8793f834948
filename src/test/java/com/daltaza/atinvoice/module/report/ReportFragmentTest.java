package com.daltaza.atinvoice.module.report;

import static com.daltaza.atinvoice.AppRun.waitFor;
import static com.daltaza.atinvoice.base.activitynew.FragmentHost.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.webkit.WebViewClient;

import com.daltaza.atinvoice.module.invoice.h5.JsHttpBridgeLegacy;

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

    /** A link within the report's site opens in the tab; one to another site or over http opens in the browser. */
    @Test
    public void onlyTheReportSitesLinksOpenInTheTab() {
        ReportFragment tab = host(new ReportFragment());
        WebViewClient client = shadowOf(tab.webView).getWebViewClient();

        for (String link : new String[]{"https://other.example/page.html", "http://service.invoiceapp.example/report/list.html"}) {
            assertTrue(client.shouldOverrideUrlLoading(tab.webView, link));
            assertEquals(ReportFragment.REPORT_URL, shadowOf(tab.webView).getLastLoadedUrl());
            Intent browser = shadowOf(tab.getActivity()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(link, browser.getDataString());
        }

        assertTrue(client.shouldOverrideUrlLoading(tab.webView, "https://service.invoiceapp.example/report/list.html"));
        assertEquals("https://service.invoiceapp.example/report/list.html", shadowOf(tab.webView).getLastLoadedUrl());
    }

    /** A request the page sends through the bridge that can't reach its server is answered "Fail". */
    @Test
    public void aFailedBridgeRequestIsAnswered() {
        ReportFragment tab = host(new ReportFragment());
        ((JsHttpBridgeLegacy) shadowOf(tab.webView).getJavascriptInterface("invoiceJSHook")).httpBridge("http://127.0.0.1:1/report/data");

        String answer = "javascript:responseFromMobile('" + Base64.encodeToString("Fail".getBytes(), Base64.DEFAULT) + "')";
        waitFor("the page's answer", () -> answer.equals(shadowOf(tab.webView).getLastLoadedUrl()));
    }
}
