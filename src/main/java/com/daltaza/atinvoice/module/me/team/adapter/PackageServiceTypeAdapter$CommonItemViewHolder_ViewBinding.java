package com.daltaza.atinvoice.module.me.team.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.daltaza.atinvoice.R;

public class PackageServiceTypeAdapter$CommonItemViewHolder_ViewBinding<T extends PackageServiceTypeAdapter.CommonItemViewHolder> implements Unbinder {
    protected T target;

    public PackageServiceTypeAdapter$CommonItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Set once per holder, when the holder is built.
        target.tvName = b_2.a(source, R.id.tvName, "field 'tvName'", TextView.class);
    }
}
