/*
 * Shows a single field for the current password and, when the finish button is clicked, asks the
 * host activity's presenter to verify it. The presenter reads the typed text back through
 * getVerifyPassword, since showVerifyFragment makes this fragment its view; the new and confirm
 * getters return empty strings.
 */
package com.daltaza.atinvoice.module.me.modifypws;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activityold.BaseFragment;

public class VerifyPwsFragment extends BaseFragment implements View.OnClickListener, ModifyPwsContract.ModifyPwsView {

    private View rootView;
    private TextView passwordInput;
    private ModifyPwsContract.ModifyPwsView hostView;
    private ModifyPwsContract.ModifyPwsPresenter presenter;

    public void attachPresenter(ModifyPwsContract.ModifyPwsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rootView.findViewById(R.id.finish).setOnClickListener(this);
        passwordInput = (TextView) rootView.findViewById(R.id.pws);
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
        // The host activity must implement ModifyPwsView, otherwise this cast throws
        // ClassCastException.
        hostView = (ModifyPwsContract.ModifyPwsView) getActivity();
    }

    @Override
    public void initEvents(Bundle savedInstanceState) {

    }

    @Override
    public void finishView() {

    }

    @Override
    public ModifyPwsContract.ModifyPwsPresenter getPresenter() {
        if (presenter == null) {
            // The new presenter attaches itself through setPresenter, which fills the field
            // returned below.
            new ModifyPwsPresenterImpl(this, getActivity());
        }
        return presenter;
    }

    @Override
    public String getVerifyPassword() {
        return passwordInput.getText().toString();
    }

    @Override
    public String getNewPassword() {
        return "";
    }

    @Override
    public String getConfirmPassword() {
        return "";
    }

    @Override
    public void onClick(View v) {
        // Only the finish button has this listener, so any click starts verification; hostView is
        // set in initListeners and must be set before a click arrives.
        hostView.getPresenter().verifyOldPassword();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_verify_pws, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(ModifyPwsContract.ModifyPwsPresenter presenter) {
        attachPresenter(presenter);
    }
}
