/*
 * Shows the QR code for one ECard whose id comes from the fragment arguments under "card_id".
 * loadQrCode fetches the card through ApiEndpoints.getECardInfo, and on errCode 10000 builds a
 * bitmap from the card's QR string on an RxJava io thread, then sets it on ivQRCode on the Android
 * main thread. Any other code, or a request failure, shows the message as a toast. onDestroy
 * recycles qrBitmap if one is held.
 */
package com.daltaza.atinvoice.module.invoice.top;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.activitynew.BaseFragment;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.ECard;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.utils.common.RxHelper;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.common.QrCodeUtils;

public class QuickOpenInvoiceFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "QuickOpenInvoiceFragment";
    @BindView(R.id.ivQRCode)
    ImageView ivQRCode;
    /**
     * Recycled and cleared in onDestroy when it is non-null and not yet recycled.
     */
    Bitmap qrBitmap;

    /**
     * The bundle should contain a "card_id" string, which loadQrCode reads through getArguments().
     */
    public static QuickOpenInvoiceFragment newInstance(Bundle bundle) {
        QuickOpenInvoiceFragment frg = new QuickOpenInvoiceFragment();
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_quick_open_invoice;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void loadQrCode(Bundle savedInstanceState) {
        RequestParams params = new RequestParams();
        // getArguments() must be non-null here, so the fragment is expected to come from
        // newInstance with a bundle.
        params.put(ApiConstants.RequestKeys.CARD_ID, getArguments().getString("card_id"));
        ApiEndpoints.getECardInfo(params, new ApiCallback() {
            @Override
            public void onFailure(String errMsg) {
                ToastUtils.showToast(getContext(), errMsg);
            }

            protected void handleSuccess(int errCode, String errMsg, String errNo, final BaseResponse<ECard> response) {
                if (errCode == 10000) {
                    // build the QR bitmap off the main thread, then show it on the main thread
                    Observable.create(new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(ObservableEmitter<Bitmap> emitter) {
                            // Emits exactly one bitmap and does not call onComplete. Any exception
                            // from createQrCode goes to the ErrorHandleSubscriber built with
                            // RxHelper.get().
                            emitter.onNext(QrCodeUtils.createQrCode(response.getData().getQr_string()));
                        }
                    })
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber(RxHelper.get()) {
                                public void showQrCode(Bitmap bitmap) {
                                    ivQRCode.setImageBitmap(bitmap);
                                }

                                @Override
                                public void onNext(Object value) {
                                    showQrCode((Bitmap) value);
                                }
                            });

                } else {
                    // Sends any non-10000 code to the same toast path as a failed request.
                    onFailure(errMsg);
                }
            }

            @Override
            protected void onSuccess(int errCode, String errMsg, String errNo, Object object) {
                // Unchecked cast of the response before handing it to handleSuccess, which reads
                // the card from getData().
                handleSuccess(errCode, errMsg, errNo, (BaseResponse<ECard>) object);
            }
        });
    }

    @Override
    public void bindListeners(Bundle savedInstanceState) {
    }

    @Override
    @OnClick
    public void onClick(View view) {
        // Every id, ivQRCode included, reaches break, so a tap on the QR image has no effect.
        switch (view.getId()) {
            case R.id.ivQRCode:
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRecycled check keeps recycle from running twice, and the field is nulled so later
        // code cannot reuse the freed bitmap.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
    }
}
