/*
 * Shows microcoin detail entries in a RecyclerView with one row type: title, signed and colored
 * amount, formatted date and remaining balance. setData replaces the list wholesale, and the
 * caller then calls notifyDataSetChanged, as the fragment does.
 */
package com.daltaza.atinvoice.module.wecoins.wecoindetail;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.WeCoinDetail;
import com.daltaza.atinvoice.module.wecoins.wecoindetail.presenter.WeCoinDetailPresenter;
import com.daltaza.atinvoice.utils.common.FormatUtils;

import java.util.List;

public class WeCoinDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<WeCoinDetail> details;
    protected WeCoinDetailPresenter presenter;

    public WeCoinDetailAdapter(Context context, List<WeCoinDetail> details, WeCoinDetailPresenter presenter) {
        this.context = context;
        this.details = details;
        this.presenter = presenter;
    }

    /**
     * Returns null when there is no data or the position is negative; other positions go straight
     * to the list.
     */
    public WeCoinDetail getItem(int position) {
        if (details == null || details.size() == 0 || position < 0) return null;
        return details.get(position);
    }

    /**
     * Only swaps the reference; no notification is sent, so the caller must notify the adapter.
     */
    public void setData(List<WeCoinDetail> data) {
        this.details = data;
    }


    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
    }

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can inflate it directly.
     */
    @Override
    public int getItemViewType(int position) {
        //数据普通类型
        return R.layout.wecoin_detail_recycle_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeCoinDetail item = getItem(position);
        //数据
        if (holder instanceof CommonItemViewHolder) {
            CommonItemViewHolder vh = (CommonItemViewHolder) holder;
            bindExtra(vh, item);
            bindItem(vh, item);
        }
    }

    private void bindExtra(CommonItemViewHolder vh, WeCoinDetail item) {

    }

    /**
     * Builds the amount text. Type 0 adds a "+" and uses green; type 1 uses red with no sign
     * added; any other type keeps the green set before the checks. Example: type 0 with amount 5
     * gives "+5" in green.
     */
    private void bindItem(CommonItemViewHolder vh, WeCoinDetail item) {
        vh.tvUseMethod.setText(item.getTitle());
        StringBuilder detailChange = new StringBuilder();
        ForegroundColorSpan spanColor = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.base_green));
        if (item.getConsumpType() == 0) {
            detailChange.append("+");
            spanColor = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.base_green));
        } else if (item.getConsumpType() == 1) {
            spanColor = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.base_red));
        }
        detailChange.append(item.getAmount());
        SpannableString msp = new SpannableString(detailChange);
        // The span covers the whole string, so the sign and the digits share one color.
        msp.setSpan(spanColor, 0, detailChange.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        vh.tvDetailChange.setText(msp);

        vh.tvDate.setText(FormatUtils.formatDate(item.getCreateDate(), FormatUtils.DATE_FORMAT));
        // The remaining balance is filled into the remaining_sum_x format string.
        vh.tvRemain.setText(context.getString(R.string.remaining_sum_x, item.getSurplusMicrocoin()));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));

    }


    /**
     * Holds the four text views of one row; ButterKnife fills them in the constructor through the
     * matching _ViewBinding class.
     */
    class CommonItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvUseMethod)
        TextView tvUseMethod;
        @BindView(R.id.tvDetailChange)
        TextView tvDetailChange;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvRemain)
        TextView tvRemain;

        CommonItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
