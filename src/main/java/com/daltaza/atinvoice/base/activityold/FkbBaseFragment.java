/*
 * Base fragment that requires an FkbBaseActivity host and forwards toasts and events to it.
 * onActivityCreated runs initViews, initData, initListeners and initEvents in order; initViews is
 * final and empty, so setup belongs in the later hooks. onResume calls onShow unless the fragment
 * is hidden. handleBackPressed pops the host's back stack and reports whether nothing was popped.
 */
package com.daltaza.atinvoice.base.activityold;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public abstract class FkbBaseFragment extends Fragment implements ViewLifecycle {
    /**
     * Appended to the host-check exception message.
     */
    private static final String TAG = "c";
    private boolean hidden;
    private FkbBaseActivity activity;

    public final View findView(int id) {
        final View view = getView();
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
    }

    public final void handleEvent(Object object) {
        if (activity == null)
            return;
        activity.handleEvent(object);
    }

    public final Toast showToast(int resId) {
        if (activity == null)
            return null;
        return activity.showToast(resId);
    }

    public void onShow() {
    }

    public final FragmentManager getSupportManager() {
        if (activity == null)
            return getActivity() == null ? null : getActivity().getSupportFragmentManager();
        return activity.getSupportFragmentManager();
    }

    public boolean handleBackPressed() {
        // Returns true when no entry was popped, meaning the caller should handle the press
        // itself. Example: with two entries it pops one and returns false; with none it returns
        // true. With no host it returns true at once.
        if (activity == null)
            return true;
        final FragmentManager manager = getSupportManager();
        final int count = manager.getBackStackEntryCount();
        // A destroyed manager is not popped, but the return value still depends only on the count
        // read before.
        if (!manager.isDestroyed() && count > 0) {
            manager.popBackStack();
        }
        return count == 0;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(savedInstanceState);
        initData(savedInstanceState);
        initListeners(savedInstanceState);
        initEvents(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(getActivity() instanceof FkbBaseActivity))
            throw new ClassCastException("承载Fragment的activity必须继承自IzhuoBaseActivity或者其子类！" + TAG);
        activity = (FkbBaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onShow runs on each resume while visible; unlike BaseSupportFragment, showing a hidden
        // fragment does not call it here.
        if (!hidden)
            onShow();
    }
}
