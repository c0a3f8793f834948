/*
 * Binds the twenty views of the phone-change screen. The constructor looks up each id under the
 * source view and stores the result in the matching field of the activity. unbind later sets every
 * one of those fields back to null. No click listeners are attached here, so this binder holds
 * only the activity reference and the views. That reference is cleared by unbind, which can
 * succeed only once.
 */
package com.daltaza.atinvoice.module.me.modifytel;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

/**
 * Wires every view the activity declares to its id in source. Each lookup throws if the id is
 * absent or the view has the wrong type, so the layout must contain all of them.
 */
public class ModifyTelActivity_ViewBinding<T extends ModifyTelActivity> implements Unbinder {
    /**
     * Points to the activity whose fields receive the views. It becomes null after unbind, and
     * that null is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * target is stored before any lookup. If a lookup throws partway through, the fields assigned
     * before it stay set, and no binder is returned that could clear them. The quoted string in
     * each call only names the field in the exception message.
     */
    public ModifyTelActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Each step has a grey and a yellow circle layout under separate ids, and all four must
        // exist in the layout even if only one per step is visible.
        target.stepOneGrey = Utils.findRequiredViewAsType(source, R.id.ll_circle_grey1, "field 'stepOneGrey'", LinearLayout.class);
        target.stepOneYellow = Utils.findRequiredViewAsType(source, R.id.ll_circle_yellow1, "field 'stepOneYellow'", LinearLayout.class);
        target.bindTelIcon = Utils.findRequiredViewAsType(source, R.id.iv_bind_tel, "field 'bindTelIcon'", ImageView.class);
        target.stepTwoGrey = Utils.findRequiredViewAsType(source, R.id.ll_circle_grey2, "field 'stepTwoGrey'", LinearLayout.class);
        target.stepTwoYellow = Utils.findRequiredViewAsType(source, R.id.ll_circle_yellow2, "field 'stepTwoYellow'", LinearLayout.class);
        target.finishIcon = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'finishIcon'", ImageView.class);
        target.bindTelText = Utils.findRequiredViewAsType(source, R.id.tv_bind_tel, "field 'bindTelText'", TextView.class);
        target.finishText = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'finishText'", TextView.class);
        target.bindSuccessLayout = Utils.findRequiredViewAsType(source, R.id.ll_bind_success, "field 'bindSuccessLayout'", LinearLayout.class);
        target.telInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_tel_info, "field 'telInfoLayout'", LinearLayout.class);
        target.currentTelText = Utils.findRequiredViewAsType(source, R.id.tv_current_tel, "field 'currentTelText'", TextView.class);
        target.identityLayout = Utils.findRequiredViewAsType(source, R.id.ll_identity_verification, "field 'identityLayout'", LinearLayout.class);
        // The three input fields are typed EditText. The views with ids et_pwd, et_mobile and
        // et_verification_code must therefore be EditText or a subclass, or the type check throws
        // while the screen is being created.
        target.pwdInput = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'pwdInput'", EditText.class);
        // The clickable elements here, such as nextButton, getCodeButton and finishButton, are
        // bound only as TextViews. Their click handling is not set up by this binder.
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'nextButton'", TextView.class);
        target.bindTelLayout = Utils.findRequiredViewAsType(source, R.id.ll_bind_tel, "field 'bindTelLayout'", LinearLayout.class);
        target.mobileInput = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobileInput'", EditText.class);
        target.getCodeButton = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'getCodeButton'", TextView.class);
        target.mobileTipsText = Utils.findRequiredViewAsType(source, R.id.tv_mobile_tips, "field 'mobileTipsText'", TextView.class);
        target.codeInput = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'codeInput'", EditText.class);
        target.finishButton = Utils.findRequiredViewAsType(source, R.id.tv_verification_finish, "field 'finishButton'", TextView.class);
    }

    /**
     * Releases the activity's references to every bound view, then the binder's own reference to
     * the activity, so the finished activity no longer keeps its view tree reachable through these
     * fields.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws IllegalStateException, so callers
        // must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.stepOneGrey = null;
        target.stepOneYellow = null;
        target.bindTelIcon = null;
        target.stepTwoGrey = null;
        target.stepTwoYellow = null;
        target.finishIcon = null;
        target.bindTelText = null;
        target.finishText = null;
        target.bindSuccessLayout = null;
        target.telInfoLayout = null;
        target.currentTelText = null;
        target.identityLayout = null;
        target.pwdInput = null;
        target.nextButton = null;
        target.bindTelLayout = null;
        target.mobileInput = null;
        target.getCodeButton = null;
        target.mobileTipsText = null;
        target.codeInput = null;
        target.finishButton = null;

        // This is cleared last so the guard above rejects any later call, even if one of the field
        // resets before it were to fail.
        this.target = null;
    }

}
