/*
 * Butter Knife binding for the team row holder: the constructor finds the team image, package
 * badge, team name and check mark views in the row, throwing if any is absent, and unbind nulls
 * all four fields.
 */
package com.daltaza.atinvoice.module.me.team.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class TeamRecycleAdapter$CommonItemViewHolder_ViewBinding<T extends TeamRecycleAdapter.CommonItemViewHolder> implements Unbinder {
    protected T target;

    public TeamRecycleAdapter$CommonItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ivTeamImg = Utils.findRequiredViewAsType(source, R.id.ivTeamImg, "field 'ivTeamImg'", ImageView.class);
        target.ivPackage = Utils.findRequiredViewAsType(source, R.id.ivPackage, "field 'ivPackage'", ImageView.class);
        target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tvTeamName, "field 'tvTeamName'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivTeamImg = null;
        target.ivPackage = null;
        target.tvTeamName = null;
        target.ivRight = null;

        // Dropping the target lets the holder be collected even if this binder object is kept.
        this.target = null;
    }
}
