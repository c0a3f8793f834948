/*
 * Activity on the old BaseActivity base whose three setup hooks, initData, initListeners and
 * initEvents, are all empty.
 */
package com.daltaza.atinvoice.module.me.email;

import android.os.Bundle;

import com.daltaza.atinvoice.base.activityold.BaseActivity;

public class EmailImport extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
    }

    @Override
    public void initEvents(Bundle savedInstanceState) {

    }
}
