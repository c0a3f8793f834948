/*
 * Wires a common result row's six views into its holder's fields at construction, and nulls them
 * again on unbind so the holder no longer references the row's views.
 */
package com.daltaza.atinvoice.module.ocrcheck.result.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class OcrResultAdapter$CommonItemViewHolder_ViewBinding<T extends OcrResultAdapter.CommonItemViewHolder> implements Unbinder {
	protected T target;

	public OcrResultAdapter$CommonItemViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup fails if the id is missing from source or the view is not of the given
		// class, and the quoted field name goes into that error message.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
		target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tvRightText, "field 'tvRightText'", TextView.class);
		target.etValue = Utils.findRequiredViewAsType(source, R.id.etValue, "field 'etValue'", EditText.class);
		target.tvTopTip = Utils.findRequiredViewAsType(source, R.id.tvTopTip, "field 'tvTopTip'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws, so bindings can be cleared only
		// once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");


		target.tvTitle = null;
		target.tvUnit = null;
		target.tvContent = null;
		target.tvRightText = null;
		target.etValue = null;
		target.tvTopTip = null;

		this.target = null;
	}
}
