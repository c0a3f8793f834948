/*
 * Shows a list of cash-out records in a RecyclerView, using one item layout for every row.
 * getItemViewType returns the layout resource id itself, onCreateViewHolder inflates whatever id
 * it receives into a CommonItemViewHolder, and onBindViewHolder fills that holder from the record
 * at the same position. The adapter keeps a reference to the caller's list rather than copying it,
 * and a null list shows as empty.
 */
package com.daltaza.atinvoice.module.etc.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.adapter.BaseViewHolder;
import com.daltaza.atinvoice.model.CashOutRecord;
import com.daltaza.atinvoice.module.etc.CashOutModeHelper;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.imageloader.glide.GlideImageBuilder;

import java.util.List;

public class CashOutRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, and that value is also the layout id that
        // onCreateViewHolder inflates.
        return R.layout.etc_cashout_record_recycle_item;
    }

    private List<CashOutRecord> records;
    private Context context;

    public CashOutRecordAdapter(Context context, List<CashOutRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to read from it.
        return records == null ? 0 : records.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CashOutRecordAdapter.CommonItemViewHolder holder;
        switch (viewType) {
            default:
                // Passing the parent gives the row its layout params, while attachToRoot false
                // leaves attaching to RecyclerView.
                final View view = LayoutInflater.from(parent.getContext()).inflate(viewType,
                        parent, false);
                holder = new CashOutRecordAdapter.CommonItemViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This runs only for positions below getItemCount, so records is non-null here.
        CashOutRecord record = records.get(position);
        switch (holder.getItemViewType()) {
            default:
                if (holder instanceof CashOutRecordAdapter.CommonItemViewHolder) {
                    final CashOutRecordAdapter.CommonItemViewHolder viewHolder = (CashOutRecordAdapter.CommonItemViewHolder) holder;
                    bindBase(viewHolder, record);
                    bindItem(viewHolder, record);
                }
                break;
        }
    }

    private void bindBase(CashOutRecordAdapter.CommonItemViewHolder holder, CashOutRecord record) {

    }

    private void bindItem(CashOutRecordAdapter.CommonItemViewHolder holder, CashOutRecord record) {
        // Loads the avatar from the record's head URL and shows the default avatar both while it
        // loads and if the load fails.
        ImageLoader.getInstance().loadImage(context, GlideImageBuilder.builder().url(record.getUserHead()).imageView(holder.ivAvatar).placeholder(R
                .drawable.icon_avater_default).errorPic(R.drawable.icon_avater_default).build());
        holder.tvName.setText(record.getName());
        holder.tvTime.setText(DateUtils.formatDate(record.getUpdateDate(), DateUtils.TIME_PATTERN));
        holder.tvStatus.setText(CashOutModeHelper.getStatusText(context, record.getStatus()));
        holder.tvStatus.setTextColor(CashOutModeHelper.getStatusColor(context, record.getStatus()));
        holder.tvMoney.setText(String.valueOf(record.getAmount()));
        // Statuses 0 and 1 show the will_get label with the amount in grey, and status 2 shows the
        // get label in black. Any other status leaves tvGet and both colours as the recycled
        // holder last had them.
        if (record.getStatus() == 0 || record.getStatus() == 1) {
            holder.tvGet.setText(context.getString(R.string.will_get));
            holder.tvMoney.setTextColor(ContextCompat.getColor(context, R.color.normal_gray));
            holder.tvYuan.setTextColor(ContextCompat.getColor(context, R.color.normal_gray));
        } else if (record.getStatus() == 2) {
            holder.tvGet.setText(context.getString(R.string.get));
            holder.tvMoney.setTextColor(ContextCompat.getColor(context, R.color.deepest_black));
            holder.tvYuan.setTextColor(ContextCompat.getColor(context, R.color.deepest_black));
        }
    }

    /**
     * The fields are package-private so the binding class can assign them by id when the holder is
     * created.
     */
    public class CommonItemViewHolder extends BaseViewHolder {
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvGet)
        TextView tvGet;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvYuan)
        TextView tvYuan;

        CommonItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
