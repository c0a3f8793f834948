/*
 * Hosts the password change screen. It creates the presenter, which puts the verify and modify
 * fragments into its content container. It also serves as the host view through which
 * VerifyPwsFragment reaches that presenter. Its own password getters return null, and the
 * presenter reads input from whichever fragment it currently points at.
 */
package com.daltaza.atinvoice.module.me.modifypws;

import android.content.Context;
import android.os.Bundle;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activityold.BaseActivity;

public class ModifyPwsActivity extends BaseActivity implements ModifyPwsContract.ModifyPwsView {
    private ModifyPwsContract.ModifyPwsPresenter presenter;

    public void attachPresenter(ModifyPwsContract.ModifyPwsPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The constructor calls setPresenter on this activity, which stores the same instance
        // again; start then shows the verify fragment.
        presenter = new ModifyPwsPresenterImpl(this, this);
        presenter.start();
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {

    }

    @Override
    public void initEvents(Bundle savedInstanceState) {

    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public Context getContext() {
        return activity;
    }


    @Override
    public String getVerifyPassword() {
        return null;
    }

    @Override
    public String getNewPassword() {
        return null;
    }

    @Override
    public void setPresenter(ModifyPwsContract.ModifyPwsPresenter presenter) {
        // Called from the presenter constructor when it attaches itself to this activity.
        attachPresenter(presenter);
    }

    @Override
    public ModifyPwsContract.ModifyPwsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public String getConfirmPassword() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_modify_pws);
        setTitle(R.string.lable_modify_password);
    }


}
