package com.daltaza.atinvoice.base.mvp;

/**
 * A presenter that initializes itself once its view is attached.
 */
public abstract class BaseMvpPresenter<V, M> extends BasePresenter<V, M> {

    @Override
    public void attachView(V view) {
        super.attachView(view);
        init();
    }

    /**
     * Runs right after the view is attached.
     */
    public void init() {
    }
}
