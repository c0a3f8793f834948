/*
 * Activity that hosts the registration flow. It sets the layout and a yellow-styled header, then
 * creates a RegisterPresenterImpl bound to itself and starts it. Both the system back key and the
 * header back arrow go to the presenter, which decides what back does.
 */
package com.daltaza.atinvoice.module.register.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activityold.BaseActivity;
import com.daltaza.atinvoice.module.register.RegisterContract;
import com.daltaza.atinvoice.module.register.RegisterPresenterImpl;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity{
    /**
     * Created in onCreate. onBackPressed dereferences it, so back must not be handled before
     * onCreate has run.
     */
    private RegisterContract.RegisterPresenter presenter;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity closes on back only if the presenter
        // closes it.
        presenter.onBackClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_modify_pws);
        setTitle(R.string.register);
        getTitleTextView().setTextColor(ContextCompat.getColor(this,R.color.accent_text_color));
        getBackImageView().setImageResource(R.drawable.back_yellow);
        presenter=new RegisterPresenterImpl(this);
        presenter.start();
    }
    @Override
    public void onBackClick(View v) {
        // The header arrow goes through the same presenter-driven path as the system back key.
        onBackPressed();
    }

    @Override
    public void initEvents(Bundle param) {

    }
    @Override
    public void initData(Bundle param) {

    }

    @Override
    public void initListeners(Bundle param) {
    }

}
