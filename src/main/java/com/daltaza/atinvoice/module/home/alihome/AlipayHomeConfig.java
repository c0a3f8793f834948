/*
 * Static configuration for the home screen: three tab entries, each pairing a fragment class with
 * an icon selector and a title string, and the list of home rows that AlipayHomeAdapter renders.
 */
package com.daltaza.atinvoice.module.home.alihome;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.HomeItem;
import com.daltaza.atinvoice.model.ModelMainFrag;
import com.daltaza.atinvoice.module.me.MeFragment;
import com.daltaza.atinvoice.module.report.ReportFragment;

import java.util.ArrayList;
import java.util.List;

public class AlipayHomeConfig {
    public static final ModelMainFrag[] tabs = new ModelMainFrag[3];

    static {
        tabs[0] = new ModelMainFrag(AlipayHomeFragment.class, R.drawable.main_tab_atinvoice_selector, R.string.invoice);
        tabs[1] = new ModelMainFrag(ReportFragment.class, R.drawable.main_tab_report_selector, R.string.report);
        tabs[2] = new ModelMainFrag(MeFragment.class, R.drawable.main_tab_me_selector, R.string.tab_me);
    }

    /**
     * List order sets row order, with the header first and then the web view; the fragment hands
     * this same list to its adapter.
     */
    public static List<HomeItem> homeItems = new ArrayList<>();
    public static int itemLimit = 12;

    static {
        HomeItem item = new HomeItem();
        HomeItem head = new HomeItem();
        head.setLayoutID(R.layout.alihome_item_invoice_top);
        homeItems.add(head);
        HomeItem webView = new HomeItem();
        webView.setLayoutID(R.layout.home_item_webview);
        homeItems.add(webView);
    }
}
