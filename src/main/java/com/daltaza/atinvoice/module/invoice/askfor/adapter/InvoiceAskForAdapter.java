/*
 * Feeds the ask-for form's optional rows to a RecyclerView, one row per category, and forwards a
 * row's delete action to a listener. The row type is the layout id picked by position from
 * LAYOUTS. onCreateViewHolder turns that layout into its holder. onBindViewHolder gives every
 * holder the same request object and shows or collapses the row by its category's show flag. Each
 * holder receives whatever request is set at bind time, which is null until setAskForInvoice runs.
 */
package com.daltaza.atinvoice.module.invoice.askfor.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.AskForInvoice;
import com.daltaza.atinvoice.module.invoice.askfor.holder.ActivityResultHolder;
import com.daltaza.atinvoice.module.invoice.askfor.holder.AttachmentViewHolder;
import com.daltaza.atinvoice.module.invoice.askfor.holder.EndDateViewHolder;
import com.daltaza.atinvoice.module.invoice.askfor.holder.InvoiceContentViewHolder;
import com.daltaza.atinvoice.module.invoice.askfor.holder.RemarkViewHolder;
import com.daltaza.atinvoice.module.invoice.askfor.holder.WeCoinGivingViewHolder;
import com.daltaza.atinvoice.module.invoice.askfor.presenter.InvoiceAskForPresenter;
import com.daltaza.atinvoice.view.businessview.flowlayout.askforinvoice.XCFlowLayoutModel;

import java.util.List;

/**
 * The optional rows of the ask-for form, one per category and in the categories' order, so a row's
 * position is its category's index: 0 content, 1 end date, 2 WeCoin reward, 3 attachments, 4 remark.
 * A category that is not shown keeps its row, collapsed.
 */
public class InvoiceAskForAdapter extends RecyclerView.Adapter<ActivityResultHolder> {

    public interface OnCategoryHideListener {
        void onHide(int position);
    }

    /**
     * Indexed by position, so the category list must not hold more entries than this array, and
     * its order must match the order here.
     */
    private static final int[] LAYOUTS = {R.layout.ask_for_invoice_content_item, R.layout.ask_for_end_date_item,
            R.layout.ask_for_wecoin_giving_item, R.layout.ask_for_attachment_item, R.layout.ask_for_remark_item};

    private Context context;
    private List<XCFlowLayoutModel> categories;
    private InvoiceAskForPresenter presenter;
    private AskForInvoice askForInvoice;
    private OnCategoryHideListener onCategoryHideListener;

    public InvoiceAskForAdapter(Context context, List<XCFlowLayoutModel> categories, InvoiceAskForPresenter presenter) {
        this.context = context;
        this.categories = categories;
        this.presenter = presenter;
    }

    public void setAskForInvoice(AskForInvoice askForInvoice) {
        this.askForInvoice = askForInvoice;
    }

    public void setOnCategoryHideListener(OnCategoryHideListener onCategoryHideListener) {
        this.onCategoryHideListener = onCategoryHideListener;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type so onCreateViewHolder can inflate it directly;
        // position 1 gives ask_for_end_date_item.
        return LAYOUTS[position];
    }

    @Override
    public ActivityResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        switch (viewType) {
            case R.layout.ask_for_end_date_item:
                return new EndDateViewHolder(view);
            case R.layout.ask_for_wecoin_giving_item:
                return new WeCoinGivingViewHolder(view);
            case R.layout.ask_for_attachment_item:
                // The attachment row needs the adapter's context to be an AppCompatActivity; any
                // other Context makes this cast throw.
                return new AttachmentViewHolder(view, (AppCompatActivity) context);
            case R.layout.ask_for_remark_item:
                return new RemarkViewHolder(view);
            // The content layout, and any layout not listed above, gets an
            // InvoiceContentViewHolder.
            default:
                return new InvoiceContentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(ActivityResultHolder holder, int position) {
        holder.setItem(askForInvoice);
        // The holder's delete reports its position to hideCategory, which passes it on only if a
        // listener is set.
        holder.setListener(this::hideCategory);
        boolean show = categories.get(position).show();
        holder.itemView.setVisibility(show ? View.VISIBLE : View.GONE);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Holders are reused, so both visibility and height are set on every bind: a hidden row
        // gets height 0, and a shown one returns to WRAP_CONTENT.
        params.height = show ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        holder.itemView.setLayoutParams(params);
    }

    private void hideCategory(int position) {
        if (onCategoryHideListener != null) {
            onCategoryHideListener.onHide(position);
        }
    }
}
