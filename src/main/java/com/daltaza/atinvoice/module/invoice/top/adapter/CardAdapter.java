/*
 * Feeds a RecyclerView with rows built from a list of ECard, asking the presenter on every call
 * whether the list holds the user's own cards. In own mode position 0 is a title row and each
 * later position maps to list index position minus one; otherwise positions map straight to list
 * indexes. getItemViewType returns a layout resource id, which onCreateViewHolder inflates
 * directly to pick a TitleHolder or CardHolder. onBindViewHolder then fills card rows and wires
 * their clicks back to the presenter. If the presenter's flag changes without a refresh, the count
 * and the index mapping no longer agree.
 */
package com.daltaza.atinvoice.module.invoice.top.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.ECard;
import com.daltaza.atinvoice.module.invoice.top.ecard.ECardListPresenter;
import com.daltaza.atinvoice.utils.common.DensityUtils;
import com.daltaza.atinvoice.utils.invoicetype.AuthStatusHelper;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Serves two roles: it is the source of the own-cards flag and the target of both row clicks.
     */
    private ECardListPresenter listener;
    private List<ECard> cards;
    private Context context;

    public CardAdapter(Context context, List<ECard> cards, ECardListPresenter listener) {
        this.context = context;
        this.cards = cards;
        this.listener = listener;
    }


    /**
     * A null or empty list yields a fresh ECard instead of throwing. In own mode position 3 reads
     * cards.get(2), because position 0 is the title, so callers in that mode must pass positions
     * of at least 1; onBindViewHolder does, since only card holders reach here.
     */
    public ECard getCard(int position) {
        if (cards == null || cards.size() == 0) {
            return new ECard();
        }

        // own cards list starts with a title row
        if (listener.getOwnCards()) {
            return cards.get(position - 1);
        } else {
            return cards.get(position);
        }
    }

    /**
     * Only swaps the reference; the caller has to notify the adapter for the rows to change.
     */
    public void setCards(List<ECard> cards) {
        this.cards = cards;
    }


    @Override
    public int getItemCount() {
        // A null list gives 0 even in own mode, so no title row appears.
        if (cards == null) return 0;
        // The title row adds one: three cards give a count of 4, and an empty non-null list gives
        // 1, the title alone.
        if (listener.getOwnCards()) {
            return cards.size() + 1;
        } else {
            return cards.size();
        }
    }

    /**
     * Reached from the share label's click and hands the card to the presenter's share action.
     */
    private void onCardClick(ECard card, View view) {
        listener.shareCard(card);
    }

    /**
     * Header row whose only setup is 16dp left and right margins converted to pixels. The cast to
     * RecyclerView.LayoutParams holds because onCreateViewHolder inflates against the parent.
     */
    private class TitleHolder extends RecyclerView.ViewHolder {

        TitleHolder(View view) {
            super(view);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dp2px(context, 16.0F);
            layoutParams.rightMargin = DensityUtils.dp2px(context, 16.0F);
            view.setLayoutParams(layoutParams);
        }
    }

    private class CardHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout root;
        private ImageView avatar;
        private TextView companyName;
        private TextView taxNumber;
        private TextView shareText;
        private TextView collectedText;
        private TextView thumbsUpText;
        private ImageView authBadge;
        private View divider;
        private ConstraintSet constraintSet = new ConstraintSet();

        CardHolder(View view) {
            super(view);
            root = view.findViewById(R.id.clRoot);
            avatar = view.findViewById(R.id.ivAvatar);
            divider = view.findViewById(R.id.line);
            authBadge = view.findViewById(R.id.ivAuthentication);
            companyName = view.findViewById(R.id.tvCompanyName);
            taxNumber = view.findViewById(R.id.tvTaxpayerNumber);
            collectedText = view.findViewById(R.id.tvCollection);
            thumbsUpText = view.findViewById(R.id.tvGood);
            shareText = view.findViewById(R.id.tvShare);
        }
    }

    /**
     * Reached from a click anywhere on the row and opens the detail for the card's id.
     */
    private void onShareClick(ECard card, View view) {
        listener.openCardDetail(card.getCardId());
    }

    /**
     * Every field and icon is set on each bind, so a recycled row never shows values left over
     * from its previous card. An empty logo falls back to the default image.
     */
    private void bindCard(CardHolder holder, ECard card) {
        ImageLoader.getInstance().displayImage(ImageOptions.defaultIfEmpty(card.getCompanyLogo()), holder.avatar, ImageOptions.launcherLogoOptions);
        holder.companyName.setText(card.getCompany());
        // The tax code is formatted into the string resource's placeholder.
        holder.taxNumber.setText(String.format(context.getString(R.string.company_tax_code), card.getTaxerCode()));
        holder.collectedText.setText(card.getCollectedNum());
        holder.thumbsUpText.setText(card.getThumbsUpNum());

        holder.collectedText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_collect_default, 0, 0, 0);
        holder.thumbsUpText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like_default, 0, 0, 0);
        // The verified value is converted to an Integer to choose the small auth icon.
        holder.authBadge.setImageResource(AuthStatusHelper.getAuthSmallIcon(Integer.valueOf(card.getVerified())));
    }

    private void bindFooter(CardHolder holder, ECard card) {

    }

    /**
     * Listeners are replaced on every bind and capture the current card, so a reused holder acts
     * on the card it now shows.
     */
    private void bindListeners(CardHolder holder, ECard card) {
        holder.itemView.setOnClickListener((v -> this.onShareClick(card, v)));
        holder.shareText.setOnClickListener((v -> this.onCardClick(card, v)));
    }


    /**
     * Returning layout ids lets onCreateViewHolder inflate viewType directly. Own mode gives the
     * title at 0 and own-card rows after it; the other mode gives a different row layout
     * everywhere.
     */
    @Override
    public int getItemViewType(int position) {
        if (listener.getOwnCards() && position == 0) {
            return R.layout.invoice_top_list_title;
        } else if (listener.getOwnCards()){
            return R.layout.invoice_top_recycle_item;
        } else {
            return R.layout.other_invoice_top_recycle_item;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Title rows have nothing to bind.
        if (holder instanceof CardHolder) {
            ECard card = getCard(position);
            CardHolder cardHolder = (CardHolder) holder;
            this.bindCard(cardHolder, card);
            this.bindFooter(cardHolder, card);
            this.bindListeners(cardHolder, card);
        } else if (holder instanceof TitleHolder) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type except the title becomes a CardHolder, so both card layouts must contain the
        // ids CardHolder looks up.
        if (viewType == R.layout.invoice_top_list_title) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        } else {
            return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
    }
}
