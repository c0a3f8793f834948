/*
 * Contract through which a presenter reports WeChat and Alipay account info and unlink results
 * back to the linking screen.
 */
package com.daltaza.atinvoice.module.me.about;

import android.content.Context;

import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.ThirdUserInfo;

public interface ThirdAccountView extends BaseView2 {

    void showWeChatUserInfo(ThirdUserInfo userInfo);

    void showAlipayUserInfo(ThirdUserInfo userInfo);

    void onUnbindResult(ThirdUserInfo userInfo);

    Context getContext();
}
