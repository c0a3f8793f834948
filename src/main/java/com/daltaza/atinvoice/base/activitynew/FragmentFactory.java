package com.daltaza.atinvoice.base.activitynew;

import android.support.v4.app.Fragment;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.account.book.AccountBookFragment;
import com.daltaza.atinvoice.module.billaccount.list.BillAccountFragment;
import com.daltaza.atinvoice.module.billaccount.list.batch.approval.BatchApprovalFragment;
import com.daltaza.atinvoice.module.billaccount.send.email.PdfPreviewFragment;
import com.daltaza.atinvoice.module.billaccount.send.email.SendEmailSuccessFragment;
import com.daltaza.atinvoice.module.invoice.check.InvoiceCheckFragment;
import com.daltaza.atinvoice.module.invoice.folder.InvoiceFolderFragment;
import com.daltaza.atinvoice.module.invoice.multiselect.invoicetop.InvoiceTopMultiSelectFragment;
import com.daltaza.atinvoice.module.invoice.quotabuylist.QuotaBuyListFragment;
import com.daltaza.atinvoice.module.invoice.quotadistribution.QuotaDistributionFragment;
import com.daltaza.atinvoice.module.invoice.top.InvoiceTopRecordsFragment;
import com.daltaza.atinvoice.module.me.AccountAndSecurityFragment;
import com.daltaza.atinvoice.module.me.HelpCenterFragment;
import com.daltaza.atinvoice.module.me.SettingFragment;
import com.daltaza.atinvoice.module.me.team.view.TeamBillAccountListFragment;
import com.daltaza.atinvoice.module.wecoins.mycoins.MyWeCoinsFragment;
import com.daltaza.atinvoice.module.wecoins.mygift.MyGiftFragment;
import com.daltaza.atinvoice.module.wecoins.rank.RankFragment;

/**
 * Builds the fragment ContainerActivity shows for a "resId". Most callers send the id of the view
 * that was tapped to open the page; a few send a small number instead.
 */
public class FragmentFactory {

    /**
     * Returns a new fragment for resId, or null for an id no page is known by. 0 is what
     * ContainerActivity reads when no "resId" was sent.
     */
    public static Fragment createFragment(int resId) {
        switch (resId) {
            // Sent without a resId: picking an invoice title, handed back as "card".
            case 0:
                return InvoiceTopMultiSelectFragment.newInstance();
            // After an e-mail was sent.
            case 1:
                return SendEmailSuccessFragment.newInstance();
            // Checking one invoice, read from "invoiceitem".
            case 2:
                return InvoiceCheckFragment.newInstance();
            // The "more" of the invoice title records on the home pages.
            case 7:
            case R.id.ivMore:
                return InvoiceTopRecordsFragment.newInstance();
            // "Go to sign in", where the daily sign-in is.
            case 11:
            case R.id.tvMyWeCoin:
                return MyWeCoinsFragment.newInstance();
            // My invoice folder.
            case 20:
                return new InvoiceFolderFragment();
            // Batch approval.
            case 21:
                return BatchApprovalFragment.newInstance();
            case R.id.setting:
                return SettingFragment.newInstance();
            case R.id.accountAndSecurity:
                return AccountAndSecurityFragment.newInstance();
            case R.id.helpCenter:
                return HelpCenterFragment.newInstance();
            case R.id.tvRank:
                return RankFragment.newInstance();
            case R.id.tvMyGift:
                return MyGiftFragment.newInstance();
            case R.id.accountBookItem:
                return AccountBookFragment.newInstance();
            case R.id.billAccountItem:
                return BillAccountFragment.newInstance();
            // The PDF of a report ("apply_id") or of chosen invoices ("invoice_id_list").
            case R.id.rbSendToEmail:
                return PdfPreviewFragment.newInstance();
            case R.id.tvIncreaseCheckLimit:
                return QuotaBuyListFragment.newInstance();
            // With "team_id" and "surplus_quota".
            case R.id.checkAmountDistributionItem:
                return QuotaDistributionFragment.newInstance();
            // With "team_id".
            case R.id.teamBillAccount:
                return TeamBillAccountListFragment.newInstance();
            default:
                return null;
        }
    }
}
