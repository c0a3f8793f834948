/*
 * Shows package service types in a RecyclerView, one text row per item, and highlights the name of
 * each entry that the inherited isSelected check reports as selected. Every position uses the same
 * layout, and its resource id doubles as the view type, so onCreateViewHolder inflates it directly
 * and always builds a CommonItemViewHolder. Callers supply the list through setItems, and the
 * selection check comes from BaseRecyclerAdapter.
 */
package com.daltaza.atinvoice.module.me.team.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.adapter.BaseRecyclerAdapter;
import com.daltaza.atinvoice.model.PackageServiceType;

import java.util.ArrayList;
import java.util.List;

public class PackageServiceTypeAdapter extends BaseRecyclerAdapter<PackageServiceType> implements View.OnClickListener {
    private Context context;

    public PackageServiceTypeAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * 设置数据
     */
    public void setItems(List<PackageServiceType> categories) {
        // Keeps the caller's list as given, null included, in which case getItemCount reports 0.
        // No notify call is made here, so rows change only after the caller refreshes the adapter.
        items = categories;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.package_service_type_recycle_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PackageServiceType data = items.get(position);
        if (holder instanceof CommonItemViewHolder) {
            CommonItemViewHolder itemViewHolder = (CommonItemViewHolder) holder;
            itemViewHolder.tvName.setText(data.getName());
            // Both branches set the selected state and the color because holders are recycled;
            // without the else branch, a row bound as selected would keep its accent color when it
            // is reused for an unselected item.
            if (isSelected(data)) {
                itemViewHolder.tvName.setSelected(true);
                itemViewHolder.tvName.setTextColor(ContextCompat.getColor(context, R.color.accent_text_color));
            } else {
                itemViewHolder.tvName.setSelected(false);
                itemViewHolder.tvName.setTextColor(ContextCompat.getColor(context, R.color.deepest_black));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        RecyclerView.ViewHolder holder = new CommonItemViewHolder(convertView);
        return holder;
    }

    /**
     * 普通类型
     */
    class CommonItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;

        CommonItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
