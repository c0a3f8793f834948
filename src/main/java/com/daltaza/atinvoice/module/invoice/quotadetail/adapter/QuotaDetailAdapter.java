/*
 * Shows quota change records in a RecyclerView, one row per QuotaDetail, with a year and month
 * header only on the first row of each date group. For each row, onBindViewHolder first calls
 * updateVisibility to show or hide the header and info line, then bindItem to fill the texts. Both
 * read rows through getDetailAt and ask the presenter whether a team exists. Header totals come
 * from the presenter's map, keyed by the header-formatted date.
 */
package com.daltaza.atinvoice.module.invoice.quotadetail.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.QuotaDetail;
import com.daltaza.atinvoice.module.invoice.quotadetail.presenter.QuotaDetailPresenter;
import com.daltaza.atinvoice.utils.common.FormatUtils;

import java.util.List;

public class QuotaDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<QuotaDetail> details;
    private Context context;
    protected QuotaDetailPresenter presenter;


    public QuotaDetailAdapter(Context context, List<QuotaDetail> list, QuotaDetailPresenter quotaDetailPresenter) {
        this.context = context;
        this.details = list;
        presenter = quotaDetailPresenter;
    }

    private void updateVisibility(QuotaDetailViewHolder quotaHolder, QuotaDetail detail) {
        // Uses the holder's current adapter position, so only a row that starts a new date group
        // shows the header.
        quotaHolder.headView.setVisibility(isNewDateGroup(quotaHolder.getAdapterPosition()) ? View.VISIBLE : View.GONE);
        // Type 0 always shows the info line and type 1 never does. Other types show it only when
        // the content has the shape bindItem renders in the current team mode.
        if (detail.getType() == 0)
            quotaHolder.infoText.setVisibility(View.VISIBLE);
        else if (detail.getType() == 1)
            quotaHolder.infoText.setVisibility(View.GONE);
        else
            if (presenter.hasTeam()) {
                // With a team, the content must be a non-empty list. A list that is empty or not a
                // list hides the line.
                if (detail.getContent() instanceof List && detail.getContent() != null && ((List) detail.getContent()).size() != 0)
                    quotaHolder.infoText.setVisibility(View.VISIBLE);
                else
                    quotaHolder.infoText.setVisibility(View.GONE);
            } else {
                if (detail.getContent() instanceof String && !TextUtils.isEmpty((String) detail.getContent())) {
                    quotaHolder.infoText.setVisibility(View.VISIBLE);
                } else
                    quotaHolder.infoText.setVisibility(View.GONE);
            }
    }

    private void bindItem(QuotaDetailViewHolder holder, QuotaDetail detail) {
        String date = detail.getDate(FormatUtils.HEADER_DATE_FORMAT);
        if (date != null) {
            // The year part keeps the year marker, and the rest goes to the month. If the marker
            // is absent, index is -1, so yearText gets an empty string and monthText gets the
            // whole date.
            int index = date.indexOf(context.getString(R.string.year));
            holder.yearText.setText(date.substring(0, index + 1));
            // The regex strips only leading zeros, so "03" becomes "3" and "10" stays "10".
            String month = date.substring(index + 1).replaceAll("^(0+)", "");
            holder.monthText.setText(month);
        }

        // The key must be the same header-formatted string that was used to build the totals map.
        // A missing entry leaves the header change text empty.
        Integer headChanges = presenter.getTotals().get(date);
        StringBuilder stringBuilder = new StringBuilder();
        if (headChanges != null) {
            // Values of zero or more get an explicit plus, so 5 shows as "+5" and 0 as "+0", while
            // -3 keeps its own sign as "-3".
            if (headChanges >= 0) {
                stringBuilder.append("+");
            }
            stringBuilder.append(headChanges);
        }

        holder.headChangeText.setText(stringBuilder);
        holder.accessText.setText(detail.getTitle());

        stringBuilder = new StringBuilder();

        // Green is the default, so a consumption type other than 0 or 1 shows the bare quantity,
        // with no sign, in green.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.base_green));
        if (detail.getConsumpType() == 0) {
            stringBuilder.append("+");
            colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.base_green));
        } else if (detail.getConsumpType() == 1) {
            stringBuilder.append("-");
            colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.base_red));
        }

        stringBuilder.append(detail.getQuantity());

        SpannableString spannableString = new SpannableString(stringBuilder);
        //设置字体颜色
        spannableString.setSpan(colorSpan, 0, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.changeText.setText(spannableString);
        holder.dateText.setText(detail.getDate(FormatUtils.DATE_FORMAT));

        // Type 1 sets no text here, and updateVisibility hides its info line.
        if (presenter.hasTeam()) {
            if (detail.getType() == 0)
                holder.infoText.setText(context.getString(R.string.validity_date_to_, detail.getValidityDate(FormatUtils.DATE_FORMAT)));
            else if (detail.getType() == 2) {
                // Each element is read as a Gson LinkedTreeMap, the form Gson gives to JSON
                // objects inside an untyped list, and only its userName value is used.
                if (detail.getContent() instanceof List && detail.getContent() != null && ((List) detail.getContent()).size() != 0) {
                    List list = (List) detail.getContent();
                    StringBuilder stringBuilder2 = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        LinkedTreeMap map = (LinkedTreeMap) list.get(i);
                        // Stops at the first userName key. An element without one adds no name but
                        // still gets a separator.
                        for (Object key : map.keySet())
                            if (TextUtils.equals((CharSequence) key, "userName")) {
                                stringBuilder2.append(map.get(key));
                                break;
                            }
                        // No separator follows the last name, so three members give "a、b、c".
                        if (i != list.size() - 1)
                            stringBuilder2.append("、");
                    }
                    // Above three entries, a different resource also receives the member count.
                    // The joined text still holds every name.
                    if (list.size() > 3)
                        holder.infoText.setText(context.getString(R.string.member_xxx_edg, stringBuilder2, list.size()));
                    else
                        holder.infoText.setText(context.getString(R.string.member_, stringBuilder2));
                }
            }
        } else {
            if (detail.getType() == 0)
                holder.infoText.setText(context.getString(R.string.validity_date_to_, detail.getValidityDate(FormatUtils.DATE_FORMAT)));
            else if (detail.getType() == 2)
                holder.infoText.setText(context.getString(R.string.team_, detail.getContent()));
        }
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller must trigger a
     * refresh.
     */
    public void setDetails(List<QuotaDetail> list) {
        details = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType, so it is inflated
        // directly.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new QuotaDetailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuotaDetail detail = getDetailAt(position);
        if (holder instanceof QuotaDetailViewHolder) {
            QuotaDetailViewHolder quotaHolder = (QuotaDetailViewHolder) holder;
            updateVisibility(quotaHolder, detail);
            bindItem(quotaHolder, detail);
        }
    }

    // true when the item starts a new date group and so shows the header
    public boolean isNewDateGroup(int position) {
        QuotaDetail detail = getDetailAt(position);
        String date = "";
        String previousDate = "";
        // Position 0 always starts a group. Any other row shows a header when its group-format
        // date differs from the previous row's.
        if (position != 0) {
            date = detail.getDate(FormatUtils.GROUP_DATE_FORMAT);
            QuotaDetail previousInfo = getDetailAt(position - 1);
            previousDate = previousInfo.getDate(FormatUtils.GROUP_DATE_FORMAT);
        }
        return position == 0 || !TextUtils.equals(date, previousDate);
    }

    public QuotaDetail getDetailAt(int position) {
        // Returns null for a null or empty list or a negative position. A position past the end
        // makes List.get throw IndexOutOfBoundsException.
        if (details == null || details.size() == 0) {
            return null;
        }
        if (position < 0) {
            return null;
        }
        return details.get(position);
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one layout, and its id doubles as the view type.
        return R.layout.quota_detail_recycle_item;
    }

    private class QuotaDetailViewHolder extends RecyclerView.ViewHolder {
        private TextView monthText;

        private TextView yearText;

        private TextView headChangeText;

        private TextView accessText;

        private TextView changeText;

        private TextView dateText;

        private TextView infoText;

        private View headView;

        QuotaDetailViewHolder(View itemView) {
            super(itemView);
            headView = itemView.findViewById(R.id.headView);
            monthText = (TextView) itemView.findViewById(R.id.tvHeaderDateMonth);
            yearText = (TextView) itemView.findViewById(R.id.tvHeaderDateYear);
            headChangeText = (TextView) itemView.findViewById(R.id.tvHeaderDetailChange);
            accessText = (TextView) itemView.findViewById(R.id.tvAccess);
            changeText = (TextView) itemView.findViewById(R.id.tvDetailChange);
            dateText = (TextView) itemView.findViewById(R.id.tvDate);
            infoText = (TextView) itemView.findViewById(R.id.tvInfo);
        }
    }
}
