/*
 * Lists the product lines of an invoice, each row showing name, amount, tax rate and tax amount.
 * It extends ContractsViewAdapter but builds rows in its own getView with a tag-held view holder,
 * so the inherited setViewData and clickDetail are empty and getCheckedIds returns an empty
 * string. removeItem and modifyItem cast to InvoiceProductDto and forward to removeProduct and
 * editProduct, which do nothing here but are public.
 */
package com.daltaza.atinvoice.module.invoice.mvp;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.InvoiceProductDto;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.view.contractsview.ContractsViewAdapter;

import java.util.List;

public class InvoiceProductAdapter extends ContractsViewAdapter {

    public InvoiceProductAdapter(Activity context, List<?> list) {
        super(context, list);
    }

    @Override
    public String getCheckedIds() {
        return "";
    }

    @Override
    public void clickDetail(final int position) {

    }

    @Override
    public void setViewData(final int position, ViewHolder holder) {

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ProductViewHolder holder;

        // Rows are inflated only when no recycled view is given; a recycled view brings its holder
        // back through its tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_product2, null);
            holder = new ProductViewHolder();
            holder.productName = (TextView)view.findViewById(R.id.productName);
            holder.productAmount = (TextView)view.findViewById(R.id.productAmount);
            holder.productTaxRate = (TextView)view.findViewById(R.id.productTaxRate);
            holder.productTaxAmount = (TextView)view.findViewById(R.id.productTaxAmount);
            view.setTag(holder);
        } else {
            holder = (ProductViewHolder)view.getTag();
        }

        // Every item must be an InvoiceProductDto; anything else throws ClassCastException here.
        final InvoiceProductDto product = (InvoiceProductDto) getItem(i);
        holder.productName.setText(product.getName());
        // The amount is turned into a string before formatting, while the tax amount is passed as
        // returned.
        holder.productAmount.setText(FormatUtils.formatAmount(product.getAmount() + ""));

        // Builds one text of the tax rate label followed by the formatted rate and a percent sign,
        // each part in its own color at normal size.
        SpannableStringBuilder builder = FormatUtils.buildColorText(context.getResources().getString(R.string.shuilvs), FormatUtils.formatRate(product.getTaxRate()) + "%", R.color.normal_black, R.color.invoice_yello, 1.0f, 1.0f);
        holder.productTaxRate.setText(builder);
        holder.productTaxAmount.setText(FormatUtils.formatAmount(product.getTaxAmount()));
        return view;
    }

    static class ProductViewHolder {
        TextView productName;
        TextView productAmount;
        TextView productTaxRate;
        TextView productTaxAmount;
    }

    @Override
    public void removeItem(Object reimbursement) {
        removeProduct((InvoiceProductDto) reimbursement);
    }

    @Override
    public void modifyItem(Object reimbursement) {
        InvoiceProductDto invoiceProductDto = (InvoiceProductDto) reimbursement;

        editProduct(invoiceProductDto);
    }

    public void editProduct(InvoiceProductDto invoiceProductDto) {

    }

    public void removeProduct(InvoiceProductDto invoiceProductDto) {

    }

}
