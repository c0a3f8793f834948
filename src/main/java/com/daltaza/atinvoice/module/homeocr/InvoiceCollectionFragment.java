/*
 * A tab page for collecting invoices. One button opens a popup that chooses between the camera and
 * the photo album, and the other opens ImportActivity for electronic invoices. The popup's flag
 * picks the branch: true starts the camera with no result, false starts the album picker from this
 * fragment with request code 18, so the picked image comes back to this fragment's
 * onActivityResult. After a permission request with code 50 returns, the same popup is shown
 * again. rootView, set in onCreateView, anchors the popup.
 */
package com.daltaza.atinvoice.module.homeocr;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.fragment.BaseFragment;
import com.daltaza.atinvoice.module.home.importinvoice.ImportActivity;
import com.daltaza.atinvoice.module.ocrcheck.CameraActivity;
import com.daltaza.atinvoice.utils.annotation.FieldValue;
import com.daltaza.atinvoice.utils.webview.IntentUtils;
import com.daltaza.atinvoice.view.popupwindow.SelectPicPop;

public class InvoiceCollectionFragment extends BaseFragment implements View.OnClickListener {
    @FieldValue(value = R.id.ivQRTakePhoto)
    private ImageView takePhotoView;
    @FieldValue(value = R.id.tvElectricInvoiceImport)
    private TextView electricImportView;

    private View rootView;

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        takePhotoView.setOnClickListener(this);
        electricImportView.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ivQRTakePhoto:
                // A new popup is made on each tap; its listener runs later, when the user makes a
                // choice.
                SelectPicPop pop = new SelectPicPop(getActivity(), new SelectPicPop.ClickResultListener() {
                    @Override
                    public void ClickResult(boolean flag) {
                        if (flag) {
                            //相机
                            startActivity(new Intent(getActivity(), CameraActivity.class));
                        } else {
                            //相册
                            startActivityForResult(IntentUtils.toPicker(new Intent()), 18);
                        }
                    }
                });
                // Anchored to the bottom of the page, with no offset.
                pop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tvElectricInvoiceImport:
                intent = new Intent(getActivity(), ImportActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_invoice_collection, container, false);
        return rootView;
    }

    /**
     * For request code 50 the chooser is shown again whichever way the user answered; other codes
     * only reach the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 权限请求返回后再次弹出拍照/相册选择
        if (requestCode == 50) {
            // Same chooser and branches as the photo button in onClick, so a change to one needs
            // the same change in the other.
            SelectPicPop pop = new SelectPicPop(getActivity(), new SelectPicPop.ClickResultListener() {
                @Override
                public void ClickResult(boolean flag) {
                    if (flag) {
                        //相机
                        startActivity(new Intent(getActivity(), CameraActivity.class));
                    } else {
                        //相册
                        startActivityForResult(IntentUtils.toPicker(new Intent()), 18);
                    }
                }
            });
            pop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }

    }
}
