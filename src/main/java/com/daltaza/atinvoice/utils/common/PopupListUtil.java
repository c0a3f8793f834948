package com.daltaza.atinvoice.utils.common;

import android.content.Context;

import com.daltaza.atinvoice.view.dialog.SelectListMenu;

import java.util.List;

/**
 * 底部选择菜单
 */
public class PopupListUtil {

    /**
     * Shows the items in a bottom menu; the listener gets the tapped position.
     */
    public static void show(Context context, SelectListMenu.OnItemSelectedListener listener, List<String> items) {
        new SelectListMenu(context, items, listener).show();
    }
}
