/*
 * A tab page that offers two ways to check an invoice: scan its QR code or enter it by hand. Each
 * button launches an activity for a result. Both launches go through the host activity, so the
 * results arrive in that activity's onActivityResult, not in this fragment's. The two view fields
 * are filled through @FieldValue, and initListener uses them, so they must be filled before it
 * runs.
 */
package com.daltaza.atinvoice.module.homeocr;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.fragment.BaseFragment;
import com.daltaza.atinvoice.module.invoice.h5.InvoiceWebViewActivity;
import com.daltaza.atinvoice.qrcode.MipcaActivityCapture;
import com.daltaza.atinvoice.utils.annotation.FieldValue;

public class InvoiceCheckFragment2 extends BaseFragment implements View.OnClickListener {
    @FieldValue(value = R.id.ivScanQRCode)
    private ImageView scanQRCodeView;
    @FieldValue(value = R.id.tvManualEntry)
    private TextView manualEntryView;

    private View rootView;

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        scanQRCodeView.setOnClickListener(this);
        manualEntryView.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ivScanQRCode:
                intent = new Intent();
                intent.setClass(getActivity(), MipcaActivityCapture.class);
                intent.putExtra("is_invoice", true);
                // qr_text carries the invoiceqrtext string to the scanner activity, next to the
                // is_invoice flag.
                intent.putExtra("qr_text", getText(R.string.invoiceqrtext));
                // 扫码查验的请求码
                getActivity().startActivityForResult(intent, 2004);
                break;
            case R.id.tvManualEntry:
                intent = new Intent();
                intent.setClass(getActivity(), InvoiceWebViewActivity.class);
                // 手动录入查验的请求码
                getActivity().startActivityForResult(intent, 2010);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.frg_invoice_check, container, false);
        return rootView;
    }
}
