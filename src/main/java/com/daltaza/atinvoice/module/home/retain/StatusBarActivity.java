/*
 * Shows the activity_status_bar layout, with no window flags or other setup of its own.
 */
package com.daltaza.atinvoice.module.home.retain;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.daltaza.atinvoice.R;

public class StatusBarActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_bar);
    }

}
