/*
 * Notice screen shown when the session is lost. Back is ignored, so only the confirm button leaves
 * it. That button passes null to SpUtils.saveUserInfo, opens the login screen and finishes.
 */
package com.daltaza.atinvoice.module.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.UserInfo;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.SpUtils;

public class OffLineActivity extends Activity implements View.OnClickListener {
    View confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.off_line_activity);
        confirmButton = findViewById(R.id.btn_sure);
        confirmButton.setOnClickListener(this);
    }

    /**
     * An empty override blocks back navigation, so the user must press confirm.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        // The cast picks the saveUserInfo overload that takes a UserInfo when passing null.
        SpUtils.saveUserInfo((UserInfo) null);
        IntentNavigator.openLogin((Context) this);
        finish();
    }
}
