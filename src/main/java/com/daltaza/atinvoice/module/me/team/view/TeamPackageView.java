package com.daltaza.atinvoice.module.me.team.view;

import android.content.Context;

import com.daltaza.atinvoice.base.view.BaseView;
import com.daltaza.atinvoice.model.TeamPackage;

/**
 * The team package screen, shown by TeamPackagePresenter.
 */
public interface TeamPackageView extends BaseView {

    void showPackageInfo(TeamPackage teamPackage);

    Context provideContext();
}
