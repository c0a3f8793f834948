/*
 * Binds the title and content text views of a remark row to its holder, and unbind nulls both
 * fields and the target so they can be released.
 */
package com.daltaza.atinvoice.module.ocrcheck.result.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class OcrResultAdapter$RemarkItemViewHolder_ViewBinding<T extends OcrResultAdapter.RemarkItemViewHolder> implements Unbinder {
	protected T target;

	public OcrResultAdapter$RemarkItemViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Guards against a second unbind, because after the first one target is null and this
		// throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");


		target.tvTitle = null;
		target.tvContent = null;

		this.target = null;
	}
}
