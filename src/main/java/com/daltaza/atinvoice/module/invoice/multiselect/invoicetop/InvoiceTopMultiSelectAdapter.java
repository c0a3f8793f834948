/*
 * Shows company cards as selectable rows and hands a chosen card to the presenter. The base
 * adapter holds the item list and the selection state. setCards replaces that list, and
 * getItemCount and onBindViewHolder read it, filling each row from one card. setCards alone does
 * not refresh the list, so the caller must follow it with notifyDataSetChanged.
 */
package com.daltaza.atinvoice.module.invoice.multiselect.invoicetop;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.adapter.BaseRecyclerAdapter;
import com.daltaza.atinvoice.base.adapter.ListItem;
import com.daltaza.atinvoice.model.ECard;
import com.daltaza.atinvoice.module.invoice.multiselect.invoicetop.presenter.InvoiceTopMultiSelectPresenter;
import com.daltaza.atinvoice.utils.helper.ImageLoader;
import com.daltaza.atinvoice.utils.imageloader.glide.GlideImageBuilder;
import com.daltaza.atinvoice.utils.ui.AuthIconMapper;

import java.util.List;

public class InvoiceTopMultiSelectAdapter extends BaseRecyclerAdapter {

    private Context context;
    private InvoiceTopMultiSelectPresenter presenter;

    public InvoiceTopMultiSelectAdapter(Context context, InvoiceTopMultiSelectPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Fills one row from a card. The select marker shows the selected or unselected drawable
     * according to the base selection state. The logo loads through Glide with the default avatar
     * as both placeholder and error image, and the tax code is put into a formatted string
     * resource. Every field is set on each bind, so a recycled row never shows the previous card's
     * values.
     */
    private void bindCardView(CommonItemViewHolder holder, ECard card) {
        holder.tvSelect.setBackgroundResource(isSelected((ListItem) card) ? R.drawable.selected : R.drawable.unselected);
        ImageLoader.getInstance().loadImage(context, GlideImageBuilder.builder().url(card.getCompanyLogo()).imageView(holder.ivAvatar)
                .placeholder(R.drawable.icon_avater_default).errorPic(R.drawable.icon_avater_default)
                .build());
        holder.tvCompanyName.setText(card.getCompany());
        holder.tvTaxpayerNumber.setText(String.format(context.getString(R.string.company_tax_code_s), card.getTaxerCode()));
        holder.tvCollection.setText(card.getCollectedNum());
        holder.tvGood.setText(card.getThumbsUpNum());
        holder.tvCollection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_collect_default, 0, 0, 0);
        holder.tvGood.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like_default, 0, 0, 0);
        holder.ivAuthentication.setImageResource(AuthIconMapper.getIconRes(card.getVerified()));
    }

    protected void selectCard(ECard card) {
        presenter.selectCard(card);
    }

    /**
     * Called by the base adapter when a row is chosen; setCards fills the list from cards, so the
     * cast expects a card.
     */
    @Override
    protected void onSelect(ListItem item) {
        selectCard(((ECard) item));
    }

    public void setCards(List<ECard> cards) {
        this.items = cards;
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setCards, counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, and its resource id doubles as the view type, which
        // onCreateViewHolder inflates directly.
        return R.layout.invoice_top_multi_select_recycle_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);
        ECard card = (ECard) getItem(i);
        bindCardView((CommonItemViewHolder) holder, card);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }


    class CommonItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSelect)
        TextView tvSelect;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tvCompanyName)
        TextView tvCompanyName;
        @BindView(R.id.ivAuthentication)
        ImageView ivAuthentication;
        @BindView(R.id.tvTaxpayerNumber)
        TextView tvTaxpayerNumber;
        @BindView(R.id.tvCollection)
        TextView tvCollection;
        @BindView(R.id.tvGood)
        TextView tvGood;
        @BindView(R.id.tvShare)
        TextView tvShare;
        @BindView(R.id.clRoot)
        ConstraintLayout clRoot;
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;

        /**
         * Binding in the constructor sets each holder's view fields once, when the row view is
         * inflated.
         */
        CommonItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
