/*
 * Single entry point through which a WeCoinDetailFragment receives its injected members.
 */
package com.daltaza.atinvoice.module.wecoins.wecoindetail.di.component;

import com.daltaza.atinvoice.module.wecoins.wecoindetail.WeCoinDetailFragment;

public interface WeCoinDetailInjector {

    void inject(WeCoinDetailFragment fragment);
}
