/*
 * Declares the network operations for company membership, each reporting through its own callback:
 * onResponse for an accepted reply, or onDataNotAvailable from BaseCallback for any failure.
 */
package com.daltaza.atinvoice.module.me.business;

import com.daltaza.atinvoice.base.callback.BaseCallback;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.JoinBusinessRequest;
import com.daltaza.atinvoice.model.req.ReqGetQRCodePic;
import com.daltaza.atinvoice.model.resp.BusinessResp;

public interface BusinessModel {
    void joinBusiness(JoinBusinessRequest req,JoinCallback callback);
    void getQRCode(ReqGetQRCodePic req,QRCodeCallback callback);
    void getBusiness(String tel,BusinessCallback callback);
    /**
     * Unlike the presenter's signOut, this one needs the phone number passed in.
     */
    void signOut(String tel,SignOutCallback callback);
    /**
     * BusinessActivity treats an Integer payload of 1 as a submitted join request.
     */
    interface JoinCallback extends BaseCallback{
        void onResponse(BaseResponse<Integer> response);
    }

    interface QRCodeCallback extends BaseCallback{
        void onResponse(BaseResponse<String> response);
    }

    interface BusinessCallback extends BaseCallback{
        void onResponse(BaseResponse<BusinessResp> response);
    }

    interface SignOutCallback extends BaseCallback{
        void onResponse(BaseResponse<Object> response);
    }
}
