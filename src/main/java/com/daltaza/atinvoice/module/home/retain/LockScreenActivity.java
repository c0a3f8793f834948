/*
 * Shows its layout above the lock screen and turns the display on; onClick can dismiss the
 * keyguard.
 */
package com.daltaza.atinvoice.module.home.retain;

import android.app.KeyguardManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.daltaza.atinvoice.R;

public class LockScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 允许显示于锁屏之上，并点亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_lock_screen);
    }

    // 禁用锁屏，可设置给按钮
    public void onClick(View v) {
        // The public onClick(View) signature is the one a layout's android:onClick attribute looks
        // for, so a button can be wired to it from XML.
        KeyguardManager keyguard = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock keyguardLock = keyguard.newKeyguardLock("");
        // 在清单文件中注册权限
        // android.Manifest.permission.DISABLE_KEYGUARD
        keyguardLock.disableKeyguard();

    }
}
