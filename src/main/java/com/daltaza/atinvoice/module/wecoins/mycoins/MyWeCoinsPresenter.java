/*
 * Fetches the user's sign-in status and sign-in count from the API and pushes the results to the
 * WeCoins view. checkSignIn shows a progress indicator and fills the today and tomorrow counts.
 * loadSignInCount stores the count and tells the view whether the seven-day reward applies. Both
 * callbacks treat only code 10000 with non-null data as success and send anything else to their
 * own onFailure. That onFailure hides progress and shows the message as a toast.
 */
package com.daltaza.atinvoice.module.wecoins.mycoins;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.resp.RespCheckSignIn;
import com.daltaza.atinvoice.model.resp.RespSignIn;
import com.daltaza.atinvoice.utils.common.ToastUtils;

public class MyWeCoinsPresenter extends BasePresenter<MyWeCoinsContract.View, Object> {

  /**
   * These are null until checkSignIn succeeds, and they are returned as-is by the getters.
   */
  private String todaySignCount;
  private String tomorrowSignCount;
  /**
   * Stays 0 until loadSignInCount succeeds.
   */
  private int signInCount;

  /**
   * The view is assigned straight to the base class field and is used by every callback below.
   */
  public MyWeCoinsPresenter(MyWeCoinsContract.View view) {
    super.view = view;
  }

  public void checkSignIn() {
    final RequestParams requestParams = new RequestParams();
    view.showProcess();
    ApiEndpoints.checkSignIn(requestParams, new ApiCallback() {
      protected void handleResponse(int resultCode, String resultMsg, String dataTime, BaseResponse<RespCheckSignIn> baseResponse) {
        // A null data payload counts as a failure even when the code is 10000, so resultMsg is
        // shown.
        if (resultCode == 10000 && baseResponse.getData() != null) {
          // If the view is null at response time, nothing is stored or shown.
          if (view == null) return;

          todaySignCount = baseResponse.getData().getTodaySignCount();
          tomorrowSignCount = baseResponse.getData().getTomorrowSignCount();
          view.showSignInStatus(baseResponse.getData());
          view.dismissProcess();
        } else {
          onFailure(resultMsg);
        }
      }

      @Override
      protected void onSuccess(int resultCode, String resultMsg, String dataTime, Object result) {
        // The raw result is cast unchecked to the response type expected from this endpoint.
        handleResponse(resultCode, resultMsg, dataTime, (BaseResponse<RespCheckSignIn>) result);
      }

      @Override
      public void onFailure(String msg) {
        if (view == null) return;

        view.dismissProcess();
        ToastUtils.showToast(view.getContext(), msg);
      }
    });
  }


  public void loadSignInCount() {
    ApiEndpoints.signIn(new RequestParams(), new ApiCallback() {
      protected void handleResponse(int code, String msg, String other, BaseResponse<RespSignIn> result) {
        if (code == 10000 && result.getData() != null) {
          if (view == null) return;

          signInCount = result.getData().getSigncount();
          // The reward flag is true only when the count is exactly 7. For example, 6 gives false
          // and 8 gives false.
          view.showSevenDayReward(signInCount == 7);
          view.dismissProcess();
        } else {
          onFailure(msg);
        }
      }

      @Override
      protected void onSuccess(int code, String msg, String other, Object result) {
        handleResponse(code, msg, other, (BaseResponse<RespSignIn>) result);
      }

      @Override
      public void onFailure(String msg) {
        if (view == null) return;

        view.dismissProcess();
        ToastUtils.showToast(view.getContext(), msg);
      }
    });
  }


  /**
   * Returns null before the first successful checkSignIn.
   */
  public String getTodaySignCount2() {
    return todaySignCount;
  }

  public int getSignInCount() {
    return signInCount;
  }

  public String getTomorrowSignCount2() {
    return tomorrowSignCount;
  }
}
