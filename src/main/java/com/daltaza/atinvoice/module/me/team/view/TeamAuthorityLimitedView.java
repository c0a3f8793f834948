package com.daltaza.atinvoice.module.me.team.view;

import android.content.Context;

import com.daltaza.atinvoice.base.view.BaseView;

/**
 * The screen shown when a team's bill accounts are limited, shown by TeamAuthorityLimitedPresenter.
 */
public interface TeamAuthorityLimitedView extends BaseView {

    void closePage();

    Context getContext();
}
