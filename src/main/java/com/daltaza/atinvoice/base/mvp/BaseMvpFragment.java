package com.daltaza.atinvoice.base.mvp;

import com.daltaza.atinvoice.base.activitynew.BaseFragment;

/**
 * A fragment of the newer base whose presenter works on the view type V.
 */
public abstract class BaseMvpFragment<V, P> extends BaseFragment<P> {

    /**
     * Whether the fragment's list can be pulled to refresh.
     */
    protected boolean isRefreshable() {
        return false;
    }

    /**
     * Called when the shown data has been reset.
     */
    public void onDataReset() {
    }
}
