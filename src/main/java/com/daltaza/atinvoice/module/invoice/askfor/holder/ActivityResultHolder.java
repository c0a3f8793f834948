package com.daltaza.atinvoice.module.invoice.askfor.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltaza.atinvoice.model.AskForInvoice;

import butterknife.ButterKnife;

/**
 * Base of the optional rows of the ask-for form. The row writes what is entered into the request
 * (item); its delete icon hides the row again through listener. A result an activity receives is
 * handed to the row through onActivityResult.
 */
public abstract class ActivityResultHolder extends RecyclerView.ViewHolder {

    public interface OnDeleteListener {
        void delete(int position);
    }

    protected OnDeleteListener listener;
    /**
     * The request being filled in; set by the adapter before the row is shown.
     */
    protected AskForInvoice item;

    public ActivityResultHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Shows data in the row; what data is depends on the row.
     */
    public abstract void bind(int position, Object data);

    public AskForInvoice getItem() {
        return item;
    }

    public void setItem(AskForInvoice item) {
        this.item = item;
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Passes an activity result on to bind, the request code as the position.
     */
    public void onActivityResult(int requestCode, Intent data) {
        bind(requestCode, data);
    }
}
