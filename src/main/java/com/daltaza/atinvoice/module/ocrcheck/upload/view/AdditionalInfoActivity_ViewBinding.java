/*
 * Connects AdditionalInfoActivity's annotated view fields to the views of a given source view and
 * sends clicks to the activity. The constructor finds each required view by id, casts it to the
 * field's declared type and stores it on the target. The four clickable views get a debouncing
 * listener that forwards to target.onClick. unbind reverses all of this: it clears the target's
 * fields, removes the listeners and drops its own view references. A second unbind throws.
 */
package com.daltaza.atinvoice.module.ocrcheck.upload.view;

import android.support.constraint.Group;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.banner.RoundRectPageIndicator;
import com.daltaza.atinvoice.view.tablayout.EnhanceTabLayout;

public class AdditionalInfoActivity_ViewBinding<T extends AdditionalInfoActivity> implements Unbinder {

    /**
     * Set to null by unbind; that null is how a repeated unbind is caught.
     */
    protected T target;

    /**
     * The raw clickable views are kept so that unbind can detach their listeners after the
     * target's fields are cleared.
     */
    private View rlLeftView;

    private View tvCompanyView;

    private View tvCreateTeamView;

    private View tvNextView;

    public AdditionalInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type; the description string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        rlLeftView = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = rlLeftView;
        // DebouncingOnClickListener drops clicks that arrive before the previous click has been
        // handled, so a quick double tap on a button reaches onClick once.
        rlLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
        target.feeTagGroup = Utils.findRequiredViewAsType(source, R.id.feeTagGroup, "field 'feeTagGroup'", Group.class);
        tvCompanyView = Utils.findRequiredView(source, R.id.tvCompany, "field 'tvCompany' and method 'onClick'");
        // The view is looked up as a plain View first so the same reference can take the listener;
        // castView then checks that it is a TextView before it is assigned.
        target.tvCompany = Utils.castView(tvCompanyView, R.id.tvCompany, "field 'tvCompany'", TextView.class);
        tvCompanyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tabLayoutFeeTag = Utils.findRequiredViewAsType(source, R.id.tabLayoutFeeTag, "field 'tabLayoutFeeTag'", EnhanceTabLayout.class);
        target.vpFeeTag = Utils.findRequiredViewAsType(source, R.id.vpFeeTag, "field 'vpFeeTag'", ViewPager.class);
        target.roundRectIndicator = Utils.findRequiredViewAsType(source, R.id.roundRectIndicator, "field 'roundRectIndicator'", RoundRectPageIndicator.class);
        target.createTeamGroup = Utils.findRequiredViewAsType(source, R.id.createTeamGroup, "field 'createTeamGroup'", Group.class);
        tvCreateTeamView = Utils.findRequiredView(source, R.id.tvCreateTeam, "field 'tvCreateTeam' and method 'onClick'");
        target.tvCreateTeam = Utils.castView(tvCreateTeamView, R.id.tvCreateTeam, "field 'tvCreateTeam'", TextView.class);
        tvCreateTeamView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
        tvNextView = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(tvNextView, R.id.tvNext, "field 'tvNext'", TextView.class);
        tvNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Fields are set to null so the activity no longer references views of a destroyed layout.
        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.feeTagGroup = null;
        target.tvCompany = null;
        target.tabLayoutFeeTag = null;
        target.vpFeeTag = null;
        target.roundRectIndicator = null;
        target.createTeamGroup = null;
        target.tvCreateTeam = null;
        target.etRemark = null;
        target.tvNext = null;
        // Each listener captures target, so removing them stops the views from keeping the
        // activity reachable.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        tvCompanyView.setOnClickListener(null);
        tvCompanyView = null;
        tvCreateTeamView.setOnClickListener(null);
        tvCreateTeamView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
