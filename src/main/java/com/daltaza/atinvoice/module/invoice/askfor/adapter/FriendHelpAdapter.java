/*
 * Lists friend-help entries, each with an avatar, a name and an amount, in a single row layout.
 * The list is fixed at construction, and the class has no setter to replace it. Tapping a row
 * opens a look-only detail screen. CameraConstants.isInvoiceType chooses between the invoice
 * detail screen, which is given the invoice id, and the OCR detail screen, which is given an
 * OCRInvoice carrying that id. bindItem loads the avatar through the shared ImageLoader, falling
 * back to a default drawable.
 */
package com.daltaza.atinvoice.module.invoice.askfor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.FriendsHelp;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.module.invoice.detail3.InvoiceDetailTransitionalActivity;
import com.daltaza.atinvoice.module.invoice.detailocr.OCRInvoiceDetailActivity2;
import com.daltaza.atinvoice.utils.invoice.CameraConstants;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.imageloader.glide.GlideImageBuilder;

import java.util.List;

/**
 * 刷票助力适配器
 */

public class FriendHelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The list reference passed to the constructor; the adapter reads it and never changes it.
     */
    private List<FriendsHelp> helps;

    public FriendHelpAdapter(Context context, List<FriendsHelp> helps) {
        this.context = context;
        this.helps = helps;
    }


    /**
     * Returns null when the list is null or empty, or when the position is negative. Otherwise it
     * uses List.get, which throws for a position past the end.
     */
    public FriendsHelp getItem(int position) {
        if (helps == null || helps.size() == 0) {
            return null;
        }
        if (position < 0) {
            return null;
        }
        return helps.get(position);
    }

    @Override
    public int getItemCount() {
        return helps == null ? 0 : helps.size();
    }

    /**
     * Returns the row layout id as the view type, so onCreateViewHolder inflates it directly.
     */
    @Override
    public int getItemViewType(int position) {
        int resLayoutId = R.layout.friend_help_recycle_item;
        return resLayoutId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FriendsHelp help = getItem(position);

        if (holder instanceof CommonItemViewHolder) {
            final CommonItemViewHolder commonItemViewHolder = (CommonItemViewHolder) holder;
            bindExtras(commonItemViewHolder, help);
            bindItem(commonItemViewHolder, help);

            // The listener is rebuilt on each bind so that it captures the item now shown by this
            // recycled holder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    // Invoice types go to InvoiceDetailTransitionalActivity with "invoice_id", and
                    // every other type goes to OCRInvoiceDetailActivity2. Both set
                    // INTENT_KEY_ONLY_LOOK to true.
                    if (CameraConstants.isInvoiceType(help.getInvoiceOcrType())) {
                        intent = new Intent();
                        intent.setClass(context, InvoiceDetailTransitionalActivity.class);
                        intent.putExtra("INTENT_KEY_ONLY_LOOK", true);
                        intent.putExtra("invoice_id", help.getInvoiceId());
                    } else {
                        intent = new Intent();
                        intent.setClass(context, OCRInvoiceDetailActivity2.class);
                        // The OCRInvoice sent to the detail screen carries only the id, stored as
                        // its ocrUUID.
                        OCRInvoice ocrInvoice = new OCRInvoice();
                        ocrInvoice.setOcrUUID(help.getInvoiceId());
                        intent.putExtra("INTENT_KEY_ONLY_LOOK", true);
                        intent.putExtra("intent_ocrinvoice", ocrInvoice);
                    }
                    // The activity is started from the context given to the constructor.
                    context.startActivity(intent);
                }
            });
        }
    }

    private void bindExtras(CommonItemViewHolder holder, final FriendsHelp help) {

    }

    private void bindItem(CommonItemViewHolder holder, final FriendsHelp help) {
        // The default avatar drawable is shown while the header URL loads and also when the load
        // fails.
        ImageLoader.getInstance().load(context, GlideImageBuilder.builder()
                .url(help.getHeaderUrl())
                .into(holder.ivAvatar)
                .placeholder(R.drawable.icon_avater_default)
                .error(R.drawable.icon_avater_default)
                .build());
        holder.tvName.setText(help.getName());
        // Prefixing "" turns the amount into a String, so a value that prints as 12.5 fills the
        // help_ template as "12.5".
        holder.tvCredit.setText(context.getString(R.string.help_,"" + help.getInvoiceAmount()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType.
        return new CommonItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    class CommonItemViewHolder extends RecyclerView.ViewHolder {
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
