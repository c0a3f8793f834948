/*
 * Collects and confirms the new password, then forwards it to a presenter for validation and
 * submission, together with an optional mobile number and SMS code from the arguments. The layout
 * can be replaced through a layoutId argument. Views are looked up from rootView in initData, and
 * each password field gets a toggle bound to its eye icon. When no presenter has been attached,
 * getPresenter builds one bound to this fragment.
 */
package com.daltaza.atinvoice.module.me.modifypws;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activityold.BaseFragment;
import com.daltaza.atinvoice.utils.invoicetype.PasswordToggle;

public class ModifyPwsFragment extends BaseFragment implements View.OnClickListener, ModifyPwsContract.ModifyPwsView {
    private View rootView;
    private TextView newPasswordInput;
    private TextView confirmPasswordInput;
    private ImageView newPwdVisibleIcon;
    private ImageView confirmPwdVisibleIcon;
    private PasswordToggle newPwdToggle;
    private PasswordToggle confirmPwdToggle;
    ModifyPwsContract.ModifyPwsPresenter presenter;

    private String mobile;
    private String verifyCode;

    public void attachPresenter( ModifyPwsContract.ModifyPwsPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        rootView.findViewById(R.id.finish).setOnClickListener(this);
        newPasswordInput = (TextView) rootView.findViewById(R.id.newPws);
        newPwdVisibleIcon = (ImageView) rootView.findViewById(R.id.ivNewPwdVisible);
        confirmPasswordInput = (TextView) rootView.findViewById(R.id.confirmPws);
        confirmPwdVisibleIcon = (ImageView) rootView.findViewById(R.id.ivConfirmPwdVisible);
        // Caps both fields at 30 characters; with the presenter's six-character minimum, a valid
        // password is 6 to 30 characters long.
        newPasswordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        confirmPasswordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

        newPwdToggle = new PasswordToggle(newPasswordInput, newPwdVisibleIcon);
        confirmPwdToggle = new PasswordToggle(confirmPasswordInput, confirmPwdVisibleIcon);
    }


    @Override
    public void initListeners(Bundle savedInstanceState) {
        // When reached through the SMS reset flow, mobile and code are passed in
        Bundle bundle = getArguments();
        // Without arguments, mobile and verifyCode stay null, which makes the presenter take the
        // plain change branch rather than the SMS reset.
        if (bundle != null) {
            mobile = bundle.getString("mobile");
            verifyCode = bundle.getString("code");
        }
    }


    @Override
    public void initEvents(Bundle savedInstanceState) {
        newPwdVisibleIcon.setOnClickListener(this);
        confirmPwdVisibleIcon.setOnClickListener(this);
    }

    @Override
    public void finishView() {
        getActivity().finish();
    }

    @Override
    public ModifyPwsContract.ModifyPwsPresenter getPresenter() {
        if (presenter == null) {
            // The result is not assigned here: the presenter constructor calls setPresenter on
            // this fragment, which fills the field returned below. This covers a fragment whose
            // creating presenter never attached itself to it.
            new ModifyPwsPresenterImpl(this, getActivity());
        }
        return presenter;
    }

    @Override
    public String getVerifyPassword() {
        return "";
    }

    @Override
    public String getNewPassword() {
        return newPasswordInput.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivNewPwdVisible:
                newPwdToggle.togglePasswordVisibility();
                break;
            case R.id.ivConfirmPwdVisible:
                confirmPwdToggle.togglePasswordVisibility();
                break;
            case R.id.finish:
                // Goes through getPresenter rather than the field, so a presenter exists even when
                // none was attached.
                getPresenter().validateNewPassword(mobile,verifyCode);
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            layoutId = bundle.getInt("layoutId");
        }
        // A missing bundle or a layoutId of 0 both fall back to frg_modify_pws; any layout given
        // must contain the ids looked up in initData.
        rootView = inflater.inflate(layoutId != 0 ? layoutId : R.layout.frg_modify_pws, container, false);
        return rootView;
    }

    @Override
    public String getConfirmPassword() {
        return confirmPasswordInput.getText().toString();
    }

    @Override
    public void setPresenter(ModifyPwsContract.ModifyPwsPresenter presenter) {
        attachPresenter(presenter);
    }
}
