/*
 * Implements each membership call by handing RequestParams or a phone number to an ApiEndpoints
 * method together with an ApiCallback. All four callbacks follow one pattern: onSuccess casts the
 * result to BaseResponse and passes it to handleResponse. handleResponse forwards the response
 * only when the status code is 10000, and otherwise routes the message through onFailure to
 * onDataNotAvailable. Join and QR code requests send their request object as the body.
 */
package com.daltaza.atinvoice.module.me.business;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.JoinBusinessRequest;
import com.daltaza.atinvoice.model.req.ReqGetQRCodePic;
import com.daltaza.atinvoice.model.resp.BusinessResp;

/**
 * Model层实现类
 */
public class BusinessModelImpl implements BusinessModel {


    @Override
    public void joinBusiness(JoinBusinessRequest req, final JoinCallback callback) {
        RequestParams params = new RequestParams();
        params.setType(2);
        params.setBody(req);
        ApiEndpoints.addPersonalUser(params, new ApiCallback() {
            // A local helper rather than an override; any status other than 10000 is treated as
            // failure, with the server message as the error string.
            protected void handleResponse(int statusCode, String message, String rawText, BaseResponse<Integer> response) {
                if(statusCode == 10000){
                    callback.onResponse(response);
                }else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String errorCode) {
                // The error string is either the server message passed by handleResponse or
                // whatever ApiCallback reports.
                callback.onDataNotAvailable(errorCode);
            }

            @Override
            protected void onSuccess(int statusCode, String message, String rawText, Object result) {
                // The unchecked cast lets the generic response reach handleResponse; its payload
                // type is not checked at this point.
                handleResponse(statusCode, message, rawText, (BaseResponse) result);
            }
        });
    }

    @Override
    public void getQRCode(ReqGetQRCodePic req,final QRCodeCallback callback) {
        RequestParams params = new RequestParams();
        params.setType(2);
        params.setBody(req);
        ApiEndpoints.createQrCode(params, new ApiCallback() {
            protected void handleResponse(int statusCode, String message, String rawText, BaseResponse<String> response) {
                if(statusCode == 10000){
                    callback.onResponse(response);
                }else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String errorCode) {
                callback.onDataNotAvailable(errorCode);
            }

            @Override
            protected void onSuccess(int statusCode, String message, String rawText, Object result) {
                handleResponse(statusCode, message, rawText, (BaseResponse) result);
            }
        });
    }

    @Override
    public void getBusiness(String tel, final BusinessCallback callback) {
        // Looks up membership by phone number alone, with no request body.
        ApiEndpoints.checkUser(tel, new ApiCallback() {
            protected void handleResponse(int statusCode, String message, String rawText, BaseResponse<BusinessResp> response) {
                if(statusCode == 10000){
                    callback.onResponse(response);
                }else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String errorCode) {
                callback.onDataNotAvailable(errorCode);
            }

            @Override
            protected void onSuccess(int statusCode, String message, String rawText, Object result) {
                handleResponse(statusCode, message, rawText, (BaseResponse) result);
            }
        });
    }

    @Override
    public void signOut(String tel, final SignOutCallback callback) {
        // Passes the phone number straight to the endpoint; handleResponse takes a raw
        // BaseResponse, matching the Object payload of SignOutCallback.
        ApiEndpoints.quitCompanyMessage(tel, new ApiCallback() {
            protected void handleResponse(int statusCode, String message, String rawText, BaseResponse response) {
                if(statusCode == 10000){
                    callback.onResponse(response);
                }else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String errorCode) {
                callback.onDataNotAvailable(errorCode);
            }

            @Override
            protected void onSuccess(int statusCode, String message, String rawText, Object result) {
                handleResponse(statusCode, message, rawText, (BaseResponse) result);
            }
        });
    }
}
