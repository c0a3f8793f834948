package com.daltaza.atinvoice.module.me.team.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.daltaza.atinvoice.R;

public class TeamRecycleAdapter$CommonItemViewHolder_ViewBinding<T extends TeamRecycleAdapter.CommonItemViewHolder> implements Unbinder {
    protected T target;

    public TeamRecycleAdapter$CommonItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // All four fields are assigned at construction, before any bind.
        target.ivTeamImg = b_2.a(source, R.id.ivTeamImg, "field 'ivTeamImg'", ImageView.class);
        target.ivPackage = b_2.a(source, R.id.ivPackage, "field 'ivPackage'", ImageView.class);
        target.tvTeamName = b_2.a(source, R.id.tvTeamName, "field 'tvTeamName'", TextView.class);
        target.ivRight = b_2.a(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    }
}
