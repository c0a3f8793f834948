/*
 * View contract for an OCR invoice save screen, extending BaseView2 with callbacks that show the
 * photo/login switch state, second-level menus and team lists, plus access to a Context.
 */
package com.daltaza.atinvoice.module.ocrcheck.upload.view;

import android.content.Context;

import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.SecondLevelMenu;
import com.daltaza.atinvoice.model.Team;

import java.util.List;

public interface SaveOCRInvoiceView extends BaseView2 {

    void showSwitchState(boolean isTakePhoto, boolean isNeedlogin);

    void showSecondLevelMenus(List<SecondLevelMenu> menuList);

    void showTeams(List<Team> teamList,boolean isResultCode,boolean delegated);

    Context getContext();
}
