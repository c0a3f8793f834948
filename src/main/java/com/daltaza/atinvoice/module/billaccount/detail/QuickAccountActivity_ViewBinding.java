/*
 * Connects the quick-account screen's inflated layout to the activity's view fields, and sends
 * clicks on twelve of those views to the activity's single onClick(View). The constructor looks up
 * every view in the source hierarchy and stores it in the matching target field. For clickable
 * views it also keeps the uncast View in a private field and attaches a debouncing listener.
 * unbind() undoes all of this: it nulls the activity's fields, then uses the private fields to
 * detach each listener, then clears the target. The two calls must come in that order, and unbind
 * may run only once.
 */
package com.daltaza.atinvoice.module.billaccount.detail;

import android.support.constraint.Group;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.attachmentviewonlyimageview.AttachmentView;
import com.daltaza.atinvoice.view.banner.RoundRectPageIndicator;
import com.daltaza.atinvoice.view.tablayout.EnhanceTabLayout;

public class QuickAccountActivity_ViewBinding<T extends QuickAccountActivity> implements Unbinder {

    /**
     * Holds the activity from construction until unbind; once unbind sets it to null, that null is
     * how a second unbind call is detected.
     */
    protected T target;

    /**
     * Only views that have a click listener get a private field. unbind sets the activity's fields
     * to null before it removes the listeners, so these private references are what let it reach
     * those views afterwards.
     */
    private View rlLeftView;
    private View tvMonthDayWeekView;
    private View ivDateView;
    private View ivDateTriangleIconView;
    private View tvBillDetailView;
    private View tvCompanyView;
    private View tvCreateTeamView;
    private View rbDeleteView;
    private View rbReimburseView;
    private View rbQuickAccountAgainView;
    private View rbSaveView;
    private View rbConfirmView;

