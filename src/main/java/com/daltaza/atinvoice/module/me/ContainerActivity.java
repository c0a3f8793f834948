/*
 * Hosts one fragment chosen by a resource id. start puts the id under the "resId" extra, and
 * initViews asks FragmentFactory for the matching fragment, hands it all the intent extras as
 * arguments and adds it to flContent under the tag "tag". A back press goes first to a fragment
 * that implements Selectable, and the default back handling runs only when that fragment reports
 * it is not selected.
 */
package com.daltaza.atinvoice.module.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.activitynew.FragmentFactory;
import com.daltaza.atinvoice.base.presenter.BasePresenter;

// 用来放设置Fragment
public class ContainerActivity extends BaseActivity {

    private Fragment contentFragment;
    /**
     * Set from the fragment's isSelected on each back press; it stays false while the fragment is
     * not Selectable.
     */
    private boolean backHandled;

    /**
     * Opens the page FragmentFactory builds for resId.
     */
    public static void start(Context context, int resId) {
        start(context, resId, new Bundle());
    }

    /**
     * Opens the page FragmentFactory builds for resId; args reach the fragment as its arguments.
     */
    public static void start(Context context, int resId, Bundle args) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("resId", resId);
        // args are merged after resId, so an entry keyed "resId" in args replaces it.
        intent.putExtras(args);
        context.startActivity(intent);
    }

    public static void startWithArgs(Context context, int resId, Bundle args) {
        start(context, resId, args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initToolbar();

        //这里传递过来的是resId
        int resId = intent.getIntExtra("resId", 0);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager has already restored the tagged fragment, so this
        // lookup finds it and no second copy is added; only a fresh start builds one.
        contentFragment = getSupportFragmentManager().findFragmentByTag("tag");
        if (contentFragment == null) {
            //生成Fragment
            contentFragment = FragmentFactory.createFragment(resId);
            // The arguments carry the "resId" extra as well as everything passed in args.
            contentFragment.setArguments(intent.getExtras());
            //加到Activity里面
            beginTransaction.add(R.id.flContent, contentFragment, "tag");
            beginTransaction.commit();
        }
        //这里通过FragmentFactory接口加入实例化的fragment
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListeners(Bundle savedInstanceState) {

    }

    @Override
    public void onBackPressed() {
        if (contentFragment instanceof Selectable) {
            // When isSelected returns true, the fragment takes this back press and the activity
            // stays open.
            backHandled = ((Selectable) contentFragment).isSelected();
        }
        if (!backHandled) {
            super.onBackPressed();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }
}
