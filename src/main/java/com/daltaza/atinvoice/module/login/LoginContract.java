/*
 * Defines the login view and presenter pair. The view exposes the typed mobile number and
 * password, a Context and tip display. The presenter offers password, WeChat code, Alipay and
 * saved-ticket logins, and a successful one ends in LoginView.onLoginSuccess.
 */
package com.daltaza.atinvoice.module.login;

import android.content.Context;

import com.daltaza.atinvoice.base.contract.BasePresenter;
import com.daltaza.atinvoice.base.mvp.BaseView;

public class LoginContract {

    public interface LoginView extends BaseView {
        void showTips(String tips);

        /**
         * Same as showTips but takes a string resource id instead of literal text.
         */
        void showTipsResId(int resId);

        /**
         * 获取输入的手机号
         *
         * @return 手机号
         */
        String getMobile();

        /**
         * 获取输入的密码
         *
         * @return 密码
         */
        String getPassword();

        /**
         * 获取上下文对象
         *
         * @return 上下文对象
         */
        Context getContext();

        /**
         * 登录成功
         */
        void onLoginSuccess();

    }

    public interface LoginPresenter extends BasePresenter {
        /**
         * 上行 登录
         */
        void login();

        /**
         * 微信登录
         */
        void loginWithWxCode(String code);

        /**
         * 支付宝登录
         */
        void loginWithAliPay();

        /**
         * 凭借已保存的微信ticket登录
         */
        void loginWithTicket(String ticket);
    }
}