    /**
     * Call this only after the layout has been inflated into source. Each required lookup throws
     * if the id is missing, and the quoted description is used in the error message. If a lookup
     * fails partway through, the fields set before it stay set.
     */
    public QuickAccountActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The chained assignment stores the same plain View in both places, so no cast is needed
        // for this click-only view.
        rlLeftView = target.rlLeft = butterknife.internal.Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        // The debouncing listener swallows rapid repeat clicks before doClick runs. Every listener
        // here forwards the clicked view to the same onClick, which must tell the views apart by
        // their id.
        rlLeftView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivRight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
        target.tvMoneyTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMoneyTitle, "field 'tvMoneyTitle'", TextView.class);
        target.rlFeeTag = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlFeeTag, "field 'rlFeeTag'", RelativeLayout.class);
        target.ivTagIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivTagIcon, "field 'ivTagIcon'", ImageView.class);
        target.tvFeeTag = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvFeeTag, "field 'tvFeeTag'", TextView.class);
        target.etMoney = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
        // Bound as a plain View with no listener, so any layout type under this id is accepted.
        target.llDate = butterknife.internal.Utils.findRequiredView(source, R.id.llDate, "field 'llDate'");
        // This is a two-step bind. The untyped View is kept for the listener, and castView gives
        // the typed field, throwing if the view under this id is not a TextView.
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.tvMonthDayWeek, "field 'tvMonthDayWeek' and method 'onClick'");
        target.tvMonthDayWeek = butterknife.internal.Utils.castView(view, R.id.tvMonthDayWeek, "field 'tvMonthDayWeek'", TextView.class);
        tvMonthDayWeekView = view;
        tvMonthDayWeekView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.llFeeTag = butterknife.internal.Utils.findRequiredView(source, R.id.llFeeTag, "field 'llFeeTag'");
        // The local variable view is reused for every click-bound view below; each value is copied
        // into its own private field before the variable is overwritten.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ivDate, "field 'ivDate' and method 'onClick'");
        target.ivDate = butterknife.internal.Utils.castView(view, R.id.ivDate, "field 'ivDate'", ImageView.class);
        ivDateView = view;
        ivDateView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ivDateTriangleIcon, "field 'ivDateTriangleIcon' and method 'onClick'");
        target.ivDateTriangleIcon = butterknife.internal.Utils.castView(view, R.id.ivDateTriangleIcon, "field 'ivDateTriangleIcon'", ImageView.class);
        ivDateTriangleIconView = view;
        ivDateTriangleIconView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvDayDesc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDayDesc, "field 'tvDayDesc'", TextView.class);
        target.tvApplyStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvApplyStatus, "field 'tvApplyStatus'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tvBillDetail, "field 'tvBillDetail' and method 'onClick'");
        target.tvBillDetail = butterknife.internal.Utils.castView(view, R.id.tvBillDetail, "field 'tvBillDetail'", TextView.class);
        tvBillDetailView = view;
        tvBillDetailView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Bound as a constraint-layout Group, whose visibility typically governs the views it
        // references.
        target.feeTagGroup = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feeTagGroup, "field 'feeTagGroup'", Group.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tvCompany, "field 'tvCompany' and method 'onClick'");
        target.tvCompany = butterknife.internal.Utils.castView(view, R.id.tvCompany, "field 'tvCompany'", TextView.class);
        tvCompanyView = view;
        tvCompanyView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Bound to the custom tab layout type, so the layout must declare exactly that class or a
        // subclass of it under this id.
        target.tabLayoutFeeTag = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabLayoutFeeTag, "field 'tabLayoutFeeTag'", EnhanceTabLayout.class);
        target.vpFeeTag = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vpFeeTag, "field 'vpFeeTag'", ViewPager.class);
        target.roundRectIndicator = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.roundRectIndicator, "field 'roundRectIndicator'", RoundRectPageIndicator.class);
        target.createTeamGroup = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.createTeamGroup, "field 'createTeamGroup'", Group.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tvCreateTeam, "field 'tvCreateTeam' and method 'onClick'");
        target.tvCreateTeam = butterknife.internal.Utils.castView(view, R.id.tvCreateTeam, "field 'tvCreateTeam'", TextView.class);
        tvCreateTeamView = view;
        tvCreateTeamView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.etRemark = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
        target.tvAttachmentTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAttachmentTitle, "field 'tvAttachmentTitle'", TextView.class);
        target.attachmentView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.attachmentView, "field 'attachmentView'", AttachmentView.class);
        // The radio group itself has no listener. Each of its buttons below gets its own click
        // handler, so pressing a button reaches onClick even if it is already checked.
        target.radioGroupQuick = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.radioGroupQuick, "field 'radioGroupQuick'", RadioGroup.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.rbDelete, "field 'rbDelete' and method 'onClick'");
        target.rbDelete = butterknife.internal.Utils.castView(view, R.id.rbDelete, "field 'rbDelete'", RadioButton.class);
        rbDeleteView = view;
        rbDeleteView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.rbReimburse, "field 'rbReimburse' and method 'onClick'");
        target.rbReimburse = butterknife.internal.Utils.castView(view, R.id.rbReimburse, "field 'rbReimburse'", RadioButton.class);
        rbReimburseView = view;
        rbReimburseView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.rbQuickAccountAgain, "field 'rbQuickAccountAgain' and method 'onClick'");
        target.rbQuickAccountAgain = butterknife.internal.Utils.castView(view, R.id.rbQuickAccountAgain, "field 'rbQuickAccountAgain'", RadioButton.class);
        rbQuickAccountAgainView = view;
        rbQuickAccountAgainView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.rbSave, "field 'rbSave' and method 'onClick'");
        target.rbSave = butterknife.internal.Utils.castView(view, R.id.rbSave, "field 'rbSave'", RadioButton.class);
        rbSaveView = view;
        rbSaveView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // This is the last of the twelve click-bound views. The ids bound with "method 'onClick'"
        // here must match the twelve listener removals in unbind.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.rbConfirm, "field 'rbConfirm' and method 'onClick'");
        target.rbConfirm = butterknife.internal.Utils.castView(view, R.id.rbConfirm, "field 'rbConfirm'", RadioButton.class);
        rbConfirmView = view;
        rbConfirmView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }


    /**
     * Calling this a second time throws IllegalStateException, because target is already null by
     * then.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's fields first means it stops pointing at views of a layout that is
        // being torn down.
        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvMoneyTitle = null;
        target.rlFeeTag = null;
        target.ivTagIcon = null;
        target.tvFeeTag = null;
        target.etMoney = null;
        target.llDate = null;
        target.tvMonthDayWeek = null;
        target.llFeeTag = null;
        target.ivDate = null;
        target.ivDateTriangleIcon = null;
        target.tvDayDesc = null;
        target.tvApplyStatus = null;
        target.tvBillDetail = null;
        target.feeTagGroup = null;
        target.tvCompany = null;
        target.tabLayoutFeeTag = null;
        target.vpFeeTag = null;
        target.roundRectIndicator = null;
        target.createTeamGroup = null;
        target.tvCreateTeam = null;
        target.etRemark = null;
        target.tvAttachmentTitle = null;
        target.attachmentView = null;
        target.radioGroupQuick = null;
        target.rbDelete = null;
        target.rbReimburse = null;
        target.rbQuickAccountAgain = null;
        target.rbSave = null;
        target.rbConfirm = null;

        // Each anonymous listener captures target, so removing the listeners drops the views' path
        // back to the activity. Any new click-bound view needs a matching pair of lines here.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        tvMonthDayWeekView.setOnClickListener(null);
        tvMonthDayWeekView = null;
        ivDateView.setOnClickListener(null);
        ivDateView = null;
        ivDateTriangleIconView.setOnClickListener(null);
        ivDateTriangleIconView = null;
        tvBillDetailView.setOnClickListener(null);
        tvBillDetailView = null;
        tvCompanyView.setOnClickListener(null);
        tvCompanyView = null;
        tvCreateTeamView.setOnClickListener(null);
        tvCreateTeamView = null;
        rbDeleteView.setOnClickListener(null);
        rbDeleteView = null;
        rbReimburseView.setOnClickListener(null);
        rbReimburseView = null;
        rbQuickAccountAgainView.setOnClickListener(null);
        rbQuickAccountAgainView = null;
        rbSaveView.setOnClickListener(null);
        rbSaveView = null;
        rbConfirmView.setOnClickListener(null);
        rbConfirmView = null;

        // From here on, a further unbind hits the null check above instead of dereferencing
        // already-cleared view fields.
        this.target = null;
    }
}
