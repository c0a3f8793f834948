/*
 * Declares the data operations the authorization screen relies on: reading and replacing the
 * current Authentication, plus several request methods that each take RequestParams and report
 * back through one of the listener types below. Each listener extends BaseCallback and adds at
 * most one success method.
 */
package com.daltaza.atinvoice.module.billaccount.authentication;

import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BaseCallback;
import com.daltaza.atinvoice.model.Authentication;

/**
 * 用户授权契约类
 */
public interface AuthenticationContract {

   Authentication getAuthentication();

   void fetchTeamMembers(RequestParams requestParams, OnTelAuthListener listener);

   void fetchApproveId(RequestParams requestParams, OnEmailAuthListener listener);
    
   void fetchUuid(RequestParams requestParams, OnWechatAuthListener listener);

   void submitAction(RequestParams requestParams, OnOneKeyAuthListener listener);

   void sendInviteRequest(RequestParams requestParams, OnCancelAuthListener listener);

   void setAuthentication(Authentication authentication);

   void fetchAuthentication(RequestParams requestParams, OnAuthStatusListener listener);

   /**
    * Delivers the fetched status and the full record together.
    */
   interface OnAuthStatusListener extends BaseCallback {
      //认证状态结果返回
      void onAuthStatus(int status, Authentication authentication);
   }

   interface OnTelAuthListener extends BaseCallback {

      void onSuccess();
   }

   interface OnEmailAuthListener extends BaseCallback {

      void onSuccess(String email);
   }

   /**
    * Declares nothing beyond BaseCallback, so callers get only its shared methods.
    */
   interface OnWechatAuthListener extends BaseCallback {

   }

   interface OnOneKeyAuthListener extends BaseCallback {

      void onSuccess();
   }

   interface OnCancelAuthListener extends BaseCallback {

      void onSuccess();
   }

}
