package com.daltaza.atinvoice.base.activitynew;

import android.support.v4.app.Fragment;

import com.daltaza.atinvoice.R;

import org.robolectric.Robolectric;

/**
 * A page of the newer base holding one fragment in flContent, as ContainerActivity holds the pages
 * FragmentFactory builds; for the fragments no caller asks ContainerActivity for.
 */
public class FragmentHost extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    public static <T extends Fragment> T host(T fragment) {
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.flContent, fragment).commitNow();
        return fragment;
    }
}
