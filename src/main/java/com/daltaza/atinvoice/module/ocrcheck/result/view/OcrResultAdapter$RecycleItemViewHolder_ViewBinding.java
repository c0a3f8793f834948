/*
 * Assigns the nested list view of a trip-list row to its holder at construction, and clears that
 * field and the stored target on unbind.
 */
package com.daltaza.atinvoice.module.ocrcheck.result.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class OcrResultAdapter$RecycleItemViewHolder_ViewBinding<T extends OcrResultAdapter.RecycleItemViewHolder> implements Unbinder {
	protected T target;

	public OcrResultAdapter$RecycleItemViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.ocrRecyclerView = Utils.findRequiredViewAsType(source, R.id.ocrRecyclerView, "field 'ocrRecyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Unbinding twice throws here because the first call left target null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");


		target.ocrRecyclerView = null;

		this.target = null;
	}
}
