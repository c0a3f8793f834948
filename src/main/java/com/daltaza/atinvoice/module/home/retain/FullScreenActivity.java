/*
 * Displays its layout with no title bar and the status bar hidden, and lays the content out under
 * the area where the bar would be.
 */
package com.daltaza.atinvoice.module.home.retain;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import com.daltaza.atinvoice.R;

public class FullScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏，即显示无状态栏

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Must come after requestWindowFeature, because window features can only be requested
        // before content is set.
        setContentView(R.layout.activity_full_screen);

        // 隐藏状态栏，内容延伸到状态栏区域
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

}
