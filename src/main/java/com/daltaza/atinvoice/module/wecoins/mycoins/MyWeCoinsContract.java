/*
 * Declares the screen interface that the WeCoins presenter drives to show the loading state, the
 * sign-in status and the seven-day reward.
 */
package com.daltaza.atinvoice.module.wecoins.mycoins;

import android.content.Context;

import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.resp.RespCheckSignIn;

public class MyWeCoinsContract {


  public interface View extends BaseView2 {

    Context getContext();

    void showSevenDayReward(boolean reachedLimit);

    void showSignInStatus(RespCheckSignIn data);
  }
}
