/*
 * Shows its layout under a translucent status bar. On each tap of the root view it logs that
 * view's position in the window, its position on the screen and its bounds within its parent.
 */
package com.daltaza.atinvoice.module.home.retain;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.daltaza.atinvoice.R;

import java.util.Arrays;

public class ImmersionActivity extends AppCompatActivity {
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_immersion);

        // FLAG_TRANSLUCENT_STATUS lets the window draw behind the status bar, so the root view can
        // start at the top of the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        rootView = findViewById(R.id.root);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                int[] rawlocation = new int[2];
                // getLocationInWindow measures from the window's origin and getLocationOnScreen
                // from the display's; they differ whenever the window itself is offset on the
                // screen.
                rootView.getLocationInWindow(location);
                rootView.getLocationOnScreen(rawlocation);

                Log.e("TAG", "getLocationInWindow:" + Arrays.toString(location) + "," + location[0] + "," + location[1]);
                Log.e("TAG", "getLocationOnScreen:" + Arrays.toString(rawlocation) + "," + rawlocation[0] + "," + rawlocation[1]);

                // getLeft, getTop, getRight and getBottom are measured from the parent view, not
                // from the window or the screen.
                Log.e("TAG", rootView.getLeft() + "," + rootView.getTop() + "," + rootView.getRight() + "," + rootView.getBottom());

            }
        });
    }

}
