/*
 * Fills ThirdAccountBindingActivity's five annotated fields from the source view and wires only
 * the back area's clicks to onClick through a debouncing listener. The WeChat and Alipay rows get
 * no listener here; the activity attaches itself to them in initListener. unbind clears the
 * fields, removes the back-area listener and nulls the target, so a second call throws.
 */
package com.daltaza.atinvoice.module.me.about;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.businessview.ViewRightGo;

public class ThirdAccountBindingActivity_ViewBinding<T extends ThirdAccountBindingActivity> implements Unbinder {
    protected T target;

    /**
     * Only the back area gets a listener from this binding, so it is the only view kept for
     * unbind.
     */
    private View viewRlLeft;

    public ThirdAccountBindingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = view;
        viewRlLeft = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.weChatBinding = Utils.findRequiredViewAsType(source, R.id.weChatBinding, "field 'weChatBinding'", ViewRightGo.class);
        target.alipayBinding = Utils.findRequiredViewAsType(source, R.id.alipayBinding, "field 'alipayBinding'", ViewRightGo.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.weChatBinding = null;
        target.alipayBinding = null;

        viewRlLeft.setOnClickListener(null);
        viewRlLeft = null;

        this.target = null;
    }
}
