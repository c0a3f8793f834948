/*
 * Connects the remark screen's layout to RemarkDetailActivity's fields, and sends clicks on the
 * back area and the confirm text to its onClick. unbind clears the fields, detaches both listeners
 * and drops the target, and it may be called only once.
 */
package com.daltaza.atinvoice.module.billaccount.detail;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.speech.SpeechEditText;

public class RemarkDetailActivity_ViewBinding<T extends RemarkDetailActivity> implements Unbinder {

    protected T target;

    /**
     * Only the two click-bound views are kept here, so unbind can remove their listeners after the
     * activity's fields are already null.
     */
    private View rlLeftView;
    private View tvRightView;

    /**
     * Every lookup is required and throws if its id is missing from source. The typed lookups also
     * throw on a class mismatch, so etReason must be a SpeechEditText in the layout.
     */
    public RemarkDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The chained assignment stores the same View in the activity's field and in rlLeftView.
        rlLeftView = target.rlLeft = butterknife.internal.Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        rlLeftView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The untyped View is kept for the listener, and the activity receives a TextView cast of
        // it.
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
        target.tvRight = butterknife.internal.Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        tvRightView = view;
        tvRightView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.etReason = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", SpeechEditText.class);
        target.tvRestWord = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvRestWord, "field 'tvRestWord'", TextView.class);
        target.ivSpeech = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivSpeech, "field 'ivSpeech'", ImageView.class);
        target.llBottom = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    }


    /**
     * A second call throws because target is already null. The activity's fields are cleared
     * before the listeners, which still capture target, are removed.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.etReason = null;
        target.tvRestWord = null;
        target.ivSpeech = null;
        target.llBottom = null;
        
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;

        this.target = null;
    }
}
