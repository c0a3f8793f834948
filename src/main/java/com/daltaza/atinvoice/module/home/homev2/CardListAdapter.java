/*
 * Binds the list of sharer wrappers to RecyclerView rows, each inflated from one layout and
 * showing the sharer's name. A tap reports the current list and the row's position to the
 * listener, if one is set.
 */
package com.daltaza.atinvoice.module.home.homev2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.ECardOwnerHomeWrapper;

import java.util.List;

/**
 * One item per person who shared invoice title cards with the user, showing their name. A null
 * list shows no items.
 */
public class CardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ECardOwnerHomeWrapper> cards;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(List<ECardOwnerHomeWrapper> list, int position);
    }

    public CardListAdapter(Context context, List<ECardOwnerHomeWrapper> cards) {
        this.context = context;
        this.cards = cards;
    }

    /**
     * Only swaps the reference; items change once the caller notifies the adapter.
     */
    public void setCards(List<ECardOwnerHomeWrapper> cards) {
        this.cards = cards;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private class CardHolder extends RecyclerView.ViewHolder {
        private TextView nameText;

        CardHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tvName);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound from it.
        return cards == null ? 0 : cards.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent to get its layout params but not attached; the RecyclerView
        // attaches the row itself.
        return new CardHolder(LayoutInflater.from(context).inflate(R.layout.invoice_top_records_recycle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ECardOwnerHomeWrapper card = cards.get(position);
        ((CardHolder) holder).nameText.setText(card.getShareInfo() == null ? "" : card.getShareInfo().getName());
        // Without a listener a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // position is the one captured when the row was bound, while cards is read at the
                // moment of the tap.
                listener.onItemClick(cards, position);
            }
        });
    }
}
