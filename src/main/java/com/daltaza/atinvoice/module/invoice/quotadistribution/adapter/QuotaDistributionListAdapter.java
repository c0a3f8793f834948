/*
 * Shows one RecyclerView row per team member, where the user sets how much quota that member gets
 * by typing or by pressing minus and plus. Every edit writes the number into the row's
 * TeamMemberQuota, rebinds rows, and passes presenter.getRemainingQuota() to
 * presenter.setPendingQuota. The presenter also supplies the limits: remainingQuotaExcluding caps
 * typed values, and sumQuotaExcluding with getSurplusQuota decides whether plus is enabled. A
 * row's text watcher is attached only while its field has focus, and it also checks focus itself,
 * so setText during binding is not taken as user input.
 */
package com.daltaza.atinvoice.module.invoice.quotadistribution.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.TeamMemberQuota;
import com.daltaza.atinvoice.module.invoice.quotadistribution.presenter.QuotaDistributionPresenter;
import com.daltaza.atinvoice.utils.annotation.SimpleTextWatcher;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.imageloader.glide.ImageConfigImpl;

import java.util.List;

public class QuotaDistributionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list passed in is used directly, and edits call setNumber on its elements; a null list
     * shows no rows.
     */
    private List<TeamMemberQuota> quotas;

    private Context context;

    /**
     * Applied to each quota field only when the row is bound, so rows bound before setKeyListener
     * is called keep the old listener until they rebind.
     */
    private View.OnKeyListener keyListener;

    protected QuotaDistributionPresenter presenter;

    public QuotaDistributionListAdapter(Context context, List<TeamMemberQuota> quotas, QuotaDistributionPresenter presenter) {
        this.context = context;
        this.quotas = quotas;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return quotas == null ? 0 : quotas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, and its resource id doubles as the view type that
        // onCreateViewHolder inflates.
        return R.layout.quota_distribution_recycle_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TeamMemberQuota quota = getQuota(position);
        if (holder instanceof CommonItemViewHolder) {
            CommonItemViewHolder vh = (CommonItemViewHolder) holder;
            resetItem(vh, quota);
            // Order matters: bindListeners detaches the previous watcher before bindItem calls
            // setText, so the rebind does not feed the watcher.
            bindListeners(vh, quota);
            bindItem(vh, quota);
            // A row that keeps focus across a rebind gets no new focus event, so its new watcher
            // has to be attached here, after setText.
            if (vh.etQuota.hasFocus()) {
                vh.etQuota.addTextChangedListener(vh.quotaWatcher);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new CommonItemViewHolder(layout);
    }

    private void resetItem(CommonItemViewHolder holder, TeamMemberQuota item) {

    }

    private void bindListeners(final CommonItemViewHolder holder, final TeamMemberQuota quota) {
        // A recycled holder still carries the watcher from its last bind; removing it keeps one
        // field from having two watchers that each write to a different quota.
        if (holder.quotaWatcher != null) {
            holder.etQuota.removeTextChangedListener(holder.quotaWatcher);
        }
        holder.ivMinus.setOnClickListener(v -> onMinusClick(holder, quota, v));
        holder.ivPlus.setOnClickListener(v -> onPlusClick(holder, quota, v));
        final TextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (holder.etQuota.hasFocus()) {
                    Integer sumQuota = TextUtils.isEmpty(s.toString()) ? Integer
                            .valueOf(0) : Integer
                            .valueOf(
                                    s.toString());
                    // the typed amount is capped at what the other members leave over
                    int remainingQuota = presenter.remainingQuotaExcluding(
                            holder.getAdapterPosition());
                    if (sumQuota > remainingQuota) {
                        sumQuota = remainingQuota;
                    }
                    quota.setNumber(sumQuota);
                    // Rebinds all rows so the plus and minus states and the clamped text reflect
                    // the new total.
                    notifyItemRangeChanged(0, getItemCount());
                    presenter.setPendingQuota(presenter.getRemainingQuota());
                }
            }
        };
        holder.quotaWatcher = watcher;
        // The watcher is attached on focus gain and removed on focus loss.
        holder.etQuota.setOnFocusChangeListener((view, hasFocus) -> {
            updateTextWatcher(holder, watcher, view, hasFocus);
        });
        holder.etQuota.setOnKeyListener(keyListener);
    }

    private static void updateTextWatcher(CommonItemViewHolder holder, TextWatcher watcher,
            View view,
            boolean hasFocus) {
        if (hasFocus) {
            holder.etQuota.addTextChangedListener(watcher);
        } else {
            holder.etQuota.removeTextChangedListener(watcher);
        }
    }

    private void onMinusClick(CommonItemViewHolder holder, TeamMemberQuota item, View v) {
        changeQuota(false, holder.etQuota.getText().toString(), item);
    }

    private void onPlusClick(CommonItemViewHolder holder, TeamMemberQuota item, View v) {
        changeQuota(true, holder.etQuota.getText().toString(), item);
    }

    private void changeQuota(boolean isPlus, String sumQuota, TeamMemberQuota item) {
        // Reads the field's text, not the stored number; empty text counts as 0, so text "3"
        // becomes 4 on plus or 2 on minus.
        int current = TextUtils.isEmpty(sumQuota) ? 0 : Integer.valueOf(sumQuota);
        Integer value =
                isPlus ? current + 1 : current - 1;
        item.setNumber(value);
        // Rebinds every row so each row's buttons are enabled or disabled from the new totals.
        notifyDataSetChanged();
        presenter.setPendingQuota(presenter.getRemainingQuota());
    }

    private void bindItem(CommonItemViewHolder holder, TeamMemberQuota quota) {
        ImageLoader.getInstance().loadImage(
                context,
                ImageConfigImpl
                        .builder()
                        .url(quota.getImag())
                        .imageView(holder.rivAvator)
                        .placeholder(R.drawable.icon_avatar)
                        .errorPic(R.drawable.icon_avatar)
                        .build());
        holder.tvName.setText(quota.getUserName());
        holder.tvHistoryDistribution.setText(
                context.getString(R.string.history_distribution_, quota.getSumQuota()));
        holder.tvUsed.setText(context.getString(R.string.used_, quota.getConsumQuota()));
        holder.tvSurplus.setText(context.getString(R.string.surplus_, quota.getSurplusQuota()));
        holder.etQuota.setText(String.valueOf(quota.getNumber()));
        // Places the cursor after the last digit so that typing continues at the end.
        holder.etQuota.setSelection(holder.etQuota.getText().length());

        holder.ivMinus.setEnabled(canDecrease(quota));
        holder.ivPlus.setEnabled(canIncrease());
    }

    private boolean canIncrease() {
        // The result does not depend on the row, so plus is enabled or disabled the same way in
        // every row.
        return presenter.sumQuotaExcluding(-1) < presenter.getSurplusQuota();
    }

    private boolean canDecrease(TeamMemberQuota item) {
        // Minus is disabled at 0, so the buttons cannot push a number below zero.
        return item.getNumber() > 0;
    }

    /**
     * Returns null for a null or empty list or a negative position; positions past the end still
     * reach List.get.
     */
    public TeamMemberQuota getQuota(int position) {
        if (quotas == null || quotas.size() == 0) {
            return null;
        }
        if (position < 0) {
            return null;
        }
        return quotas.get(position);
    }

    public void setKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public void setQuotas(List<TeamMemberQuota> quotas) {
        this.quotas = quotas;
    }

    /**
     * The annotated fields are filled by ButterKnife.bind through the generated binding;
     * quotaWatcher holds the watcher created by the most recent bind.
     */
    class CommonItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rivAvator)
        ImageView rivAvator;
        @BindView(R.id.ivMinus)
        ImageView ivMinus;
        @BindView(R.id.ivPlus)
        ImageView ivPlus;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvHistoryDistribution)
        TextView tvHistoryDistribution;
        @BindView(R.id.tvUsed)
        TextView tvUsed;
        @BindView(R.id.tvSurplus)
        TextView tvSurplus;
        @BindView(R.id.etQuota)
        EditText etQuota;
        TextWatcher quotaWatcher;

        CommonItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
