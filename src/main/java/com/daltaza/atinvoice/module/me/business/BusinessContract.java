/*
 * Pairs the screen interface View2 with the Presenter interface for the membership flow: presenter
 * methods start requests and view methods receive their outcomes.
 */
package com.daltaza.atinvoice.module.me.business;

import android.content.Context;

import com.daltaza.atinvoice.base.contract.BasePresenter;
import com.daltaza.atinvoice.base.mvp.BaseView;
import com.daltaza.atinvoice.model.Business;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.JoinBusinessRequest;
import com.daltaza.atinvoice.model.req.ReqGetQRCodePic;
import com.daltaza.atinvoice.model.resp.BusinessResp;

/**
 * MVP 协议
 */
public class BusinessContract {
    public interface View2 extends BaseView {
        void onJoinResult(BaseResponse<Integer> response);
        void onBusinessLoaded(BusinessResp businessResp);
        /**
         * Receives Base64 image data, which BusinessActivity decodes into a bitmap.
         */
        void onQRCodeLoaded(String qrCodeUrl);
        void onSignOut(Business business);
        Context getViewContext();
    }

    // 定义 present 层需要实现的方法
    public interface Presenter extends BasePresenter {
        void joinBusiness(JoinBusinessRequest req);
        void getQRCode(ReqGetQRCodePic req);
        void getBusiness(String tel);
        /**
         * Takes no argument; the implementation reads the stored phone number itself.
         */
        void signOut();
    }
}
