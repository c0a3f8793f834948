/*
 * Shows a QR scan result screen whose two buttons each set a result code for the calling activity
 * and then close it; all setup happens in onCreate, and the three init hooks are left empty.
 */
package com.daltaza.atinvoice.module.invoice;

import android.os.Bundle;
import android.view.View;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activityold.BaseActivity;

public class InvoiceQRActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListeners(Bundle savedInstanceState) {

    }

    @Override
    public void initEvents(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // Any click that reaches here closes the screen; an id other than the two buttons finishes
        // without setting a result code.
        switch (v.getId()) {
            case R.id.qrAgain:
                setResult(9002);
                break;
            case R.id.input:

                setResult(9001);
                break;
            default:
                break;

        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_qr);

        findViewById(R.id.qrAgain).setOnClickListener(this);
        findViewById(R.id.input).setOnClickListener(this);
        setTitle(R.string.qr_result);
    }
}
