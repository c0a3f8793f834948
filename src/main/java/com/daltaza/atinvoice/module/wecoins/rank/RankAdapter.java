/*
 * Supplies a RecyclerView with ranking rows built from a list of Rank entries, using one row
 * layout for every position. The list is whatever the constructor receives, possibly null, until
 * setRanks replaces it, and the caller must then notify the adapter itself. Binding picks a medal
 * icon for the first three adapter positions and a zero-padded number for the rest, then loads the
 * avatar and fills in the name and total amount.
 */
package com.daltaza.atinvoice.module.wecoins.rank;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.Rank;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.imageloader.glide.ImageConfigImpl;

import java.util.List;

/**
 * 排行adpater
 */

public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Rank> ranks;
    public RankAdapter(Context context,List<Rank> ranks) {
        this.context= context;
        this.ranks = ranks;
    }

    /**
     * Returns null for a null or empty list and for negative positions; any other position goes
     * straight to List.get, which handles positions past the end.
     */
    public Rank getItem(int position) {
        if (ranks == null || ranks.size() == 0) {
            return null;
        }
        if (position<0) {
            return null;
        }
        return ranks.get(position);
    }

    /**
     * Stores the reference without notifying observers; RankFragment.showRanks calls
     * notifyDataSetChanged right after.
     */
    public void setRanks(List<Rank> ranks) {
        this.ranks = ranks;
    }

    @Override
    public int getItemCount() {
        return ranks==null?0: ranks.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, and onCreateViewHolder inflates it
        // directly.
        return R.layout.rank_recycle_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Rank rank = getItem(position);
        if (holder instanceof CommonItemViewHolder) {
            CommonItemViewHolder itemHolder = (CommonItemViewHolder) holder;
            bindHeader(itemHolder, rank);
            bindItemView(itemHolder,rank);
        }
    }

    private void bindHeader(CommonItemViewHolder holder, Rank rank) {

    }

    private void bindItemView(CommonItemViewHolder holder, Rank rank) {
        // Uses the holder's adapter position rather than the bind argument; positions 0, 1 and 2
        // show icon_rank_num1 to icon_rank_num3 with empty text and the accent credit colour.
        if (holder.getAdapterPosition() == 0) {
            holder.tvRank.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rank_num1,0,0,0);
            holder.tvRank.setText("");
            holder.tvCredit.setTextColor(ContextCompat.getColor(context,R.color.accent_text_color));
        }
        else if (holder.getAdapterPosition() == 1) {
            holder.tvRank.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rank_num2,0,0,0);
            holder.tvRank.setText("");
            holder.tvCredit.setTextColor(ContextCompat.getColor(context,R.color.accent_text_color));
        }
        else if (holder.getAdapterPosition() == 2) {
            holder.tvRank.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rank_num3,0,0,0);
            holder.tvRank.setText("");
            holder.tvCredit.setTextColor(ContextCompat.getColor(context,R.color.accent_text_color));
        }
        else {
            // positions are zero-based, the shown rank starts at 1
            int rankNumber = holder.getAdapterPosition() + 1;
            StringBuilder sb = new StringBuilder();
            // Pads single digits to two: position 4 gives rank 5, shown as "05", while position 11
            // gives "12".
            if (rankNumber < 10) {
                sb.append("0");
            }
            sb.append(rankNumber);
            holder.tvRank.setText(sb);
            // Clears the medal icon, and the next line resets the credit colour, in case this
            // recycled row last showed a top-three entry.
            holder.tvRank.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            holder.tvCredit.setTextColor(ContextCompat.getColor(context,R.color.deepest_black));
        }
        // The default avatar shows while loading and when the URL fails to load.
        ImageLoader.getInstance().load(context,
                ImageConfigImpl.builder()
                        .url(rank.getHeadUrl())
                        .imageView(holder.ivAvatar)
                        .placeholder(R.drawable.icon_avater_default)
                        .errorResource(R.drawable.icon_avater_default)
                        .build()
        );
        holder.tvName.setText(rank.getName());
        holder.tvCredit.setText(String.valueOf(rank.getSumAmount()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonItemViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }
    class CommonItemViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tvRank)
        TextView tvRank;
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCredit)
        TextView tvCredit;
        CommonItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
