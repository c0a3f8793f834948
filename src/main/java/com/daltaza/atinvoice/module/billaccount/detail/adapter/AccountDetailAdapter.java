/*
 * Feeds a swipe-menu list of QuickAccount entries grouped by invoice date. Each row is either a
 * header row, which shows the group's date and a date description above the usual account fields,
 * or a plain account row. getItemViewType picks the type by comparing a row's formatted date with
 * the previous row's, and getView hands off to getHeaderView or getItemView. Both paths use
 * bindItemViews to find the shared child views and bindItem to fill them from the account at that
 * position, which works because HeaderHolder extends ItemHolder.
 */
package com.daltaza.atinvoice.module.billaccount.detail.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.module.billaccount.detail.presenter.BillAccountDetailPresenter;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.invoicetype.InvoiceStatusUtils;
import com.daltaza.atinvoice.view.swipemenulistview.CusBaseSwipListAdapter;

import java.util.List;

public class AccountDetailAdapter extends CusBaseSwipListAdapter {

    private Activity activity;
    /**
     * Backing list read by position. It may be null, in which case getCount reports zero rows.
     */
    private List<QuickAccount> accounts;
    private BillAccountDetailPresenter presenter;

    public AccountDetailAdapter(Activity activity, List<QuickAccount> accounts, BillAccountDetailPresenter
            presenter) {
        this.activity = activity;
        this.accounts = accounts;
        this.presenter = presenter;
    }

    /**
     * Builds a header row. getViewTypeCount is 2 and this path only runs for type 0, so a recycled
     * convertView here came from the header layout and its tag is a HeaderHolder, which keeps the
     * cast valid.
     */
    private View getHeaderView(int position, View
            convertView, ViewGroup
                                       parent) {
        HeaderHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_account_detail_header, null);
            holder = new HeaderHolder();
            // header
            holder.date = (TextView) convertView.findViewById(R.id.tvInvoiceDate);
            holder.dateDesc = (TextView) convertView.findViewById(R.id.tvInvoiceDateDesc);
            // The header layout also carries the item children, so the shared lookup fills the
            // inherited ItemHolder fields too.
            bindItemViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }
        QuickAccount account = getAccount(position);
        // date
        holder.date.setText(account.getInvoiceDate(FormatUtils.INVOICE_DATE_PATTERN, null));
        holder.dateDesc.setText(InvoiceStatusUtils.getDateDescription(activity, account
                .getInvoiceDateTimeStamp()));
        //item
        bindItem(position, holder, null);

        return convertView;
    }


    private void bindItem(int position, ItemHolder holder, ListView
            listView) {
        QuickAccount account = getAccount(position);

        // tag icon
        ImageLoader.getInstance().displayImage(account.getCostTagImg(), holder.tagIcon);
        holder.feeType.setText(account.getCostTag());
        // A fee flag of exactly 1 puts the business-fee drawable at the end of the fee label, and
        // any other value clears it. Both branches are needed because a recycled row would
        // otherwise keep an earlier account's icon.
        if (account.getFeeFlag() == 1) {
            holder.feeType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.business_fee_tag, 0);
        } else {
            holder.feeType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        holder.amount.setText(String.format(activity.getString(R.string.money_value), FormatUtils.formatMoney(account
                .getApplyMoney())));
        // An empty or null remark hides the remark view. A non-empty one is set and made visible
        // again, since a recycled row may have hidden it.
        if (TextUtils.isEmpty(account.getRemark())) {
            holder.remark.setVisibility(View.GONE);
        } else {
            holder.remark.setText(account.getRemark());
            holder.remark.setVisibility(View.VISIBLE);
        }
        holder.fromBillIcon.setVisibility(account.isFromBill() ? View.VISIBLE : View.GONE);

        //tag layout
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.feeTagLayout
                .getLayoutParams();
        // With no remark, the tag block is centered vertically. With a remark, that rule is
        // removed. The params object is edited in place, and setLayoutParams is called again so
        // the view picks up the changed rule.
        if (TextUtils.isEmpty(account.getRemark())) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            params.removeRule(RelativeLayout.CENTER_VERTICAL);
        }
        holder.feeTagLayout.setLayoutParams(params);
    }


    public class HeaderHolder extends ItemHolder {
        TextView date;
        TextView dateDesc;
    }

    public class ItemHolder {
        View feeTagLayout;
        ImageView tagIcon;
        ImageView fromBillIcon;
        TextView feeType;
        TextView amount;
        TextView remark;
    }

    private void bindItemViews(ItemHolder holder, View convertView) {
        holder.feeTagLayout = convertView.findViewById(R.id.llFeeTag);
        holder.tagIcon = (ImageView) convertView.findViewById(R.id.ivTagIcon);
        holder.fromBillIcon = (ImageView) convertView.findViewById(R.id.ivFromBill);
        holder.feeType = (TextView) convertView.findViewById(R.id.invoiceFeeType);
        holder.amount = (TextView) convertView.findViewById(R.id.invoiceAmount);
        holder.remark = (TextView) convertView.findViewById(R.id.tvRemark);
    }

    /**
     * Builds a plain account row (type 1), where a recycled convertView carries an ItemHolder tag.
     * The parent is cast to ListView before being passed to bindItem.
     */
    private View getItemView(int position, View convertView, ViewGroup parent) {
        ListView listView = (ListView) parent;
        ItemHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_account_detail, null);
            holder = new ItemHolder();
            bindItemViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        bindItem(position, holder, listView);
        return convertView;
    }


    public QuickAccount getAccount(int index) {
        return accounts.get(index);
    }

    /**
     * Only swaps the list reference and does not itself refresh any view.
     */
    public void setAccounts(List<QuickAccount> accounts) {
        this.accounts = accounts;
    }

    /**
     * True for row 0 and for any row whose date, formatted with INVOICE_DATE_PATTERN, differs from
     * the previous row's. Example: dates D1, D1, D2 give true, false, true, so rows 0 and 2 get
     * headers. Equal dates only share a header when they are adjacent in the list.
     */
    public boolean isNewDateGroup(int position) {
        QuickAccount account = getAccount(position);
        String date = "";
        String previousDate = "";
        if (position != 0) {
            date = account.getInvoiceDate(FormatUtils.INVOICE_DATE_PATTERN, null);
            QuickAccount previousAccount = getAccount(position - 1);
            previousDate = previousAccount.getInvoiceDate(FormatUtils.INVOICE_DATE_PATTERN, null);
        }
        return position == 0 || !TextUtils.equals(date, previousDate);
    }

    ///------------------super

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return this.accounts == null ? 0 : this.accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return getAccount(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when the list changes, which matches hasStableIds
        // returning false.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types, header (0) and item (1), make the ListView recycle each kind only into
        // rows of the same kind.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (isNewDateGroup(position)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            return getHeaderView(position, convertView, parent);
        } else {
            return getItemView(position, convertView, parent);
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
