package com.daltaza.atinvoice.module.home;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.EntityMainFrag;
import com.daltaza.atinvoice.module.home.credit.home.CreditHome;
import com.daltaza.atinvoice.module.invoice.folder.InvoiceFolderFragment;
import com.daltaza.atinvoice.module.me.MeFragment;
import com.daltaza.atinvoice.webview.TicketForGoodsFragment;

public class MainTabConfig {
    /**
     * Array order is tab index. The badge uses index 4, the title check uses the last entry, and
     * the "position" extra selects by index. Titles also serve as tab tags, so they must differ.
     */
    public final static EntityMainFrag[] tabs = new EntityMainFrag[]{
            new EntityMainFrag(CreditHome.class, R.drawable.main_tab_atinvoice_selector, R.string.collect_invoice2, R.color.text_color)
            , new EntityMainFrag(InvoiceFolderFragment.class, R.drawable.main_tab_invoice_folder_selector, R.string.folder, R.color.text_color)
            , new EntityMainFrag(TicketForGoodsFragment.class, R.drawable.main_tab_ticket_for_good_selector, R.string.ticket_for_good, R.color.text_color)
            , new EntityMainFrag(AccountFragment.class, R.drawable.main_tab_account_selector, R.string.go_to_reimburse, R.color.text_color)
            , new EntityMainFrag(MeFragment.class, R.drawable.main_tab_me_selector, R.string.me, R.color.text_color)
    };
}
