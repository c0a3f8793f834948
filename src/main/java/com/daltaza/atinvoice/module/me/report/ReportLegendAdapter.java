/*
 * Lists the pie-chart legend: each PieEntry becomes one row with a colored dot, its label and its
 * value formatted as money. Colors come from the list given to the constructor and repeat in order
 * when there are more entries than colors. Entries arrive later through setEntries, after which
 * the caller must notify the adapter.
 */
package com.daltaza.atinvoice.module.me.report;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.data.PieEntry;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.adapter.BaseViewHolder;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.view.CircleView;

import java.util.List;

/**
 * 报表图例
 *
 */

public class ReportLegendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PieEntry> mEntries;
    private Context context;
    private List<Integer> colors;

    public ReportLegendAdapter(Context context, List<Integer> colors) {
        this.context = context;
        this.colors = colors;
    }

    /**
     * Wraps the position so the colors repeat: with 5 colors, row 7 uses colors.get(2). An empty
     * color list makes the modulo throw ArithmeticException.
     */
    private int getColor(int position) {
        position = position % colors.size();
        return colors.get(position);
    }

    /**
     * Stores the list without notifying; the caller must call notifyDataSetChanged, as showReport
     * does.
     */
    public void setEntries(List<PieEntry> entries) {
        this.mEntries = entries;
    }

    /**
     * Zero rows until entries have been set.
     */
    @Override
    public int getItemCount() {
        return mEntries == null ? 0 : mEntries.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so onCreateViewHolder inflates viewType
        // directly.
        return R.layout.personal_pie_chart_legend__recycle_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new CommonItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        PieEntry entry = mEntries.get(position);

        if (holder1 instanceof CommonItemViewHolder) {
            CommonItemViewHolder holder = ((CommonItemViewHolder) holder1);
            bindHeader(holder, entry);
            bindItem(holder, entry);
        }
    }

    private void bindHeader(CommonItemViewHolder holder, PieEntry entry) {

    }

    private void bindItem(CommonItemViewHolder holder, PieEntry entry) {
        holder.viewLegendIcon.setColor(getColor(holder.getAdapterPosition()));
        holder.tvLabel.setText(entry.getLabel());
        // PieEntry values are floats; Double.valueOf widens the value for formatAmount, and the
        // result fills the money_value string.
        holder.tvMoney.setText(context.getString(R.string.money_value,
                DateUtils.formatAmount(Double.valueOf(entry.getValue()))));
    }

    public class CommonItemViewHolder extends BaseViewHolder {
        @BindView(R.id.viewLegendIcon)
        CircleView viewLegendIcon;
        @BindView(R.id.tvLabel)
        TextView tvLabel;
        @BindView(R.id.tvMoney)
        TextView tvMoney;

        CommonItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
