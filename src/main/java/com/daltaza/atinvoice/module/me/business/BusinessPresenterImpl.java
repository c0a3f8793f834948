/*
 * Connects BusinessActivity's View2 to a BusinessModelImpl it creates itself, turning model
 * callbacks into view calls and toasts. Join and QR code requests show a progress indicator and
 * dismiss it on both success and failure; business lookup and sign-out show none. Every failure is
 * shown as a toast of the error string through the view's context.
 */
package com.daltaza.atinvoice.module.me.business;

import com.daltaza.atinvoice.model.Business;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.JoinBusinessRequest;
import com.daltaza.atinvoice.model.req.ReqGetQRCodePic;
import com.daltaza.atinvoice.model.resp.BusinessResp;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

/**
 * 企业信息Presenter
 */
public class BusinessPresenterImpl implements BusinessContract.Presenter {

    private BusinessModel model;
    private BusinessContract.View2 view;

    /**
     * Calls view.setPresenter only after both fields are set, so the view sees a ready presenter.
     */
    public BusinessPresenterImpl(BusinessContract.View2 view){
        this.view = view;
        model = new BusinessModelImpl();
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void signOut() {
        // Reads the phone number from stored user info at call time, so the view does not pass it.
        String tel = SpUtils.getUserInfoOrEmpty().getTel();
        model.signOut(tel, new BusinessModel.SignOutCallback() {
            @Override
            public void onResponse(BaseResponse<Object> response) {
                // The model already checked the status code; this checks the response's own code
                // for 10000 too, else the response message is shown as a toast.
                if(response.getCode() == 10000){
                    // An empty Business is passed; the activity's onSignOut does not read it.
                    view.onSignOut(new Business());
                }else {
                    ToastUtils.show(view.getViewContext(),response.getMessage());
                }
            }

            @Override
            public void onDataNotAvailable(String errorCode) {
                ToastUtils.show(view.getViewContext(),errorCode);
            }
        });
    }

    @Override
    public void joinBusiness(JoinBusinessRequest req) {
        view.showProcess();
        model.joinBusiness(req, new BusinessModel.JoinCallback() {
            @Override
            public void onResponse(BaseResponse<Integer> response) {
                view.dismissProcess();
                view.onJoinResult(response);
            }

            @Override
            public void onDataNotAvailable(String errorCode) {
                view.dismissProcess();
                ToastUtils.show(view.getViewContext(),errorCode);
            }
        });
    }

    @Override
    public void getQRCode(ReqGetQRCodePic req) {
        view.showProcess();
        model.getQRCode(req, new BusinessModel.QRCodeCallback(){
            @Override
            public void onResponse(BaseResponse<String> response) {
                // Forwards the payload string to the view before hiding the progress indicator.
                view.onQRCodeLoaded(response.getData());
                view.dismissProcess();
            }

            @Override
            public void onDataNotAvailable(String errorCode) {
                view.dismissProcess();
                ToastUtils.show(view.getViewContext(),errorCode);
            }
        });
    }

    @Override
    public void getBusiness(String tel) {
        model.getBusiness(tel, new BusinessModel.BusinessCallback() {
            @Override
            public void onResponse(BaseResponse<BusinessResp> response) {
                // Only the payload is forwarded; the view stores it and switches on its status.
                view.onBusinessLoaded(response.getData());
            }

            @Override
            public void onDataNotAvailable(String errorCode) {
                ToastUtils.show(view.getViewContext(),errorCode);
            }
        });
    }
}
