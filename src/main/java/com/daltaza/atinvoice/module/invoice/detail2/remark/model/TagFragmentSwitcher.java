/*
 * Keeps one process-wide switcher that adds two TagListFragment pages, built with indices 0 and 1
 * and a shared category, to one container and shows one page at a time by hiding the rest. Callers
 * get it through getInstance and switch pages with showFragment. They call release when the owning
 * screen goes away, so the next getInstance builds fresh fragments for a new activity.
 */
package com.daltaza.atinvoice.module.invoice.detail2.remark.model;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.daltaza.atinvoice.module.invoice.detail2.remark.view.TagListFragment;

import java.util.ArrayList;

public class TagFragmentSwitcher {

    private static TagFragmentSwitcher sInstance;

    private int containerId;
    private String category;
    private FragmentManager fragmentManager;

    private ArrayList<Fragment> fragments;

    private TagFragmentSwitcher(FragmentActivity activity, int containerId, String category) {
        this.containerId = containerId;
        this.category = category;
        fragmentManager = activity.getSupportFragmentManager();
        initFragments();
    }

    /**
     * Arguments count only on the first call after creation or release; later calls return the
     * existing instance with its original activity, container and category.
     */
    public static TagFragmentSwitcher getInstance(FragmentActivity activity, int containerId, String category) {
        if (sInstance == null) {
            sInstance = new TagFragmentSwitcher(activity, containerId, category);
        }
        return sInstance;
    }

    public static void release() {
        sInstance = null;
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(TagListFragment.newInstance(0, category));
        fragments.add(TagListFragment.newInstance(1, category));

        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment f : fragments) {
            ft.add(containerId, f);
        }
        ft.commitAllowingStateLoss();
    }

    public void hideAll() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment f : fragments) {
            if (f != null) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Valid positions are 0 and 1, and the hide and the show are committed as two separate
     * transactions.
     */
    public void showFragment(int position) {
        hideAll();
        Fragment fragment = fragments.get(position);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.show(fragment);
        ft.commitAllowingStateLoss();
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
