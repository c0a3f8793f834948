/*
 * Hosts the password-recovery screen: it sets the layout and title, then creates a
 * ForgetPwsPresenter whose start() swaps the verification fragment into the content area. From
 * then on the presenter reads input from that fragment, not from the getters here.
 */
package com.daltaza.atinvoice.module.login.forgetpws;

import android.os.Bundle;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activityold.BaseActivity;

public class ForgetPwsActivity extends BaseActivity implements ForgetPwsContract.ForgetPwsView{

    private ForgetPwsContract.ForgetPwsPresenterApi presenter;

    public void bindPresenter(ForgetPwsContract.ForgetPwsPresenterApi presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter's constructor already calls setPresenter on this activity, so this
        // assignment stores the same object again.
        presenter = new ForgetPwsPresenter(this, this);
        presenter.start();
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {

    }

    @Override
    public void initEvents(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_modify_pws);

        setTitle(R.string.zhaohuimima);

    }


    /**
     * 关闭view
     */
    @Override
    public void finishView() {
        finish();
    }

    /**
     * These input getters return null; start() replaces the presenter's view with
     * VerifyMobileFragment before anything reads input.
     */
    @Override
    public String getMobile() {
        return null;
    }

    @Override
    public String getSmsCode() {
        return null;
    }

    @Override
    public String getNewPassword() {
        return null;
    }

    @Override
    public String getConfirmPassword() {
        return null;
    }

    @Override
    public void setPresenter(ForgetPwsContract.ForgetPwsPresenterApi presenter) {
        bindPresenter(presenter);
    }

    /**
     * Both overrides only delegate to BaseActivity; the presenter calls dismissProcess when a
     * reset-password request returns.
     */
    @Override
    public void showProcess() {
        super.showProcess();
    }

    @Override
    public void dismissProcess() {
        super.dismissProcess();
    }
}
