/*
 * Butter Knife binding for the package service type row holder: the constructor finds tvName in
 * the row view, throwing if it is absent, and assigns it to the holder; unbind clears that field
 * again.
 */
package com.daltaza.atinvoice.module.me.team.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class PackageServiceTypeAdapter$CommonItemViewHolder_ViewBinding<T extends PackageServiceTypeAdapter.CommonItemViewHolder> implements Unbinder {
    protected T target;

    public PackageServiceTypeAdapter$CommonItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already dropped and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvName = null;

        this.target = null;
    }
}
