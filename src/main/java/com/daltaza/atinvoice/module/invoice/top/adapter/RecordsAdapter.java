/*
 * Shows a list of ECardOwner entries as rows, each with an avatar and the sharer's name. There is
 * a single view type, and its id is the layout that onCreateViewHolder inflates. A row click hands
 * the whole list and the position to an optional listener. setOwners swaps the list reference
 * without notifying, so callers refresh the adapter themselves.
 */
package com.daltaza.atinvoice.module.invoice.top.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.ECardOwner;

import java.util.List;

public class RecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ECardOwner> owners;

    public RecordsAdapter(Context context, List<ECardOwner> owners) {
        this.context = context;
        this.owners = owners;
    }

    public void setOnItemClickListener(RecordsAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(List<ECardOwner> owners, int position);
    }

    /**
     * Also assigned by setOnItemClickListener; while it is null, row clicks do nothing.
     */
    public RecordsAdapter.OnItemClickListener listener;

    private class RecordHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;
        private TextView nameText;

        RecordHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.ivLeft);
            nameText = view.findViewById(R.id.tvName);
        }
    }

    public void setOwners(List<ECardOwner> owners) {
        this.owners = owners;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called for it.
        return owners == null ? 0 : owners.size();
    }

    private void onItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(owners, position);
        }
    }

    /**
     * The default avatar shows while the image loads and when loading fails. The options object is
     * built anew on each bind.
     */
    private void bindOwner(RecordHolder holder, ECardOwner owner) {
        String avatarUrl = ImageOptions.defaultIfEmpty(owner.getSharerHeadUrl());
        ImageLoader.getInstance().displayImage(avatarUrl, holder.avatar, new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_avater_default)
                .showImageOnFail(R.drawable.icon_avater_default)
                .build());
        holder.nameText.setText(owner.getSharerName());
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.invoice_top_records_recycle_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The owner is read before the holder type check; this is safe only because every holder
        // this adapter creates is a RecordHolder.
        ECardOwner owner = owners.get(position);
        if (holder instanceof RecordHolder) {
            this.bindOwner((RecordHolder) holder, owner);
            // The lambda captures the position at bind time, and that is the index the listener
            // receives together with the list.
            holder.itemView.setOnClickListener(view -> this.onItemClick(position, view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }
}
