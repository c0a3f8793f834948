/*
 * Generated binding that fills a BusinessNamePop's two view fields from the inflated layout and
 * clears them again on unbind.
 */
package com.daltaza.atinvoice.view.popupwindow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class BusinessNamePop_ViewBinding<T extends BusinessNamePop> implements Unbinder {
	protected T target;

	public BusinessNamePop_ViewBinding(T target, View source) {
		this.target = target;

		// Throws if the id is absent or the view has another type, naming the field in the
		// message.
		target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
		target.tvClose = Utils.findRequiredViewAsType(source, R.id.tvClose, "field 'tvClose'", TextView.class);
	}

	@Override public void unbind() {
		T target = this.target;
		// The first unbind nulls the target, so a second one throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.recycle = null;
		target.tvClose = null;

		this.target = null;
	}
}
