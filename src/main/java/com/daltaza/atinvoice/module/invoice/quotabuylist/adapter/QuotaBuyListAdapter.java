/*
 * Renders each quota as a row showing quantity, total amount, title and unit price, with a buy
 * button that hands the row's quota to the presenter. The list is replaced wholesale through
 * setQuotas, and the caller must call notifyDataSetChanged afterwards. A single view type is used,
 * and the layout id doubles as that type so onCreateViewHolder can inflate it directly.
 */
package com.daltaza.atinvoice.module.invoice.quotabuylist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.Quota;
import com.daltaza.atinvoice.module.invoice.quotabuylist.presenter.QuotaBuyListPresenter;

import java.util.List;

public class QuotaBuyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Quota> quotas;
    protected QuotaBuyListPresenter presenter;

    public QuotaBuyListAdapter(Context context, List<Quota> quotas, QuotaBuyListPresenter presenter) {
        this.context = context;
        this.quotas = quotas;
        this.presenter = presenter;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView buySheetText;
        private TextView totalMoneyText;
        private TextView setText;
        private TextView priceText;
        private TextView buyNowText;


        ItemViewHolder(View itemView) {
            super(itemView);
            buySheetText = itemView.findViewById(R.id.tvBuySheet);
            totalMoneyText = itemView.findViewById(R.id.tvTotalMoney);
            setText = itemView.findViewById(R.id.tvSet);
            priceText = itemView.findViewById(R.id.tvPrice);
            buyNowText = itemView.findViewById(R.id.tvBuyNow);
        }
    }

    public void setQuotas(List<Quota> quotas) {
        // Stores the caller's list reference without copying and does not notify; changes show
        // only after a notify call.
        this.quotas = quotas;
    }

    @Override
    public int getItemCount() {
        return quotas == null ? 0 : quotas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout resource id lets onCreateViewHolder pass viewType straight to
        // inflate.
        return R.layout.quota_buy_list_recycle_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is read before the type check; positions come from getItemCount, which is zero
        // when quotas is null.
        final Quota quota = quotas.get(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            bindItemData(itemHolder, quota);
            bindItemClick(itemHolder, quota);
        }
    }

    private void bindItemClick(ItemViewHolder holder, final Quota quota) {
        // A fresh listener is set on every bind, replacing the one from the holder's previous row,
        // so a recycled row buys the quota it now shows.
        holder.buyNowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.buyQuota(quota);
            }
        });
    }

    private void bindItemData(ItemViewHolder holder, Quota quota) {
        holder.buySheetText.setText(String.valueOf(quota.getQuantity()));
        // The amount is turned into text by concatenation before formatting into the money string.
        holder.totalMoneyText.setText(context.getString(R.string.money_value, quota.getAmount() + ""));
        holder.setText.setText(quota.getTitle());
        holder.priceText.setText(context.getString(R.string.one_price, quota.getPrice(), quota.getUnit()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ItemViewHolder(rootView);
    }
}
